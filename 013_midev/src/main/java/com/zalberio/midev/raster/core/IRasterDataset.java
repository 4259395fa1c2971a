package com.zalberio.midev.raster.core;

/**
 * A raster dataset opened by an {@link IRasterHandler}. Type only: the raster engine that implements it is not part of this code.
 */
public interface IRasterDataset {
}
