package com.zalberio.tools.maptiling;

import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.http.HttpUtilities;
import com.zalberio.midev.http.Response;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.util.DoubleRect;
import com.pb.lisdk.maptiling.ITileCoordinate;
import com.pb.lisdk.maptiling.ITileGrid;
import com.pb.lisdk.maptiling.TileGridBuilder;

import java.awt.Point;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

/**
 * Collection of utility methods shared by tools.
 */
public final class Utilities {

// ===== Static Constants

    /** Logger */
    private static final Logger LOGGER =
            LoggerFactory.getLogger(Utilities.class);

// ===== Construction and Finalization

    /**  Force against instantiations of a utility class. */
    private Utilities() {
    }

// ===== Public Static Methods

    /**
     * Grab the tile information from the remote service.
     *
     * @param mapTilingURL The URL to the map tiling service
     * @param map The requested map
     * @param username The map tiling services user name
     * @param password The map tiling services password
     *
     * @return the tile info from the server
     */
    public static TileInfo getTileInfoFromService(final URL mapTilingURL,
            final String map, final String username,
            final String password) {
        // Each append is skipped when the text already ends with it, so a base URL with or without
        // a trailing slash gets exactly one separator. For example, a base ending in tiles and the
        // map World yield tiles/World/description.json.
        String serviceUrl = mapTilingURL.toString();
        serviceUrl = StringUtils.appendIfMissing(serviceUrl, "/");
        serviceUrl = StringUtils.appendIfMissing(serviceUrl, StringUtils.removeStart(map, "/"));
        serviceUrl = StringUtils.appendIfMissing(serviceUrl, "/description.json");
        LOGGER.debug("Request URL: " + serviceUrl);
        Response response = HttpUtilities.sendHttpRequest(serviceUrl,
                                                          username, password);
        // Any status other than 200 throws before the body is read.
        if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
            throw new RuntimeException("Server returned status code: " +
                    response.getStatusCode());
        }
        // The body is scanned as text rather than parsed as JSON, and each field comes from the
        // first match of its name. A missing numeric field makes the parse throw, while a missing
        // coordSys yields null.
        String strResponse =
                new String(response.getResponse(), StandardCharsets.UTF_8);
        int tileWidth = getIntValueFromResponse(strResponse, "tileWidth");
        int tileHeight = getIntValueFromResponse(strResponse, "tileHeight");
        int minLevel = getIntValueFromResponse(strResponse, "minimumLevel");
        int maxLevel = getIntValueFromResponse(strResponse, "maximumLevel");
        double minX = getDoubleValueFromResponse(strResponse, "minX");
        double minY = getDoubleValueFromResponse(strResponse, "minY");
        double maxX = getDoubleValueFromResponse(strResponse, "maxX");
        double maxY = getDoubleValueFromResponse(strResponse, "maxY");
        String srsName = getStringValueFromResponse(strResponse, "coordSys");
        return new TileInfo(minX, minY, maxX, maxY, srsName, minLevel, maxLevel,
                            tileWidth, tileHeight);
    }

    /**
     * Returns a LevelInfo object identifying the zoom level and the coordinates
     * of the tiles to be downloaded.
     *
     * @param mbr the filtered 'minimum bounding rectangle' in the map
     * coordinate system.
     *
     * @param level The zoom level
     *
     * @param tile The tile information from the remote server.
     *
     * @return The LevelInfo object containing tile coordinate rectangles.
     */
    public static LevelInfo getLevelInfoForMBR(final DoubleRect mbr, final int level,
                                        final TileInfo tile) {

        final Envelope bounds = tile.getBounds();
        final int tileWidth = tile.getTileWidth();
        final int tileHeight = tile.getTileHeight();

        // The min and max corners of mbr each map to one tile. LevelInfo receives the column span
        // first, then the row span.
        final Point min = convertLayerToTileCoord(bounds, level, tileWidth,
                tileHeight, mbr.getMinX(), mbr.getMinY());

        final Point max = convertLayerToTileCoord(bounds, level, tileWidth,
                tileHeight, mbr.getMaxX(), mbr.getMaxY());

        return new LevelInfo(level, (int) min.getX(),
                             (int) max.getX(), (int) min.getY(),
                             (int) max.getY());
    }

