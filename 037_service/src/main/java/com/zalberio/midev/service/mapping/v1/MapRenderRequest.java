package com.zalberio.midev.service.mapping.v1;

import com.zalberio.midev.service.common.v1.Request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base class for abstract types for all map rendering requests.
 * 
 * 
 * <p>Java class for MapRenderRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MapRenderRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.zalberio.com/midev/service/common/v1}Request">
 *       &lt;attribute name="imageMimeType" type="{http://www.w3.org/2001/XMLSchema}string" default="image/png" />
 *       &lt;attribute name="returnImage" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="continueOnException" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapRenderRequest")
@XmlSeeAlso({
    // These are the concrete requests JAXB can bind when it is given only this abstract base type.
    PanNamedMapByXYRequest.class,
    RenderNamedMapWithOverlayRequest.class,
    PanNamedMapByCenterRequest.class,
    RenderMapRequest.class,
    RenderNamedMapRequest.class,
    ZoomNamedMapByLevelRequest.class,
    ZoomNamedMapByWindowRequest.class,
    ZoomNamedMapByScaleRequest.class,
    RenderInlineNamedMapRequest.class
})
public abstract class MapRenderRequest
    extends Request
{

    // All three attributes are boxed, so an absent attribute stays null and the getters below
    // supply the schema defaults.
    @XmlAttribute(name = "imageMimeType")
    protected String imageMimeType;
    @XmlAttribute(name = "returnImage")
    protected Boolean returnImage;
    @XmlAttribute(name = "continueOnException")
    protected Boolean continueOnException;

    /**
     * Gets the value of the imageMimeType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImageMimeType() {
        // Null maps to "image/png", the schema default. Any other value is returned as given, with
        // no check that it is a valid MIME type.
        if (imageMimeType == null) {
            return "image/png";
        } else {
            return imageMimeType;
        }
    }

    /**
     * Sets the value of the imageMimeType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImageMimeType(String value) {
        this.imageMimeType = value;
    }

    /**
     * Gets the value of the returnImage property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isReturnImage() {
        // An unset returnImage reads as false, matching the schema default.
        if (returnImage == null) {
            return false;
        } else {
            return returnImage;
        }
    }

    /**
     * Sets the value of the returnImage property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setReturnImage(Boolean value) {
        this.returnImage = value;
    }

    /**
     * Gets the value of the continueOnException property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isContinueOnException() {
        // Unlike returnImage, an unset continueOnException reads as true.
        if (continueOnException == null) {
            return true;
        } else {
            return continueOnException;
        }
    }

    /**
     * Sets the value of the continueOnException property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setContinueOnException(Boolean value) {
        // Passing null restores the default of true.
        this.continueOnException = value;
    }

}
