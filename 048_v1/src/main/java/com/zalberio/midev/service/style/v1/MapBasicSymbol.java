/*
 * Abstract, serializable JAXB base with no fields; it only serves as the shared type of the three
 * symbol subclasses listed below.
 */
package com.zalberio.midev.service.style.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MapBasicSymbol complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapBasicSymbol")
@XmlSeeAlso({
    // Without this list, a JAXB context built from this base type would not know these subclasses.
    MapBasicFontSymbol.class,
    MapBasic30Symbol.class,
    MapBasicBitmapSymbol.class
})
public abstract class MapBasicSymbol
    implements Serializable {


}
