/*
 * Writes an IExternalRoutingConfiguration as the XML that ExternalRoutingConfigurationReader reads
 * back, in the same element order: the RoutingService attributes, Url, authentication,
 * DatabaseList, the boundary costs, then options. Parts that are empty, false or equal to the
 * defaults are left out, and the reader rebuilds them from those same defaults.
 */
package com.zalberio.midev.analyst.resource.routing;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.xml.write.IXmlWriter;

import org.apache.commons.collections.CollectionUtils;

/**
 * Serializes an ExternalRoutingConfiguration to persisted resource.
 */
public final class ExternalRoutingConfigurationWriter {

    private ExternalRoutingConfigurationWriter() {

    }

    /**
     * Serialize this instance in XML to a repository resource
     *
     * @param routingConfig external routing configuration
     * @param xmlWriter set to persist resource
     */
    public static void write(IExternalRoutingConfiguration routingConfig, IXmlWriter xmlWriter) {
        final String NS = "http://www.zalberio.com/mxp";
        xmlWriter.writeStartElement("xmlns", "NamedExternalRoutingConfiguration", NS);
        xmlWriter.writeAttributeString("version", "MXP_NamedResource_1_5");
        xmlWriter.writeStartElement("RoutingService", NS);
        // The attribute is written only when true, because the reader treats an absent attribute
        // as false.
        if(routingConfig.isHistoricTrafficTimeBucket())
            xmlWriter.writeAttributeString("historicTrafficTimeBucket", "true");
        // ExternalRoutingConfiguration's constructor rejects a null deployment, so for that
        // implementation value() here has an object to call.
        xmlWriter.writeAttributeString("deployment", routingConfig.getDeployment().value());
        xmlWriter.writeElementString("Url", NS, routingConfig.getServiceURL());
        CommonWriter.writeAuthentication(xmlWriter, routingConfig.getAuthentication());
        // The order of these calls must match the order in which the reader checks for elements,
        // because the reader only moves forward.
        writeDatabases(xmlWriter, routingConfig);
        writeDefaultSettings(xmlWriter, routingConfig);
        CommonWriter.writeOptions(xmlWriter, routingConfig.getOptions());
        // Closes RoutingService first, then the root element.
        xmlWriter.writeEndElement();
        xmlWriter.writeEndElement();
    }
    
    private static void writeDatabases(IXmlWriter xmlWriter, IExternalRoutingConfiguration routingConfiguration) {
        final String NS = "http://www.zalberio.com/mxp";
        // DatabaseList is written only for a non-empty list, because the reader rejects a
        // DatabaseList without a Database child. It also fails if the default attribute comes back
        // empty.
        if(CollectionUtils.isNotEmpty(routingConfiguration.getDatabases())) {
            xmlWriter.writeStartElement("DatabaseList", NS);
            xmlWriter.writeAttributeString("default", routingConfiguration.getDefaultDatabase());
            for(Database database :  routingConfiguration.getDatabases()) {
            	xmlWriter.writeStartElement("Database", NS);
                xmlWriter.writeAttributeString("name", database.getName());
                // enable is written only when true, since an absent attribute reads back as
                // disabled.
                if(database.isEnabled()) {
                	xmlWriter.writeAttributeString("enable", "true");
                }
                xmlWriter.writeEndElement();
            }
            xmlWriter.writeEndElement();
    	}
    }
    
    private static void writeDefaultSettings(IXmlWriter xmlWriter, IExternalRoutingConfiguration routingConfig) {
    	DefaultTravelDistanceBoundary tdBoundary = routingConfig.getDefaultTravelDistanceBoundary();
    	// Skipped when both cost and unit equal the defaults, because the reader then rebuilds the
    	// same defaults. The cost is compared as text, so "2.0" is still written.
    	if(!DefaultTravelDistanceBoundary.COST.equals(tdBoundary.getCost()) || (tdBoundary.getUnit() != DefaultTravelDistanceBoundary.UNIT)) {
            xmlWriter.writeStartElement("DefaultTravelDistanceBoundaryCost", "http://www.zalberio.com/mxp");
            xmlWriter.writeAttributeString("value", routingConfig.getDefaultTravelDistanceBoundary().getCost());
            // value() gives the lowercase form, for example "miles", and the reader's fromValue
            // matches it.
            xmlWriter.writeAttributeString("unit", routingConfig.getDefaultTravelDistanceBoundary().getUnit().value());
    		xmlWriter.writeEndElement();        	
    	}
    	
    	DefaultTravelTimeBoundary ttBoundary = routingConfig.getDefaultTravelTimeBoundary();
    	// Same rule for time, with "5" and MINUTES.
    	if(!DefaultTravelTimeBoundary.COST.equals(ttBoundary.getCost()) || (ttBoundary.getUnit() != DefaultTravelTimeBoundary.UNIT)) {
            xmlWriter.writeStartElement("DefaultTravelTimeBoundaryCost", "http://www.zalberio.com/mxp");
            xmlWriter.writeAttributeString("value", routingConfig.getDefaultTravelTimeBoundary().getCost());
            xmlWriter.writeAttributeString("unit", routingConfig.getDefaultTravelTimeBoundary().getUnit().value());
    		xmlWriter.writeEndElement();        	
    	}
    }
}
