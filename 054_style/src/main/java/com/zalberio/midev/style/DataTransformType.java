package com.zalberio.midev.style;

/**
 * The kind of a <code>DataTransform</code>: how the values of a component are turned into colors.
 */
public enum DataTransformType {
    STRETCH,
    COLORMAP;
}
