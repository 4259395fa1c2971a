package com.zalberio.midev.service.featurecollection.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AttributeValue complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AttributeValue">
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeValue")
@XmlSeeAlso({
    // JAXB binds only the subclasses named here when it reads or writes an AttributeValue-typed
    // field by its concrete type. Adding a subclass without listing it leaves that subclass
    // unbound there.
    DateTimeValue.class,
    DecimalValue.class,
    TimeSpanValue.class,
    BinaryValue.class,
    RasterValue.class,
    BooleanValue.class,
    DoubleValue.class,
    TimeValue.class,
    DateValue.class,
    StyleValue.class,
    GeometryValue.class,
    IntValue.class,
    ByteValue.class,
    StringValue.class,
    FloatValue.class,
    ShortValue.class,
    GridValue.class,
    LongValue.class
})
public abstract class AttributeValue   implements Serializable {
}
