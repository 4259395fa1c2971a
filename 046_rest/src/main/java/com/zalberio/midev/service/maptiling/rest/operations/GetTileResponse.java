package com.zalberio.midev.service.maptiling.rest.operations;

import java.io.IOException;
import java.io.OutputStream;

import javax.ws.rs.core.StreamingOutput;

/** A map tile image, written as the response body, with the expiration date of its map (0 or null: none). */
public final class GetTileResponse implements StreamingOutput
{
	private final byte[] m_image;
	private final Long m_mapExpirationDate;

	public GetTileResponse(byte[] image, Long mapExpirationDate)
	{
		m_image = image;
		m_mapExpirationDate = mapExpirationDate;
	}

	public Long getMapExpirationDate()
	{
		return m_mapExpirationDate;
	}

	@Override
	public void write(OutputStream output) throws IOException
	{
		output.write(m_image);
	}
}
