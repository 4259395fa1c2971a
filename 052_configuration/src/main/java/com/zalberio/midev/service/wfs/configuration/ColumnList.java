/*
 * JAXB root element holding a sequence of Column elements. The list is created lazily, so
 * getColumn never returns null, and columns are added by changing the live list it returns.
 */
package com.zalberio.midev.service.wfs.configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The columns of a feature type that the service publishes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "column" })
@XmlRootElement(name = "ColumnList")
public class ColumnList implements Serializable {

	// Fixed version for Java serialization; keep it unless the serialized form changes.
	private static final long serialVersionUID = 1001L;
	@XmlElement(name = "Column")
	protected List<Column> column;

	public List<Column> getColumn() {
		// A ColumnList with no columns returns an empty list here, not null.
		if (column == null) {
			column = new ArrayList<Column>();
		}
		return column;
	}

}
