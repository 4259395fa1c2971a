package com.zalberio.midev.service.style.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 An abstract type from which all other styles are derived.
 *             
 * 
 * <p>Java class for Style complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Style">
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
@XmlType(name = "Style")
@XmlSeeAlso({
    // Root of the style hierarchy. Listing MapBasicStyle also brings in its own subtypes, so a
    // context built from Style reaches every style listed in these files.
    NamedStyle.class,
    GridStyle.class,
    MapBasicStyle.class
})
public abstract class Style
    implements Serializable
{


}
