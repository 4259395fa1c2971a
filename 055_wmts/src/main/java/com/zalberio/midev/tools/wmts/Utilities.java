/*
 * Static helpers for the WMTS tool: a case-insensitive, first-match string substitution, and a
 * check for a whole-world WGS84 longitude/latitude layout with 256-pixel tiles.
 */
package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.coordsys.CoordSysConstants;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.util.DoubleRect;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Utilities {
    private Utilities() { }

    static String replace(final String source, final String target, final String replacement) {
        // The target is a regular expression, so callers must escape braces. quoteReplacement
        // keeps any '$' or '\' in the replacement literal, and only the first match is replaced.
        final Pattern pattern = Pattern.compile(target, Pattern.CASE_INSENSITIVE);
        return pattern.matcher(source).replaceFirst(Matcher.quoteReplacement(replacement));
    }

    // This function is used to detect Simple Profile tile CRS84
    public static boolean isSimpleProfileCRS84Tile(Envelope mapBounds, int tileWidth) {
        return (CoordSysConstants.longLatWGS84.equivalent(mapBounds.getSpatialInfo().getCoordSys())
                && mapBounds.asDoubleRect()
                .equals(new DoubleRect(-180, -90, 180, 90))
                && tileWidth == 256);
    }
}
