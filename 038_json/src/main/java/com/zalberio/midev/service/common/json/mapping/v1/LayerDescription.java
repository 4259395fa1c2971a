/*
 * Pairs a layer with its name for a single-layer response.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalberio.midev.service.common.json.mapping.layer.v1.Layer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * NON_NULL drops a missing name or layer from the JSON, and any properties that are present come
 * out as name first, then layer.
 */
@JsonPropertyOrder({ "name", "layer" })
@JsonInclude(JsonInclude.Include.NON_NULL)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LayerDescription")
public final class LayerDescription {

	private String m_name;
	private Layer m_layer;

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		this.m_name = name;
	}

	public Layer getLayer() {
		return m_layer;
	}

	public void setLayer(Layer layer) {
		this.m_layer = layer;
	}
}
