/*
 * Wraps one LabelSourceDescription as a response body.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LabelSourceResponse")
public final class LabelSourceResponse {
	/**
	 * Stays null until set; JAXB binds this private field directly, and Jackson goes through the
	 * getter and setter.
	 */
	private LabelSourceDescription m_labelSourceDescription;

	public LabelSourceDescription getLabelSourceDescription() {
		return m_labelSourceDescription;
	}

	public void setLabelSourceDescription(
			LabelSourceDescription labelSourceDescription) {
		m_labelSourceDescription = labelSourceDescription;
	}
}
