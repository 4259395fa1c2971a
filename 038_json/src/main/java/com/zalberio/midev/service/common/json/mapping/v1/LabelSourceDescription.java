/*
 * Carries a label source with its name and an error message, and Jackson writes these in the order
 * name, labelSource, errorMessage.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalberio.midev.service.common.json.mapping.layer.v1.LabelSource;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * NON_EMPTY leaves out null fields and empty strings, so an entry with no error omits errorMessage
 * entirely. Jackson names the properties from the getters, while JAXB, which binds the private
 * fields, uses the m_ field names for XML.
 */
@JsonPropertyOrder({ "name", "labelSource", "errorMessage" })
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LabelSourceDescription")
public final class LabelSourceDescription {
	private String m_name;
	private String m_errorMessage;
	private LabelSource m_labelSource;

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		this.m_name = name;
	}

	public String getErrorMessage() {
		return m_errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		m_errorMessage = errorMessage;
	}

	public LabelSource getLabelSource() {
		return m_labelSource;
	}

	public void setLabelSource(LabelSource labelSource) {
		m_labelSource = labelSource;
	}
}
