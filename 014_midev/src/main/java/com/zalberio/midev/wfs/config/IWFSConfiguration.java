/*
 * Read-only view of a WFS service configuration: capabilities metadata, the supported requests and
 * operations, the offered feature types and a limit on feature count.
 */
package com.zalberio.midev.wfs.config;

import com.zalberio.midev.service.wfs.configuration.ContactInformation;
import com.zalberio.midev.wfs.request.WFSRequestType;

import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

public interface IWFSConfiguration {
    
    /// CAPABILITIES ///
    
    String getName();
    
    String getTitle();
    
    String getAbstract();
    
    List<String> getKeywordList();
    
    URL getOnlineResource();
    
    ContactInformation getContactInformation();
    
    String getFees();
    
    String getAccessConstraints();
    
    /// CAPABILITIES REQUESTS ///
    
    List<WFSRequestType> getCapabilities();
    
    List<String> getOperations();
    
    /// FEATURE TYPES ///
    
    List<IWFSFeatureType> getFeatureTypeList();
    
    IWFSFeatureType getFeatureType(String name);
    
    /**
     * Looks up a feature type by qualified name, as opposed to the plain-name lookup above.
     */
    IWFSFeatureType getFeatureType(QName name);
    
    /// ADDITIONAL ///
    
    Long getMaximumFeatures();
    
}
