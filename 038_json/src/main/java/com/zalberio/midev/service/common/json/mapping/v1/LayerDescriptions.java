/*
 * Holds one named layer plus an error message for that entry, and serves as the element type of
 * LayersResponse's list.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalberio.midev.service.common.json.mapping.layer.v1.Layer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Because this uses NON_NULL rather than NON_EMPTY, an empty-string error message still appears in
 * the JSON, while a null one is left out.
 */
@JsonPropertyOrder({ "name", "layer", "errorMessage" })
@JsonInclude(JsonInclude.Include.NON_NULL)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LayerDescriptions")
public final class LayerDescriptions {

	private String m_name;
	private String m_errorMessage;
	private Layer m_layer;

	public LayerDescriptions() {
	}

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
		this.m_errorMessage = errorMessage;
	}

	public Layer getLayer() {
		return m_layer;
	}

	public void setLayer(Layer layer) {
		m_layer = layer;
	}
}
