/*
 * Holds the analyst configuration as JAXB reads it. Each protected field binds to the child
 * element named in its annotation, qualified with the package namespace, and each getter returns
 * its field as bound.
 */
package com.zalberio.midev.service.analyst.configuration;

import com.zalberio.midev.analyst.configuration.GoogleMapAuth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The analyst configuration document: root element Configuration in namespace NS, one element per
 * value of IAnalystConfiguration (the layout the schema would give is not known from the code).
 */
@XmlRootElement(name = "Configuration")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Configuration")
public class Configuration {
    /**
     * Must stay equal to the namespace in the package's XmlSchema annotation, because the writer
     * puts every element it writes in this namespace.
     */
    public static final String NS = "http://www.zalberio.com/midev/service/configuration/analyst/v1";

    /**
     * When SessionTimeout is missing, the primitive stays at 0; when RetainViewOnProjectSwitch is
     * missing, the flag stays false.
     */
    @XmlElement(name = "SessionTimeout")
    protected short sessionTimeout;
    @XmlElement(name = "RetainViewOnProjectSwitch")
    protected boolean retainViewOnProjectSwitch;
    /**
     * The String fields of missing elements stay null.
     */
    @XmlElement(name = "DefaultBrand")
    protected String defaultBrand;
    @XmlElement(name = "Url")
    protected String url;
    @XmlElement(name = "LocatorServiceUrl")
    protected String locatorServiceUrl;
    @XmlElement(name = "CustomHelpLink")
    protected String customHelpLink;
    /**
     * GoogleMapAuth has no members, so this field only records whether the element was present.
     */
    @XmlElement(name = "GoogleMapAuth")
    protected GoogleMapAuth googleMapAuth;
    @XmlElement(name = "APIKey")
    protected String apiKey;

    public short getSessionTimeout() {
        return sessionTimeout;
    }

    public boolean isRetainViewOnProjectSwitch() {
        return retainViewOnProjectSwitch;
    }

    public String getDefaultBrand() {
        return defaultBrand;
    }

    public String getUrl() {
        return url;
    }

    public String getLocatorServiceUrl() {
        return locatorServiceUrl;
    }

    public String getCustomHelpLink() {
        return customHelpLink;
    }

    public GoogleMapAuth getGoogleMapAuth() {
        return googleMapAuth;
    }

    public String getAPIKey() {
        return apiKey;
    }
}
