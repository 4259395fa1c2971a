package com.zalberio.midev.service.wfs.configuration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Configuration Feature Column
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
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}Name"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}Mandatory" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}Alias" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "mandatory", "alias" })
@XmlRootElement(name = "Column")
public class Column implements Serializable {

	// Keep this at 1001L. Changing it breaks deserialization of instances already serialized.
	private static final long serialVersionUID = 1001L;
	// With field access, propOrder names these fields and fixes the output order as Name,
	// Mandatory, Alias. Renaming a field means changing propOrder too, or building the JAXB
	// context fails.
	@XmlElement(name = "Name", required = true)
	protected String name;
	// This is a Boolean rather than a boolean, so an absent element stays null and can be told
	// apart from an explicit false.
	@XmlElement(name = "Mandatory")
	protected Boolean mandatory;
	@XmlElement(name = "Alias")
	protected String alias;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the mandatory property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isMandatory() {
		// This returns null when the element was absent. Unboxing it directly in a condition
		// throws NullPointerException.
		return mandatory;
	}

	/**
	 * Sets the value of the mandatory property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setMandatory(Boolean value) {
		this.mandatory = value;
	}

	/**
	 * Gets the value of the alias property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * Sets the value of the alias property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAlias(String value) {
		this.alias = value;
	}

}
