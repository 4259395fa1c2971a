package com.zalberio.midev.service.style.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         MapBasicSymbol - base type for MapBasic symbol types
 *       
 * 
 * <p>Java class for MapBasicSymbol complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MapBasicSymbol">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapBasicSymbol")
@XmlSeeAlso({
    // Symbol subtypes are registered here rather than under Style, since this type does not extend
    // Style. A new symbol subtype left out of this list is unknown to a context built from this
    // class alone.
    MapBasicBitmapSymbol.class,
    MapBasic30Symbol.class,
    MapBasicFontSymbol.class
})
public abstract class MapBasicSymbol
    implements Serializable
{


}
