/*
 * Holds a table's features inline as a FeatureCollection, adding that one property to the Table
 * base type through a plain getter and setter.
 */
package com.zalberio.midev.service.common.json.table.v1;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.zalberio.midev.service.common.geojson.v1.FeatureCollection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Upper-camel naming writes the property as "FeatureCollection", and the order annotation puts it
 * before the name and type entries.
 */
@JsonNaming(PropertyNamingStrategy.UpperCamelCaseStrategy.class)
@JsonPropertyOrder({ "featureCollection", "name", "type" })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MemoryTable")
public class MemoryTable extends Table {
	// FIELD access makes JAXB bind this field directly, and the setter stores whatever it is
	// given, null included.
	private FeatureCollection featureCollection;
	
	public FeatureCollection getFeatureCollection() {
		return this.featureCollection;
	}
	
	public void setFeatureCollection(FeatureCollection featureCollection) {
		this.featureCollection = featureCollection;
	}
}
