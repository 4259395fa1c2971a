package com.zalberio.midev.style;

/**
 * The style of a grid (continuous raster). Type only: the callers in this code pass it along without using a member.
 */
public interface IGridStyle
{
}
