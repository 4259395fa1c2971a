package com.pb.lisdk.maptiling;

import com.zalberio.midev.geometry.AffineTransform;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.GeometryUtilities;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.util.DoubleRect;

import java.awt.Dimension;
import java.awt.Point;

/**
 * The workhorse of the tiling implementation with the method overloads capable of resolving the spatial bounds
 * for a given tile, tiles for a given bounds, etc. See {@link ITileGrid} for further details.
 */
public class TileGrid implements ITileGrid
{
    private final Envelope m_gridBounds;
    private final int m_tileWidth;
    private final int m_tileHeight;
    private final int m_indexOffset;
    private final int m_minLevel;
    private final int m_maxLevel;
    private final double m_colToRowRatio;

    /**
     * A null tileHeight means the height is derived from the bounds, with one column per row.
     * Otherwise the given size must fit the bounds exactly.
     */
    TileGrid(Envelope gridBounds, int tileWidth, Integer tileHeight, boolean zeroBased, int minLevel, int maxLevel) {
        m_gridBounds = gridBounds;
        m_tileWidth = tileWidth;

        if (tileHeight == null) {
            // Derive the tile height from the aspect ratio of the bounds
            m_tileHeight = (int) Math.round((gridBounds.getExtentY() / gridBounds.getExtentX()) * tileWidth);
            m_colToRowRatio = 1;
        } else {
            validateTileDimensionFitInBounds(tileWidth, tileHeight, gridBounds);
            m_tileHeight = tileHeight;

            m_colToRowRatio = calculateColToRowRatio(gridBounds, tileWidth, tileHeight);
        }

        m_indexOffset = zeroBased ? 0 : 1;
        int minMinLevel = zeroBased ? 0 : 1;
        // The minimum level depends upon the aspect ratio.
        // A level 0 tile used as the base in generating a tile pyramid requires lower
        // levels to be generated if the aspect ratio is not 1:1, that is if the tile
        // is not square.
        if (m_colToRowRatio != 1)
        {
            // A non-square grid allows one extra level below the base level, where everything fits
            // in a single tile.
            minMinLevel--;
        }

        if (minLevel < minMinLevel)
            throw new InvalidLevelException("minLevel must not be less than " + minMinLevel);

        m_minLevel = minLevel;
        m_maxLevel = maxLevel;
    }

    /**
     * The larger of the two aspect ratios divided by the smaller must be a whole number, compared
     * exactly with no tolerance. For example, map 2.0 with tile 1.0 passes, but map 3.0 with tile
     * 2.0 gives 1.5 and throws.
     */
    private void validateTileDimensionFitInBounds(int tileWidth, int tileHeight, Envelope gridBounds)
    {
        final double mapWidth = gridBounds.getExtentX();
        final double mapHeight = gridBounds.getExtentY();
        final double mapAspectRatio = mapWidth / mapHeight;
        final double tileAspectRatio = (double) tileWidth / tileHeight;

        if (mapAspectRatio >= tileAspectRatio)
        {
            if (mapAspectRatio / tileAspectRatio != (int) (mapAspectRatio / tileAspectRatio))
            {
                throw new IncompatibleAspectRatioException("Specified tile " +
                        "dimensions do not exactly fit in the grid bounds");
            }
        }
        else
        {
            if (tileAspectRatio / mapAspectRatio != (int) (tileAspectRatio / mapAspectRatio))
            {
                throw new IncompatibleAspectRatioException("Specified tile " +
                        "dimensions do not exactly fit in the grid bounds");
            }
        }
    }

    /**
     * Above 1 this is columns per row; below 1 it is the reciprocal of rows per column. For
     * example, map 360x180 with 256x256 tiles gives 2. Map 180x360 with the same tiles gives 0.5.
     * Equal aspects take the else branch and give 1.
     */
    private double calculateColToRowRatio(Envelope mapBounds, int tileWidth, int tileHeight) {
        final double mapWidth = mapBounds.getExtentX();
        final double mapHeight = mapBounds.getExtentY();
        final double mapAspectRatio = mapWidth / mapHeight;
        final double tileAspectRatio = (double) tileWidth / tileHeight;

        if (mapAspectRatio > tileAspectRatio)
        {
            double ratio = mapWidth / (tileWidth * mapHeight / tileHeight);
            // No fractional tiles allowed in tile grid, so round up to the next integer.
            return Math.ceil(ratio);
        }
        else
        {
            // More rows than columns: return the inverse of the number of rows per column
            double colToRowRatio = mapHeight / (tileHeight * mapWidth / tileWidth);
            double indicatedNumberOfRows = Math.ceil(colToRowRatio);
            return 1./indicatedNumberOfRows;
        }
    }

