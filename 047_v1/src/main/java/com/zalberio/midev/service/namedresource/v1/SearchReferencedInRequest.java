package com.zalberio.midev.service.namedresource.v1;

import com.zalberio.midev.service.common.v1.Request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SearchReferencedInRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SearchReferencedInRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.zalberio.com/midev/service/common/v1}Request">
 *       &lt;sequence>
 *         &lt;element name="SearchPath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="NamedResourcePath" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchReferencedInRequest", propOrder = {
    "searchPath",
    "namedResourcePath"
})
public class SearchReferencedInRequest extends Request
{

    // SearchPath is optional (minOccurs 0) and stays null when absent.
    @XmlElement(name = "SearchPath")
    protected String searchPath;
    // The schema expects one or more NamedResourcePath elements, but this class never checks the
    // count. An empty list is possible in Java and is not rejected here.
    @XmlElement(name = "NamedResourcePath", required = true)
    protected List<String> namedResourcePath;

    /**
     * Gets the value of the searchPath property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSearchPath()
    {
        return searchPath;
    }

    /**
     * Sets the value of the searchPath property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSearchPath(String value)
    {
        this.searchPath = value;
    }

    /**
     * Gets the value of the namedResourcePath property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the namedResourcePath property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getNamedResourcePath().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getNamedResourcePath()
    {
        // The list is created lazily, so it is never null to callers. There is no setter; paths
        // are added through the returned live list.
        if (namedResourcePath == null)
        {
            namedResourcePath = new ArrayList<String>();
        }
        return this.namedResourcePath;
    }

}
