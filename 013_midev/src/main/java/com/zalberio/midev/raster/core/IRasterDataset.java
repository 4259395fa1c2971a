package com.zalberio.midev.raster.core;

import com.zalberio.midev.coordsys.CoordSys;

import java.awt.Dimension;

/**
 * A raster dataset opened by an {@link IRasterHandler}. The raster engine that implements it is not part of this code.
 */
public interface IRasterDataset {

    CoordSys getCoordSys();

    RasterRegistrationInfo getRasterRegistrationInfo();

    /**
     * @return the width and height in pixels.
     */
    Dimension getDimension();
}
