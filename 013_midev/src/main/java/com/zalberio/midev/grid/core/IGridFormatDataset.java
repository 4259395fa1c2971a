package com.zalberio.midev.grid.core;

import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.graphics.RasterInterpolationMode;
import com.zalberio.midev.raster.core.IRasterDataset;
import com.zalberio.midev.style.IGridStyle;
import com.zalberio.midev.style.Inflection;
import com.zalberio.midev.util.DoubleRect;

import java.awt.Graphics2D;
import java.util.List;

/**
 * A dataset in a grid format.
 *
 */
public interface IGridFormatDataset extends IRasterDataset {

    /**
     * Gets the value for the requested point, inside the region covered by the grid.
     *
     * @param x the x component of the point.
     * @param y the y component of the point.
     * @return the point's value
     */
    GridData getCellValue(int x, int y);

    /**
     * Gets the value for the requested point, inside the region covered by the grid.
     *
     * @param x      the x component of the point.
     * @param y      the y component of the point.
     * @param lodNo  the level of detail.
     * @param bandNo the band.
     * @return the point's value
     */
    GridData getCellValue(int x, int y, int lodNo, int bandNo);


    /**
     * @return the smallest value occurring in the grid, or null if unknown.
     */
    GridData getMinCellValue();

    /**
     * @param lodNo  the level of detail.
     * @param bandNo the band.
     * @return the smallest value occurring in the requested part of the grid, or null if unknown.
     */
    GridData getMinCellValue(int lodNo, int bandNo);

    /**
     * @return the largest value occurring in the grid, or null if unknown.
     */
    GridData getMaxCellValue();

    /**
     * @param lodNo  the level of detail.
     * @param bandNo the band.
     * @return the largest value occurring in the requested part of the grid, or null if unknown.
     */
    GridData getMaxCellValue(int lodNo, int bandNo);

    /**
     * Renders a portion of a delivered image at requested resolution into the supplied graphics.
     *
     * @param graphics                 the graphics object to render into, must be pre-clipped.
     * @param srcRect                  the region of interest in the source image to render.
     * @param destRect                 destination.
     * @param gridStyle                the grid style to render, or null to render as image.
     * @param interpolation            the interpolation method to apply. May not be supported.
     */
    void render(
            final Graphics2D graphics,
            final DoubleRect srcRect,
            final DoubleRect destRect,
            final IGridStyle gridStyle,
            final RasterInterpolationMode interpolation);

    /**
     * Determines if this grid format dataset is a numeric grid as opposed to a thematic grid.
     *
     * @return true if this is a numeric grid otherwise, false for a thematic grid
     */
    boolean isNumeric();

    /**
     * Returns nothing, so any converted position must be passed back through dest.
     */
    void transform( DirectPosition source, DirectPosition dest );

    List<Inflection> getInflections(IGridStyle gridStyle);
}
