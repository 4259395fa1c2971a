/*
 * Read access to one published WFS feature type. Converters.toFeatureType reads every accessor
 * except getTable, getSRS and getColumnDefinitionByName.
 */
package com.zalberio.midev.wfs.config;

import com.zalberio.midev.data.ITable;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.util.Code;

import java.util.List;

public interface IWFSFeatureType {
    
    ITable getTable();
    
    String getName();
    
    String getTitle();
    
    String getAbstract();
    
    List<String> getKeywords();
    
    Code getSRS();
    
    List<String> getOperations();
    
    /**
     * Converters.toLatLonBoundingBox rejects a null value here when the type is written back.
     */
    Envelope getLatLongBoundingBox();
    
    String getResourceURL();
    
    WFSNamespaceDefinition getNamespace();
    
    List<WFSColumnDefinition> getColumns();
    
    WFSColumnDefinition getColumnDefinitionByName(String name);
    
    boolean shouldWriteFeatureBounds();
    
}
