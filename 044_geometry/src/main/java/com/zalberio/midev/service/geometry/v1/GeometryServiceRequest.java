package com.zalberio.midev.service.geometry.v1;

import com.zalberio.midev.service.common.v1.Request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * All requests sent to the geometry services that have a valid SRS
 * should extend from this class
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeometryServiceRequest")
@XmlSeeAlso( {
    // Subclasses are listed so that a JAXB context built from this type can also bind them; a
    // request subclass missing here is not known when only this type is registered.
    EnvelopesIntersectRequest.class,
    PerimeterRequest.class,
    ConvexHullRequest.class,
    ContainsRequest.class,
    CoordSysTransformRequest.class,
    GetCentroidRequest.class,
    IntersectsRequest.class,
    DifferenceRequest.class,
    IntersectionRequest.class,
    DistanceRequest.class,
    ListCodeSpacesRequest.class,
    BufferRequest.class,
    IsSupportedCoordSysRequest.class,
    SymDifferenceRequest.class,
    CoordSysTransformsRequest.class,
    WithinRequest.class,
    EnvelopeRequest.class,
    UnionRequest.class,
    ListCoordSysByCodeSpaceRequest.class,
    LengthRequest.class,
    AreaRequest.class,
    IsGeometryValidRequest.class
})
public abstract class GeometryServiceRequest
    extends Request {

    // Marshalled as an XML attribute, not an element; when null, the attribute is left out of the
    // request.
    @XmlAttribute(name = "responseSrsName")
    protected String responseSrsName;

    /**
     * 
     * The responseSrsName attribute determines in which coordinate 
     * system the operation results are returned.
     * 
     */
    public String getResponseSrsName() {
        return responseSrsName;
    }

    /**
     * 
     * The responseSrsName attribute determines in which coordinate 
     * system the operation results are returned.
     * 
     */
    public void setResponseSrsName(String value) {
        this.responseSrsName = value;
    }

}
