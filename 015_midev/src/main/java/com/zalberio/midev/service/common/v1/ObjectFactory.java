/*
 * Acts as the JAXB registry for the common v1 service namespace. The no-argument create methods
 * return empty instances for the binding runtime to fill. Their overloads wrap a given value in a
 * JAXBElement under one of three qualified names, so Error, AffineTransform and
 * MapInfoDeveloperException can be marshalled as top-level elements.
 */
package com.zalberio.midev.service.common.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Error_QNAME = new QName(
            "http://www.zalberio.com/midev/service/common/v1", "Error");
    private final static QName _AffineTransform_QNAME = new QName(
            "http://www.zalberio.com/midev/service/common/v1",
            "AffineTransform");
    private final static QName _MapInfoDeveloperException_QNAME = new QName(
            "http://www.zalberio.com/midev/service/common/v1",
            "MapInfoDeveloperException");

    public ObjectFactory() {
    }

    public Error createError() {
        return new Error();
    }

    public AffineTransform createAffineTransform() {
        return new AffineTransform();
    }

    public MapInfoDeveloperException createMapInfoDeveloperException() {
        return new MapInfoDeveloperException();
    }

    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/common/v1", name = "Error")
    public JAXBElement<Error> createError(Error value) {
        // A null scope makes this a global element rather than one local to an enclosing type.
        return new JAXBElement<Error>(_Error_QNAME, Error.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/common/v1", name = "AffineTransform")
    public JAXBElement<AffineTransform> createAffineTransform(
            AffineTransform value) {
        return new JAXBElement<AffineTransform>(_AffineTransform_QNAME,
                AffineTransform.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/common/v1", name = "MapInfoDeveloperException")
    public JAXBElement<MapInfoDeveloperException> createMapInfoDeveloperException(
            MapInfoDeveloperException value) {
        return new JAXBElement<MapInfoDeveloperException>(
                _MapInfoDeveloperException_QNAME,
                MapInfoDeveloperException.class, null, value);
    }

}