// ===== Package-Private Static Methods

    /**
     * @param response The response to search
     * @param variable full variable name, including [] such as au.xy
     * @return integer value.
     */
    static int getIntValueFromResponse(final String response,
                                       final String variable) {
        return Integer.parseInt(getValueStringFromResponse(response, variable));
    }

    /**
     * @param response The response to search
     * @param variable full variable name, including [] such as au.xy
     * @return double value.
     */
    static double getDoubleValueFromResponse(final String response,
                                             final String variable) {
        return Double.parseDouble(getValueStringFromResponse(response,
                                                             variable));
    }

    /**
     * @param response The response to search
     * @param variable full variable name, including [] such as au.xy
     * @return string value, without surrounding quotes.
     */
    static String getStringValueFromResponse(final String response,
                                             final String variable) {
        String value = getValueStringFromResponse(response, variable);
        // Only the first character is checked. The last one is dropped on the assumption that it
        // is the matching quote, so 'World' becomes World.
        if (value != null && (value.startsWith("'") || value.startsWith("\""))) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    /**
     * @param response The response to search
     * @param variable full variable name, including [] such as au.xy
     * @return the string value.
     */
    @SuppressWarnings("MagicNumber")
    static String getValueStringFromResponse(final String response,
                                             final String variable) {
        String value = null;
        // Returns null when the response is null or the name does not occur in it.
        if (response != null && response.indexOf(variable) != -1) {
            int index = response.indexOf(variable);
            // The 2 skips the closing quote of the name and the colon, with no whitespace between
            // them. In {"tileWidth":256,...} the value starts at 256.
            value = response.substring(index + variable.length() + 2);

            // The value ends at whichever of the next comma or closing brace comes first. When
            // only one of them follows, that one is used, so the last field of an object ends at
            // '}'.
            int commaIndex = value.indexOf(',');
            int braceIndex = value.indexOf('}');

            int end = -1;
            if (commaIndex != -1 && braceIndex != -1) {
                end = Math.min(commaIndex, braceIndex);
            } else {
                end = Math.max(commaIndex, braceIndex);
            }

            end = end == -1 ? value.indexOf('}') : end;

            value = value.substring(0, end);
        }

        return value;
    }

// ===== Private Static Methods

    /**
     * Converts a coordinate in the map layer's coordinate system to a tile
     * coordinate at the given zoom level.
     *
     * @param mapBounds The bounds of the map in map coordinates
     * @param level The current zoom level
     * @param tileWidth The width of a tile, in pixels
     * @param tileHeight The height of a tile, in pixels
     * @param worldX The x coordinate of the location.
     * @param worldY The y coordinate of the location.
     *
     * @return A point describing where the world coordinates are located on the
     * tiles at the current zoom level
     */
    private static Point convertLayerToTileCoord(final Envelope mapBounds,
                                                 final int level,
                                                 final int tileWidth,
                                                 final int tileHeight,
                                                 final double worldX,
                                                 final double worldY) {

        final Point dp =
            convertMapToTileCoord(tileWidth, tileHeight, level, worldX, worldY,
                                  mapBounds);
        // Point.getX returns a double, and casting back recovers the integer column exactly.
        final int x = (int) (dp.getX());
        final int y = (int) (dp.getY());

        return new Point(x, y);
    }

    /**
     * Converts a point in the layer's projection to the column and row of the
     * tile containing it at the given zoom level.
     *
     * @param tileWidth The width of a tile, in pixels
     * @param tileHeight The height of a tile, in pixels
     * @param level The current zoom level
     * @param worldX The x coordinate of the location in the layer's coordinate
     * system.
     * @param worldY The y coordinate of the location in the layer's coordinate
     * system.
     * @param mapEnvelope The regions bounds.
     *
     * @return a point containing the tile coordinates for the region.
     */
    private static Point convertMapToTileCoord(final int tileWidth,
                                               final int tileHeight,
                                               final int level,
                                               final double worldX,
                                               final double worldY,
                                               final Envelope mapEnvelope) {
        // A grid over the whole map envelope is built on every call, with its level range starting
        // at the requested level.
        final TileGridBuilder builder = TileGridBuilder.customGrid(mapEnvelope).withTileWidth(tileWidth);
        // The grid derives the tile height from the envelope unless the service's tiles differ
        // from that height.
        if (tileHeight != Math.round(mapEnvelope.getExtentY() / mapEnvelope.getExtentX() * tileWidth)) {
            builder.withTileSize(tileWidth, tileHeight);
        }
        final ITileGrid grid = builder.withLevels(level, Integer.MAX_VALUE).build();
        // The point takes the envelope's spatial info so that it is in the same coordinate system
        // as the grid.
        final ITileCoordinate coordinate =
            grid.tileForPoint(new com.zalberio.midev.geometry.impl.Point(
                    mapEnvelope.getSpatialInfo(),
                    new DirectPosition(worldX, worldY)), level);

        // The column becomes x and the row becomes y.
        return new Point(coordinate.getColumn(), coordinate.getRow());
    }

}
