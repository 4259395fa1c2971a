package com.zalberio.midev.service.common.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.zalberio.midev.service.common.v1 package.
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation for XML content. The Java 
 * representation of XML content can consist of schema derived interfaces and 
 * classes representing the binding of schema type definitions, element 
 * declarations and model groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Error_QNAME = new QName("http://www.zalberio.com/midev/service/common/v1", "Error");
    private final static QName _AffineTransform_QNAME = new QName("http://www.zalberio.com/midev/service/common/v1", "AffineTransform");
    private final static QName _MapInfoDeveloperException_QNAME = new QName("http://www.zalberio.com/midev/service/common/v1", "MapInfoDeveloperException");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.zalberio.midev.service.common.v1
     * 
     */
    public ObjectFactory() {
        super();
    }

    /**
     * Create an instance of {@link MapInfoDeveloperException }
     * 
     */
    public MapInfoDeveloperException createMapInfoDeveloperException() {
        // The no-argument creators return bare content objects. Use the overloads that take a
        // value when a named element is needed, for example as a document root.
        return new MapInfoDeveloperException();
    }

    /**
     * Create an instance of {@link AffineTransform }
     * 
     */
    public AffineTransform createAffineTransform() {
        return new AffineTransform();
    }

    /**
     * Create an instance of {@link Error }
     * 
     */
    public Error createError() {
        return new Error();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Error }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/common/v1", name = "Error")
    public JAXBElement<Error> createError(Error value) {
        // A null scope marks Error as a global element declaration, so it can stand as a document
        // root rather than only inside another type.
        return new JAXBElement<Error>(_Error_QNAME, Error.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AffineTransform }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/common/v1", name = "AffineTransform")
    public JAXBElement<AffineTransform> createAffineTransform(AffineTransform value) {
        return new JAXBElement<AffineTransform>(_AffineTransform_QNAME, AffineTransform.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MapInfoDeveloperException }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/common/v1", name = "MapInfoDeveloperException")
    public JAXBElement<MapInfoDeveloperException> createMapInfoDeveloperException(MapInfoDeveloperException value) {
        return new JAXBElement<MapInfoDeveloperException>(_MapInfoDeveloperException_QNAME, MapInfoDeveloperException.class, null, value);
    }

}
