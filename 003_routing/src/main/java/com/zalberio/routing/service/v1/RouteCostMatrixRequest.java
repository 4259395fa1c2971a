/*
 * Binds the SOAP RouteCostMatrix request through JAXB field access, marshalled in the propOrder
 * sequence. It carries repeated StartPoint and EndPoint elements and optional preferences for the
 * dataset, output coordinate system, optimization, units, traffic bucket and avoidance. The two
 * point lists are created on first access and returned live, with no setters. The other values are
 * plain properties that stay null when their elements are absent.
 */
package com.zalberio.routing.service.v1;

import com.zalberio.midev.service.geometries.v1.Point;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A route cost matrix request: the costs from every start point to every end point.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "startPoint", "endPoint", "datasetResourceName", "destinationSrs", "optimizeBy",
		"distanceUnits", "timeUnits", "returnOptimalRoutesOnly", "majorRoads", "historicTrafficTimeBucket", "avoid" })
@XmlRootElement(name = "RouteCostMatrixRequest")
public class RouteCostMatrixRequest {

	// Both point lists are required and may repeat. No namespace is named here, so these elements
	// take the routing service namespace of the package, unlike the Point of the travel boundary
	// request.
	@XmlElement(name = "StartPoint", required = true)
	protected List<Point> startPoint;
	@XmlElement(name = "EndPoint", required = true)
	protected List<Point> endPoint;
	@XmlElement(name = "DatasetResourceName")
	protected String datasetResourceName;
	@XmlElement(name = "DestinationSrs")
	protected String destinationSrs;
	@XmlElement(name = "OptimizeBy")
	protected String optimizeBy;
	// Unit names stay raw strings here and are not checked against the known units in this class.
	@XmlElement(name = "DistanceUnits")
	protected String distanceUnits;
	@XmlElement(name = "TimeUnits")
	protected String timeUnits;
	// Boolean wrappers let an absent element stay null, which is distinct from an explicit false.
	@XmlElement(name = "ReturnOptimalRoutesOnly")
	protected Boolean returnOptimalRoutesOnly;
	@XmlElement(name = "MajorRoads")
	protected Boolean majorRoads;
	@XmlElement(name = "HistoricTrafficTimeBucket")
	protected String historicTrafficTimeBucket;
	@XmlElement(name = "Avoid")
	protected String avoid;

	// Callers add start points through this list; a field left null by unmarshalling is replaced
	// with an empty list.
	public List<Point> getStartPoint() {
		if (startPoint == null) {
			startPoint = new ArrayList<Point>();
		}
		return this.startPoint;
	}

	public List<Point> getEndPoint() {
		if (endPoint == null) {
			endPoint = new ArrayList<Point>();
		}
		return this.endPoint;
	}

	public String getDatasetResourceName() {
		return datasetResourceName;
	}

	public void setDatasetResourceName(String value) {
		this.datasetResourceName = value;
	}

	public String getDestinationSrs() {
		return destinationSrs;
	}

	public void setDestinationSrs(String value) {
		this.destinationSrs = value;
	}

	public String getOptimizeBy() {
		return optimizeBy;
	}

	public void setOptimizeBy(String value) {
		this.optimizeBy = value;
	}

	public String getDistanceUnits() {
		return distanceUnits;
	}

	public void setDistanceUnits(String value) {
		this.distanceUnits = value;
	}

	public String getTimeUnits() {
		return timeUnits;
	}

	public void setTimeUnits(String value) {
		this.timeUnits = value;
	}

	public Boolean getReturnOptimalRoutesOnly() {
		return returnOptimalRoutesOnly;
	}

	public void setReturnOptimalRoutesOnly(Boolean value) {
		this.returnOptimalRoutesOnly = value;
	}

	public Boolean getMajorRoads() {
		return majorRoads;
	}

	public void setMajorRoads(Boolean value) {
		this.majorRoads = value;
	}

	public String getHistoricTrafficTimeBucket() {
		return historicTrafficTimeBucket;
	}

	public void setHistoricTrafficTimeBucket(String value) {
		this.historicTrafficTimeBucket = value;
	}

	public String getAvoid() {
		return avoid;
	}

	public void setAvoid(String value) {
		this.avoid = value;
	}
}
