package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.util.DoubleRect;
import com.pb.lisdk.maptiling.ITileCoordinate;
import com.pb.lisdk.maptiling.ITileGrid;
import com.pb.lisdk.maptiling.TileGridBuilder;

import java.awt.Point;

/**
 * Provides functionality to convert minimum bounding rectangle (MBR)
 * of the requested area into tiling matrix coordinate (i.e. TileMatrix,
 * TileRow, TileCol) at specific matrix ID.
 *
 */
final class MBRMatrixIdInfoFactory implements IMatrixIdInfoFactory
{
    private final DoubleRect m_mbr;
    private final MatrixSet m_matrixSet;

    MBRMatrixIdInfoFactory(final DoubleRect mbr, final MatrixSet matrixSet)
    {
        m_mbr = mbr;
        m_matrixSet = matrixSet;
    }

    /**
     * Rebuilds the matrix set's envelope on every call. The MBR corners are used as they are, so
     * they must be in the matrix set's SRS.
     */
    @Override
    public MatrixIdInfo getMatrixIdInfo(final int matrixId)
    {
        // Get required(given) matrix-id tiling info
        DoubleRect matrixSetBounds = m_matrixSet.getMatrixSetBounds();
        String matrixSetSrsName = m_matrixSet.getMatrixSetSrsName();
        Envelope bounds = new Envelope(matrixSetBounds.getMinX(),
                matrixSetBounds.getMinY(),
                matrixSetBounds.getMaxX(),
                matrixSetBounds.getMaxY(),
                new SpatialInfo(CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(matrixSetSrsName)));
        int tileWidth = m_matrixSet.getTileWidth();
        int tileHeight = m_matrixSet.getTileHeight();

        // Calculate tile matrix coordinates for MBR minimums and maximums
        Point min = convertLayerToTileCoord(bounds, matrixId, tileWidth, tileHeight,
                m_mbr.getMinX(), m_mbr.getMinY());
        // Which corner gives the smaller row depends on the grid's row direction. MatrixIdInfo
        // sorts each pair, so no ordering is needed here.
        Point max = convertLayerToTileCoord(bounds, matrixId, tileWidth, tileHeight,
                m_mbr.getMaxX(), m_mbr.getMaxY());
        return new MatrixIdInfo(matrixId, (int) min.getX(), (int) max.getX(), (int) min.getY(),
                (int) max.getY());
    }

    /**
     * Convert layer coordinate - specified in coordinate system of TNGEnterprise Map - to
     * tile matrix coordinate.
     *
     * @param mapBounds     Bounds of the map that defines the coordinate system.
     * @param matrixId      The matrix identifier.
     * @param tileWidth     The tile width.
     * @param tileHeight    The tile height.
     * @param layerCoordX   The x-coordinate in the coordinate system of TNGE map.
     * @param layerCoordY   The y-coordinate in the coordinate system of TNGE map.
     * @return Tile matrix coordinate.
     */
    private static Point convertLayerToTileCoord(final Envelope mapBounds,final int matrixId,
                                                 final int tileWidth, final int tileHeight,
                                                 final double layerCoordX, final double layerCoordY)
    {
        // TNGEnterprise LOD starts from 0. While the map tiling zoom level starts from 1,
        // so we need to +1 to offset this 1 LOD difference
        Point dp = convertMapToTileCoord(tileWidth, tileHeight, matrixId + 1, layerCoordX, layerCoordY,
                mapBounds);

        // Grid column and row are shifted down by one, e.g. column 1 becomes 0.
        return new Point(dp.x - 1, dp.y - 1);
    }


    /**
     * Convert the map coordinate provided in a map using the coordinate systems of
     * mapBounds into a tile coordinate using a grid with a tile width and tile height
     * at the zoom level level.
     *
     * @param tileWidth     Tile width.
     * @param tileHeight    Tile height.
     * @param level         LOD.
     * @param mapX          Map x in coordinate system.
     * @param mapY          Map y in coordinate system.
     * @param mapBounds     Envelope of the map - expressed in coordinate system.
     * @return              The tile x & y referenced by (mapX, mapY).
     */
    private static Point convertMapToTileCoord(final int tileWidth,final int tileHeight,
                                               final int level,final double mapX ,
                                               final double mapY, final Envelope mapBounds)
    {
        // A new grid is built on every call, so twice per matrix id.
        TileGridBuilder builder = TileGridBuilder.customGrid(mapBounds);
        // Set tile width
        // If this is a simple tile profile for CRS:84 we can use rectangular tiles with
        // minimal down side - the tiles will not be square, but on the
        // other hand the x-axes will correspond 1:1 with the long-axes.
        if (Utilities.isSimpleProfileCRS84Tile(mapBounds,tileWidth))
        {
            builder.withTileSize(tileWidth,tileHeight);
        }
        else
        {
            builder.withTileWidth(tileWidth);
        }
        // Levels start at the requested level, and tileForPoint asks for that same level. Matrix
        // id 0 maps to level 1.
        ITileGrid tileGrid = builder.withLevels(level,Integer.MAX_VALUE).build();
        ITileCoordinate tileCoordinate = tileGrid.tileForPoint(
                new com.zalberio.midev.geometry.impl.Point(mapBounds.getSpatialInfo(),new DirectPosition(mapX,mapY)),level);
        return new Point(tileCoordinate.getColumn(),tileCoordinate.getRow());
    }
}
