package com.zalberio.midev.service.namedresource.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NamedResourceReferences complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NamedResourceReferences">
 *   &lt;complexContent>
 *     &lt;extension base="NamedResource">
 *       &lt;sequence>
 *         &lt;element name="References" type="References"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamedResourceReferences", propOrder = {
    "references"
})
public class NamedResourceReferences
    extends NamedResource
{

    // Required by the schema but null until set. Because the class extends NamedResource, the
    // inherited elements are written before References.
    @XmlElement(name = "References", required = true)
    protected References references;

    /**
     * Gets the value of the references property.
     * 
     * @return
     *     possible object is
     *     {@link References }
     *     
     */
    public References getReferences() {
        return references;
    }

    /**
     * Sets the value of the references property.
     * 
     * @param value
     *     allowed object is
     *     {@link References }
     *     
     */
    public void setReferences(References value) {
        this.references = value;
    }

}
