/*
 * Declares a point geometry read through its x, y and position.
 */
package com.zalberio.midev.geometry;

import com.zalberio.midev.util.PublicAPI;

/**
 * A single position.
 */
@PublicAPI
public interface IPoint extends IGeometry
{
    double getX();

    double getY();

    DirectPosition getDirectPosition();
}
