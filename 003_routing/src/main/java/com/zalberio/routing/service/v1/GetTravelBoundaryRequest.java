/*
 * Binds the SOAP GetTravelBoundary request element through JAXB field access, in the element order
 * fixed by propOrder. The point and the nested Costs element are required. The other elements are
 * optional and stay null when absent. Costs holds the list of integer cost values and one required
 * costUnit attribute that applies to all of them. The default ambient speed is given in meters per
 * second.
 */
package com.zalberio.routing.service.v1;

import com.zalberio.midev.service.geometries.v1.Point;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A travel boundary request: the start point, the boundary costs in one unit, the dataset and the output
 * coordinate system.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "point", "costs", "datasetResourceName", "destinationSrs", "majorRoads",
		"historicTrafficTimeBucket", "defaultAmbientSpeed" })
@XmlRootElement(name = "GetTravelBoundaryRequest")
public class GetTravelBoundaryRequest {

	// This Point element belongs to the geometries namespace, not to the routing service namespace
	// that the package sets for the other elements.
	@XmlElement(name = "Point", namespace = "http://www.zalberio.com/midev/service/geometries/v1", required = true)
	protected Point point;
	@XmlElement(name = "Costs", required = true)
	protected Costs costs;
	@XmlElement(name = "DatasetResourceName")
	protected String datasetResourceName;
	@XmlElement(name = "DestinationSrs")
	protected String destinationSrs;
	@XmlElement(name = "MajorRoads")
	protected Boolean majorRoads;
	@XmlElement(name = "HistoricTrafficTimeBucket")
	protected String historicTrafficTimeBucket;
	/** In meters per second. */
	@XmlElement(name = "DefaultAmbientSpeed")
	protected Double defaultAmbientSpeed;

	public Point getPoint() {
		return point;
	}

	public void setPoint(Point value) {
		this.point = value;
	}

	public Costs getCosts() {
		return costs;
	}

	public void setCosts(Costs value) {
		this.costs = value;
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

	public Double getDefaultAmbientSpeed() {
		return defaultAmbientSpeed;
	}

	public void setDefaultAmbientSpeed(Double value) {
		this.defaultAmbientSpeed = value;
	}

	/**
	 * The boundary costs, all in one distance or time unit.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cost" })
	public static class Costs {

		// Cost elements may repeat, and each one becomes an integer in the list in document order.
		@XmlElement(name = "Cost", required = true)
		protected List<Integer> cost;
		// Because the unit is an attribute of the Costs element, a request can mix no distance and
		// time costs: one unit covers the whole list.
		@XmlAttribute(name = "costUnit", required = true)
		protected String costUnit;

		// The list is created on first access and returned live, so code building a request adds
		// costs through it; there is no setter.
		public List<Integer> getCost() {
			if (cost == null) {
				cost = new ArrayList<Integer>();
			}
			return this.cost;
		}

		public String getCostUnit() {
			return costUnit;
		}

		public void setCostUnit(String value) {
			this.costUnit = value;
		}
	}
}