    @Override
    public TileCoordinate tileForPoint(IPoint mapPoint, int level) {

        // The level is validated first, and the point is converted into the grid's coordinate
        // system before the bounds check. Points outside the grid throw.
        validateLevel(level);

        // Map point may not be in same coordinate system as my map bounds
        mapPoint = (IPoint) GeometryUtilities.convertIfNecessary(mapPoint, m_gridBounds.getSpatialInfo().getCoordSys());

        // verify it lies within the map bounds
        validatePointWithinGridBounds(mapPoint);

        // The level below the base is a single tile at the first index.
        if (level-m_indexOffset == -1) {
            return newTileCoordinate(m_indexOffset, m_indexOffset, level);
        }

        // The shrunk transform maps the right and bottom grid edges to the last pixel (width - 1)
        // rather than one past it, keeping edge points in the last tile.
        DirectPosition screenPt = getTransformForLevel(level, true).transform(mapPoint.getDirectPosition(), new DirectPosition());

        // If the pixel position is exactly on the bottom, right hand border of the grid, the column/row could come out one
        // more than reasonable. One way to handle this situation is to add one and accept it or reduce the x and y.
        // The below handles the problem explicitly.
        int maxRows = (1<<(level-m_indexOffset));
        int maxCols = (int) (maxRows * colToRowRatioForLevel(level));
        int column, row;
        // This is the limited case in which the point is on the border.
        if (screenPt.getX() == maxCols * m_tileWidth)
        {
            column = maxCols - 1 + m_indexOffset;
        }
        else
            column = getColumn(screenPt.getX());

        // Again another limited case; can't simply add the else to the if above.
        if (screenPt.getY() == maxRows * m_tileHeight)
        {
            row = maxRows - 1 + m_indexOffset;
        }
        else
            row = getRow(screenPt.getY());

        return new TileCoordinate(row, column, level, this);
    }

    public ITileCoordinate tileForScreenCoordinates(Point screenPoint, int level) {
        // Only the resulting row, column and level are validated, through newTileCoordinate.
        return newTileCoordinate(getRow(screenPoint.getY()), getColumn(screenPoint.getX()), level);
    }

    public ITileCoordinateRange tileRangeForBounds(Envelope envelope, int level) {

        validateLevel(level);

        // envelope may not be in same coordinate system as my map bounds
        envelope = GeometryUtilities.convertIfNecessary(envelope, m_gridBounds.getSpatialInfo());

        // The unshrunk transform is used. Map y flips to pixel y, so the lower-left corner gives
        // the larger row; TileCoordinateRange reorders the corners. Indices are not clamped to the
        // grid.
        AffineTransform transform = getTransformForLevel(level, false);

        DirectPosition ll = envelope.getLowerLeft();
        DirectPosition ur = envelope.getUpperRight();
        transform.transform(ll, ll);
        transform.transform(ur, ur);

        return new TileCoordinateRange(
                getColumn(ll.getX()), getRow(ll.getY()),
                getColumn(ur.getX()), getRow(ur.getY()),
                level, this
        );
    }

    @Override
    public ITileCoordinateRange tileRangeForLevel(int level) {

        validateLevel(level);
        if (level-m_indexOffset == -1) {
            return new TileCoordinateRange(m_indexOffset, m_indexOffset, m_indexOffset, m_indexOffset, level, this);
        }

        int rows, col;
        // The shorter side of the grid doubles per level; the other side follows the ratio
        if (m_colToRowRatio >= 1) {
            rows = 1<<(level-m_indexOffset);
            col = (int) Math.round(colToRowRatioForLevel(level) * rows);
        } else {
            col = 1<<(level-m_indexOffset);
            rows = (int) Math.round(col / colToRowRatioForLevel(level));
        }

        int endCol = col - 1 + m_indexOffset;
        int endRow = rows - 1 + m_indexOffset;

        return new TileCoordinateRange(
                m_indexOffset, m_indexOffset, endCol, endRow,
                level, this
        );
    }

    @Override
    public TileCoordinate newTileCoordinate(int row, int col, int level) {
        validateLevel(level);
        validateRowCol(row, col, level);
        return new TileCoordinate(row, col, level, this);
    }

