package com.zalberio.midev.graphics;

/**
 * How raster cells are interpolated when drawn. Type only: no caller in this code names a mode.
 */
public enum RasterInterpolationMode
{
}
