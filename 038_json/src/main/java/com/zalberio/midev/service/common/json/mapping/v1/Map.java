/*
 * Holds the two parts of a map body, a MapDescription and a ViewDescription; GeoJsonMapFactory
 * fills only the first. Jackson writes the property names in upper camel case, as MapDescription
 * and ViewDescription, and NON_NULL drops either part when it is unset.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides a map body, which is composed of a MapDescription and a ViewDescription.
 */
@JsonNaming(PropertyNamingStrategy.UpperCamelCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@XmlRootElement(name = "Map") 
@XmlAccessorType(XmlAccessType.FIELD)
public class Map {
	
	private MapDescription mapDescription;
	
	/**
	 * Every GeoJsonMapFactory builder leaves this null, so maps built there have no view part in
	 * their JSON.
	 */
	private ViewDescription viewDescription;

	public MapDescription getMapDescription() {
		return mapDescription;
	}

	public void setMapDescription(MapDescription mapDescription) {
		this.mapDescription = mapDescription;
	}

	public ViewDescription getViewDescription() {
		return viewDescription;
	}

	public void setViewDescription(ViewDescription viewDescription) {
		this.viewDescription = viewDescription;
	}
	
}