    private void validateRowCol(int row, int col, int level) {
        final int min = m_indexOffset;
        if (row < min)
            throw new InvalidRowOrColumnException("Specified row must not be less than " + min);

        if (col < min)
            throw new InvalidRowOrColumnException("Specified column must not be less than " + min);

        // Note that a level -1 tile not only exists but is the only tile at that level


        int maxRow = 1<<Math.max(0, level-m_indexOffset);
        int maxCol = maxRow;
        // A ratio of exactly 1 falls to the else branch and leaves maxRow unchanged.
        if (m_colToRowRatio > 1) {
            maxCol = (int) (maxCol * m_colToRowRatio);
        } else {
            maxRow = (int) (maxRow / m_colToRowRatio);
        }

        if (row > maxRow - 1 + m_indexOffset)
            throw new InvalidRowOrColumnException("Specified row must not be greater than " + (maxRow - 1 + m_indexOffset));

        if (col > maxCol - 1 + m_indexOffset)
            throw new InvalidRowOrColumnException("Specified column must not be greater than " + (maxCol - 1 + m_indexOffset));
    }

    public Point toScreenCoordinates(IPoint point, int level) {

        validateLevel(level);

        // Map point may not be in same coordinate system as my map bounds
        point = (IPoint) GeometryUtilities.convertIfNecessary(point, m_gridBounds.getSpatialInfo().getCoordSys());

        // verify it lies within the map bounds
        validatePointWithinGridBounds(point);

        AffineTransform transform = getTransformForLevel(level, true);
        DirectPosition position = new DirectPosition(point.getX(), point.getY());
        transform.transform(position, position);

        // Rounds to the nearest pixel, using the same shrunk transform as tileForPoint.
        return new Point((int) Math.round(position.getX()), (int) Math.round(position.getY()));
    }

    private void validatePointWithinGridBounds(IPoint point) {
        if (!m_gridBounds.contains(point.getDirectPosition()))
            throw new MapPointOutsideOfGridBoundsException(point + " doesn't lie within the grid bounds " + m_gridBounds);
    }

    public IPoint toMapCoordinates(Point screenPoint, int level) {

        validateLevel(level);

        // verify it lies within the screen bounds
        validateScreenPointWithinGridBounds(screenPoint, level);

        DirectPosition pos = new DirectPosition(screenPoint.getX(), screenPoint.getY());
        // Inverts the shrunk transform from toScreenCoordinates, so the round trip is exact up to
        // pixel rounding. The result carries the grid's spatial info.
        getTransformForLevel(level, true).createInverse().transform(pos, pos);

        return new com.zalberio.midev.geometry.impl.Point(m_gridBounds.getSpatialInfo(), pos);
    }

    private void validateScreenPointWithinGridBounds(Point point, int level) {

        double pixelX;
        double pixelY;
        if (level - m_indexOffset == -1) {
            pixelX = m_tileWidth;
            pixelY = m_tileHeight;
        } else if (m_colToRowRatio >= 1) {
            double rows = (int) Math.pow(2, (level-m_indexOffset));
            double cols = (int) (rows * m_colToRowRatio);

            pixelX = cols * m_tileWidth;
            pixelY = rows * m_tileHeight;
        } else {
            double cols = (int) Math.pow(2, (level-m_indexOffset));
            double rows = (int) (cols / m_colToRowRatio);

            pixelX = cols * m_tileWidth;
            pixelY = rows * m_tileHeight;
        }

        // Edges are inclusive: x may equal pixelX.
        if (point.getX() < 0 || point.getX() > pixelX)
            throw new MapPointOutsideOfGridBoundsException(point + " doesn't lie within the screen bounds");

        if (point.getY() < 0 || point.getY() > pixelY)
            throw new MapPointOutsideOfGridBoundsException(point + " doesn't lie within the screen bounds");
    }

    private void validateLevel(int level) {

        // Both level limits are inclusive.
        if (level < m_minLevel) {
            throw new InvalidLevelException("Specified level must not be less than " + m_minLevel);
        }
        if (level > m_maxLevel) {
            throw new InvalidLevelException("Specified level must not be greater than " + m_maxLevel);
        }
    }

    @Override
    public Envelope getBounds() {
        return m_gridBounds;
    }

    @Override
    public Dimension getTileSize() {
        return new Dimension(m_tileWidth, m_tileHeight);
    }

    @Override
    public int getMinLevel() {
        return m_minLevel;
    }

    @Override
    public int getMaxLevel() {
        return m_maxLevel;
    }

    private int getColumn(double screenX) {
        // Lots of rounding and rounding errors causing incorrect calculation (e.g. 2.99999..) and then truncation to 2
        // and a column calculation of 2 instead of the correct 3. Round to some extent eliminates these.
        screenX = Math.round(screenX);
        // For example, with width 256, x 511.6 rounds to 512 and gives column 2 plus the offset. A
        // pixel on a tile boundary belongs to the right-hand tile.
        return (int) ((screenX / m_tileWidth) + m_indexOffset);
    }

