/*
 * JAXB binding of the provider's contact block. It nests a ContactPersonPrimary and a
 * ContactAddress next to plain-string position, voice, fax and email elements, and writes them in
 * propOrder sequence. Field access lets unmarshalling fill the protected fields, so instances are
 * read only through getters. No element here is marked required, so any element missing from the
 * XML reads as null.
 */
package com.zalberio.midev.service.wfs.configuration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The contact of the service provider.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "contactPersonPrimary", "contactPosition", "contactAddress",
		"contactVoiceTelephone", "contactFacsimileTelephone", "contactElectronicMailAddress" })
@XmlRootElement(name = "ContactInformation")
public class ContactInformation implements Serializable {

	private static final long serialVersionUID = 1001L;
	// Null when the ContactPersonPrimary element is absent, so callers must check it before
	// reading the person or organization.
	@XmlElement(name = "ContactPersonPrimary")
	protected ContactPersonPrimary contactPersonPrimary;
	@XmlElement(name = "ContactPosition")
	protected String contactPosition;
	// Null when the ContactAddress element is absent, so callers must check it before reading any
	// part of the address.
	@XmlElement(name = "ContactAddress")
	protected ContactAddress contactAddress;
	@XmlElement(name = "ContactVoiceTelephone")
	protected String contactVoiceTelephone;
	@XmlElement(name = "ContactFacsimileTelephone")
	protected String contactFacsimileTelephone;
	@XmlElement(name = "ContactElectronicMailAddress")
	protected String contactElectronicMailAddress;

	public ContactPersonPrimary getContactPersonPrimary() {
		return contactPersonPrimary;
	}

	public String getContactPosition() {
		return contactPosition;
	}

	public ContactAddress getContactAddress() {
		return contactAddress;
	}

	public String getContactVoiceTelephone() {
		return contactVoiceTelephone;
	}

	public String getContactFacsimileTelephone() {
		return contactFacsimileTelephone;
	}

	public String getContactElectronicMailAddress() {
		return contactElectronicMailAddress;
	}

}
