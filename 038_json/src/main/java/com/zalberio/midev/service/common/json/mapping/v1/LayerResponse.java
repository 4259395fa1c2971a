/*
 * Wraps one LayerDescription as a response body, the single-layer counterpart of LayersResponse.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LayerResponse")
public final class LayerResponse {
	/**
	 * Stays null until set; under FIELD access JAXB binds this field directly.
	 */
	private LayerDescription m_layerDescription;

	public LayerDescription getLayerDescription() {
		return m_layerDescription;
	}

	public void setLayerDescription(LayerDescription layerDescription) {
		this.m_layerDescription = layerDescription;
	}
}
