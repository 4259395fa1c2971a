package com.zalberio.midev.service.geometries.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Envelope complex type: two corner positions and the name of their coordinate system.
 * (Standalone like {@link Point}.)
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", propOrder = {
    "pos"
})
public class Envelope
    implements Serializable
{

    @XmlElement(name = "Pos", required = true)
    protected List<Pos> pos;
    @XmlAttribute(name = "srsName")
    protected String srsName;

    /**
     * The live list of corner positions; add to it to set them.
     */
    public List<Pos> getPos() {
        if (pos == null) {
            pos = new ArrayList<Pos>();
        }
        return this.pos;
    }

    public String getSrsName() {
        return srsName;
    }

    public void setSrsName(String value) {
        this.srsName = value;
    }

}
