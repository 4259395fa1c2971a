package com.zalberio.midev.service.wfs.configuration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a WFS Service Configuration
 * 
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}Service" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}Capabilities" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}FeatureTypeList" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "service", "capabilities", "featureTypeList" })
@XmlRootElement(name = "Configuration")
public class Configuration implements Serializable {

	// Keep this at 1001L, shared across the package. Changing it breaks deserialization of stored
	// instances.
	private static final long serialVersionUID = 1001L;
	// All three children are optional in the schema. After unmarshalling a document that omits any
	// of them, the matching getter returns null, so callers must check each one. With field access
	// JAXB reads and writes these fields directly, bypassing the setters, and propOrder refers to
	// the field names.
	@XmlElement(name = "Service")
	protected Service service;
	@XmlElement(name = "Capabilities")
	protected Capabilities capabilities;
	@XmlElement(name = "FeatureTypeList")
	protected FeatureTypeList featureTypeList;

	/**
	 * Gets the value of the service property.
	 * 
	 * @return possible object is {@link Service }
	 * 
	 */
	public Service getService() {
		return service;
	}

	/**
	 * Sets the value of the service property.
	 * 
	 * @param value
	 *            allowed object is {@link Service }
	 * 
	 */
	public void setService(Service value) {
		this.service = value;
	}

	/**
	 * Gets the value of the capabilities property.
	 * 
	 * @return possible object is {@link Capabilities }
	 * 
	 */
	public Capabilities getCapabilities() {
		return capabilities;
	}

	/**
	 * Sets the value of the capabilities property.
	 * 
	 * @param value
	 *            allowed object is {@link Capabilities }
	 * 
	 */
	public void setCapabilities(Capabilities value) {
		this.capabilities = value;
	}

	/**
	 * Gets the value of the featureTypeList property.
	 * 
	 * @return possible object is {@link FeatureTypeList }
	 * 
	 */
	public FeatureTypeList getFeatureTypeList() {
		return featureTypeList;
	}

	/**
	 * Sets the value of the featureTypeList property.
	 * 
	 * @param value
	 *            allowed object is {@link FeatureTypeList }
	 * 
	 */
	public void setFeatureTypeList(FeatureTypeList value) {
		this.featureTypeList = value;
	}

}
