/*
 * Builds a JAX-WS client for the feature web service: a static initializer resolves a fixed WSDL
 * URL once, the constructors without a URL read it through __getWsdlLocation, and
 * getFeatureServiceInterface returns a typed proxy for the FeatureServiceInterface port.
 * Constructors given a URL or service name never touch the fixed location.
 */
package com.zalberio.midev.service.feature.ws.v1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "FeatureService", targetNamespace = "http://www.zalberio.com/midev/service/feature/ws/v1", wsdlLocation = "file:/E:/buildAgent/work/8646b1080e59ad3e/Service/Feature.WSDL/build/schemas/feature.wsdl")
public class FeatureService
    extends Service
{

    private final static URL FEATURESERVICE_WSDL_LOCATION;
    private final static WebServiceException FEATURESERVICE_EXCEPTION;
    private final static QName FEATURESERVICE_QNAME = new QName("http://www.zalberio.com/midev/service/feature/ws/v1", "FeatureService");

    static {
        // The URL or the wrapped parse failure is kept instead of thrown, so class loading
        // succeeds even when the fixed location is malformed.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/E:/buildAgent/work/8646b1080e59ad3e/Service/Feature.WSDL/build/schemas/feature.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        // Exactly one of these two finals ends up non-null.
        FEATURESERVICE_WSDL_LOCATION = url;
        FEATURESERVICE_EXCEPTION = e;
    }

    public FeatureService() {
        // Throws the stored WebServiceException before Service is built if the fixed URL could not
        // be parsed.
        super(__getWsdlLocation(), FEATURESERVICE_QNAME);
    }

    public FeatureService(WebServiceFeature... features) {
        super(__getWsdlLocation(), FEATURESERVICE_QNAME, features);
    }

    public FeatureService(URL wsdlLocation) {
        super(wsdlLocation, FEATURESERVICE_QNAME);
    }

    public FeatureService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, FEATURESERVICE_QNAME, features);
    }

    public FeatureService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public FeatureService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns FeatureServiceInterface
     */
    @WebEndpoint(name = "FeatureServiceInterface")
    public FeatureServiceInterface getFeatureServiceInterface() {
        // The QName must match the port named in the WSDL; otherwise getPort throws
        // WebServiceException.
        return super.getPort(new QName("http://www.zalberio.com/midev/service/feature/ws/v1", "FeatureServiceInterface"), FeatureServiceInterface.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns FeatureServiceInterface
     */
    @WebEndpoint(name = "FeatureServiceInterface")
    public FeatureServiceInterface getFeatureServiceInterface(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.zalberio.com/midev/service/feature/ws/v1", "FeatureServiceInterface"), FeatureServiceInterface.class, features);
    }

    /**
     * Rethrows the same stored exception instance on every call, so each no-URL constructor fails
     * identically.
     */
    private static URL __getWsdlLocation() {
        if (FEATURESERVICE_EXCEPTION!= null) {
            throw FEATURESERVICE_EXCEPTION;
        }
        return FEATURESERVICE_WSDL_LOCATION;
    }

}
