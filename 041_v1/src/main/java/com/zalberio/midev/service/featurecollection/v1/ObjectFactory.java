package com.zalberio.midev.service.featurecollection.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.zalberio.midev.service.featurecollection.v1 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _FeatureCollection_QNAME = new QName("http://www.zalberio.com/midev/service/featurecollection/v1", "FeatureCollection");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.zalberio.midev.service.featurecollection.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link FeatureCollection }
     * 
     */
    public FeatureCollection createFeatureCollection() {
        // Each call returns a new, unshared instance. The factory holds no per-instance fields, so
        // one factory may hand out any number of objects without them seeing each other's changes.
        // The no-argument methods here only construct; they set no content.
        return new FeatureCollection();
    }

    /**
     * Create an instance of {@link FeatureList }
     * 
     */
    public FeatureList createFeatureList() {
        return new FeatureList();
    }

    /**
     * Create an instance of {@link DateTimeValue }
     * 
     */
    public DateTimeValue createDateTimeValue() {
        return new DateTimeValue();
    }

    /**
     * Create an instance of {@link DecimalValue }
     * 
     */
    public DecimalValue createDecimalValue() {
        return new DecimalValue();
    }

    /**
     * Create an instance of {@link AttributeDefinitionList }
     * 
     */
    public AttributeDefinitionList createAttributeDefinitionList() {
        return new AttributeDefinitionList();
    }

    /**
     * Create an instance of {@link GridAttributeDefinition }
     * 
     */
    public GridAttributeDefinition createGridAttributeDefinition() {
        return new GridAttributeDefinition();
    }

    /**
     * Create an instance of {@link Feature }
     * 
     */
    public Feature createFeature() {
        return new Feature();
    }

    /**
     * Create an instance of {@link TimeSpanValue }
     * 
     */
    public TimeSpanValue createTimeSpanValue() {
        return new TimeSpanValue();
    }

    /**
     * Create an instance of {@link BinaryValue }
     * 
     */
    public BinaryValue createBinaryValue() {
        return new BinaryValue();
    }

    /**
     * Create an instance of {@link RasterValue }
     * 
     */
    public RasterValue createRasterValue() {
        return new RasterValue();
    }

    /**
     * Create an instance of {@link DecimalAttributeDefinition }
     * 
     */
    public DecimalAttributeDefinition createDecimalAttributeDefinition() {
        return new DecimalAttributeDefinition();
    }

    /**
     * Create an instance of {@link BooleanValue }
     * 
     */
    public BooleanValue createBooleanValue() {
        return new BooleanValue();
    }

    /**
     * Create an instance of {@link DoubleValue }
     * 
     */
    public DoubleValue createDoubleValue() {
        return new DoubleValue();
    }

    /**
     * Create an instance of {@link FeatureCollectionMetadata }
     * 
     */
    public FeatureCollectionMetadata createFeatureCollectionMetadata() {
        return new FeatureCollectionMetadata();
    }

    /**
     * Create an instance of {@link TimeValue }
     * 
     */
    public TimeValue createTimeValue() {
        return new TimeValue();
    }

    /**
     * Create an instance of {@link DateValue }
     * 
     */
    public DateValue createDateValue() {
        return new DateValue();
    }

    /**
     * Create an instance of {@link ScalarAttributeDefinition }
     * 
     */
    public ScalarAttributeDefinition createScalarAttributeDefinition() {
        return new ScalarAttributeDefinition();
    }

    /**
     * Create an instance of {@link KeyDefinition }
     * 
     */
    public KeyDefinition createKeyDefinition() {
        return new KeyDefinition();
    }

    /**
     * Create an instance of {@link StyleValue }
     * 
     */
    public StyleValue createStyleValue() {
        return new StyleValue();
    }

    /**
     * Create an instance of {@link GeometryValue }
     * 
     */
    public GeometryValue createGeometryValue() {
        return new GeometryValue();
    }

    /**
     * Create an instance of {@link StyleAttributeDefinition }
     * 
     */
    public StyleAttributeDefinition createStyleAttributeDefinition() {
        return new StyleAttributeDefinition();
    }

    /**
     * Create an instance of {@link IntValue }
     * 
     */
    public IntValue createIntValue() {
        return new IntValue();
    }

    /**
     * Create an instance of {@link RasterAttributeDefinition }
     * 
     */
    public RasterAttributeDefinition createRasterAttributeDefinition() {
        return new RasterAttributeDefinition();
    }

    /**
     * Create an instance of {@link ByteValue }
     * 
     */
    public ByteValue createByteValue() {
        return new ByteValue();
    }

    /**
     * Create an instance of {@link StringValue }
     * 
     */
    public StringValue createStringValue() {
        return new StringValue();
    }

    /**
     * Create an instance of {@link FloatValue }
     * 
     */
    public FloatValue createFloatValue() {
        return new FloatValue();
    }

    /**
     * Create an instance of {@link ShortValue }
     * 
     */
    public ShortValue createShortValue() {
        return new ShortValue();
    }

    /**
     * Create an instance of {@link GridValue }
     * 
     */
    public GridValue createGridValue() {
        return new GridValue();
    }

    /**
     * Create an instance of {@link GeometryAttributeDefinition }
     * 
     */
    public GeometryAttributeDefinition createGeometryAttributeDefinition() {
        return new GeometryAttributeDefinition();
    }

    /**
     * Create an instance of {@link LongValue }
     * 
     */
    public LongValue createLongValue() {
        return new LongValue();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FeatureCollection }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/featurecollection/v1", name = "FeatureCollection")
    public JAXBElement<FeatureCollection> createFeatureCollection(FeatureCollection value) {
        // This overload wraps the value as the global FeatureCollection element. The null scope
        // marks the declaration as top-level rather than local to another type. In this factory,
        // only FeatureCollection has an element declaration. A FeatureCollection must pass through
        // here, or through an equivalent JAXBElement, to carry that element name when written on
        // its own. The value is stored as given and is not checked or copied.
        return new JAXBElement<FeatureCollection>(_FeatureCollection_QNAME, FeatureCollection.class, null, value);
    }

}
