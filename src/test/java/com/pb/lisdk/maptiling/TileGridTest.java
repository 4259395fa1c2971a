/*
 * Checks how a tile grid built by TileGridBuilder over the epsg:3857 world square turns points,
 * levels and row or column numbers into tiles. Each test builds its own grid, one-based by default
 * and zero-based after zeroBased(). Each test asserts the tile that is found and the exceptions
 * raised for points, levels or indices outside the grid.
 */
package com.pb.lisdk.maptiling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalberio.midev.coordsys.CoordSysConstants;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.geometry.impl.Point;

import org.junit.jupiter.api.Test;

class TileGridTest
{
    /**
     * Half the side of the square world extent; WORLD spans -W..W on both axes, so (0, 0) is its
     * centre.
     */
    private static final double W = 20037508.342789244;
    private static final Envelope WORLD = new Envelope(-W, -W, W, W, SpatialInfo.create(CoordSysConstants.projected3857));

    private static ITileCoordinate tile(ITileGrid grid, double x, double y, int level)
    {
        return grid.tileForPoint(new Point(WORLD.getSpatialInfo(), new DirectPosition(x, y)), level);
    }

    @Test
    void tileForPointCountsRowsDownFromTheTopAndKeepsEdgesInTheGrid()
    {
        // At level 2 of this one-based grid there are 2 tiles per side, so the corners land in
        // tiles (1,1) and (2,2), and points exactly on the maximum edges stay in the last tile. At
        // level 3 there are 4 per side, and (1000, 1000), just right of and above the centre,
        // gives column 3 and row 2.
        ITileGrid grid = TileGridBuilder.customGrid(WORLD).withTileWidth(256).withLevels(1, Integer.MAX_VALUE).build();

        ITileCoordinate upperLeft = tile(grid, -W, W, 2);
        assertEquals(1, upperLeft.getColumn());
        assertEquals(1, upperLeft.getRow());

        ITileCoordinate lowerRight = tile(grid, W, -W, 2);
        assertEquals(2, lowerRight.getColumn());
        assertEquals(2, lowerRight.getRow());

        ITileCoordinate northEast = tile(grid, 1000, 1000, 3);
        assertEquals(3, northEast.getColumn());
        assertEquals(2, northEast.getRow());

        // 2W lies past the right edge, and level 0 is below the minimum level 1 set by withLevels.
        assertThrows(MapPointOutsideOfGridBoundsException.class, () -> tile(grid, 2 * W, 0, 2));
        assertThrows(InvalidLevelException.class, () -> tile(grid, 0, 0, 0));
    }

    @Test
    void newTileCoordinateBoundsFollowTheIndexOffset()
    {
        ITileGrid zeroBased = TileGridBuilder.customGrid(WORLD).zeroBased().build();
        // Zero-based level 2 has 4 tiles per side, so indices 0..3 pass and 4 or -1 fail;
        // one-based level 3 also has 4 per side, so 1..4 pass and 0 or 5 fail.
        assertEquals(3, zeroBased.newTileCoordinate(3, 3, 2).getRow());
        assertThrows(InvalidRowOrColumnException.class, () -> zeroBased.newTileCoordinate(4, 0, 2));
        assertThrows(InvalidRowOrColumnException.class, () -> zeroBased.newTileCoordinate(0, 4, 2));
        assertThrows(InvalidRowOrColumnException.class, () -> zeroBased.newTileCoordinate(-1, 0, 2));

        ITileGrid oneBased = TileGridBuilder.customGrid(WORLD).build();
        assertEquals(4, oneBased.newTileCoordinate(4, 4, 3).getColumn());
        assertThrows(InvalidRowOrColumnException.class, () -> oneBased.newTileCoordinate(5, 1, 3));
        assertThrows(InvalidRowOrColumnException.class, () -> oneBased.newTileCoordinate(0, 1, 3));
    }

    @Test
    void levelBelowTheBaseOfANonSquareGridIsOneWholeTile()
    {
        SpatialInfo wgs84 = SpatialInfo.create(CoordSysConstants.longLatWGS84);
        ITileGrid wide = TileGridBuilder.customGrid(new Envelope(-180, -90, 180, 90, wgs84)).withTileSize(256, 256).withLevels(0, 5).build();
        // Pixel 255 is the last pixel of the single 256-pixel tile at level 0, and it is expected
        // to map to the right edge, x = 180.
        assertEquals(180, wide.toMapCoordinates(new java.awt.Point(255, 0), 0).getX(), 1e-9);

        ITileGrid tall = TileGridBuilder.customGrid(new Envelope(-90, -180, 90, 180, wgs84)).withTileSize(256, 256).withLevels(0, 5).build();
        // 360 * 257 / 256 is one 360-unit side plus one step of 360/256, measured from the left
        // edge at -90.
        assertEquals(-90 + 360.0 * 257 / 256, tall.newTileCoordinate(1, 1, 0).getBounds().getURX(), 1e-9);
    }

    @Test
    void zeroBasedRebuildStartsAtLevelZero()
    {
        TileGridBuilder builder = TileGridBuilder.customGrid(WORLD);
        assertEquals(1, builder.build().getMinLevel());
        assertEquals(0, builder.zeroBased().build().getMinLevel());
    }
}
