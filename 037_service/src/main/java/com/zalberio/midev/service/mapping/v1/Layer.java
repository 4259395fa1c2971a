package com.zalberio.midev.service.mapping.v1;

import com.zalberio.midev.service.mappingcommon.v1.VisibilityConstraintList;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * This type is the base abstract type for all Layer subclasses
 *          								
 * 
 * <p>Java class for Layer complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Layer">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.zalberio.com/midev/service/mappingcommon/v1}VisibilityConstraintList" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="renderable" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Layer", propOrder = {
    "visibilityConstraintList"
})
@XmlSeeAlso({
    // JAXB binds only the subclasses named here (or registered another way) when it is given just
    // this base type. An xsi:type naming any other Layer subclass cannot be unmarshalled.
    LineChartLayer.class,
    GroupLayer.class,
    BarLayer.class,
    GridLayer.class,
    LineLinkageLayer.class,
    GeometryLayer.class,
    LabelLayer.class,
    NamedLayer.class,
    PieLayer.class,
    FeatureLayer.class,
    GraduatedSymbolLayer.class
})
public abstract class Layer
    implements Serializable
{

    // This element is optional in the schema. A null field leaves the VisibilityConstraintList
    // element out of the marshalled XML.
    @XmlElement(name = "VisibilityConstraintList", namespace = "http://www.zalberio.com/midev/service/mappingcommon/v1")
    protected VisibilityConstraintList visibilityConstraintList;
    // The field is a Boolean, not a boolean, so a missing attribute stays null rather than false.
    // A null field is not written, so the attribute is absent on output.
    @XmlAttribute(name = "renderable")
    protected Boolean renderable;
    @XmlAttribute(name = "description")
    protected String description;

    /**
     * Gets the value of the visibilityConstraintList property.
     * 
     * @return
     *     possible object is
     *     {@link VisibilityConstraintList }
     *     
     */
    public VisibilityConstraintList getVisibilityConstraintList() {
        return visibilityConstraintList;
    }

    /**
     * Sets the value of the visibilityConstraintList property.
     * 
     * @param value
     *     allowed object is
     *     {@link VisibilityConstraintList }
     *     
     */
    public void setVisibilityConstraintList(VisibilityConstraintList value) {
        this.visibilityConstraintList = value;
    }

    /**
     * Gets the value of the renderable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isRenderable() {
        // Null stands for the schema default of true, so a layer without the attribute reads as
        // renderable.
        if (renderable == null) {
            return true;
        } else {
            return renderable;
        }
    }

    /**
     * Sets the value of the renderable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRenderable(Boolean value) {
        // Passing null restores the default of true; it does not set false.
        this.renderable = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

}
