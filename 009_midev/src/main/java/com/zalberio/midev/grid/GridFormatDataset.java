package com.zalberio.midev.grid;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.graphics.RasterInterpolationMode;
import com.zalberio.midev.grid.core.GridData;
import com.zalberio.midev.grid.core.IGridFormatDataset;
import com.zalberio.midev.raster.core.RasterRegistrationInfo;
import com.zalberio.midev.raster.jai.JaiRasterDataset;
import com.zalberio.midev.style.IGridStyle;
import com.zalberio.midev.style.IRasterStyle;
import com.zalberio.midev.style.Inflection;
import com.zalberio.midev.style.RasterStyle;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.DoubleRect;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.RenderedImage;
import java.util.List;

/**
 * This is an implementation of the IGridFormatDataset interface which provides minimal 
 * capabilities to display Grid data.
 * It doesn't make much sense to call any of the methods (other than render) on this object.
 * The only practical use of this object is to use it within the rendering logic.
 * The rendering uses JAI to translate the Grid so that an IRasterStyle can be used to apply certain 
 * styles.
 * 
 * One further note on this class is that it is considered a numeric Grid, and that it presents the
 * inflections given at construction to the caller.  This class should only be used for rendering, and nothing else.
 */
public final class GridFormatDataset implements IGridFormatDataset {

    /**
     * Only render and the coordinate, size and inflection accessors are usable. Every cell-value
     * and min/max query throws UnsupportedOperationException.
     */
    private final Grid m_grid;
    private final List<Inflection> m_inflectionList;

    /**
     * Both arguments must be non-null. The inflection list is kept by reference, not copied.
     */
    public GridFormatDataset(Grid grid, List<Inflection> inflectionList) {
        ArgumentValidator.assertNotNullReference("grid", grid);
        ArgumentValidator.assertNotNullReference("inflectionList", inflectionList);
        m_grid = grid;
        m_inflectionList = inflectionList;
    }

    public GridData getCellValue(int col, int row) {
        throw new UnsupportedOperationException();
    }

    public GridData getCellValue(int x, int y, int field, int band) {
        throw new UnsupportedOperationException();
    }

    public GridData getMinCellValue() {
        throw new UnsupportedOperationException();
    }

    public GridData getMinCellValue(int field, int band) {
        throw new UnsupportedOperationException();
    }

    public GridData getMaxCellValue() {
        throw new UnsupportedOperationException();
    }

    public GridData getMaxCellValue(int field, int band) {
        throw new UnsupportedOperationException();
    }

    public void render(Graphics2D g, DoubleRect sourceRect, DoubleRect destRect, IGridStyle gridStyle,
                       RasterInterpolationMode rasterInterpolationMode) {
        // A fresh image over the grid, coloured by gridStyle, is built on every call. Drawing,
        // cropping and interpolation are then handed to a JaiRasterDataset that uses this grid's
        // coordinate system and registration info. Nothing is held between renders.
        RenderedImage image = new GridPlanarImage(gridStyle, m_grid);
        IRasterStyle rasterStyle = toRasterStyle(gridStyle);
        new JaiRasterDataset(getCoordSys(), getRasterRegistrationInfo(), image, getFileName()).render(g,
                                                                                                      sourceRect,
                                                                                                      destRect,
                                                                                                      rasterStyle,
                                                                                                      rasterInterpolationMode);
    }

    /**
     * The grid's null colour becomes the transparent colour, and it is enabled only when nulls are
     * marked transparent. Brightness, contrast, opacity and grayscale carry over unchanged. A null
     * grid style gives a null raster style.
     */
    private static IRasterStyle toRasterStyle(IGridStyle gridStyle) {
        RasterStyle style;
        if (gridStyle == null) {
            style = null;
        } else {
            style = new RasterStyle();
            style.setBrightness(gridStyle.getBrightness());
            style.setContrast(gridStyle.getContrast());
            style.setOpacity(gridStyle.getOpacity());
            style.setTransparentColor(gridStyle.getNullColor());
            style.setTransparentColorEnabled(gridStyle.isNullTransparent());
            style.setRenderGrayscale(gridStyle.getGrayscale());
        }
        return style;
    }

    public CoordSys getCoordSys() {
        return m_grid.getBounds().getSpatialInfo().getCoordSys();
    }

    public RasterRegistrationInfo getRasterRegistrationInfo() {
        return m_grid.getRasterRegistrationInfo();
    }

    /**
     * There is no backing file, so null is passed as the file name to JaiRasterDataset.
     */
    public String getFileName() {
        return null;
    }

    public Dimension getDimension() {
        return m_grid.getDimension();
    }

    /**
     * Nothing is released here, and the grid stays usable.
     */
    public void dispose() {
    }

    public boolean isNumeric() {
        return true;
    }

    /**
     * Converts map coordinates to raster coordinates through the registration's map-to-raster
     * transform.
     */
    public void transform(DirectPosition source, DirectPosition destination) {
        getRasterRegistrationInfo().getMapToRasterTransform().transform(source, destination);
    }

    /**
     * Returns the list given at construction whatever gridStyle is. Later changes the caller makes
     * to that list show through.
     */
    @Override
    public List<Inflection> getInflections(IGridStyle gridStyle) {
        return m_inflectionList;
    }
}
