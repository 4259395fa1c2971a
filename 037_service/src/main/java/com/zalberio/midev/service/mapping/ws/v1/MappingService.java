/*
 * Builds JAX-WS client proxies for the MappingServiceInterface port. A static initializer parses
 * the built-in WSDL location once and keeps either the URL or the parse error. Constructors
 * without a URL read that location through __getWsdlLocation, which rethrows the stored error.
 * Constructors given a URL skip this check. Callers construct the service, then call
 * getMappingServiceInterface to get a port proxy.
 */
package com.zalberio.midev.service.mapping.ws.v1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * Mapping service WSDL file description
 * 
 */
@WebServiceClient(name = "MappingService", targetNamespace = "http://www.zalberio.com/midev/service/mapping/ws/v1", wsdlLocation = "file:/E:/buildAgent/work/8646b1080e59ad3e/Service/Mapping.WSDL/build/schemas/mapping.wsdl")
public class MappingService
    extends Service
{

    private final static URL MAPPINGSERVICE_WSDL_LOCATION;
    /**
     * Holds any parse failure so that it surfaces when a default-location constructor runs,
     * instead of breaking class initialization.
     */
    private final static WebServiceException MAPPINGSERVICE_EXCEPTION;
    private final static QName MAPPINGSERVICE_QNAME = new QName("http://www.zalberio.com/midev/service/mapping/ws/v1", "MappingService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/E:/buildAgent/work/8646b1080e59ad3e/Service/Mapping.WSDL/build/schemas/mapping.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        // Both fields are final, so each is assigned exactly once here. The URL is null whenever
        // the exception is set.
        MAPPINGSERVICE_WSDL_LOCATION = url;
        MAPPINGSERVICE_EXCEPTION = e;
    }

    public MappingService() {
        super(__getWsdlLocation(), MAPPINGSERVICE_QNAME);
    }

    public MappingService(WebServiceFeature... features) {
        super(__getWsdlLocation(), MAPPINGSERVICE_QNAME, features);
    }

    /**
     * These constructors take the caller's WSDL URL and skip __getWsdlLocation. They still work
     * when the built-in location failed to parse.
     */
    public MappingService(URL wsdlLocation) {
        super(wsdlLocation, MAPPINGSERVICE_QNAME);
    }

    public MappingService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, MAPPINGSERVICE_QNAME, features);
    }

    public MappingService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MappingService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns MappingServiceInterface
     */
    @WebEndpoint(name = "MappingServiceInterface")
    public MappingServiceInterface getMappingServiceInterface() {
        // Each call builds a new QName and asks the Service for a port proxy. The local name must
        // match the port declared in the WSDL.
        return super.getPort(new QName("http://www.zalberio.com/midev/service/mapping/ws/v1", "MappingServiceInterface"), MappingServiceInterface.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MappingServiceInterface
     */
    @WebEndpoint(name = "MappingServiceInterface")
    public MappingServiceInterface getMappingServiceInterface(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.zalberio.com/midev/service/mapping/ws/v1", "MappingServiceInterface"), MappingServiceInterface.class, features);
    }

    private static URL __getWsdlLocation() {
        // Every call rethrows the same stored exception instance.
        if (MAPPINGSERVICE_EXCEPTION!= null) {
            throw MAPPINGSERVICE_EXCEPTION;
        }
        return MAPPINGSERVICE_WSDL_LOCATION;
    }

}
