package com.zalberio.midev.service.namedresource.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NamedResourcedInReference complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NamedResourcedInReference">
 *   &lt;complexContent>
 *     &lt;extension base="NamedResource">
 *       &lt;sequence>
 *         &lt;element name="ReferencedIn" type="ReferencedIn"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamedResourcedInReference", propOrder = {
    "referencedIn"
})
public class NamedResourcedInReference
    extends NamedResource
{

    // Required by the schema but null until set. Elements inherited from NamedResource come before
    // ReferencedIn in the output.
    @XmlElement(name = "ReferencedIn", required = true)
    protected ReferencedIn referencedIn;

    /**
     * Gets the value of the referencedIn property.
     * 
     * @return
     *     possible object is
     *     {@link ReferencedIn }
     *     
     */
    public ReferencedIn getReferencedIn() {
        return referencedIn;
    }

    /**
     * Sets the value of the referencedIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReferencedIn }
     *     
     */
    public void setReferencedIn(ReferencedIn value) {
        this.referencedIn = value;
    }

}
