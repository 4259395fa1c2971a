// Stand-in for the map renderer (not part of this code): draws a plain tile of the requested size and image
// format, labelled with what was asked for, in place of a rendered map.
package com.zalberio.midev.render;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public final class TileRenderer
{
	private TileRenderer()
	{
	}

	/** Returns the image bytes; the MIME type must be one ImageIO writes (image/png, image/jpeg, image/gif). */
	public static byte[] render(int width, int height, String mimeType, String label)
	{
		String format = mimeType == null ? "" : mimeType.substring(mimeType.indexOf('/') + 1);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xE8F0E0));
		g.fillRect(0, 0, width, height);
		g.setColor(Color.GRAY);
		g.drawRect(0, 0, width - 1, height - 1);
		g.setColor(Color.BLACK);
		g.drawString(label, 8, height / 2);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			if (!ImageIO.write(image, format, out))
			{
				throw new IllegalArgumentException("Unsupported image format: " + mimeType);
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
