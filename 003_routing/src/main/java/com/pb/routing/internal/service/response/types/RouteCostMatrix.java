/*
 * JAXB binding of a route cost matrix: the distance and time unit names become XML attributes, and
 * each route cost becomes a repeated RouteCost element in the service namespace. With field
 * access, the annotated fields decide the mapping, not the getters.
 */
package com.pb.routing.internal.service.response.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The route costs of a matrix with the units of their times and distances.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RouteCostMatrix", namespace = "http://www.zalberio.com/routing/service/v1")
public class RouteCostMatrix {

	@XmlAttribute(name = "distanceUnits")
	private String distanceUnits;
	@XmlAttribute(name = "timeUnits")
	private String timeUnits;
	/**
	 * A null array writes no RouteCost elements.
	 */
	@XmlElement(name = "RouteCost", namespace = "http://www.zalberio.com/routing/service/v1")
	private RouteCostXml[] routeCostArray;

	public String getDistanceUnits() {
		return distanceUnits;
	}

	public void setDistanceUnits(String distanceUnits) {
		this.distanceUnits = distanceUnits;
	}

	public String getTimeUnits() {
		return timeUnits;
	}

	public void setTimeUnits(String timeUnits) {
		this.timeUnits = timeUnits;
	}

	public RouteCostXml[] getRouteCostArray() {
		return routeCostArray;
	}

	public void setRouteCostArray(RouteCostXml[] routeCostArray) {
		this.routeCostArray = routeCostArray;
	}
}
