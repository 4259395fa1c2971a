package com.zalberio.midev.service.style.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             Defines styles specific to Mapbasic
 *           
 * 
 * <p>Java class for MapBasicStyle complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MapBasicStyle">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.zalberio.com/midev/service/style/v1}Style">
 *       &lt;sequence>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapBasicStyle")
@XmlSeeAlso({
    // Listing the concrete subtypes here lets a JAXB context built from this base class also bind
    // them. Because the class is abstract, an element declared as this type must carry xsi:type
    // naming one of these subtypes to be read back.
    MapBasicLineStyle.class,
    MapBasicCompositeStyle.class,
    MapBasicPointStyle.class,
    MapBasicAreaStyle.class,
    MapBasicTextStyle.class
})
public abstract class MapBasicStyle
    extends Style
{


}
