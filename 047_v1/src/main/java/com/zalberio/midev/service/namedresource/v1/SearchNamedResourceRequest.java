package com.zalberio.midev.service.namedresource.v1;

import com.zalberio.midev.service.common.v1.Request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SearchNamedResourceRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SearchNamedResourceRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.zalberio.com/midev/service/common/v1}Request">
 *       &lt;sequence>
 *         &lt;element name="Path" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Contains" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="resourceType" type="{http://www.zalberio.com/midev/service/namedresource/v1}ResourceType" default="All" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchNamedResourceRequest", propOrder = {
    "path",
    "contains"
})
public class SearchNamedResourceRequest extends Request
{

    // Path is optional (minOccurs 0) and stays null when absent.
    @XmlElement(name = "Path")
    protected String path;
    // required only marks the element as mandatory in the schema mapping. Nothing in this class
    // rejects a null contains.
    @XmlElement(name = "Contains", required = true)
    protected String contains;
    // The field stays null when the attribute is absent from the XML. The getter hides that null
    // behind the schema default.
    @XmlAttribute(name = "resourceType")
    protected ResourceType resourceType;

    /**
     * Gets the value of the path property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPath()
    {
        return path;
    }

    /**
     * Sets the value of the path property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPath(String value)
    {
        this.path = value;
    }

    /**
     * Gets the value of the contains property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getContains()
    {
        return contains;
    }

    /**
     * Sets the value of the contains property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setContains(String value)
    {
        this.contains = value;
    }

    /**
     * Gets the value of the resourceType property.
     * 
     * @return
     *     possible object is
     *     {@link ResourceType }
     *     
     */
    public ResourceType getResourceType() {
        // A null field stands for the schema default "All". The getter reports ALL, while
        // marshalling writes no attribute.
        if (resourceType == null) {
            return ResourceType.ALL;
        } else {
            return resourceType;
        }
    }

    /**
     * Sets the value of the resourceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResourceType }
     *     
     */
    public void setResourceType(ResourceType value) {
        // Passing null restores the default, so the getter returns ALL again. Passing ALL
        // explicitly makes resourceType="All" appear in the output.
        this.resourceType = value;
    }

}
