package com.zalberio.midev.service.mapping.v1;

import com.zalberio.midev.service.common.v1.Response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base class abstract type for all rendering operation responses
 * 
 * <p>Java class for MapImageResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MapImageResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.zalberio.com/midev/service/common/v1}Response">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.zalberio.com/midev/service/mapping/v1}MapImage"/>
 *         &lt;element ref="{http://www.zalberio.com/midev/service/mapping/v1}Messages" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapImageResponse", propOrder = {
    "mapImage",
    "messages"
})
@XmlSeeAlso({
    // These are the concrete responses JAXB can bind when it is given only this abstract base
    // type.
    RenderInlineNamedMapResponse.class,
    ZoomNamedMapByLevelResponse.class,
    PanNamedMapByCenterResponse.class,
    PanNamedMapByXYResponse.class,
    RenderNamedMapResponse.class,
    RenderNamedMapWithOverlayResponse.class,
    ZoomNamedMapByScaleResponse.class,
    ZoomNamedMapByWindowResponse.class,
    RenderMapResponse.class
})
public abstract class MapImageResponse
    extends Response
{

    // The schema requires MapImage, but nothing in this class enforces it. Callers must set it
    // before a response can match the schema.
    @XmlElement(name = "MapImage", required = true)
    protected MapImage mapImage;
    // Messages is optional. A null field leaves the element out of the output.
    @XmlElement(name = "Messages")
    protected Messages messages;

    /**
     * Gets the value of the mapImage property.
     * 
     * @return
     *     possible object is
     *     {@link MapImage }
     *     
     */
    public MapImage getMapImage() {
        return mapImage;
    }

    /**
     * Sets the value of the mapImage property.
     * 
     * @param value
     *     allowed object is
     *     {@link MapImage }
     *     
     */
    public void setMapImage(MapImage value) {
        this.mapImage = value;
    }

    /**
     * Gets the value of the messages property.
     * 
     * @return
     *     possible object is
     *     {@link Messages }
     *     
     */
    public Messages getMessages() {
        return messages;
    }

    /**
     * Sets the value of the messages property.
     * 
     * @param value
     *     allowed object is
     *     {@link Messages }
     *     
     */
    public void setMessages(Messages value) {
        this.messages = value;
    }

}
