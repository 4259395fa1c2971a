/*
 * Reads a NamedExternalRoutingConfiguration element into an ExternalRoutingConfiguration in one
 * forward pass over the XML. read takes the elements in a fixed order: the RoutingService
 * attributes, then Url and authentication, an optional DatabaseList, the two optional boundary
 * cost elements and an optional OptionList. Each helper checks for its own element at the reader's
 * current position and leaves the reader after it. A missing required part raises
 * XmlReaderException. An authentication type other than BasicAuth or OAuth2 raises
 * UnsupportedOperationException.
 */
package com.zalberio.midev.analyst.resource.routing;

import com.zalberio.midev.analyst.resource.BasicAuth;
import com.zalberio.midev.analyst.resource.CommonReader;
import com.zalberio.midev.analyst.resource.DeploymentType;
import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.analyst.resource.OAuth2;
import com.zalberio.midev.xml.XmlConvert;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;
import com.zalberio.midev.xml.read.XmlReaderUtilities;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Deserializes an ExternalRoutingConfiguration from persisted XML.
 */
public final class ExternalRoutingConfigurationReader {

    private ExternalRoutingConfigurationReader() {

    }

    /**
     * Deserialize an external routing configuration from persisted resource
     *
     * @param xmlReader reads persisted resource
     * @return external routing configuration
     */
    public static IExternalRoutingConfiguration read(IXmlReader xmlReader) {
        final String NS = "http://www.zalberio.com/mxp";
        xmlReader.readStartElement("NamedExternalRoutingConfiguration", NS);
        if(!xmlReader.isStartElement("RoutingService", NS))
            throw new XmlReaderException(
                    "Missing 'RoutingService' element in 'NamedExternalRoutingConfiguration' element"
            );
        // The RoutingService attributes have to be read here, while the reader is still on that
        // start tag, because the readStartElement below moves past it. An absent
        // historicTrafficTimeBucket reads as "false".
        String historicTrafficTimeBucketStr = XmlReaderUtilities.readAttribute(xmlReader, "historicTrafficTimeBucket", "false");
        boolean historicTrafficTimeBucket = XmlConvert.parseBoolean(historicTrafficTimeBucketStr);
        DeploymentType deploymentType = CommonReader.readDeployment(xmlReader);
        xmlReader.readStartElement("RoutingService", NS);
        if(!xmlReader.isStartElement("Url", NS))
            throw new XmlReaderException(
                    "Missing 'Url' element in 'RoutingService' element"
            );
        String serviceURL = xmlReader.readElementString("Url", NS);
        if(StringUtils.isEmpty(serviceURL))
            throw new XmlReaderException(
                    "Invalid Url: " + serviceURL
            );
        IAuthentication auth = CommonReader.readAuthentication(xmlReader);
        // Only BasicAuth and OAuth2 are accepted, so a null result or any other IAuthentication
        // implementation stops the read.
        if((auth == null) || !(auth instanceof BasicAuth || auth instanceof OAuth2))
            throw new UnsupportedOperationException("OAuth2 or BasicAuth is required");
        ExternalRoutingConfiguration config = new ExternalRoutingConfiguration(serviceURL, auth, deploymentType);
        // DatabaseList is optional. When it is absent, the config's databases and default database
        // stay null, which matches the interface's "or null".
        if(xmlReader.isStartElement("DatabaseList", NS)) {
            String defaultDatabase = xmlReader.getAttribute("default");
            if(StringUtils.isEmpty(defaultDatabase)) throw new XmlReaderException(
                    "Missing 'default' attribute in 'DatabaseList' element"
            );
            config.setDefaultDatabase(defaultDatabase);
            // setDefaultDatabase runs before readDatabases because the default attribute sits on
            // the DatabaseList start tag, which readDatabases consumes.
            config.setDatabases(readDatabases(xmlReader));
        }

        // Both boundary setters are called even when their elements are absent, because the
        // helpers then return fresh defaults: cost "2" in kilometers and cost "5" in minutes.
        config.setDefaultTravelDistanceBoundary(readDefaultTravelDistanceBoundary(xmlReader));

        config.setDefaultTravelTimeBoundary(readDefaultTravelTimeBoundary(xmlReader));

        config.setHistoricTrafficTimeBucket(historicTrafficTimeBucket);

        // OptionList is optional. When it is absent, getOptions on the result returns null.
        if(xmlReader.isStartElement("OptionList", NS))
            config.setOptions(CommonReader.readOptions(xmlReader));

        // Closes RoutingService first, then NamedExternalRoutingConfiguration.
        xmlReader.readEndElement();
        xmlReader.readEndElement();
        return config;
    }

