package com.zalberio.midev.analyst.resource.wms;

import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.geometry.Envelope;

import java.io.Serializable;

/**
 * The WMS configuration of a remote WMS service.
 */
public interface IExternalWMSConfiguration extends Serializable {

    /**
     * The Web Mapping Service.
     * @return the Web Mapping Service.
     */
    WebMappingService getWebMappingService();

    /**
     * The Authentication used by this WMS object, if required.
     * @return the Authentication.
     */
    IAuthentication getAuthentication();

    /**
     * The Envelope containing the WMS object.
     * @return the Envelope.
     */
    Envelope getEnvelope();

}