    private int getRow(double screenY) {
        // Lots of rounding and rounding errors causing incorrect calculation (e.g. 2.99999..) and then truncation to 2
        // and a row calculation of 2 instead of the correct 3. Round to some extent eliminates these.
        screenY = Math.round(screenY);
        return (int) ((screenY / m_tileHeight) + m_indexOffset);
    }

    public Envelope getBounds(int row, int column, int level) {
        // No level or index validation is done here. The unshrunk transform makes neighbouring
        // tiles share edges exactly.
        AffineTransform transform = getTransformForLevel(level, false).createInverse();

        // A long product avoids int overflow at deep levels. Pixel y grows downward, so this
        // corner maps to the tile's upper-left in map space.
        long llx = (long) m_tileWidth * (column - m_indexOffset);
        long lly = (long) m_tileHeight * (row - m_indexOffset);
        DirectPosition ll = new DirectPosition(llx, lly);
        transform.transform(ll, ll);

        DirectPosition ur = new DirectPosition(llx + m_tileWidth, lly + m_tileHeight);
        transform.transform(ur, ur);

        return new Envelope(ll, ur, m_gridBounds.getSpatialInfo());
    }

    public AffineTransform getAffineTransform(int level)
    {
        // Returns the unshrunk transform, with the far edges at full width and height.
        return getTransformForLevel(level, false);
    }

    private AffineTransform getTransformForLevel(int level, boolean shrinkPixelSpace)
    {
        int rows = 1;
        int columns = 1;
        // The level below the base level is a single tile
        if (level - m_indexOffset != -1) {
            if (m_colToRowRatio >= 1) {
                rows = 1 << (level - m_indexOffset);
                columns = (int) Math.round(colToRowRatioForLevel(level) * rows);
            } else {
                columns = 1 << (level - m_indexOffset);
                rows = (int) Math.round(columns / colToRowRatioForLevel(level));
            }
        }

        // Longs avoid overflow. With shrinking, the far edges land on pixel width - 1 instead of
        // width.
        long virtualImageWidth = (long) m_tileWidth * columns - (shrinkPixelSpace? 1 : 0);
        long virtualImageHeight = (long) m_tileHeight * rows - (shrinkPixelSpace? 1 : 0);

        DoubleRect bounds;

        if (level - m_indexOffset == -1) {
            Envelope gridBounds = m_gridBounds.getCopy();
            if (m_colToRowRatio >= 1) {
                // Extend the bounds downwards
                // compensate for floor effects; the rectangle will be the target dims +/- 1 pixel
                double height = gridBounds.getExtentX() * (m_tileHeight + 1) / m_tileWidth;
                // For example, a 360x180 grid with 256x256 tiles gives height = 360*257/256 ≈
                // 361.4. URY 90 is then extended down to about -271.4, so the grid fills the top
                // of one square tile.
                gridBounds.extend(gridBounds.getLLX(), gridBounds.getURY() - height);
            } else {
                // Extend the bounds to the right
                // compensate for floor effects as above
                double width = gridBounds.getExtentY() * (m_tileWidth + 1) / m_tileHeight;
                gridBounds.extend(gridBounds.getLLX() + width, gridBounds.getURY());
            }
            bounds = gridBounds.asDoubleRect();
        } else {
            bounds = m_gridBounds.asDoubleRect();
        }

        // Map the bounds onto the virtual image of all tiles at this level
        return createAffineTransform(bounds, virtualImageWidth, virtualImageHeight);
    }

    private double colToRowRatioForLevel(int level) {
        // The level below the base level uses half the integer ratio
        if (level - m_indexOffset == -1)
        {
            // This is integer division after truncation, so ratio 2 gives 1 and ratio 3 also gives
            // 1.
            return (int) m_colToRowRatio / 2;
        }
        else
        {
            return m_colToRowRatio;
        }
    }

    /**
     * Scales the x extent onto [0, width] with minX at 0. Y is negated so maxY maps to 0 and rows
     * count down from the top. For example, x in -180..180 with width 512 gives m00 = 512/360.
     */
    private AffineTransform createAffineTransform(DoubleRect srcRect, long width, long height) {

        double m00 = width / srcRect.width();
        double m01 = 0.0;
        double m02 = -m00 * srcRect.getMinX();

        double m10 = 0.0;
        double m11 = height / -srcRect.height();
        double m12 = -m11 * srcRect.getMaxY();

        return AffineTransform.getRowFirstInstance(m00, m01, m02, m10, m11, m12);
    }

}
