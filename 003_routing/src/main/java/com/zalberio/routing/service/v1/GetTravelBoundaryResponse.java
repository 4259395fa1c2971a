/*
 * Binds the SOAP GetTravelBoundary response: a list of TravelBoundary elements. Each element holds
 * its ring of positions in the geometries namespace, plus its cost, cost unit and coordinate
 * system name as attributes. The lists are created in their getters on first access and returned
 * live, so code filling the response adds to them directly.
 */
package com.zalberio.routing.service.v1;

import com.zalberio.midev.service.geometries.v1.Pos;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The travel boundaries: one closed ring per requested cost.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "travelBoundary" })
@XmlRootElement(name = "GetTravelBoundaryResponse")
public class GetTravelBoundaryResponse {

	@XmlElement(name = "TravelBoundary")
	protected List<TravelBoundary> travelBoundary;

	// There is no setter; boundaries are added through the list this returns.
	public List<TravelBoundary> getTravelBoundary() {
		if (travelBoundary == null) {
			travelBoundary = new ArrayList<TravelBoundary>();
		}
		return this.travelBoundary;
	}

	/**
	 * The ring of positions reachable within one cost.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "pos" })
	public static class TravelBoundary {

		@XmlElement(name = "Pos", namespace = "http://www.zalberio.com/midev/service/geometries/v1")
		protected List<Pos> pos;
		// A primitive int, so every boundary carries a cost attribute, which is 0 if it was never
		// set.
		@XmlAttribute(name = "cost", required = true)
		protected int cost;
		@XmlAttribute(name = "costUnit")
		protected String costUnit;
		@XmlAttribute(name = "srsName")
		protected String srsName;

		// Positions are appended through the returned list, in ring order.
		public List<Pos> getPos() {
			if (pos == null) {
				pos = new ArrayList<Pos>();
			}
			return this.pos;
		}

		public int getCost() {
			return cost;
		}

		public void setCost(int value) {
			this.cost = value;
		}

		public String getCostUnit() {
			return costUnit;
		}

		public void setCostUnit(String value) {
			this.costUnit = value;
		}

		public String getSrsName() {
			return srsName;
		}

		public void setSrsName(String value) {
			this.srsName = value;
		}
	}
}
