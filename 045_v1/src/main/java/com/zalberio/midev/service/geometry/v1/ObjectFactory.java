package com.zalberio.midev.service.geometry.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.zalberio.midev.service.geometry.v1 package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content can
 * consist of schema derived interfaces and classes representing the binding of schema
 * type definitions, element declarations and model groups.  Factory methods for each
 * of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _DifferenceResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "DifferenceResponse");
    private final static QName _ListCoordSysByCodeSpaceRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ListCoordSysByCodeSpaceRequest");
    private final static QName _EnvelopesIntersectResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EnvelopesIntersectResponse");
    private final static QName _GetCentroidResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "GetCentroidResponse");
    private final static QName _EquivalentSrsNameResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EquivalentSrsNameResponse");
    private final static QName _ConvexHullRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ConvexHullRequest");
    private final static QName _IsSupportedCoordSysResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IsSupportedCoordSysResponse");
    private final static QName _SymDifferenceRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "SymDifferenceRequest");
    private final static QName _SymDifferenceResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "SymDifferenceResponse");
    private final static QName _ListCoordSysByCodeSpaceResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ListCoordSysByCodeSpaceResponse");
    private final static QName _PerimeterRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "PerimeterRequest");
    private final static QName _ListCodeSpacesRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ListCodeSpacesRequest");
    private final static QName _ListCodeSpacesResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ListCodeSpacesResponse");
    private final static QName _WithinRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "WithinRequest");
    private final static QName _UnionResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "UnionResponse");
    private final static QName _EnvelopeRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EnvelopeRequest");
    private final static QName _DistanceResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "DistanceResponse");
    private final static QName _EnvelopeResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EnvelopeResponse");
    private final static QName _ConvexHullResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ConvexHullResponse");
    /**
     * This is the plural CoordSysTransforms element, not the singular CoordSysTransform one
     * declared further down. The two differ only by the trailing s.
     */
    private final static QName _CoordSysTransformsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "CoordSysTransformsRequest");
    private final static QName _IsGeometryValidResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IsGeometryValidResponse");
    private final static QName _UnionRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "UnionRequest");
    private final static QName _BufferResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "BufferResponse");
    private final static QName _LengthResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "LengthResponse");
    private final static QName _DistanceRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "DistanceRequest");
    private final static QName _IsGeometryValidRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IsGeometryValidRequest");
    private final static QName _AreaRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "AreaRequest");
    private final static QName _CoordSysTransformResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "CoordSysTransformResponse");
    private final static QName _DifferenceRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "DifferenceRequest");
    private final static QName _IsSupportedCoordSysRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IsSupportedCoordSysRequest");
    private final static QName _WithinResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "WithinResponse");
    /**
     * EnvelopesIntersectRequest is its own element and is separate from EnvelopeRequest. Both keep
     * separate constants, classes and declarations.
     */
    private final static QName _EnvelopesIntersectRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EnvelopesIntersectRequest");
    private final static QName _ContainsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ContainsResponse");
    private final static QName _ContainsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ContainsRequest");
    private final static QName _IntersectionRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IntersectionRequest");
    private final static QName _BufferRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "BufferRequest");
    private final static QName _CoordSysTransformsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "CoordSysTransformsResponse");
    private final static QName _CoordSysTransformRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "CoordSysTransformRequest");
    private final static QName _LengthRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "LengthRequest");
    private final static QName _IntersectionResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IntersectionResponse");
    /**
     * IntersectsRequest and IntersectionRequest are distinct elements with distinct classes, as
     * are their responses. The names are close enough that a constant can be paired with the wrong
     * factory method without any compile error.
     */
    private final static QName _IntersectsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IntersectsRequest");
    private final static QName _IntersectsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IntersectsResponse");
    private final static QName _EquivalentSrsNameRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EquivalentSrsNameRequest");
    private final static QName _PerimeterResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "PerimeterResponse");
    private final static QName _AreaResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "AreaResponse");
    private final static QName _GetCentroidRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "GetCentroidRequest");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.zalberio.midev.service.geometry.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetCentroidRequest }
     * 
     */
    public GetCentroidRequest createGetCentroidRequest() {
        // The no-argument create methods share their names with the one-argument JAXBElement
        // methods and differ only in the parameter. So createGetCentroidRequest() yields the bare
        // object, while createGetCentroidRequest(request) wraps a given object as a root element.
        // Each call returns a new instance, and nothing is cached or shared between calls.
        return new GetCentroidRequest();
    }

    /**
     * Create an instance of {@link IsGeometryValidRequest }
     * 
     */
    public IsGeometryValidRequest createIsGeometryValidRequest() {
        return new IsGeometryValidRequest();
    }

    /**
     * Create an instance of {@link AreaRequest }
     * 
     */
    public AreaRequest createAreaRequest() {
        return new AreaRequest();
    }

    /**
     * Create an instance of {@link CoordSysTransformResponse }
     * 
     */
    public CoordSysTransformResponse createCoordSysTransformResponse() {
        // The bare response objects come out of these methods empty. Whatever fields they carry
        // are filled in afterwards by the caller or by unmarshalling.
        return new CoordSysTransformResponse();
    }

    /**
     * Create an instance of {@link EquivalentSrsNameRequest }
     * 
     */
    public EquivalentSrsNameRequest createEquivalentSrsNameRequest() {
        return new EquivalentSrsNameRequest();
    }

    /**
     * Create an instance of {@link PerimeterResponse }
     * 
     */
    public PerimeterResponse createPerimeterResponse() {
        return new PerimeterResponse();
    }

    /**
     * Create an instance of {@link AreaResponse }
     * 
     */
    public AreaResponse createAreaResponse() {
        return new AreaResponse();
    }

    /**
     * Create an instance of {@link LengthResponse }
     * 
     */
    public LengthResponse createLengthResponse() {
        return new LengthResponse();
    }

    /**
     * Create an instance of {@link IntersectsResponse }
     * 
     */
    public IntersectsResponse createIntersectsResponse() {
        return new IntersectsResponse();
    }

    /**
     * Create an instance of {@link DistanceRequest }
     * 
     */
    public DistanceRequest createDistanceRequest() {
        return new DistanceRequest();
    }

    /**
     * Create an instance of {@link IntersectsRequest }
     * 
     */
    public IntersectsRequest createIntersectsRequest() {
        return new IntersectsRequest();
    }

    /**
     * Create an instance of {@link UnionRequest }
     * 
     */
    public UnionRequest createUnionRequest() {
        return new UnionRequest();
    }

    /**
     * Create an instance of {@link BufferResponse }
     * 
     */
    public BufferResponse createBufferResponse() {
        return new BufferResponse();
    }

    /**
     * Create an instance of {@link CoordSysTransformsRequest }
     * 
     */
    public CoordSysTransformsRequest createCoordSysTransformsRequest() {
        return new CoordSysTransformsRequest();
    }

    /**
     * Create an instance of {@link CoordSysTransformsResponse }
     * 
     */
    public CoordSysTransformsResponse createCoordSysTransformsResponse() {
        return new CoordSysTransformsResponse();
    }

    /**
     * Create an instance of {@link CoordSysTransformRequest }
     * 
     */
    public CoordSysTransformRequest createCoordSysTransformRequest() {
        return new CoordSysTransformRequest();
    }

    /**
     * Create an instance of {@link IsGeometryValidResponse }
     * 
     */
    public IsGeometryValidResponse createIsGeometryValidResponse() {
        return new IsGeometryValidResponse();
    }

    /**
     * Create an instance of {@link IntersectionResponse }
     * 
     */
    public IntersectionResponse createIntersectionResponse() {
        return new IntersectionResponse();
    }

    /**
     * Create an instance of {@link LengthRequest }
     * 
     */
    public LengthRequest createLengthRequest() {
        return new LengthRequest();
    }

    /**
     * Create an instance of {@link ConvexHullResponse }
     * 
     */
    public ConvexHullResponse createConvexHullResponse() {
        return new ConvexHullResponse();
    }

    /**
     * Create an instance of {@link BufferRequest }
     * 
     */
    public BufferRequest createBufferRequest() {
        return new BufferRequest();
    }

    /**
     * Create an instance of {@link DistanceResponse }
     * 
     */
    public DistanceResponse createDistanceResponse() {
        return new DistanceResponse();
    }

    /**
     * Create an instance of {@link EnvelopeResponse }
     * 
     */
    public EnvelopeResponse createEnvelopeResponse() {
        return new EnvelopeResponse();
    }

    /**
     * Create an instance of {@link ListCodeSpacesRequest }
     * 
     */
    public ListCodeSpacesRequest createListCodeSpacesRequest() {
        return new ListCodeSpacesRequest();
    }

    /**
     * Create an instance of {@link ContainsRequest }
     * 
     */
    public ContainsRequest createContainsRequest() {
        return new ContainsRequest();
    }

    /**
     * Create an instance of {@link ListCodeSpacesResponse }
     * 
     */
    public ListCodeSpacesResponse createListCodeSpacesResponse() {
        return new ListCodeSpacesResponse();
    }

    /**
     * Create an instance of {@link WithinRequest }
     * 
     */
    public WithinRequest createWithinRequest() {
        return new WithinRequest();
    }

    /**
     * Create an instance of {@link IntersectionRequest }
     * 
     */
    public IntersectionRequest createIntersectionRequest() {
        return new IntersectionRequest();
    }

    /**
     * Create an instance of {@link UnionResponse }
     * 
     */
    public UnionResponse createUnionResponse() {
        return new UnionResponse();
    }

    /**
     * Create an instance of {@link EnvelopeRequest }
     * 
     */
    public EnvelopeRequest createEnvelopeRequest() {
        return new EnvelopeRequest();
    }

    /**
     * Create an instance of {@link ListCoordSysByCodeSpaceResponse }
     * 
     */
    public ListCoordSysByCodeSpaceResponse createListCoordSysByCodeSpaceResponse() {
        return new ListCoordSysByCodeSpaceResponse();
    }

    /**
     * Create an instance of {@link PerimeterRequest }
     * 
     */
    public PerimeterRequest createPerimeterRequest() {
        return new PerimeterRequest();
    }

    /**
     * Create an instance of {@link SymDifferenceResponse }
     * 
     */
    public SymDifferenceResponse createSymDifferenceResponse() {
        return new SymDifferenceResponse();
    }

    /**
     * Create an instance of {@link ContainsResponse }
     * 
     */
    public ContainsResponse createContainsResponse() {
        return new ContainsResponse();
    }

    /**
     * Create an instance of {@link WithinResponse }
     * 
     */
    public WithinResponse createWithinResponse() {
        return new WithinResponse();
    }

    /**
     * Create an instance of {@link ConvexHullRequest }
     * 
     */
    public ConvexHullRequest createConvexHullRequest() {
        return new ConvexHullRequest();
    }

    /**
     * Create an instance of {@link IsSupportedCoordSysResponse }
     * 
     */
    public IsSupportedCoordSysResponse createIsSupportedCoordSysResponse() {
        return new IsSupportedCoordSysResponse();
    }

    /**
     * Create an instance of {@link EnvelopesIntersectRequest }
     * 
     */
    public EnvelopesIntersectRequest createEnvelopesIntersectRequest() {
        return new EnvelopesIntersectRequest();
    }

    /**
     * Create an instance of {@link SymDifferenceRequest }
     * 
     */
    public SymDifferenceRequest createSymDifferenceRequest() {
        return new SymDifferenceRequest();
    }

    /**
     * Create an instance of {@link GetCentroidResponse }
     * 
     */
    public GetCentroidResponse createGetCentroidResponse() {
        return new GetCentroidResponse();
    }

    /**
     * Create an instance of {@link EquivalentSrsNameResponse }
     * 
     */
    public EquivalentSrsNameResponse createEquivalentSrsNameResponse() {
        return new EquivalentSrsNameResponse();
    }

    /**
     * Create an instance of {@link IsSupportedCoordSysRequest }
     * 
     */
    public IsSupportedCoordSysRequest createIsSupportedCoordSysRequest() {
        return new IsSupportedCoordSysRequest();
    }

    /**
     * Create an instance of {@link DifferenceRequest }
     * 
     */
    public DifferenceRequest createDifferenceRequest() {
        return new DifferenceRequest();
    }

    /**
     * Create an instance of {@link EnvelopesIntersectResponse }
     * 
     */
    public EnvelopesIntersectResponse createEnvelopesIntersectResponse() {
        return new EnvelopesIntersectResponse();
    }

    /**
     * Create an instance of {@link DifferenceResponse }
     * 
     */
    public DifferenceResponse createDifferenceResponse() {
        return new DifferenceResponse();
    }

    /**
     * Create an instance of {@link ListCoordSysByCodeSpaceRequest }
     * 
     */
    public ListCoordSysByCodeSpaceRequest createListCoordSysByCodeSpaceRequest() {
        return new ListCoordSysByCodeSpaceRequest();
    }

    /**
     * Create an instance of {@link CoordSys }
     * 
     */
    public CoordSys createCoordSys() {
        // CoordSys is the only type here that has a bare factory method but no QName constant and
        // no @XmlElementDecl wrapper. This registry therefore gives no way to produce it as a
        // standalone root element; it is created here only as a plain instance. Adding a wrapper
        // would need a new constant and an annotated method, both with the same namespace and
        // name.
        return new CoordSys();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DifferenceResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "DifferenceResponse")
    public JAXBElement<DifferenceResponse> createDifferenceResponse(DifferenceResponse value) {
        // The third argument is the scope, and passing null makes JAXBElement fall back to its
        // global scope. That matches the top-level @XmlElementDecl above, which names no scope
        // either. The value is not checked here. A null value gives an element whose isNil() is
        // true, so the caller gets a nil element rather than an exception. The declared type
        // DifferenceResponse.class fixes the type the element is bound to. Every wrapper method
        // below follows this same shape with its own QName and class, so a change to this pattern
        // has to be made in all of them.
        return new JAXBElement<DifferenceResponse>(_DifferenceResponse_QNAME, DifferenceResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListCoordSysByCodeSpaceRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ListCoordSysByCodeSpaceRequest")
    public JAXBElement<ListCoordSysByCodeSpaceRequest> createListCoordSysByCodeSpaceRequest(ListCoordSysByCodeSpaceRequest value) {
        // Request and response types each get their own root element, so either side of an
        // operation can be marshalled or read as a document on its own. The value passed in is
        // wrapped as given, without being checked.
        return new JAXBElement<ListCoordSysByCodeSpaceRequest>(_ListCoordSysByCodeSpaceRequest_QNAME, ListCoordSysByCodeSpaceRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnvelopesIntersectResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EnvelopesIntersectResponse")
    public JAXBElement<EnvelopesIntersectResponse> createEnvelopesIntersectResponse(EnvelopesIntersectResponse value) {
        return new JAXBElement<EnvelopesIntersectResponse>(_EnvelopesIntersectResponse_QNAME, EnvelopesIntersectResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetCentroidResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "GetCentroidResponse")
    public JAXBElement<GetCentroidResponse> createGetCentroidResponse(GetCentroidResponse value) {
        return new JAXBElement<GetCentroidResponse>(_GetCentroidResponse_QNAME, GetCentroidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EquivalentSrsNameResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EquivalentSrsNameResponse")
    public JAXBElement<EquivalentSrsNameResponse> createEquivalentSrsNameResponse(EquivalentSrsNameResponse value) {
        return new JAXBElement<EquivalentSrsNameResponse>(_EquivalentSrsNameResponse_QNAME, EquivalentSrsNameResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConvexHullRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ConvexHullRequest")
    public JAXBElement<ConvexHullRequest> createConvexHullRequest(ConvexHullRequest value) {
        return new JAXBElement<ConvexHullRequest>(_ConvexHullRequest_QNAME, ConvexHullRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsSupportedCoordSysResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IsSupportedCoordSysResponse")
    public JAXBElement<IsSupportedCoordSysResponse> createIsSupportedCoordSysResponse(IsSupportedCoordSysResponse value) {
        return new JAXBElement<IsSupportedCoordSysResponse>(_IsSupportedCoordSysResponse_QNAME, IsSupportedCoordSysResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SymDifferenceRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "SymDifferenceRequest")
    public JAXBElement<SymDifferenceRequest> createSymDifferenceRequest(SymDifferenceRequest value) {
        return new JAXBElement<SymDifferenceRequest>(_SymDifferenceRequest_QNAME, SymDifferenceRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SymDifferenceResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "SymDifferenceResponse")
    public JAXBElement<SymDifferenceResponse> createSymDifferenceResponse(SymDifferenceResponse value) {
        return new JAXBElement<SymDifferenceResponse>(_SymDifferenceResponse_QNAME, SymDifferenceResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListCoordSysByCodeSpaceResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ListCoordSysByCodeSpaceResponse")
    public JAXBElement<ListCoordSysByCodeSpaceResponse> createListCoordSysByCodeSpaceResponse(ListCoordSysByCodeSpaceResponse value) {
        return new JAXBElement<ListCoordSysByCodeSpaceResponse>(_ListCoordSysByCodeSpaceResponse_QNAME, ListCoordSysByCodeSpaceResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PerimeterRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "PerimeterRequest")
    public JAXBElement<PerimeterRequest> createPerimeterRequest(PerimeterRequest value) {
        return new JAXBElement<PerimeterRequest>(_PerimeterRequest_QNAME, PerimeterRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListCodeSpacesRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ListCodeSpacesRequest")
    public JAXBElement<ListCodeSpacesRequest> createListCodeSpacesRequest(ListCodeSpacesRequest value) {
        return new JAXBElement<ListCodeSpacesRequest>(_ListCodeSpacesRequest_QNAME, ListCodeSpacesRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListCodeSpacesResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ListCodeSpacesResponse")
    public JAXBElement<ListCodeSpacesResponse> createListCodeSpacesResponse(ListCodeSpacesResponse value) {
        return new JAXBElement<ListCodeSpacesResponse>(_ListCodeSpacesResponse_QNAME, ListCodeSpacesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link WithinRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "WithinRequest")
    public JAXBElement<WithinRequest> createWithinRequest(WithinRequest value) {
        return new JAXBElement<WithinRequest>(_WithinRequest_QNAME, WithinRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UnionResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "UnionResponse")
    public JAXBElement<UnionResponse> createUnionResponse(UnionResponse value) {
        return new JAXBElement<UnionResponse>(_UnionResponse_QNAME, UnionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnvelopeRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EnvelopeRequest")
    public JAXBElement<EnvelopeRequest> createEnvelopeRequest(EnvelopeRequest value) {
        return new JAXBElement<EnvelopeRequest>(_EnvelopeRequest_QNAME, EnvelopeRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DistanceResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "DistanceResponse")
    public JAXBElement<DistanceResponse> createDistanceResponse(DistanceResponse value) {
        return new JAXBElement<DistanceResponse>(_DistanceResponse_QNAME, DistanceResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnvelopeResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EnvelopeResponse")
    public JAXBElement<EnvelopeResponse> createEnvelopeResponse(EnvelopeResponse value) {
        return new JAXBElement<EnvelopeResponse>(_EnvelopeResponse_QNAME, EnvelopeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConvexHullResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ConvexHullResponse")
    public JAXBElement<ConvexHullResponse> createConvexHullResponse(ConvexHullResponse value) {
        return new JAXBElement<ConvexHullResponse>(_ConvexHullResponse_QNAME, ConvexHullResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CoordSysTransformsRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "CoordSysTransformsRequest")
    public JAXBElement<CoordSysTransformsRequest> createCoordSysTransformsRequest(CoordSysTransformsRequest value) {
        return new JAXBElement<CoordSysTransformsRequest>(_CoordSysTransformsRequest_QNAME, CoordSysTransformsRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsGeometryValidResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IsGeometryValidResponse")
    public JAXBElement<IsGeometryValidResponse> createIsGeometryValidResponse(IsGeometryValidResponse value) {
        return new JAXBElement<IsGeometryValidResponse>(_IsGeometryValidResponse_QNAME, IsGeometryValidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UnionRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "UnionRequest")
    public JAXBElement<UnionRequest> createUnionRequest(UnionRequest value) {
        return new JAXBElement<UnionRequest>(_UnionRequest_QNAME, UnionRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BufferResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "BufferResponse")
    public JAXBElement<BufferResponse> createBufferResponse(BufferResponse value) {
        return new JAXBElement<BufferResponse>(_BufferResponse_QNAME, BufferResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LengthResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "LengthResponse")
    public JAXBElement<LengthResponse> createLengthResponse(LengthResponse value) {
        return new JAXBElement<LengthResponse>(_LengthResponse_QNAME, LengthResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DistanceRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "DistanceRequest")
    public JAXBElement<DistanceRequest> createDistanceRequest(DistanceRequest value) {
        return new JAXBElement<DistanceRequest>(_DistanceRequest_QNAME, DistanceRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsGeometryValidRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IsGeometryValidRequest")
    public JAXBElement<IsGeometryValidRequest> createIsGeometryValidRequest(IsGeometryValidRequest value) {
        return new JAXBElement<IsGeometryValidRequest>(_IsGeometryValidRequest_QNAME, IsGeometryValidRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AreaRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "AreaRequest")
    public JAXBElement<AreaRequest> createAreaRequest(AreaRequest value) {
        return new JAXBElement<AreaRequest>(_AreaRequest_QNAME, AreaRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CoordSysTransformResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "CoordSysTransformResponse")
    public JAXBElement<CoordSysTransformResponse> createCoordSysTransformResponse(CoordSysTransformResponse value) {
        return new JAXBElement<CoordSysTransformResponse>(_CoordSysTransformResponse_QNAME, CoordSysTransformResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DifferenceRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "DifferenceRequest")
    public JAXBElement<DifferenceRequest> createDifferenceRequest(DifferenceRequest value) {
        return new JAXBElement<DifferenceRequest>(_DifferenceRequest_QNAME, DifferenceRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IsSupportedCoordSysRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IsSupportedCoordSysRequest")
    public JAXBElement<IsSupportedCoordSysRequest> createIsSupportedCoordSysRequest(IsSupportedCoordSysRequest value) {
        return new JAXBElement<IsSupportedCoordSysRequest>(_IsSupportedCoordSysRequest_QNAME, IsSupportedCoordSysRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link WithinResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "WithinResponse")
    public JAXBElement<WithinResponse> createWithinResponse(WithinResponse value) {
        return new JAXBElement<WithinResponse>(_WithinResponse_QNAME, WithinResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EnvelopesIntersectRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EnvelopesIntersectRequest")
    public JAXBElement<EnvelopesIntersectRequest> createEnvelopesIntersectRequest(EnvelopesIntersectRequest value) {
        return new JAXBElement<EnvelopesIntersectRequest>(_EnvelopesIntersectRequest_QNAME, EnvelopesIntersectRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ContainsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ContainsResponse")
    public JAXBElement<ContainsResponse> createContainsResponse(ContainsResponse value) {
        return new JAXBElement<ContainsResponse>(_ContainsResponse_QNAME, ContainsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ContainsRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ContainsRequest")
    public JAXBElement<ContainsRequest> createContainsRequest(ContainsRequest value) {
        return new JAXBElement<ContainsRequest>(_ContainsRequest_QNAME, ContainsRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntersectionRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IntersectionRequest")
    public JAXBElement<IntersectionRequest> createIntersectionRequest(IntersectionRequest value) {
        return new JAXBElement<IntersectionRequest>(_IntersectionRequest_QNAME, IntersectionRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BufferRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "BufferRequest")
    public JAXBElement<BufferRequest> createBufferRequest(BufferRequest value) {
        return new JAXBElement<BufferRequest>(_BufferRequest_QNAME, BufferRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CoordSysTransformsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "CoordSysTransformsResponse")
    public JAXBElement<CoordSysTransformsResponse> createCoordSysTransformsResponse(CoordSysTransformsResponse value) {
        return new JAXBElement<CoordSysTransformsResponse>(_CoordSysTransformsResponse_QNAME, CoordSysTransformsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CoordSysTransformRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "CoordSysTransformRequest")
    public JAXBElement<CoordSysTransformRequest> createCoordSysTransformRequest(CoordSysTransformRequest value) {
        return new JAXBElement<CoordSysTransformRequest>(_CoordSysTransformRequest_QNAME, CoordSysTransformRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LengthRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "LengthRequest")
    public JAXBElement<LengthRequest> createLengthRequest(LengthRequest value) {
        return new JAXBElement<LengthRequest>(_LengthRequest_QNAME, LengthRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntersectionResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IntersectionResponse")
    public JAXBElement<IntersectionResponse> createIntersectionResponse(IntersectionResponse value) {
        return new JAXBElement<IntersectionResponse>(_IntersectionResponse_QNAME, IntersectionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntersectsRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IntersectsRequest")
    public JAXBElement<IntersectsRequest> createIntersectsRequest(IntersectsRequest value) {
        return new JAXBElement<IntersectsRequest>(_IntersectsRequest_QNAME, IntersectsRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntersectsResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IntersectsResponse")
    public JAXBElement<IntersectsResponse> createIntersectsResponse(IntersectsResponse value) {
        return new JAXBElement<IntersectsResponse>(_IntersectsResponse_QNAME, IntersectsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EquivalentSrsNameRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EquivalentSrsNameRequest")
    public JAXBElement<EquivalentSrsNameRequest> createEquivalentSrsNameRequest(EquivalentSrsNameRequest value) {
        return new JAXBElement<EquivalentSrsNameRequest>(_EquivalentSrsNameRequest_QNAME, EquivalentSrsNameRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PerimeterResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "PerimeterResponse")
    public JAXBElement<PerimeterResponse> createPerimeterResponse(PerimeterResponse value) {
        return new JAXBElement<PerimeterResponse>(_PerimeterResponse_QNAME, PerimeterResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AreaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "AreaResponse")
    public JAXBElement<AreaResponse> createAreaResponse(AreaResponse value) {
        return new JAXBElement<AreaResponse>(_AreaResponse_QNAME, AreaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetCentroidRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "GetCentroidRequest")
    public JAXBElement<GetCentroidRequest> createGetCentroidRequest(GetCentroidRequest value) {
        // This is the last wrapper in the registry. An operation added later needs three matching
        // pieces: a QName constant, a bare create method and an annotated wrapper method, all
        // using the same local name.
        return new JAXBElement<GetCentroidRequest>(_GetCentroidRequest_QNAME, GetCentroidRequest.class, null, value);
    }

}
