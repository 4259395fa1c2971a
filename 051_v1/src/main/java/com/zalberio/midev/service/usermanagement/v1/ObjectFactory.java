package com.zalberio.midev.service.usermanagement.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB reads this registry when a JAXBContext is built for the package. The create methods and
 * XmlElementDecl entries tell it which classes and global elements exist. Removing one can drop
 * that root element from the context, and unmarshalling it then fails.
 */
@XmlRegistry
public class ObjectFactory
{
   /**
    * One QName per global element, all in the package namespace. Several elements share one Java
    * type, so only the QName tells, for example, AddPermissionsRequest from SetPermissionsRequest.
    * Each constant must match the name in its XmlElementDecl.
    */
   private static final QName _AddPermissionsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "AddPermissionsResponse");
   private static final QName _RemovePermissionsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "RemovePermissionsRequest");
   private static final QName _RemovePermissionsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "RemovePermissionsResponse");
   private static final QName _SetPermissionsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "SetPermissionsRequest");
   private static final QName _SetPermissionsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "SetPermissionsResponse");
   private static final QName _GetPermissionsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "GetPermissionsResponse");
   private static final QName _AddPermissionsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "AddPermissionsRequest");
   private static final QName _ChangePermissionsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "ChangePermissionsRequest");
   private static final QName _CreateTenantFolderRequest_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "CreateTenantFolderRequest");
   private static final QName _CreateTenantFolderResponse_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "CreateTenantFolderResponse");
   private static final QName _GetPermissionsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "GetPermissionsRequest");
   private static final QName _ListPermissionsRequest_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "ListPermissionsRequest");
   private static final QName _ChangePermissionsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "ChangePermissionsResponse");
   private static final QName _ListPermissionsResponse_QNAME = new QName("http://www.zalberio.com/midev/service/usermanagement/v1", "ListPermissionsResponse");

   /**
    * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.zalberio.midev.service.usermanagement.v1
    */
   public ObjectFactory()
   {
      // Public no-argument constructor so JAXB can create the registry reflectively.
      super();
   }

   /**
    * Create an instance of {@link PermissionsRequest }
    */
   public PermissionsRequest createPermissionsRequest()
   {
      // These plain constructors return objects with every field null and lists created on first
      // read. None of the bound classes in this package carries XmlRootElement. To marshal one as
      // a document root, wrap it with the matching JAXBElement method below.
      return new PermissionsRequest();
   }

   /**
    * Create an instance of {@link EmptyResponse }
    */
   public EmptyResponse createEmptyResponse()
   {
      return new EmptyResponse();
   }

   /**
    * Create an instance of {@link GetPermissionsResponse }
    */
   public GetPermissionsResponse createGetPermissionsResponse()
   {
      return new GetPermissionsResponse();
   }

   /**
    * Create an instance of {@link ListPermissionsRequest }
    */
   public ListPermissionsRequest createListPermissionsRequest()
   {
      return new ListPermissionsRequest();
   }

   /**
    * Create an instance of {@link ChangePermissionsResponse }
    */
   public ChangePermissionsResponse createChangePermissionsResponse()
   {
      return new ChangePermissionsResponse();
   }

   /**
    * Create an instance of {@link ListPermissionsResponse }
    */
   public ListPermissionsResponse createListPermissionsResponse()
   {
      return new ListPermissionsResponse();
   }

   /**
    * Create an instance of {@link GetPermissionsRequest }
    */
   public GetPermissionsRequest createGetPermissionsRequest()
   {
      return new GetPermissionsRequest();
   }

   /**
    * Create an instance of {@link CreateTenantFolderResponse }
    */
   public CreateTenantFolderResponse createCreateTenantFolderResponse()
   {
      return new CreateTenantFolderResponse();
   }

   /**
    * Create an instance of {@link ChangePermissionsRequest }
    */
   public ChangePermissionsRequest createChangePermissionsRequest()
   {
      return new ChangePermissionsRequest();
   }

   /**
    * Create an instance of {@link CreateTenantFolderRequest }
    */
   public CreateTenantFolderRequest createCreateTenantFolderRequest()
   {
      return new CreateTenantFolderRequest();
   }

   /**
    * Create an instance of {@link User }
    */
   public User createUser()
   {
      return new User();
   }

   /**
    * Create an instance of {@link Resource }
    */
   public Resource createResource()
   {
      return new Resource();
   }

   /**
    * Create an instance of {@link FailedChanges }
    */
   public FailedChanges createFailedChanges()
   {
      return new FailedChanges();
   }

   /**
    * Create an instance of {@link FailedChange }
    */
   public FailedChange createFailedChange()
   {
      return new FailedChange();
   }

   /**
    * Create an instance of {@link ResourcePath }
    */
   public ResourcePath createResourcePath()
   {
      return new ResourcePath();
   }

   /**
    * Create an instance of {@link Permissions }
    */
   public Permissions createPermissions()
   {
      return new Permissions();
   }

   /**
    * Create an instance of {@link NamedResource }
    */
   public NamedResource createNamedResource()
   {
      return new NamedResource();
   }

   /**
    * Create an instance of {@link NamedResources }
    */
   public NamedResources createNamedResources()
   {
      return new NamedResources();
   }

   /**
    * Create an instance of {@link Action }
    */
   public Action createAction()
   {
      return new Action();
   }

   /**
    * Create an instance of {@link Actions }
    */
   public Actions createActions()
   {
      return new Actions();
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link EmptyResponse }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "AddPermissionsResponse")
   public JAXBElement<EmptyResponse> createAddPermissionsResponse(EmptyResponse value)
   {
      // A null scope declares a global element. EmptyResponse backs AddPermissionsResponse,
      // RemovePermissionsResponse and SetPermissionsResponse. A bare EmptyResponse cannot say
      // which is meant, so pick the method for the operation.
      return new JAXBElement<EmptyResponse>(_AddPermissionsResponse_QNAME, EmptyResponse.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link PermissionsRequest }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "RemovePermissionsRequest")
   public JAXBElement<PermissionsRequest> createRemovePermissionsRequest(PermissionsRequest value)
   {
      // PermissionsRequest likewise backs AddPermissionsRequest, RemovePermissionsRequest and
      // SetPermissionsRequest. After unmarshalling, only JAXBElement.getName() shows which
      // operation arrived; getValue() is the same type for all three.
      return new JAXBElement<PermissionsRequest>(_RemovePermissionsRequest_QNAME, PermissionsRequest.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link EmptyResponse }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "RemovePermissionsResponse")
   public JAXBElement<EmptyResponse> createRemovePermissionsResponse(EmptyResponse value)
   {
      return new JAXBElement<EmptyResponse>(_RemovePermissionsResponse_QNAME, EmptyResponse.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link PermissionsRequest }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "SetPermissionsRequest")
   public JAXBElement<PermissionsRequest> createSetPermissionsRequest(PermissionsRequest value)
   {
      return new JAXBElement<PermissionsRequest>(_SetPermissionsRequest_QNAME, PermissionsRequest.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link EmptyResponse }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "SetPermissionsResponse")
   public JAXBElement<EmptyResponse> createSetPermissionsResponse(EmptyResponse value)
   {
      return new JAXBElement<EmptyResponse>(_SetPermissionsResponse_QNAME, EmptyResponse.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link GetPermissionsResponse }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "GetPermissionsResponse")
   public JAXBElement<GetPermissionsResponse> createGetPermissionsResponse(GetPermissionsResponse value)
   {
      // The declared type GetPermissionsResponse.class has to agree with the generic type.
      // Otherwise the element is bound to the wrong class on unmarshalling.
      return new JAXBElement<GetPermissionsResponse>(_GetPermissionsResponse_QNAME, GetPermissionsResponse.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link PermissionsRequest }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "AddPermissionsRequest")
   public JAXBElement<PermissionsRequest> createAddPermissionsRequest(PermissionsRequest value)
   {
      return new JAXBElement<PermissionsRequest>(_AddPermissionsRequest_QNAME, PermissionsRequest.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link ChangePermissionsRequest }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "ChangePermissionsRequest")
   public JAXBElement<ChangePermissionsRequest> createChangePermissionsRequest(ChangePermissionsRequest value)
   {
      // The request and response for ChangePermissions each map to exactly one element, so the
      // type alone identifies them. The wrapper is still needed because the class has no root
      // annotation.
      return new JAXBElement<ChangePermissionsRequest>(_ChangePermissionsRequest_QNAME, ChangePermissionsRequest.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link CreateTenantFolderRequest }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "CreateTenantFolderRequest")
   public JAXBElement<CreateTenantFolderRequest> createCreateTenantFolderRequest(CreateTenantFolderRequest value)
   {
      return new JAXBElement<CreateTenantFolderRequest>(_CreateTenantFolderRequest_QNAME, CreateTenantFolderRequest.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link CreateTenantFolderResponse }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "CreateTenantFolderResponse")
   public JAXBElement<CreateTenantFolderResponse> createCreateTenantFolderResponse(CreateTenantFolderResponse value)
   {
      // CreateTenantFolderResponse has no fields, so this element is always written with no
      // children.
      return new JAXBElement<CreateTenantFolderResponse>(_CreateTenantFolderResponse_QNAME, CreateTenantFolderResponse.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link GetPermissionsRequest }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "GetPermissionsRequest")
   public JAXBElement<GetPermissionsRequest> createGetPermissionsRequest(GetPermissionsRequest value)
   {
      return new JAXBElement<GetPermissionsRequest>(_GetPermissionsRequest_QNAME, GetPermissionsRequest.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link ListPermissionsRequest }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "ListPermissionsRequest")
   public JAXBElement<ListPermissionsRequest> createListPermissionsRequest(ListPermissionsRequest value)
   {
      return new JAXBElement<ListPermissionsRequest>(_ListPermissionsRequest_QNAME, ListPermissionsRequest.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link ChangePermissionsResponse }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "ChangePermissionsResponse")
   public JAXBElement<ChangePermissionsResponse> createChangePermissionsResponse(ChangePermissionsResponse value)
   {
      return new JAXBElement<ChangePermissionsResponse>(_ChangePermissionsResponse_QNAME, ChangePermissionsResponse.class, null, value);
   }

   /**
    * Create an instance of {@link JAXBElement }{@code <}{@link ListPermissionsResponse }{@code >}
    */
   @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", name = "ListPermissionsResponse")
   public JAXBElement<ListPermissionsResponse> createListPermissionsResponse(ListPermissionsResponse value)
   {
      // As with the request, ListPermissionsResponse maps to a single element name. Keep it in
      // step with the ListPermissionsResponse QName constant.
      return new JAXBElement<ListPermissionsResponse>(_ListPermissionsResponse_QNAME, ListPermissionsResponse.class, null, value);
   }

}
