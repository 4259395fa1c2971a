/*
 * Holds a pen style with three values, width, pattern and color, which JAXB binds straight from
 * the fields as XML attributes.
 */
package com.zalberio.midev.service.common.json.mapping.style.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapBasicPen")
public class MapBasicPen {

	/**
	 * The boxed Short types let width and pattern stay null until they are set, even though each
	 * attribute is declared required, and the setters do no checks.
	 */
	@XmlAttribute(name = "width", required = true)
	protected Short width;
	@XmlAttribute(name = "pattern", required = true)
	protected Short pattern;
	@XmlAttribute(name = "color", required = true)
	protected String color;

	public Short getWidth() {
		return width;
	}

	public void setWidth(Short width) {
		this.width = width;
	}

	public Short getPattern() {
		return pattern;
	}

	public void setPattern(Short pattern) {
		this.pattern = pattern;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
