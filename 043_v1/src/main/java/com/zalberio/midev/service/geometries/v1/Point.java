package com.zalberio.midev.service.geometries.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Point complex type: a position and the name of its coordinate system. (Standalone here:
 * the Geometry/FeatureGeometry hierarchy of this package stays out of the build with its other subtypes.)
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Point", propOrder = {
    "pos"
})
public class Point
    implements Serializable
{

    @XmlElement(name = "Pos", required = true)
    protected Pos pos;
    @XmlAttribute(name = "srsName")
    protected String srsName;

    public Pos getPos() {
        return pos;
    }

    public void setPos(Pos value) {
        this.pos = value;
    }

    public String getSrsName() {
        return srsName;
    }

    public void setSrsName(String value) {
        this.srsName = value;
    }

}
