/*
 * Exposes the spatial and associated tables of a binding, and is Serializable.
 */
package com.zalberio.midev.analyst.resource.databind;

import java.io.Serializable;

public interface IDataBind extends Serializable {
    DataBindTable getSpatialTable();
    DataBindTable getAssociatedTable();
}
