package com.zalberio.midev.service.namedresource.v1;

import com.zalberio.midev.service.common.v1.Request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DeleteNamedResourceRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeleteNamedResourceRequest">
 *   &lt;complexContent>
 *     &lt;extension base="Request">
 *       &lt;sequence>
 *         &lt;element name="Path" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ForceDeleteReferencedResource" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteNamedResourceRequest", propOrder = {
    "path",
    "forceDeleteReferencedResource"
})
public class DeleteNamedResourceRequest
    extends Request
{

    // The schema marks Path as required, but this field starts null and nothing in this class
    // enforces a value before marshalling.
    @XmlElement(name = "Path", required = true)
    protected String path;
    // JAXB uses the "false" default only when the element is present but empty. When the element
    // is absent, the field stays null.
    @XmlElement(name = "ForceDeleteReferencedResource", defaultValue = "false")
    protected Boolean forceDeleteReferencedResource;

    /**
     * Gets the value of the path property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the value of the path property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPath(String value) {
        this.path = value;
    }

    /**
     * Gets the value of the forceDeleteReferencedResource property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isForceDeleteReferencedResource() {
        // Returns the raw field, so it is null when ForceDeleteReferencedResource was absent.
        // Callers must treat null as false, since no default is applied here.
        return forceDeleteReferencedResource;
    }

    /**
     * Sets the value of the forceDeleteReferencedResource property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setForceDeleteReferencedResource(Boolean value) {
        this.forceDeleteReferencedResource = value;
    }

}
