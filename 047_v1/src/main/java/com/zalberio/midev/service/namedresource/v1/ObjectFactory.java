package com.zalberio.midev.service.namedresource.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	/**
	 * Default no-arg constructor
	 * 
	 */
	public ObjectFactory() {
	}

	private static final QName _ListNamedResourceRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"ListNamedResourceRequest");
	private static final QName _AddNamedResourceRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"AddNamedResourceRequest");
	private static final QName _ReadNamedResourceResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"ReadNamedResourceResponse");
	private static final QName _SearchNamedResourceRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"SearchNamedResourceRequest");
	private static final QName _SearchReferencesRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"SearchReferencesRequest");
	private static final QName _AddNamedResourceResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"AddNamedResourceResponse");
	private static final QName _SearchReferencedInRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"SearchReferencedInRequest");
	private static final QName _UpdateNamedResourceRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"UpdateNamedResourceRequest");
	private static final QName _Resource_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"Resource");
	private static final QName _SearchReferencesResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"SearchReferencesResponse");
	private static final QName _DeleteNamedResourceResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"DeleteNamedResourceResponse");
	private static final QName _SearchReferencedInResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"SearchReferencedInResponse");
	private static final QName _UpdateNamedResourceResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"UpdateNamedResourceResponse");
	private static final QName _ReadNamedResourceRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"ReadNamedResourceRequest");
	private static final QName _GetUploadTableStatusResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"GetUploadTableStatusResponse");
	private static final QName _SearchNamedResourceResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"SearchNamedResourceResponse");
	private static final QName _UploadTableRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"UploadTableRequest");
	private static final QName _GetUploadTableStatusRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"GetUploadTableStatusRequest");
	private static final QName _ListNamedResourceResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"ListNamedResourceResponse");
	private static final QName _DeleteNamedResourceRequest_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"DeleteNamedResourceRequest");
	private static final QName _UploadTableResponse_QNAME = new QName(
			"http://www.zalberio.com/midev/service/namedresource/v1",
			"UploadTableResponse");

	/**
	 * Create an instance of {@link Resource }
	 * 
	 */
	public Resource createResource() {
		// Every no-arg factory method returns a new, unshared instance with all fields unset.
		return new Resource();
	}

	/**
	 * Create an instance of {@link SearchReferencesResponse}
	 * 
	 */
	public SearchReferencesResponse createSearchReferencesResponse() {
		return new SearchReferencesResponse();
	}

	/**
	 * Create an instance of {@link AddNamedResourceResponse}
	 * 
	 */
	public AddNamedResourceResponse createAddNamedResourceResponse() {
		return new AddNamedResourceResponse();
	}

	/**
	 * Create an instance of {@link SearchReferencedInRequest}
	 * 
	 */
	public SearchReferencedInRequest createSearchReferencedInRequest() {
		return new SearchReferencedInRequest();
	}

	/**
	 * Create an instance of {@link UpdateNamedResourceRequest}
	 * 
	 */
	public UpdateNamedResourceRequest createUpdateNamedResourceRequest() {
		return new UpdateNamedResourceRequest();
	}

	/**
	 * Create an instance of {@link ListNamedResourceRequest}
	 * 
	 */
	public ListNamedResourceRequest createListNamedResourceRequest() {
		return new ListNamedResourceRequest();
	}

	/**
	 * Create an instance of {@link AddNamedResourceRequest}
	 * 
	 */
	public AddNamedResourceRequest createAddNamedResourceRequest() {
		return new AddNamedResourceRequest();
	}

	/**
	 * Create an instance of {@link ReadNamedResourceResponse}
	 * 
	 */
	public ReadNamedResourceResponse createReadNamedResourceResponse() {
		return new ReadNamedResourceResponse();
	}

	/**
	 * Create an instance of {@link SearchNamedResourceRequest}
	 * 
	 */
	public SearchNamedResourceRequest createSearchNamedResourceRequest() {
		return new SearchNamedResourceRequest();
	}

	/**
	 * Create an instance of {@link SearchReferencesRequest}
	 * 
	 */
	public SearchReferencesRequest createSearchReferencesRequest() {
		return new SearchReferencesRequest();
	}

	/**
	 * Create an instance of {@link GetUploadTableStatusRequest}
	 * 
	 */
	public GetUploadTableStatusRequest createGetUploadTableStatusRequest() {
		return new GetUploadTableStatusRequest();
	}

	/**
	 * Create an instance of {@link ListNamedResourceResponse}
	 * 
	 */
	public ListNamedResourceResponse createListNamedResourceResponse() {
		return new ListNamedResourceResponse();
	}

	/**
	 * Create an instance of {@link UploadTableResponse}
	 * 
	 */
	public UploadTableResponse createUploadTableResponse() {
		return new UploadTableResponse();
	}

	/**
	 * Create an instance of {@link DeleteNamedResourceRequest}
	 * 
	 */
	public DeleteNamedResourceRequest createDeleteNamedResourceRequest() {
		return new DeleteNamedResourceRequest();
	}

	/**
	 * Create an instance of {@link UploadTableRequest}
	 * 
	 */
	public UploadTableRequest createUploadTableRequest() {
		return new UploadTableRequest();
	}

	/**
	 * Create an instance of {@link SearchNamedResourceResponse}
	 * 
	 */
	public SearchNamedResourceResponse createSearchNamedResourceResponse() {
		return new SearchNamedResourceResponse();
	}

	/**
	 * Create an instance of {@link GetUploadTableStatusResponse }
	 * 
	 */
	public GetUploadTableStatusResponse createGetUploadTableStatusResponse() {
		return new GetUploadTableStatusResponse();
	}

	/**
	 * Create an instance of {@link ReadNamedResourceRequest }
	 * 
	 */
	public ReadNamedResourceRequest createReadNamedResourceRequest() {
		return new ReadNamedResourceRequest();
	}

	/**
	 * Create an instance of {@link SearchReferencedInResponse }
	 * 
	 */
	public SearchReferencedInResponse createSearchReferencedInResponse() {
		return new SearchReferencedInResponse();
	}

	/**
	 * Create an instance of DeleteNamedResourceResponse, in the same way as the other no-arg
	 * factory methods.
	 */
	public DeleteNamedResourceResponse createDeleteNamedResourceResponse() {
		return new DeleteNamedResourceResponse();
	}

	/**
	 * Create an instance of {@link UpdateNamedResourceResponse }
	 * 
	 */
	public UpdateNamedResourceResponse createUpdateNamedResourceResponse() {
		return new UpdateNamedResourceResponse();
	}

	/**
	 * Create an instance of {@link NamedResourcedInReference }
	 * 
	 */
	public NamedResourcedInReference createNamedResourcedInReference() {
		// NamedResourcedInReference, ReferencedIn, NamedResource, NamedResourceReferences,
		// References and Node have no _QNAME constant or @XmlElementDecl in this factory. Only the
		// plain instance factories exist for them here.
		return new NamedResourcedInReference();
	}

	/**
	 * Create an instance of {@link ReferencedIn }
	 * 
	 */
	public ReferencedIn createReferencedIn() {
		return new ReferencedIn();
	}

	/**
	 * Create an instance of {@link NamedResource }
	 * 
	 */
	public NamedResource createNamedResource() {
		return new NamedResource();
	}

	/**
	 * Create an instance of {@link NamedResourceReferences }
	 * 
	 */
	public NamedResourceReferences createNamedResourceReferences() {
		return new NamedResourceReferences();
	}

	/**
	 * Create an instance of {@link References }
	 * 
	 */
	public References createReferences() {
		return new References();
	}

	/**
	 * Create an instance of {@link Node }
	 * 
	 */
	public Node createNode() {
		return new Node();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ListNamedResourceRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "ListNamedResourceRequest")
	public JAXBElement<ListNamedResourceRequest> createListNamedResourceRequest(
			ListNamedResourceRequest value) {
		// A null scope makes this a global element rather than one local to an enclosing type. The
		// declared type must be the value's class; generics enforce this at compile time. A null
		// value is accepted, and JAXBElement then reports the element as nil.
		return new JAXBElement<ListNamedResourceRequest>(
				_ListNamedResourceRequest_QNAME, ListNamedResourceRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link AddNamedResourceRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "AddNamedResourceRequest")
	public JAXBElement<AddNamedResourceRequest> createAddNamedResourceRequest(
			AddNamedResourceRequest value) {
		return new JAXBElement<AddNamedResourceRequest>(
				_AddNamedResourceRequest_QNAME, AddNamedResourceRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ReadNamedResourceResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "ReadNamedResourceResponse")
	public JAXBElement<ReadNamedResourceResponse> createReadNamedResourceResponse(
			ReadNamedResourceResponse value) {
		return new JAXBElement<ReadNamedResourceResponse>(
				_ReadNamedResourceResponse_QNAME, ReadNamedResourceResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SearchNamedResourceRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "SearchNamedResourceRequest")
	public JAXBElement<SearchNamedResourceRequest> createSearchNamedResourceRequest(
			SearchNamedResourceRequest value) {
		return new JAXBElement<SearchNamedResourceRequest>(
				_SearchNamedResourceRequest_QNAME, SearchNamedResourceRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SearchReferencesRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "SearchReferencesRequest")
	public JAXBElement<SearchReferencesRequest> createSearchReferencesRequest(
			SearchReferencesRequest value) {
		return new JAXBElement<SearchReferencesRequest>(
				_SearchReferencesRequest_QNAME, SearchReferencesRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link AddNamedResourceResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "AddNamedResourceResponse")
	public JAXBElement<AddNamedResourceResponse> createAddNamedResourceResponse(
			AddNamedResourceResponse value) {
		return new JAXBElement<AddNamedResourceResponse>(
				_AddNamedResourceResponse_QNAME, AddNamedResourceResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SearchReferencedInRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "SearchReferencedInRequest")
	public JAXBElement<SearchReferencedInRequest> createSearchReferencedInRequest(
			SearchReferencedInRequest value) {
		return new JAXBElement<SearchReferencedInRequest>(
				_SearchReferencedInRequest_QNAME, SearchReferencedInRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link UpdateNamedResourceRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "UpdateNamedResourceRequest")
	public JAXBElement<UpdateNamedResourceRequest> createUpdateNamedResourceRequest(
			UpdateNamedResourceRequest value) {
		return new JAXBElement<UpdateNamedResourceRequest>(
				_UpdateNamedResourceRequest_QNAME, UpdateNamedResourceRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link Resource }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "Resource")
	public JAXBElement<Resource> createResource(
			Resource value) {
		// This overload of createResource shares its name with the no-arg factory and differs only
		// by parameter. Removing the parameter would collide with the no-arg method.
		return new JAXBElement<Resource>(_Resource_QNAME,
				Resource.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SearchReferencesResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "SearchReferencesResponse")
	public JAXBElement<SearchReferencesResponse> createSearchReferencesResponse(
			SearchReferencesResponse value) {
		return new JAXBElement<SearchReferencesResponse>(
				_SearchReferencesResponse_QNAME, SearchReferencesResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DeleteNamedResourceResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "DeleteNamedResourceResponse")
	public JAXBElement<DeleteNamedResourceResponse> createDeleteNamedResourceResponse(
			DeleteNamedResourceResponse value) {
		return new JAXBElement<DeleteNamedResourceResponse>(
				_DeleteNamedResourceResponse_QNAME, DeleteNamedResourceResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SearchReferencedInResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "SearchReferencedInResponse")
	public JAXBElement<SearchReferencedInResponse> createSearchReferencedInResponse(
			SearchReferencedInResponse value) {
		return new JAXBElement<SearchReferencedInResponse>(
				_SearchReferencedInResponse_QNAME, SearchReferencedInResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link UpdateNamedResourceResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "UpdateNamedResourceResponse")
	public JAXBElement<UpdateNamedResourceResponse> createUpdateNamedResourceResponse(
			UpdateNamedResourceResponse value) {
		return new JAXBElement<UpdateNamedResourceResponse>(
				_UpdateNamedResourceResponse_QNAME, UpdateNamedResourceResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ReadNamedResourceRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "ReadNamedResourceRequest")
	public JAXBElement<ReadNamedResourceRequest> createReadNamedResourceRequest(
			ReadNamedResourceRequest value) {
		return new JAXBElement<ReadNamedResourceRequest>(
				_ReadNamedResourceRequest_QNAME, ReadNamedResourceRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetUploadTableStatusResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "GetUploadTableStatusResponse")
	public JAXBElement<GetUploadTableStatusResponse> createGetUploadTableStatusResponse(
			GetUploadTableStatusResponse value) {
		return new JAXBElement<GetUploadTableStatusResponse>(
				_GetUploadTableStatusResponse_QNAME, GetUploadTableStatusResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SearchNamedResourceResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "SearchNamedResourceResponse")
	public JAXBElement<SearchNamedResourceResponse> createSearchNamedResourceResponse(
			SearchNamedResourceResponse value) {
		return new JAXBElement<SearchNamedResourceResponse>(
				_SearchNamedResourceResponse_QNAME, SearchNamedResourceResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link UploadTableRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "UploadTableRequest")
	public JAXBElement<UploadTableRequest> createUploadTableRequest(
			UploadTableRequest value) {
		return new JAXBElement<UploadTableRequest>(
				_UploadTableRequest_QNAME, UploadTableRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetUploadTableStatusRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "GetUploadTableStatusRequest")
	public JAXBElement<GetUploadTableStatusRequest> createGetUploadTableStatusRequest(
			GetUploadTableStatusRequest value) {
		return new JAXBElement<GetUploadTableStatusRequest>(
				_GetUploadTableStatusRequest_QNAME, GetUploadTableStatusRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ListNamedResourceResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "ListNamedResourceResponse")
	public JAXBElement<ListNamedResourceResponse> createListNamedResourceResponse(
			ListNamedResourceResponse value) {
		return new JAXBElement<ListNamedResourceResponse>(
				_ListNamedResourceResponse_QNAME, ListNamedResourceResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DeleteNamedResourceRequest }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "DeleteNamedResourceRequest")
	public JAXBElement<DeleteNamedResourceRequest> createDeleteNamedResourceRequest(
			DeleteNamedResourceRequest value) {
		return new JAXBElement<DeleteNamedResourceRequest>(
				_DeleteNamedResourceRequest_QNAME, DeleteNamedResourceRequest.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link UploadTableResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/namedresource/v1", name = "UploadTableResponse")
	public JAXBElement<UploadTableResponse> createUploadTableResponse(
			UploadTableResponse value) {
		return new JAXBElement<UploadTableResponse>(
				_UploadTableResponse_QNAME, UploadTableResponse.class,
				null, value);
	}
}
