/*
 * JAXB binding for a measured length. Field access makes value the element's text and uom an
 * attribute holding a DistanceUnit constant name.
 */
package com.zalberio.midev.service.units.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for Distance complex type: a value and its unit of measure.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Distance")
public class Distance
    implements Serializable
{

    @XmlValue
    protected double value;
    /**
     * Marked required for the binding, yet the field starts null until setUom is called.
     */
    @XmlAttribute(name = "uom", required = true)
    protected DistanceUnit uom;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public DistanceUnit getUom() {
        return uom;
    }

    public void setUom(DistanceUnit value) {
        this.uom = value;
    }

}
