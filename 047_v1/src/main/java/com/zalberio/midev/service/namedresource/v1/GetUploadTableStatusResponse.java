package com.zalberio.midev.service.namedresource.v1;

import com.zalberio.midev.service.common.v1.Response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetUploadTableStatusResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GetUploadTableStatusResponse">
 *   &lt;complexContent>
 *     &lt;extension base="Response">
 *       &lt;sequence>
 *         &lt;element name="Status" type="UploadJobStatus"/>
 *         &lt;element name="NamedTablePath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FailureMessage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUploadTableStatusResponse", propOrder = {
    "status",
    "namedTablePath",
    "failureMessage"
})
public class GetUploadTableStatusResponse
    extends Response
{

    // Status is required by the schema, yet it is null until set. getStatus hands back null rather
    // than any default status.
    @XmlElement(name = "Status", required = true)
    protected UploadJobStatus status;
    // NamedTablePath and FailureMessage are optional. Nothing here ties either one to a particular
    // status, so callers should check both for null whatever the status is.
    @XmlElement(name = "NamedTablePath")
    protected String namedTablePath;
    @XmlElement(name = "FailureMessage")
    protected String failureMessage;

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link UploadJobStatus }
     *     
     */
    public UploadJobStatus getStatus() {
        // May be null on an object built in code and not yet filled in. Check it before switching
        // on it, or the switch throws NullPointerException.
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link UploadJobStatus }
     *     
     */
    public void setStatus(UploadJobStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the namedTablePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamedTablePath() {
        return namedTablePath;
    }

    /**
     * Sets the value of the namedTablePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamedTablePath(String value) {
        this.namedTablePath = value;
    }

    /**
     * Gets the value of the failureMessage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFailureMessage() {
        return failureMessage;
    }

    /**
     * Sets the value of the failureMessage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFailureMessage(String value) {
        this.failureMessage = value;
    }

}
