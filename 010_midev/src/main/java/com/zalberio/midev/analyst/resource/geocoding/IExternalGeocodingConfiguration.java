package com.zalberio.midev.analyst.resource.geocoding;

import com.zalberio.midev.analyst.resource.APIType;
import com.zalberio.midev.analyst.resource.DeploymentType;
import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.analyst.resource.Option;

import java.io.Serializable;
import java.util.List;

/**
 * This interface define a configuration for using an external geocoding server.
 */
public interface IExternalGeocodingConfiguration extends Serializable {

    /**
     * Gets the service url.
     */
    String getUrl();

    /**
     * Gets the API.
     */
    APIType getApi();

    /**
     * Gets the geocode url.
     */
    String getGeocodeUrl();

    /**
     * Gets the configuration of the authentication method.
     * <p>The value depends on which {@code serviceType} is being used.</p>
     */
    IAuthentication getAuthentication();

    /**
     * Gets the list of options.
     */
    List<Option> getOptionList();

    /**
     * Gets the deployment type value.
     */
    DeploymentType getDeployment();

    /**
     * Gets the type of the server.
     * <p>Ex. GGMService, EGMService.</p>
     */
    GeocodingServiceType getServiceType();
}
