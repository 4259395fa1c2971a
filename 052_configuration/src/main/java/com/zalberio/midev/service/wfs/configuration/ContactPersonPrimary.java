/*
 * JAXB binding of the primary contact's person and organization names, read from two optional
 * child elements by field access. Either getter returns null when its element is missing.
 */
package com.zalberio.midev.service.wfs.configuration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The primary contact person and organization.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "contactPerson", "contactOrganization" })
@XmlRootElement(name = "ContactPersonPrimary")
public class ContactPersonPrimary implements Serializable {

	// Kept at 1001L, like the other configuration classes here.
	private static final long serialVersionUID = 1001L;
	@XmlElement(name = "ContactPerson")
	protected String contactPerson;
	@XmlElement(name = "ContactOrganization")
	protected String contactOrganization;

	public String getContactPerson() {
		return contactPerson;
	}

	public String getContactOrganization() {
		return contactOrganization;
	}

}
