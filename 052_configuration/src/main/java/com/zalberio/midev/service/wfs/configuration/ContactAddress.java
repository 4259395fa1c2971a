/*
 * JAXB binding of a postal address. Each field maps to one child element, and the elements are
 * written in propOrder sequence. Because access is by field, JAXB fills the protected fields
 * directly, and callers can only read them through the getters.
 */
package com.zalberio.midev.service.wfs.configuration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The postal address of the contact.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "address", "city", "stateOrProvince", "postCode", "country" })
@XmlRootElement(name = "ContactAddress")
public class ContactAddress implements Serializable {

	// The serialization version is fixed at 1001L. Changing it makes instances serialized earlier
	// unreadable.
	private static final long serialVersionUID = 1001L;
	@XmlElement(name = "Address")
	protected String address;
	@XmlElement(name = "City")
	protected String city;
	@XmlElement(name = "StateOrProvince")
	protected String stateOrProvince;
	@XmlElement(name = "PostCode")
	protected String postCode;
	@XmlElement(name = "Country")
	protected String country;

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getStateOrProvince() {
		return stateOrProvince;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getCountry() {
		return country;
	}

}
