/*
 * JAXB binding of one route cost as four XML attributes: the start and end point refs, the time
 * and the distance.
 */
package com.pb.routing.internal.service.response.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The cost of the route from one start point to one end point (the refs count from 1).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RouteCost", namespace = "http://www.zalberio.com/routing/service/v1")
public class RouteCostXml {

	@XmlAttribute(name = "startPointRef")
	private int startPointRef;
	@XmlAttribute(name = "endPointRef")
	private int endPointRef;
	@XmlAttribute(name = "time")
	private double time;
	@XmlAttribute(name = "distance")
	private double distance;

	/**
	 * JAXB needs a no-argument constructor to create the object when reading XML.
	 */
	public RouteCostXml() {
	}

	/**
	 * The refs stay 0 until setStartPointRef and setEndPointRef are called.
	 */
	public RouteCostXml(double time, double distance) {
		this.time = time;
		this.distance = distance;
	}

	public int getStartPointRef() {
		return startPointRef;
	}

	public void setStartPointRef(int startPointRef) {
		this.startPointRef = startPointRef;
	}

	public int getEndPointRef() {
		return endPointRef;
	}

	public void setEndPointRef(int endPointRef) {
		this.endPointRef = endPointRef;
	}

	/**
	 * Time and distance have no setters; only this constructor or JAXB field access sets them.
	 */
	public double getTime() {
		return time;
	}

	public double getDistance() {
		return distance;
	}
}
