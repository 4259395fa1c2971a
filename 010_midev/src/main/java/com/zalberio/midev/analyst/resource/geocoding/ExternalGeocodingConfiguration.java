package com.zalberio.midev.analyst.resource.geocoding;

import com.zalberio.midev.analyst.resource.APIType;
import com.zalberio.midev.analyst.resource.DeploymentType;
import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.analyst.resource.Option;
import com.zalberio.midev.util.ArgumentValidator;

import java.util.List;
import java.util.Objects;

/**
 * This class define a configuration for using an external geocoding server.
 */
public final class ExternalGeocodingConfiguration implements IExternalGeocodingConfiguration {

    /**
     * The type of the geocoding service.
     */
    private final GeocodingServiceType m_serviceType;

    /**
     * The service's url.
     */
    private final String m_serviceUrl;

    /**
     * The geocode url
     */
    private String m_geocodeUrl;

    /**
     * The deployment configuration.
     */
    private final DeploymentType m_deploymentType;

    /**
     * The authentication configurations used to login to the geocoding service.
     */
    private final IAuthentication m_auth;

    /**
     * The optional properties for this configuration.
     */
    private List<Option> m_optionList;

    /**
     * The API type.
     */
    private APIType m_api;

    /**
     * Creates the external geocoding configuration.
     *
     * @param serviceType    The type of the geocoding service.
     * @param serviceUrl     The geocoding's service url.
     * @param deploymentType The deployment type of the geocoding service.
     * @param auth           The information on how to authenticate to the geocoding service.
     * @throws NullPointerException if any parameter is null.
     */
    public ExternalGeocodingConfiguration(final GeocodingServiceType serviceType,
            final String serviceUrl,
            final DeploymentType deploymentType,
            final IAuthentication auth) {

        // The API is GEOCODE until setApi is called. The reader replaces it only when the Url
        // element has a non-empty api attribute.
        m_api = APIType.GEOCODE;
        m_serviceType = Objects.requireNonNull(serviceType, "serviceType");
        m_serviceUrl = Objects.requireNonNull(serviceUrl, "serviceUrl");
        m_deploymentType = Objects.requireNonNull(deploymentType, "deploymentType");
        m_auth = Objects.requireNonNull(auth, "auth");
    }

    /**
     * Gets the service url.
     */
    @Override
    public String getUrl() {
        return m_serviceUrl;
    }

    /**
     * Gets the API.
     */
    @Override
    public APIType getApi() {
        return m_api;
    }

    /**
     * Gets the geocode url.
     */
    @Override
    public String getGeocodeUrl() {
        // Null until setGeocodeUrl is called. The reader calls it only for a non-empty GeocodeUrl.
        return m_geocodeUrl;
    }

    @Override
    public IAuthentication getAuthentication() {
        return m_auth;
    }

    /**
     * Gets the list of options.
     */
    @Override
    public List<Option> getOptionList() {
        // Null until setOptionList is called. The reader sets it only when an OptionList element
        // exists.
        return m_optionList;
    }


    @Override
    public DeploymentType getDeployment() {
        return m_deploymentType;
    }

    @Override
    public GeocodingServiceType getServiceType() {
        return m_serviceType;
    }

    /**
     * Sets the list options.
     *
     * @param optionList the options list
     */
    public void setOptionList(final List<Option> optionList) {
        // The caller's list itself is kept, so later changes to it show through getOptionList.
        m_optionList = Objects.requireNonNull(optionList, "optionList");
    }

    /**
     * Sets the geocode url.
     *
     * @param geocodingUrl the geocoding url
     */
    public void setGeocodeUrl(final String geocodingUrl) {
        // Rejects empty strings, so callers must check for emptiness first, as the reader does.
        ArgumentValidator.assertNotEmptyString("geocodingUrl", geocodingUrl);
        m_geocodeUrl = geocodingUrl;
    }

    /**
     * Sets the API.
     *
     * @param api the API
     */
    public void setApi(final APIType api) {
        ArgumentValidator.assertNotNullReference("api", api);
        m_api = api;
    }
}
