/*
 * Abstract, field-bound JAXB base for the XML type AttributeValue; it declares no members and
 * serves only as the common supertype of the concrete value classes listed below.
 */
package com.zalberio.midev.service.featurecollection.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlSeeAlso;

@javax.xml.bind.annotation.XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.FIELD)
@javax.xml.bind.annotation.XmlType(name = "AttributeValue")
@XmlSeeAlso({
    // Listing these subclasses makes any binding context built from AttributeValue also bind each
    // of them, so a concrete value can be written and read where the base type is declared.
    ByteValue.class,
    StyleValue.class,
    ShortValue.class,
    DateValue.class,
    GridValue.class,
    BooleanValue.class,
    TimeSpanValue.class,
    StringValue.class,
    IntValue.class,
    TimeValue.class,
    DateTimeValue.class,
    BinaryValue.class,
    GeometryValue.class,
    DecimalValue.class,
    DoubleValue.class,
    RasterValue.class,
    LongValue.class,
    FloatValue.class
})
public abstract class AttributeValue implements Serializable
{

    
}
