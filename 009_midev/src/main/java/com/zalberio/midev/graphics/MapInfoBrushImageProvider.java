/*
 * Loads brush pattern bitmaps named by mires: or mapinfo: URIs from the classpath and caches each
 * decoded image in a static map shared by all instances. Every call returns a fresh copy built
 * from the cached raster, so callers can draw on it without changing the cache. URIs with other
 * schemes yield null, while mires or mapinfo URIs outside the brush name pattern throw.
 */
package com.zalberio.midev.graphics;

import com.zalberio.midev.util.MapInfoRuntimeException;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;

public final class MapInfoBrushImageProvider implements IImageProvider {

    private static final String MIRES = "mires";

    /**
     * Keyed by the whole URI, so two spellings of the same brush that differ in case are cached
     * separately.
     */
    private static final Map<URI, BufferedImage> MAPINFO_BRUSHES = new ConcurrentHashMap<URI, BufferedImage>(256);

    /**
     * For example, mapinfo:images/brushes/pat05.bmp and mires:images/brushes/mipat11.bmp match,
     * but pat5.bmp fails because pat needs two or three digits.
     */
    private static final Pattern MAPINFO_BRUSH_PATTERN = Pattern.compile(
        "(mires|mapinfo):images/brushes/mipat([3-8]|11)\\.bmp|(mires|mapinfo):images/brushes/pat[0-9][0-9]\\.bmp|(mires|mapinfo):images/brushes/pat1[0-9][0-9]\\.bmp",
        Pattern.CASE_INSENSITIVE);


    public MapInfoBrushImageProvider() {
    }

    public BufferedImage getImage(final URI uri) {
        BufferedImage image = MAPINFO_BRUSHES.get(uri);
        if (image != null) {
            // we must return a copy
            WritableRaster raster = image.copyData(null);

            return new BufferedImage(image.getColorModel(), raster, image.isAlphaPremultiplied(), null);
        } else {
            final String scheme = uri.getScheme();
            if (scheme.equalsIgnoreCase(MIRES) || scheme.equalsIgnoreCase("mapinfo")) {
                final String uriString = uri.toString();
                Matcher matcher = MAPINFO_BRUSH_PATTERN.matcher(uriString);
                if (!matcher.matches()) {
                    throw new RuntimeException("Unknown MIRES pattern: " + uriString);
                }

                // The scheme-specific part, such as images/brushes/pat05.bmp, gets a leading slash
                // so it resolves from the classpath root rather than this package.
                InputStream is = MapInfoBrushImageProvider.class.getResourceAsStream('/' + uri.getSchemeSpecificPart());
                if (is != null) {
                    try {
                        image = ImageIO.read(is);
                    } catch (final IOException e) {
                        throw new MapInfoRuntimeException("ComEx_ResourceCannotBeFoundFromJar", e, new Object[] {
                            uri
                        });
                    } finally {
                        IOUtils.closeQuietly(is);
                    }
                    // Two threads missing the cache at once each read the resource, and the later
                    // put replaces the earlier image.
                    MAPINFO_BRUSHES.put(uri, image);
                    return new BufferedImage(image.getColorModel(), image.copyData(null), image.isAlphaPremultiplied(), null);
                } else {
                    throw new MapInfoRuntimeException("ComEx_ResourceCannotBeFoundFromJar", new Object[] {
                        uri
                    });
                }
            }
        }

        // Reached only when the scheme is neither mires nor mapinfo.
        return null;
    }
}
