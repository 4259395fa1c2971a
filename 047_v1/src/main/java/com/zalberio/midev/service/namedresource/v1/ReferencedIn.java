package com.zalberio.midev.service.namedresource.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReferencedIn complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ReferencedIn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.zalberio.com/midev/service/namedresource/v1}NamedResource" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferencedIn", propOrder = {
    "namedResource"
})
public class ReferencedIn implements Serializable
{

    // The element is named NamedResource, but its items are NamedResourcedInReference. References
    // uses the same element name with a different item type, so the two lists are not
    // interchangeable.
    @XmlElement(name = "NamedResource")
    protected List<NamedResourcedInReference> namedResource;

    /**
     * Gets the value of the namedResource property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the namedResource property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getNamedResource().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NamedResourcedInReference }
     * 
     * 
     */
    public List<NamedResourcedInReference> getNamedResource()
    {
        // The list is created on first access, so callers never see null, even when the sequence
        // is absent (minOccurs 0). There is no setter; edits go through the returned live list.
        if (namedResource == null)
        {
            namedResource = new ArrayList<NamedResourcedInReference>();
        }
        return this.namedResource;
    }

}
