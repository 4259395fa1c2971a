package com.zalberio.midev.style;

/**
 * How a raster is resampled when shown below its own resolution.
 */
public enum UnderviewInterpolationType {
    NEAREST_NEIGHBOUR,
    LINEAR,
    CUBIC;
}
