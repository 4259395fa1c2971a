/*
 * Wraps a list of MapDescriptions entries as a response body.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapsResponse")
public class MapsResponse {
	/**
	 * Stays null until set, and the getter returns this list itself rather than a copy.
	 */
	private List<MapDescriptions> m_mapDescriptions;

	public List<MapDescriptions> getMapDescriptions() {
		return m_mapDescriptions;
	}

	public void setMapDescriptions( List<MapDescriptions> mapDescriptions) {
		this.m_mapDescriptions = mapDescriptions;
	}
}
