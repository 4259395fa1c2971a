package com.zalberio.midev.service.wfs.configuration;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.zalberio.midev.service.wfs.configuration package. 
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

    private final static QName _Abstract_QNAME = new QName("http://www.zalberio.com/midev/service/configuration/wfs/v1", "Abstract");
    private final static QName _LatLonBoundingBox_QNAME = new QName("http://www.zalberio.com/midev/service/configuration/wfs/v1", "LatLonBoundingBox");
    private final static QName _ResourcePath_QNAME = new QName("http://www.zalberio.com/midev/service/configuration/wfs/v1", "ResourcePath");
    private final static QName _Name_QNAME = new QName("http://www.zalberio.com/midev/service/configuration/wfs/v1", "Name");
    private final static QName _Title_QNAME = new QName("http://www.zalberio.com/midev/service/configuration/wfs/v1", "Title");
    private final static QName _Operation_QNAME = new QName("http://www.zalberio.com/midev/service/configuration/wfs/v1", "Operation");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.zalberio.midev.service.wfs.configuration
     * 
     */
    public ObjectFactory() {
    }
    /**
     * Create a new ContactAddress instance
     * 
     */
    public ContactAddress createContactAddress() {
        // Each create method returns a fresh, unpopulated instance. No state is kept or shared
        // between calls.
        return new ContactAddress();
    }
    /**
     * Create a new FeatureType instance
     * 
     */
    public FeatureType createFeatureType() {
        return new FeatureType();
    }
    /**
     * Create a new KeywordList instance
     * 
     */
    public KeywordList createKeywordList() {
        return new KeywordList();
    }
    /**
     * Create a new Namespace instance
     * 
     */
    public Namespace createNamespace() {
        return new Namespace();
    }
    /**
     * Create a new OperationList instance
     * 
     */
    public OperationList createOperationList() {
        return new OperationList();
    }
    /**
     * Create a new ColumnList instance
     * 
     */
    public ColumnList createColumnList() {
        return new ColumnList();
    }
    /**
     * Create a new Column instance
     * 
     */
    public Column createColumn() {
        return new Column();
    }
    /**
     * Create a new Configuration instance
     * 
     */
    public Configuration createConfiguration() {
        return new Configuration();
    }
    /**
     * Create a new Service instance
     * 
     */
    public Service createService() {
        return new Service();
    }
    /**
     * Create a new ContactInformation instance
     * 
     */
    public ContactInformation createContactInformation() {
        return new ContactInformation();
    }
    /**
     * Create a new ContactPersonPrimary instance
     * 
     */
    public ContactPersonPrimary createContactPersonPrimary() {
        return new ContactPersonPrimary();
    }
    /**
     * Create a new Capabilities instance
     * 
     */
    public Capabilities createCapabilities() {
        return new Capabilities();
    }
    /**
     * Create a new FeatureTypeList instance
     * 
     */
    public FeatureTypeList createFeatureTypeList() {
        return new FeatureTypeList();
    }
    /**
     * Create an instance of JAXBElement<String>
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "Abstract")
    public JAXBElement<String> createAbstract(String value) {
        // A null scope declares a global element rather than one local to a class. If value is
        // null, the element reports isNil() as true.
        return new JAXBElement<String>(_Abstract_QNAME, String.class, null, value);
    }
    /**
     * Create an instance of JAXBElement<String>
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "LatLonBoundingBox")
    public JAXBElement<String> createLatLonBoundingBox(String value) {
        // The bounding box travels as plain text. No coordinates are parsed or checked here.
        return new JAXBElement<String>(_LatLonBoundingBox_QNAME, String.class, null, value);
    }
    /**
     * Create an instance of JAXBElement<String>
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "ResourcePath")
    public JAXBElement<String> createResourcePath(String value) {
        return new JAXBElement<String>(_ResourcePath_QNAME, String.class, null, value);
    }
    /**
     * Create an instance of JAXBElement<String>
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "Name")
    public JAXBElement<String> createName(String value) {
        return new JAXBElement<String>(_Name_QNAME, String.class, null, value);
    }
    /**
     * Create an instance of JAXBElement<String>
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "Title")
    public JAXBElement<String> createTitle(String value) {
        return new JAXBElement<String>(_Title_QNAME, String.class, null, value);
    }
    /**
     * Create an instance of JAXBElement<String>
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "Operation")
    public JAXBElement<String> createOperation(String value) {
        // Any string is accepted as an operation name. Nothing here checks it against known
        // operations.
        return new JAXBElement<String>(_Operation_QNAME, String.class, null, value);
    }
}