    private static DefaultTravelDistanceBoundary readDefaultTravelDistanceBoundary(IXmlReader xmlReader) {
        DefaultTravelDistanceBoundary defaultTravelDistanceBoundary = new DefaultTravelDistanceBoundary();

        if(xmlReader.isStartElement("DefaultTravelDistanceBoundaryCost", "http://www.zalberio.com/mxp")) {
            // The fallback name "KILOMETERS" is uppercase, but fromValue compares ignoring case
            // against "kilometers", so it resolves. An unknown unit throws
            // IllegalArgumentException.
            String unit = XmlReaderUtilities.readAttribute(xmlReader,"unit",DistanceUnitType.KILOMETERS.name());

            defaultTravelDistanceBoundary.setUnit(
                    DistanceUnitType.fromValue(unit)
            );

            // setCost throws IllegalArgumentException for a non-numeric value.
            String value = XmlReaderUtilities.readAttribute(xmlReader,"value", DefaultTravelDistanceBoundary.COST);

            defaultTravelDistanceBoundary.setCost(value);
            // Both attributes are read before skip is called, because skip is what moves the
            // reader past this element.
            xmlReader.skip();
        }
        return defaultTravelDistanceBoundary;
    }

    private static DefaultTravelTimeBoundary readDefaultTravelTimeBoundary(IXmlReader xmlReader) {
        DefaultTravelTimeBoundary defaultTravelTimeBoundary = new DefaultTravelTimeBoundary();

        if(xmlReader.isStartElement("DefaultTravelTimeBoundaryCost", "http://www.zalberio.com/mxp")) {
            // The fallback "MINUTES" matches "minutes" case-insensitively in fromValue, the same
            // way the distance unit does.
            String unit = XmlReaderUtilities.readAttribute(xmlReader,"unit", TimeUnitType.MINUTES.name());

            defaultTravelTimeBoundary.setUnit(
                    TimeUnitType.fromValue(unit)
            );

            String value = XmlReaderUtilities.readAttribute(xmlReader,"value", DefaultTravelTimeBoundary.COST);

            // A non-numeric value such as "5." throws IllegalArgumentException here, so the whole
            // read fails.
            defaultTravelTimeBoundary.setCost(value);
            xmlReader.skip();
        }
        return defaultTravelTimeBoundary;
    }

    private static List<Database> readDatabases(IXmlReader xmlReader){
        final String NS = "http://www.zalberio.com/mxp";
        xmlReader.readStartElement("DatabaseList", NS);
        List<Database> databases = new ArrayList<Database>();
        // At least one Database child is required, so a DatabaseList with no Database elements
        // fails.
        if(!xmlReader.isStartElement("Database", NS)) throw new XmlReaderException(
                "Missing 'Database' element in 'DatabaseList' element"
        );
        // Each Database is built from its attributes and then skipped. The loop stops at the first
        // sibling that is not a Database.
        do {
            String name = xmlReader.getAttribute("name");
            if(StringUtils.isEmpty(name)) throw new XmlReaderException(
                    "Missing 'name' attribute in 'Database' element"
            );
            Database database = new Database(name);
            String enable = xmlReader.getAttribute("enable");
            if(StringUtils.isNotEmpty(enable)) {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes"
                // gives false. An absent or empty enable leaves the database disabled.
                database.setEnabled(Boolean.parseBoolean(enable));
            } 
            databases.add(database);
            xmlReader.skip();
        } while (xmlReader.isStartElement("Database", NS));

        // Closes DatabaseList so that the caller's next check sees the boundary or option
        // elements.
        xmlReader.readEndElement();

    	return databases;
    }    
}
