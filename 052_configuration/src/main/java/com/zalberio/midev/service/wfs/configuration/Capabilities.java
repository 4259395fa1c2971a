package com.zalberio.midev.service.wfs.configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Configuration Service capabilities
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
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}Request" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "request" })
@XmlRootElement(name = "Capabilities")
public class Capabilities implements Serializable {

	// Keep this at 1001L, the same value every class in this package uses. Changing it makes
	// instances serialized under the old value fail to deserialize.
	private static final long serialVersionUID = 1001L;
	// The required flag only records the schema rule. The getter below can still return an empty
	// list, and nothing here rejects one on marshalling.
	@XmlElement(name = "Request", required = true)
	protected List<String> request;

	/**
	 * Gets the value of the request property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the request property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getRequest().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 * @return a reference to the live list
	 */
	public List<String> getRequest() {
		// Unmarshalling writes the field directly. A document with no Request elements leaves it
		// null, so the list is created on first access and callers never see null. There is no
		// setter, so add items through the returned list.
		if (request == null) {
			request = new ArrayList<String>();
		}
		return request;
	}

}
