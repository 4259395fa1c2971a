/*
 * JAXB binding of a single x/y position, written as two required XML attributes. Point holds one
 * Pos and Envelope holds a list of them.
 */
package com.zalberio.midev.service.geometries.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Pos complex type: one position, x and y.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Pos")
public class Pos
    implements Serializable
{

    /**
     * A primitive double, so a Pos on which setX was never called has x equal to 0.0 rather than
     * null.
     */
    @XmlAttribute(name = "x", required = true)
    protected double x;
    @XmlAttribute(name = "y", required = true)
    protected double y;

    public double getX() {
        return x;
    }

    public void setX(double value) {
        this.x = value;
    }

    public double getY() {
        return y;
    }

    public void setY(double value) {
        this.y = value;
    }

}
