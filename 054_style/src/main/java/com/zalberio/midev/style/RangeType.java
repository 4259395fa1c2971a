package com.zalberio.midev.style;

/**
 * How the range minimum and maximum of a <code>DataTransform</code> are given.
 */
public enum RangeType {
    VALUE,
    PERCENT;
}
