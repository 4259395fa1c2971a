/*
 * Holds the view state of a map: a zoom distance, a center point, optional bounds and a projection
 * flag, all unset by default.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zalberio.midev.service.common.geojson.v1.Point;
import com.zalberio.midev.service.common.json.mapping.layer.v1.Distance;
import com.zalberio.midev.service.common.json.mapping.layer.v1.Envelope;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Describes the map view: the current zoom, optionally the bounds,
 * and the map center.
 */

@JsonPropertyOrder({"zoom","center"})

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ViewDescription")
public class ViewDescription implements Serializable {
	// With no JsonInclude here, an unset zoom, center or bounds is written as JSON null. The
	// property order names only zoom and center, so the other properties come after them. Java
	// serialization of this object works only if Distance, Point and Envelope are serializable
	// too.
	private Distance zoom = null;
	private Point center = null;
	private Envelope bounds = null;
	// Jackson takes the property name projected from isProjected and setProjected, while JAXB,
	// which binds fields, uses isProjected.
	private boolean isProjected = false;
	
	
	public Distance getZoom() {
		return zoom;
	}
	public void setZoom(Distance zoom) {
		this.zoom = zoom;
	}
	
	public Point getCenter() {
		return center;
	}
	public void setCenter(Point center) {
		this.center = center;
	}
	public Envelope getBounds() {
		return bounds;
	}
	public void setBounds(Envelope bounds) {
		this.bounds = bounds;
	}
	public boolean isProjected() {
		return isProjected;
	}
	public void setProjected(boolean isProjected) {
		this.isProjected = isProjected;
	}
}
