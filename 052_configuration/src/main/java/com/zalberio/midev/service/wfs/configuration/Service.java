/*
 * JAXB binding of the service description, written in propOrder sequence. Nested KeywordList and
 * ContactInformation objects carry the structured parts, and the rest are strings or a number.
 * Fields are filled by field access and exposed only through getters.
 */
package com.zalberio.midev.service.wfs.configuration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The service description of a WFS Service Configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "title", "_abstract", "keywordList", "onlineResource",
		"contactInformation", "fees", "accessConstraints", "maximumFeatures" })
@XmlRootElement(name = "Service")
public class Service implements Serializable {

	private static final long serialVersionUID = 1001L;
	// Marked required, as is OnlineResource. The getter can still return null if the unmarshaller
	// does not validate against a schema.
	@XmlElement(name = "Title", required = true)
	protected String title;
	// Named _abstract because abstract is a Java keyword. The propOrder entry must use this field
	// name, not the element name.
	@XmlElement(name = "Abstract")
	protected String _abstract;
	@XmlElement(name = "KeywordList")
	protected KeywordList keywordList;
	@XmlElement(name = "OnlineResource", required = true)
	@XmlSchemaType(name = "anyURI")
	protected String onlineResource;
	@XmlElement(name = "ContactInformation")
	protected ContactInformation contactInformation;
	@XmlElement(name = "Fees")
	protected String fees;
	@XmlElement(name = "AccessConstraints")
	protected String accessConstraints;
	// A boxed Long, so an absent MaximumFeatures element reads as null rather than zero.
	@XmlElement(name = "MaximumFeatures")
	protected Long maximumFeatures;

	public String getTitle() {
		return title;
	}

	public String getAbstract() {
		return _abstract;
	}

	public KeywordList getKeywordList() {
		return keywordList;
	}

	public String getOnlineResource() {
		return onlineResource;
	}

	public ContactInformation getContactInformation() {
		return contactInformation;
	}

	public String getFees() {
		return fees;
	}

	public String getAccessConstraints() {
		return accessConstraints;
	}

	public Long getMaximumFeatures() {
		return maximumFeatures;
	}

}
