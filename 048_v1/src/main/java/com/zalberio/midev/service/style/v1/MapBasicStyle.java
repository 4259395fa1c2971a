/*
 * Abstract JAXB-bound base that adds nothing to Style; it only gives the style subclasses below
 * one shared schema type, "MapBasicStyle".
 */
package com.zalberio.midev.service.style.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MapBasicStyle complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapBasicStyle")
@XmlSeeAlso({
    // JAXB binds these subclasses along with this class, so an element typed as any of them can be
    // unmarshalled.
    MapBasicCompositeStyle.class,
    MapBasicAreaStyle.class,
    MapBasicPointStyle.class,
    MapBasicTextStyle.class,
    MapBasicLineStyle.class
})
public abstract class MapBasicStyle
    extends Style {


}
