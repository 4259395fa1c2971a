package com.zalberio.midev.service.geometry.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.zalberio.midev.service.geometry.v1 package. 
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

	private final static QName _SymDifferenceRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "SymDifferenceRequest");
	private final static QName _LengthResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "LengthResponse");
	private final static QName _AreaResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "AreaResponse");
	private final static QName _EquivalentSrsNameResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EquivalentSrsNameResponse");
	private final static QName _UnionResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "UnionResponse");
	/**
	 * SymDifferenceResponse and DifferenceResponse are separate elements bound to separate
	 * classes, and both names end the same way. When editing either one, check the prefix on the
	 * constant, the annotation and the class literal together.
	 */
	private final static QName _SymDifferenceResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "SymDifferenceResponse");
	private final static QName _IsGeometryValidRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IsGeometryValidRequest");
	private final static QName _LengthRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "LengthRequest");
	/**
	 * ListCoordSysByCodeSpaceResponse is a different element from ListCodeSpacesResponse further
	 * down. Both begin with List and end with a CodeSpace form, so they are easy to swap.
	 */
	private final static QName _ListCoordSysByCodeSpaceResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ListCoordSysByCodeSpaceResponse");
	/**
	 * CoordSysTransformResponse and CoordSysTransformsResponse differ only by the trailing s. The
	 * singular and plural forms are distinct elements with distinct classes, so keep that letter
	 * consistent across the constant, the annotation and the class literal.
	 */
	private final static QName _CoordSysTransformResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "CoordSysTransformResponse");
	private final static QName _WithinResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "WithinResponse");
	/**
	 * EnvelopeRequest is its own element and is not part of the EnvelopesIntersect pair. Only the
	 * extra "s" and the suffix separate the two names.
	 */
	private final static QName _EnvelopeRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EnvelopeRequest");
	private final static QName _EnvelopesIntersectResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EnvelopesIntersectResponse");
	private final static QName _PerimeterRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "PerimeterRequest");
	/**
	 * IntersectsResponse and IntersectionResponse are separate elements that differ only in their
	 * endings. Each must keep its own constant.
	 */
	private final static QName _IntersectsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IntersectsResponse");
	private final static QName _ListCodeSpacesResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ListCodeSpacesResponse");
	private final static QName _IntersectionResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IntersectionResponse");
	private final static QName _EnvelopesIntersectRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EnvelopesIntersectRequest");
	private final static QName _ListCodeSpacesRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ListCodeSpacesRequest");
	private final static QName _DifferenceRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "DifferenceRequest");
	private final static QName _ContainsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ContainsResponse");
	private final static QName _ConvexHullResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ConvexHullResponse");
	/**
	 * This is the plural form. The singular CoordSysTransformRequest has its own constant at the
	 * end of this list, and each wrapper method must pick the one whose local name matches its
	 * class exactly.
	 */
	private final static QName _CoordSysTransformsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "CoordSysTransformsRequest");
	private final static QName _BufferRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "BufferRequest");
	private final static QName _IsSupportedCoordSysRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IsSupportedCoordSysRequest");
	private final static QName _IsSupportedCoordSysResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IsSupportedCoordSysResponse");
	private final static QName _AreaRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "AreaRequest");
	private final static QName _DistanceResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "DistanceResponse");
	private final static QName _IsGeometryValidResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IsGeometryValidResponse");
	private final static QName _BufferResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "BufferResponse");
	private final static QName _UnionRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "UnionRequest");
	private final static QName _ListCoordSysByCodeSpaceRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ListCoordSysByCodeSpaceRequest");
	private final static QName _WithinRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "WithinRequest");
	private final static QName _ConvexHullRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ConvexHullRequest");
	private final static QName _CoordSysTransformsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "CoordSysTransformsResponse");
	private final static QName _PerimeterResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "PerimeterResponse");
	private final static QName _EnvelopeResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EnvelopeResponse");
	private final static QName _DifferenceResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "DifferenceResponse");
	private final static QName _IntersectionRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IntersectionRequest");
	private final static QName _DistanceRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "DistanceRequest");
	private final static QName _IntersectsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "IntersectsRequest");
	private final static QName _GetCentroidResponse_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "GetCentroidResponse");
	private final static QName _EquivalentSrsNameRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "EquivalentSrsNameRequest");
	private final static QName _ContainsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "ContainsRequest");
	private final static QName _GetCentroidRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "GetCentroidRequest");
	private final static QName _CoordSysTransformRequest_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/v1", "CoordSysTransformRequest");
	
	/**
	 * Create a new ObjectFactory that can be used 
	 * to create new instances of schema derived 
	 * classes for package: com.zalberio.midev.service.geometry.v1
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link IntersectionResponse }
	 * 
	 */
	public IntersectionResponse createIntersectionResponse() {
		// Each no-argument method builds a new instance on every call and caches nothing, so two
		// calls never return the same object and callers never share state through this factory.
		// The return types of these methods, together with the element declarations below, tell a
		// JAXBContext built from this package which classes to bind. Removing a method can drop
		// its class from the context unless another bound class still refers to it.
		return new IntersectionResponse();
	}

	/**
	 * Create an instance of {@link EnvelopesIntersectRequest }
	 * 
	 */
	public EnvelopesIntersectRequest createEnvelopesIntersectRequest() {
		return new EnvelopesIntersectRequest();
	}

	/**
	 * Create an instance of {@link EnvelopeResponse }
	 * 
	 */
	public EnvelopeResponse createEnvelopeResponse() {
		return new EnvelopeResponse();
	}

	/**
	 * Create an instance of {@link ListCodeSpacesResponse }
	 * 
	 */
	public ListCodeSpacesResponse createListCodeSpacesResponse() {
		return new ListCodeSpacesResponse();
	}

	/**
	 * Create an instance of {@link PerimeterRequest }
	 * 
	 */
	public PerimeterRequest createPerimeterRequest() {
		return new PerimeterRequest();
	}

	/**
	 * Create an instance of {@link IntersectsResponse }
	 * 
	 */
	public IntersectsResponse createIntersectsResponse() {
		return new IntersectsResponse();
	}

	/**
	 * Create an instance of {@link CoordSysTransformsResponse }
	 * 
	 */
	public CoordSysTransformsResponse createCoordSysTransformsResponse() {
		return new CoordSysTransformsResponse();
	}

	/**
	 * Create an instance of {@link PerimeterResponse }
	 * 
	 */
	public PerimeterResponse createPerimeterResponse() {
		return new PerimeterResponse();
	}

	/**
	 * Create an instance of {@link ConvexHullRequest }
	 * 
	 */
	public ConvexHullRequest createConvexHullRequest() {
		return new ConvexHullRequest();
	}

	/**
	 * Create an instance of {@link ContainsRequest }
	 * 
	 */
	public ContainsRequest createContainsRequest() {
		return new ContainsRequest();
	}

	/**
	 * Create an instance of {@link CoordSysTransformRequest }
	 * 
	 */
	public CoordSysTransformRequest createCoordSysTransformRequest() {
		return new CoordSysTransformRequest();
	}

	/**
	 * Create an instance of {@link GetCentroidRequest }
	 * 
	 */
	public GetCentroidRequest createGetCentroidRequest() {
		return new GetCentroidRequest();
	}

	/**
	 * Create an instance of {@link EquivalentSrsNameRequest }
	 * 
	 */
	public EquivalentSrsNameRequest createEquivalentSrsNameRequest() {
		return new EquivalentSrsNameRequest();
	}

	/**
	 * Create an instance of {@link GetCentroidResponse }
	 * 
	 */
	public GetCentroidResponse createGetCentroidResponse() {
		return new GetCentroidResponse();
	}

	/**
	 * Create an instance of {@link ContainsResponse }
	 * 
	 */
	public ContainsResponse createContainsResponse() {
		return new ContainsResponse();
	}

	/**
	 * Create an instance of {@link IntersectsRequest }
	 * 
	 */
	public IntersectsRequest createIntersectsRequest() {
		return new IntersectsRequest();
	}

	/**
	 * Create an instance of {@link DifferenceRequest }
	 * 
	 */
	public DifferenceRequest createDifferenceRequest() {
		return new DifferenceRequest();
	}

	/**
	 * Create an instance of {@link IntersectionRequest }
	 * 
	 */
	public IntersectionRequest createIntersectionRequest() {
		return new IntersectionRequest();
	}

	/**
	 * Create an instance of {@link DistanceRequest }
	 * 
	 */
	public DistanceRequest createDistanceRequest() {
		return new DistanceRequest();
	}

	/**
	 * Create an instance of {@link DifferenceResponse }
	 * 
	 */
	public DifferenceResponse createDifferenceResponse() {
		return new DifferenceResponse();
	}

	/**
	 * Create an instance of {@link ListCodeSpacesRequest }
	 * 
	 */
	public ListCodeSpacesRequest createListCodeSpacesRequest() {
		return new ListCodeSpacesRequest();
	}

	/**
	 * Create an instance of {@link SymDifferenceResponse }
	 * 
	 */
	public SymDifferenceResponse createSymDifferenceResponse() {
		return new SymDifferenceResponse();
	}

	/**
	 * Create an instance of {@link UnionResponse }
	 * 
	 */
	public UnionResponse createUnionResponse() {
		return new UnionResponse();
	}

	/**
	 * Create an instance of {@link AreaResponse }
	 * 
	 */
	public AreaResponse createAreaResponse() {
		return new AreaResponse();
	}

	/**
	 * Create an instance of {@link EquivalentSrsNameResponse }
	 * 
	 */
	public EquivalentSrsNameResponse createEquivalentSrsNameResponse() {
		return new EquivalentSrsNameResponse();
	}

	/**
	 * Create an instance of {@link BufferRequest }
	 * 
	 */
	public BufferRequest createBufferRequest() {
		return new BufferRequest();
	}

	/**
	 * Create an instance of {@link IsSupportedCoordSysRequest }
	 * 
	 */
	public IsSupportedCoordSysRequest createIsSupportedCoordSysRequest() {
		return new IsSupportedCoordSysRequest();
	}

	/**
	 * Create an instance of {@link IsSupportedCoordSysResponse }
	 * 
	 */
	public IsSupportedCoordSysResponse createIsSupportedCoordSysResponse() {
		return new IsSupportedCoordSysResponse();
	}

	/**
	 * Create an instance of {@link ConvexHullResponse }
	 * 
	 */
	public ConvexHullResponse createConvexHullResponse() {
		return new ConvexHullResponse();
	}

	/**
	 * Create an instance of {@link SymDifferenceRequest }
	 * 
	 */
	public SymDifferenceRequest createSymDifferenceRequest() {
		// This no-argument method shares its name with a single-argument overload further down.
		// Only the argument count decides which one runs: the no-argument form returns a bare
		// SymDifferenceRequest, while the other returns a JAXBElement wrapping the request it is
		// given.
		return new SymDifferenceRequest();
	}

	/**
	 * Create an instance of {@link CoordSysTransformsRequest }
	 * 
	 */
	public CoordSysTransformsRequest createCoordSysTransformsRequest() {
		// This is the plural CoordSysTransformsRequest, not the singular CoordSysTransformRequest
		// created a few methods earlier. The two classes are unrelated as far as this factory
		// shows.
		return new CoordSysTransformsRequest();
	}

	/**
	 * Create an instance of {@link LengthResponse }
	 * 
	 */
	public LengthResponse createLengthResponse() {
		return new LengthResponse();
	}

	/**
	 * Create an instance of {@link WithinRequest }
	 * 
	 */
	public WithinRequest createWithinRequest() {
		return new WithinRequest();
	}

	/**
	 * Create an instance of {@link WithinResponse }
	 * 
	 */
	public WithinResponse createWithinResponse() {
		return new WithinResponse();
	}

	/**
	 * Create an instance of {@link EnvelopeRequest }
	 * 
	 */
	public EnvelopeRequest createEnvelopeRequest() {
		return new EnvelopeRequest();
	}

	/**
	 * Create an instance of {@link EnvelopesIntersectResponse }
	 * 
	 */
	public EnvelopesIntersectResponse createEnvelopesIntersectResponse() {
		return new EnvelopesIntersectResponse();
	}

	/**
	 * Create an instance of {@link UnionRequest }
	 * 
	 */
	public UnionRequest createUnionRequest() {
		return new UnionRequest();
	}

	/**
	 * Create an instance of {@link CoordSysTransformResponse }
	 * 
	 */
	public CoordSysTransformResponse createCoordSysTransformResponse() {
		return new CoordSysTransformResponse();
	}

	/**
	 * Create an instance of {@link ListCoordSysByCodeSpaceRequest }
	 * 
	 */
	public ListCoordSysByCodeSpaceRequest createListCoordSysByCodeSpaceRequest() {
		return new ListCoordSysByCodeSpaceRequest();
	}

	/**
	 * Create an instance of {@link LengthRequest }
	 * 
	 */
	public LengthRequest createLengthRequest() {
		return new LengthRequest();
	}

	/**
	 * Create an instance of {@link BufferResponse }
	 * 
	 */
	public BufferResponse createBufferResponse() {
		return new BufferResponse();
	}

	/**
	 * Create an instance of {@link ListCoordSysByCodeSpaceResponse }
	 * 
	 */
	public ListCoordSysByCodeSpaceResponse createListCoordSysByCodeSpaceResponse() {
		return new ListCoordSysByCodeSpaceResponse();
	}

	/**
	 * Create an instance of {@link DistanceResponse }
	 * 
	 */
	public DistanceResponse createDistanceResponse() {
		return new DistanceResponse();
	}

	/**
	 * Create an instance of {@link IsGeometryValidResponse }
	 * 
	 */
	public IsGeometryValidResponse createIsGeometryValidResponse() {
		return new IsGeometryValidResponse();
	}

	/**
	 * Create an instance of {@link AreaRequest }
	 * 
	 */
	public AreaRequest createAreaRequest() {
		return new AreaRequest();
	}

	/**
	 * Create an instance of {@link IsGeometryValidRequest }
	 * 
	 */
	public IsGeometryValidRequest createIsGeometryValidRequest() {
		return new IsGeometryValidRequest();
	}

	/**
	 * Create an instance of {@link CoordSys }
	 * 
	 */
	public CoordSys createCoordSys() {
		// CoordSys is the only class here that has a plain factory method but no name constant and
		// no wrapper method. This factory therefore declares no top-level element for it, and it
		// is bound only as a type reached through the factory.
		return new CoordSys();
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link SymDifferenceRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "SymDifferenceRequest")
	public JAXBElement<SymDifferenceRequest> createSymDifferenceRequest(SymDifferenceRequest value) {
		// The third argument is the scope. A null scope is treated by JAXBElement as global scope,
		// which makes this a top-level element rather than one local to an enclosing type. The
		// declared type is the exact class, so a value of a subclass would be written with an
		// xsi:type attribute naming the subclass. A null value is accepted, and the resulting
		// wrapper reports itself as nil.
		return new JAXBElement<SymDifferenceRequest>(_SymDifferenceRequest_QNAME, SymDifferenceRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link LengthResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "LengthResponse")
	public JAXBElement<LengthResponse> createLengthResponse(LengthResponse value) {
		// The compiler ties the type parameter to the class literal but not to the QName. Passing
		// a neighbouring constant such as _LengthRequest_QNAME here would still compile and would
		// write a LengthResponse under the LengthRequest element name.
		return new JAXBElement<LengthResponse>(_LengthResponse_QNAME, LengthResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link AreaResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "AreaResponse")
	public JAXBElement<AreaResponse> createAreaResponse(AreaResponse value) {
		return new JAXBElement<AreaResponse>(_AreaResponse_QNAME, AreaResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link EquivalentSrsNameResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EquivalentSrsNameResponse")
	public JAXBElement<EquivalentSrsNameResponse> createEquivalentSrsNameResponse(EquivalentSrsNameResponse value) {
		return new JAXBElement<EquivalentSrsNameResponse>(_EquivalentSrsNameResponse_QNAME, EquivalentSrsNameResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link UnionResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "UnionResponse")
	public JAXBElement<UnionResponse> createUnionResponse(UnionResponse value) {
		return new JAXBElement<UnionResponse>(_UnionResponse_QNAME, UnionResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link SymDifferenceResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "SymDifferenceResponse")
	public JAXBElement<SymDifferenceResponse> createSymDifferenceResponse(SymDifferenceResponse value) {
		// This must use the SymDifference constant, not the Difference one. Both wrap classes with
		// the same field-free construction here, so a swap would only surface as a wrong element
		// name on the wire.
		return new JAXBElement<SymDifferenceResponse>(_SymDifferenceResponse_QNAME, SymDifferenceResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link IsGeometryValidRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IsGeometryValidRequest")
	public JAXBElement<IsGeometryValidRequest> createIsGeometryValidRequest(IsGeometryValidRequest value) {
		return new JAXBElement<IsGeometryValidRequest>(_IsGeometryValidRequest_QNAME, IsGeometryValidRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link LengthRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "LengthRequest")
	public JAXBElement<LengthRequest> createLengthRequest(LengthRequest value) {
		return new JAXBElement<LengthRequest>(_LengthRequest_QNAME, LengthRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link ListCoordSysByCodeSpaceResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ListCoordSysByCodeSpaceResponse")
	public JAXBElement<ListCoordSysByCodeSpaceResponse> createListCoordSysByCodeSpaceResponse(ListCoordSysByCodeSpaceResponse value) {
		// This uses the ListCoordSysByCodeSpace constant. The ListCodeSpaces wrapper below uses a
		// different constant and class even though the names read alike.
		return new JAXBElement<ListCoordSysByCodeSpaceResponse>(_ListCoordSysByCodeSpaceResponse_QNAME, ListCoordSysByCodeSpaceResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link CoordSysTransformResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "CoordSysTransformResponse")
	public JAXBElement<CoordSysTransformResponse> createCoordSysTransformResponse(CoordSysTransformResponse value) {
		// This is the singular transform response. The plural CoordSysTransformsResponse wrapper
		// near the end of the class uses _CoordSysTransformsResponse_QNAME. Swapping the two
		// constants compiles and produces the other element's name.
		return new JAXBElement<CoordSysTransformResponse>(_CoordSysTransformResponse_QNAME, CoordSysTransformResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link WithinResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "WithinResponse")
	public JAXBElement<WithinResponse> createWithinResponse(WithinResponse value) {
		return new JAXBElement<WithinResponse>(_WithinResponse_QNAME, WithinResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link EnvelopeRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EnvelopeRequest")
	public JAXBElement<EnvelopeRequest> createEnvelopeRequest(EnvelopeRequest value) {
		// EnvelopeRequest is wrapped with its own constant. The EnvelopesIntersectRequest wrapper
		// below must not borrow it, because both local names start with the same letters.
		return new JAXBElement<EnvelopeRequest>(_EnvelopeRequest_QNAME, EnvelopeRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link EnvelopesIntersectResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EnvelopesIntersectResponse")
	public JAXBElement<EnvelopesIntersectResponse> createEnvelopesIntersectResponse(EnvelopesIntersectResponse value) {
		return new JAXBElement<EnvelopesIntersectResponse>(_EnvelopesIntersectResponse_QNAME, EnvelopesIntersectResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link PerimeterRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "PerimeterRequest")
	public JAXBElement<PerimeterRequest> createPerimeterRequest(PerimeterRequest value) {
		return new JAXBElement<PerimeterRequest>(_PerimeterRequest_QNAME, PerimeterRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link IntersectsResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IntersectsResponse")
	public JAXBElement<IntersectsResponse> createIntersectsResponse(IntersectsResponse value) {
		// This is the Intersects element, the one ending in "s". The Intersection wrapper directly
		// below is a different element with a different constant.
		return new JAXBElement<IntersectsResponse>(_IntersectsResponse_QNAME, IntersectsResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link ListCodeSpacesResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ListCodeSpacesResponse")
	public JAXBElement<ListCodeSpacesResponse> createListCodeSpacesResponse(ListCodeSpacesResponse value) {
		return new JAXBElement<ListCodeSpacesResponse>(_ListCodeSpacesResponse_QNAME, ListCodeSpacesResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link IntersectionResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IntersectionResponse")
	public JAXBElement<IntersectionResponse> createIntersectionResponse(IntersectionResponse value) {
		// This is the Intersection element. Its constant differs from the Intersects one above
		// only in the ending of the local name.
		return new JAXBElement<IntersectionResponse>(_IntersectionResponse_QNAME, IntersectionResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link EnvelopesIntersectRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EnvelopesIntersectRequest")
	public JAXBElement<EnvelopesIntersectRequest> createEnvelopesIntersectRequest(EnvelopesIntersectRequest value) {
		// This is the local name EnvelopesIntersectRequest, with the plural "Envelopes". It must
		// stay distinct from EnvelopeRequest, which is wrapped above.
		return new JAXBElement<EnvelopesIntersectRequest>(_EnvelopesIntersectRequest_QNAME, EnvelopesIntersectRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link ListCodeSpacesRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ListCodeSpacesRequest")
	public JAXBElement<ListCodeSpacesRequest> createListCodeSpacesRequest(ListCodeSpacesRequest value) {
		// This uses the ListCodeSpaces constant. ListCoordSysByCodeSpaceRequest has its own
		// wrapper further down.
		return new JAXBElement<ListCodeSpacesRequest>(_ListCodeSpacesRequest_QNAME, ListCodeSpacesRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link DifferenceRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "DifferenceRequest")
	public JAXBElement<DifferenceRequest> createDifferenceRequest(DifferenceRequest value) {
		// This must use the Difference constant, not the SymDifference one. Compare the constant's
		// local part with the annotation's name when editing.
		return new JAXBElement<DifferenceRequest>(_DifferenceRequest_QNAME, DifferenceRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link ContainsResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ContainsResponse")
	public JAXBElement<ContainsResponse> createContainsResponse(ContainsResponse value) {
		return new JAXBElement<ContainsResponse>(_ContainsResponse_QNAME, ContainsResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link ConvexHullResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ConvexHullResponse")
	public JAXBElement<ConvexHullResponse> createConvexHullResponse(ConvexHullResponse value) {
		return new JAXBElement<ConvexHullResponse>(_ConvexHullResponse_QNAME, ConvexHullResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link CoordSysTransformsRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "CoordSysTransformsRequest")
	public JAXBElement<CoordSysTransformsRequest> createCoordSysTransformsRequest(CoordSysTransformsRequest value) {
		// This is the plural request. The singular CoordSysTransformRequest wrapper is the last
		// method in the class, and the trailing s is the only difference between them.
		return new JAXBElement<CoordSysTransformsRequest>(_CoordSysTransformsRequest_QNAME, CoordSysTransformsRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link BufferRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "BufferRequest")
	public JAXBElement<BufferRequest> createBufferRequest(BufferRequest value) {
		return new JAXBElement<BufferRequest>(_BufferRequest_QNAME, BufferRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link IsSupportedCoordSysRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IsSupportedCoordSysRequest")
	public JAXBElement<IsSupportedCoordSysRequest> createIsSupportedCoordSysRequest(IsSupportedCoordSysRequest value) {
		return new JAXBElement<IsSupportedCoordSysRequest>(_IsSupportedCoordSysRequest_QNAME, IsSupportedCoordSysRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link IsSupportedCoordSysResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IsSupportedCoordSysResponse")
	public JAXBElement<IsSupportedCoordSysResponse> createIsSupportedCoordSysResponse(IsSupportedCoordSysResponse value) {
		return new JAXBElement<IsSupportedCoordSysResponse>(_IsSupportedCoordSysResponse_QNAME, IsSupportedCoordSysResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link AreaRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "AreaRequest")
	public JAXBElement<AreaRequest> createAreaRequest(AreaRequest value) {
		return new JAXBElement<AreaRequest>(_AreaRequest_QNAME, AreaRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link DistanceResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "DistanceResponse")
	public JAXBElement<DistanceResponse> createDistanceResponse(DistanceResponse value) {
		return new JAXBElement<DistanceResponse>(_DistanceResponse_QNAME, DistanceResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link IsGeometryValidResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IsGeometryValidResponse")
	public JAXBElement<IsGeometryValidResponse> createIsGeometryValidResponse(IsGeometryValidResponse value) {
		return new JAXBElement<IsGeometryValidResponse>(_IsGeometryValidResponse_QNAME, IsGeometryValidResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link BufferResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "BufferResponse")
	public JAXBElement<BufferResponse> createBufferResponse(BufferResponse value) {
		return new JAXBElement<BufferResponse>(_BufferResponse_QNAME, BufferResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link UnionRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "UnionRequest")
	public JAXBElement<UnionRequest> createUnionRequest(UnionRequest value) {
		return new JAXBElement<UnionRequest>(_UnionRequest_QNAME, UnionRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link ListCoordSysByCodeSpaceRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ListCoordSysByCodeSpaceRequest")
	public JAXBElement<ListCoordSysByCodeSpaceRequest> createListCoordSysByCodeSpaceRequest(ListCoordSysByCodeSpaceRequest value) {
		// ListCoordSysByCodeSpaceRequest and ListCodeSpacesRequest are separate elements. Keep
		// each paired with its own constant and class literal.
		return new JAXBElement<ListCoordSysByCodeSpaceRequest>(_ListCoordSysByCodeSpaceRequest_QNAME, ListCoordSysByCodeSpaceRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link WithinRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "WithinRequest")
	public JAXBElement<WithinRequest> createWithinRequest(WithinRequest value) {
		return new JAXBElement<WithinRequest>(_WithinRequest_QNAME, WithinRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link ConvexHullRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ConvexHullRequest")
	public JAXBElement<ConvexHullRequest> createConvexHullRequest(ConvexHullRequest value) {
		return new JAXBElement<ConvexHullRequest>(_ConvexHullRequest_QNAME, ConvexHullRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link CoordSysTransformsResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "CoordSysTransformsResponse")
	public JAXBElement<CoordSysTransformsResponse> createCoordSysTransformsResponse(CoordSysTransformsResponse value) {
		// This is the plural response, paired with _CoordSysTransformsResponse_QNAME. The singular
		// response wrapper earlier uses a constant whose name lacks the s.
		return new JAXBElement<CoordSysTransformsResponse>(_CoordSysTransformsResponse_QNAME, CoordSysTransformsResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link PerimeterResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "PerimeterResponse")
	public JAXBElement<PerimeterResponse> createPerimeterResponse(PerimeterResponse value) {
		return new JAXBElement<PerimeterResponse>(_PerimeterResponse_QNAME, PerimeterResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link EnvelopeResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EnvelopeResponse")
	public JAXBElement<EnvelopeResponse> createEnvelopeResponse(EnvelopeResponse value) {
		return new JAXBElement<EnvelopeResponse>(_EnvelopeResponse_QNAME, EnvelopeResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link DifferenceResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "DifferenceResponse")
	public JAXBElement<DifferenceResponse> createDifferenceResponse(DifferenceResponse value) {
		return new JAXBElement<DifferenceResponse>(_DifferenceResponse_QNAME, DifferenceResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link IntersectionRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IntersectionRequest")
	public JAXBElement<IntersectionRequest> createIntersectionRequest(IntersectionRequest value) {
		return new JAXBElement<IntersectionRequest>(_IntersectionRequest_QNAME, IntersectionRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link DistanceRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "DistanceRequest")
	public JAXBElement<DistanceRequest> createDistanceRequest(DistanceRequest value) {
		return new JAXBElement<DistanceRequest>(_DistanceRequest_QNAME, DistanceRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link IntersectsRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "IntersectsRequest")
	public JAXBElement<IntersectsRequest> createIntersectsRequest(IntersectsRequest value) {
		return new JAXBElement<IntersectsRequest>(_IntersectsRequest_QNAME, IntersectsRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link GetCentroidResponse }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "GetCentroidResponse")
	public JAXBElement<GetCentroidResponse> createGetCentroidResponse(GetCentroidResponse value) {
		return new JAXBElement<GetCentroidResponse>(_GetCentroidResponse_QNAME, GetCentroidResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link EquivalentSrsNameRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "EquivalentSrsNameRequest")
	public JAXBElement<EquivalentSrsNameRequest> createEquivalentSrsNameRequest(EquivalentSrsNameRequest value) {
		return new JAXBElement<EquivalentSrsNameRequest>(_EquivalentSrsNameRequest_QNAME, EquivalentSrsNameRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link ContainsRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "ContainsRequest")
	public JAXBElement<ContainsRequest> createContainsRequest(ContainsRequest value) {
		return new JAXBElement<ContainsRequest>(_ContainsRequest_QNAME, ContainsRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link GetCentroidRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "GetCentroidRequest")
	public JAXBElement<GetCentroidRequest> createGetCentroidRequest(GetCentroidRequest value) {
		return new JAXBElement<GetCentroidRequest>(_GetCentroidRequest_QNAME, GetCentroidRequest.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }<{@link CoordSysTransformRequest }>}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometry/v1", name = "CoordSysTransformRequest")
	public JAXBElement<CoordSysTransformRequest> createCoordSysTransformRequest(CoordSysTransformRequest value) {
		// This is the singular request, paired with _CoordSysTransformRequest_QNAME. The plural
		// request wrapper above uses _CoordSysTransformsRequest_QNAME, and mixing them up still
		// compiles.
		return new JAXBElement<CoordSysTransformRequest>(_CoordSysTransformRequest_QNAME, CoordSysTransformRequest.class, null, value);
	}

}
