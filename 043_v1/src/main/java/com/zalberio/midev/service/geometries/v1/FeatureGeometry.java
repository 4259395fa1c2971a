package com.zalberio.midev.service.geometries.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FeatureGeometry complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FeatureGeometry">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.zalberio.com/midev/service/geometries/v1}Geometry">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeatureGeometry")
@XmlSeeAlso({
    // Listing the concrete subclasses adds them to the JAXB context. Without an entry, a subtype
    // held in a FeatureGeometry field could not be written or read back by xsi:type.
    LegacyText.class,
    MultiPoint.class,
    Point.class,
    MultiFeatureGeometry.class,
    Envelope.class,
    MultiCurve.class,
    MultiPolygon.class
})
public abstract class FeatureGeometry
    extends Geometry
{


}
