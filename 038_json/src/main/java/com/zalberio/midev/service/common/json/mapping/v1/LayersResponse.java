/*
 * Wraps a list of LayerDescriptions entries as a response body.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LayersResponse")
public class LayersResponse {

	/**
	 * Stays null until set, and the getter returns this list itself, not a copy, so changes made
	 * through it change the response.
	 */
	private List<LayerDescriptions> m_layerDescriptions;

	public List<LayerDescriptions> getLayerDescriptions() {
		return m_layerDescriptions;
	}

	public void setLayerDescriptions(List<LayerDescriptions> layerDescriptions) {
		this.m_layerDescriptions = layerDescriptions;
	}

}
