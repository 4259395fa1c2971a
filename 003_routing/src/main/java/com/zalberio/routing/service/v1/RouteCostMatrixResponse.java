/*
 * Binds the SOAP RouteCostMatrix response, which has one RouteCostMatrix element holding the
 * computed costs; the matrix object is set and returned by reference.
 */
package com.zalberio.routing.service.v1;

import com.pb.routing.internal.service.response.types.RouteCostMatrix;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The route costs of a matrix.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "routeCostMatrix" })
@XmlRootElement(name = "RouteCostMatrixResponse")
public class RouteCostMatrixResponse {

	// The schema marks this element required, yet the field itself can still hold null.
	@XmlElement(name = "RouteCostMatrix", required = true)
	protected RouteCostMatrix routeCostMatrix;

	public RouteCostMatrix getRouteCostMatrix() {
		return routeCostMatrix;
	}

	public void setRouteCostMatrix(RouteCostMatrix value) {
		this.routeCostMatrix = value;
	}
}
