/*
 * Holds a list of map names.
 */
package com.zalberio.midev.service.common.json.mapping.v1;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamedMapsList")
public class NamedMapsList {
	
	/**
	 * Starts as an empty list, so the getter returns null only if a caller sets null; NON_EMPTY
	 * then leaves an empty list out of the JSON.
	 */
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	private List<String> namedMapsList = new ArrayList<String>();

	public NamedMapsList() {
	}

	public List<String> getNamedMapsList() {
		return namedMapsList;
	}

	public void setNamedMapsList(List<String> namedMapsList) {
		this.namedMapsList = namedMapsList;
	}

}
