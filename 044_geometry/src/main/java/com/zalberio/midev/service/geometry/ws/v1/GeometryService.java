/*
 * Builds a JAX-WS client entry point for the geometry web service by handing a WSDL location and
 * service QName to javax.xml.ws.Service, then returns typed proxies for the
 * GeometryServiceInterface port. The static block parses the built-in WSDL URL once and keeps
 * either the URL or the failure. Constructors without a URL pull that value through
 * __getWsdlLocation, so a bad built-in location surfaces only when one of them is called.
 */
package com.zalberio.midev.service.geometry.ws.v1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "GeometryService", targetNamespace = "http://www.zalberio.com/midev/service/geometry/ws/v1", wsdlLocation = "file:/E:/buildAgent/work/8646b1080e59ad3e/Service/Geometry.WSDL/build/schemas/geometry.wsdl")
public class GeometryService
    extends Service
{

    private final static URL GEOMETRYSERVICE_WSDL_LOCATION;
    /**
     * Holds the MalformedURLException wrapped at class load, or null when the URL parsed. Storing
     * it lets the class still load, so constructors given their own URL keep working.
     */
    private final static WebServiceException GEOMETRYSERVICE_EXCEPTION;
    private final static QName GEOMETRYSERVICE_QNAME = new QName("http://www.zalberio.com/midev/service/geometry/ws/v1", "GeometryService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/E:/buildAgent/work/8646b1080e59ad3e/Service/Geometry.WSDL/build/schemas/geometry.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        // After this block exactly one of these two fields is non-null.
        GEOMETRYSERVICE_WSDL_LOCATION = url;
        GEOMETRYSERVICE_EXCEPTION = e;
    }

    public GeometryService() {
        super(__getWsdlLocation(), GEOMETRYSERVICE_QNAME);
    }

    public GeometryService(WebServiceFeature... features) {
        super(__getWsdlLocation(), GEOMETRYSERVICE_QNAME, features);
    }

    /**
     * Constructors that take a URL never call __getWsdlLocation, so the built-in location and its
     * stored failure do not affect them.
     */
    public GeometryService(URL wsdlLocation) {
        super(wsdlLocation, GEOMETRYSERVICE_QNAME);
    }

    public GeometryService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, GEOMETRYSERVICE_QNAME, features);
    }

    public GeometryService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public GeometryService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns GeometryServiceInterface
     */
    @WebEndpoint(name = "GeometryServiceInterface")
    public GeometryServiceInterface getGeometryServiceInterface() {
        // The port QName pairs the service namespace with the port name, and getPort resolves it
        // against the WSDL read at construction.
        return super.getPort(new QName("http://www.zalberio.com/midev/service/geometry/ws/v1", "GeometryServiceInterface"), GeometryServiceInterface.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns GeometryServiceInterface
     */
    @WebEndpoint(name = "GeometryServiceInterface")
    public GeometryServiceInterface getGeometryServiceInterface(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.zalberio.com/midev/service/geometry/ws/v1", "GeometryServiceInterface"), GeometryServiceInterface.class, features);
    }

    private static URL __getWsdlLocation() {
        // Every default-location constructor throws this same stored instance, which carries the
        // original MalformedURLException as its cause.
        if (GEOMETRYSERVICE_EXCEPTION!= null) {
            throw GEOMETRYSERVICE_EXCEPTION;
        }
        return GEOMETRYSERVICE_WSDL_LOCATION;
    }

}
