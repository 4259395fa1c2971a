package com.zalberio.midev.service.wfs.configuration;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.zalberio.midev.service.wfs.configuration package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _Title_QNAME = new QName(
			"http://www.zalberio.com/midev/service/configuration/wfs/v1",
			"Title");
	private final static QName _Abstract_QNAME = new QName(
			"http://www.zalberio.com/midev/service/configuration/wfs/v1",
			"Abstract");
	private final static QName _LatLonBoundingBox_QNAME = new QName(
			"http://www.zalberio.com/midev/service/configuration/wfs/v1",
			"LatLonBoundingBox");
	private final static QName _ResourcePath_QNAME = new QName(
			"http://www.zalberio.com/midev/service/configuration/wfs/v1",
			"ResourcePath");
	private final static QName _Operation_QNAME = new QName(
			"http://www.zalberio.com/midev/service/configuration/wfs/v1",
			"Operation");
	private final static QName _Name_QNAME = new QName(
			"http://www.zalberio.com/midev/service/configuration/wfs/v1",
			"Name");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.zalberio.midev.service.wfs.configuration
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Service }
	 * 
	 */
	public Service createService() {
		// The plain create methods only call the no-argument constructor. No defaults are filled
		// in, so required fields stay null until set.
		return new Service();
	}

	/**
	 * Create an instance of {@link KeywordList }
	 * 
	 */
	public KeywordList createKeywordList() {
		return new KeywordList();
	}

	/**
	 * Create an instance of {@link ContactInformation }
	 * 
	 */
	public ContactInformation createContactInformation() {
		return new ContactInformation();
	}

	/**
	 * Create an instance of {@link ContactPersonPrimary }
	 * 
	 */
	public ContactPersonPrimary createContactPersonPrimary() {
		return new ContactPersonPrimary();
	}

	/**
	 * Create an instance of {@link ContactAddress }
	 * 
	 */
	public ContactAddress createContactAddress() {
		return new ContactAddress();
	}

	/**
	 * Create an instance of {@link Configuration }
	 * 
	 */
	public Configuration createConfiguration() {
		return new Configuration();
	}

	/**
	 * Create an instance of {@link Capabilities }
	 * 
	 */
	public Capabilities createCapabilities() {
		return new Capabilities();
	}

	/**
	 * Create an instance of {@link FeatureTypeList }
	 * 
	 */
	public FeatureTypeList createFeatureTypeList() {
		return new FeatureTypeList();
	}

	/**
	 * Create an instance of {@link OperationList }
	 * 
	 */
	public OperationList createOperationList() {
		return new OperationList();
	}

	/**
	 * Create an instance of {@link Namespace }
	 * 
	 */
	public Namespace createNamespace() {
		return new Namespace();
	}

	/**
	 * Create an instance of {@link FeatureType }
	 * 
	 */
	public FeatureType createFeatureType() {
		return new FeatureType();
	}

	/**
	 * Create an instance of {@link ColumnList }
	 * 
	 */
	public ColumnList createColumnList() {
		return new ColumnList();
	}

	/**
	 * Create an instance of {@link Column }
	 * 
	 */
	public Column createColumn() {
		return new Column();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "Title")
	public JAXBElement<String> createTitle(String value) {
		// These string elements have no class of their own. The @XmlElementDecl entries are how a
		// JAXB context built from this registry learns them. A null scope makes the JAXBElement a
		// global declaration, so the value marshals as a top-level element with this name.
		return new JAXBElement<String>(_Title_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "Abstract")
	public JAXBElement<String> createAbstract(String value) {
		// Abstract has its own declaration because the FeatureType field name differs from the
		// element name.
		return new JAXBElement<String>(_Abstract_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "LatLonBoundingBox")
	public JAXBElement<String> createLatLonBoundingBox(String value) {
		return new JAXBElement<String>(_LatLonBoundingBox_QNAME, String.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "ResourcePath")
	public JAXBElement<String> createResourcePath(String value) {
		return new JAXBElement<String>(_ResourcePath_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "Operation")
	public JAXBElement<String> createOperation(String value) {
		// This lets a single Operation string be marshalled or unmarshalled on its own, outside an
		// OperationList.
		return new JAXBElement<String>(_Operation_QNAME, String.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", name = "Name")
	public JAXBElement<String> createName(String value) {
		// Column and FeatureType both use the Name element, so this one declaration serves both.
		return new JAXBElement<String>(_Name_QNAME, String.class, null, value);
	}

}
