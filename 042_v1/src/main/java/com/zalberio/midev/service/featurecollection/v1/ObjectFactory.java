/*
 * JAXB registry for the featurecollection v1 namespace, through which a binding context finds the
 * bound classes and the FeatureCollection root element. Each no-argument create method returns a
 * new, empty instance of one bound class. The one-argument createFeatureCollection wraps an
 * existing FeatureCollection in a JAXBElement under that element name. The only shared state is
 * the constant element name, so the factory can be used from any caller without setup.
 */
package com.zalberio.midev.service.featurecollection.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory
{

    /**
     * Kept identical to the namespace and local name in the XmlElementDecl below, so the wrapper
     * built there carries exactly the element name the registry declares.
     */
    private final static QName _FeatureCollection_QNAME = new QName("http://www.zalberio.com/midev/service/featurecollection/v1", "FeatureCollection");

    /**
     * Public no-argument constructor lets the binding runtime create the registry itself; there is
     * no state to initialise.
     */
    public ObjectFactory()
    {
    }

    /**
     * Returns a bare object with no element name attached; to marshal it as a document root, pass
     * it to the one-argument overload below.
     */
    public FeatureCollection createFeatureCollection()
    {
        return new FeatureCollection();
    }

    /**
     * The value factories, such as this one, return instances of the AttributeValue subclasses,
     * and every call yields a distinct new object.
     */
    public ByteValue createByteValue()
    {
        return new ByteValue();
    }

    public StyleValue createStyleValue()
    {
        return new StyleValue();
    }

    public ScalarAttributeDefinition createScalarAttributeDefinition()
    {
        return new ScalarAttributeDefinition();
    }

    public StyleAttributeDefinition createStyleAttributeDefinition()
    {
        return new StyleAttributeDefinition();
    }

    public Feature createFeature()
    {
        return new Feature();
    }

    public DecimalAttributeDefinition createDecimalAttributeDefinition()
    {
        return new DecimalAttributeDefinition();
    }

    public ShortValue createShortValue()
    {
        return new ShortValue();
    }

    public AttributeDefinitionList createAttributeDefinitionList()
    {
        return new AttributeDefinitionList();
    }

    public DateValue createDateValue()
    {
        return new DateValue();
    }

    public GridValue createGridValue()
    {
        return new GridValue();
    }

    public BooleanValue createBooleanValue()
    {
        return new BooleanValue();
    }

    public TimeSpanValue createTimeSpanValue()
    {
        return new TimeSpanValue();
    }

    public GeometryAttributeDefinition createGeometryAttributeDefinition()
    {
        return new GeometryAttributeDefinition();
    }

    public StringValue createStringValue()
    {
        return new StringValue();
    }

    public IntValue createIntValue()
    {
        return new IntValue();
    }

    public KeyDefinition createKeyDefinition()
    {
        return new KeyDefinition();
    }

    public TimeValue createTimeValue()
    {
        return new TimeValue();
    }

    public GridAttributeDefinition createGridAttributeDefinition()
    {
        return new GridAttributeDefinition();
    }

    public DateTimeValue createDateTimeValue()
    {
        return new DateTimeValue();
    }

    public BinaryValue createBinaryValue()
    {
        return new BinaryValue();
    }

    public GeometryValue createGeometryValue()
    {
        return new GeometryValue();
    }

    public RasterAttributeDefinition createRasterAttributeDefinition()
    {
        return new RasterAttributeDefinition();
    }

    public DecimalValue createDecimalValue()
    {
        return new DecimalValue();
    }

    public DoubleValue createDoubleValue()
    {
        return new DoubleValue();
    }

    public RasterValue createRasterValue()
    {
        return new RasterValue();
    }

    public LongValue createLongValue()
    {
        return new LongValue();
    }

    public FeatureList createFeatureList()
    {
        return new FeatureList();
    }

    public FeatureCollectionMetadata createFeatureCollectionMetadata()
    {
        return new FeatureCollectionMetadata();
    }

    public FloatValue createFloatValue()
    {
        return new FloatValue();
    }

    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/featurecollection/v1", name = "FeatureCollection")
    public JAXBElement<FeatureCollection> createFeatureCollection(FeatureCollection value)
    {
        // A null scope makes this a global element rather than one local to a class; the same
        // value object is wrapped, not copied.
        return new JAXBElement<FeatureCollection>(_FeatureCollection_QNAME, FeatureCollection.class, null, value);
    }
}
