/*
 * Wraps a list of LabelSourceDescription entries as a response body.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LabelSourcesResponse")
public final class LabelSourcesResponse {
	/**
	 * Stays null until set. The getter returns this list itself, so adding to it changes the
	 * response. Jackson calls the property labelSourceDescriptions, after the getter, not after
	 * this singular field name.
	 */
	private List<LabelSourceDescription> m_labelSourceDescription;

	public List<LabelSourceDescription> getLabelSourceDescriptions() {
		return m_labelSourceDescription;
	}

	public void setLabelSourceDescriptions(
			List<LabelSourceDescription> labelSourceDescription) {
		this.m_labelSourceDescription = labelSourceDescription;
	}
}
