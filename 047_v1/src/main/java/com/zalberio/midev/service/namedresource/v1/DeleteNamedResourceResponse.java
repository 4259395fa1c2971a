package com.zalberio.midev.service.namedresource.v1;

import com.zalberio.midev.service.common.v1.Response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DeleteNamedResourceResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeleteNamedResourceResponse">
 *   &lt;complexContent>
 *     &lt;extension base="Response">
 *       &lt;sequence>
 *         &lt;element name="Status" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="ReferencingResource" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteNamedResourceResponse", propOrder = {
    "status",
    "referencingResource"
})
public class DeleteNamedResourceResponse
    extends Response
{

    // A primitive boolean, so a missing Status element reads as false and cannot be told apart
    // from an explicit false.
    @XmlElement(name = "Status")
    protected boolean status;
    // There is no setter. The list stays null until getReferencingResource first creates it, and
    // callers fill it through that getter.
    @XmlElement(name = "ReferencingResource")
    protected List<String> referencingResource;

    /**
     * Gets the value of the status property.
     * 
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     */
    public void setStatus(boolean value) {
        this.status = value;
    }

    /**
     * Gets the value of the referencingResource property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the referencingResource property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReferencingResource().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getReferencingResource() {
        // Creating the list lazily means callers never get null. An empty list marshals as no
        // ReferencingResource elements, which fits minOccurs="0".
        if (referencingResource == null) {
            referencingResource = new ArrayList<String>();
        }
        return this.referencingResource;
    }

}
