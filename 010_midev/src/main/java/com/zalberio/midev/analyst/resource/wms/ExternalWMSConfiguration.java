package com.zalberio.midev.analyst.resource.wms;

import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.geometry.Envelope;

import java.util.Objects;

/**
 * The WMS configuration of a remote WMS service.
 */
public final class ExternalWMSConfiguration implements IExternalWMSConfiguration {

    /**
     * Required and non-null after construction; only the authentication can change later.
     */
    private final WebMappingService m_wmsService;
    private final Envelope m_envelope;
    /**
     * Null means no authentication. The reader only ever sets a BasicAuth, a URIAuth or null here.
     */
    private IAuthentication m_auth;

    /**
     * Constructor.
     *
     * @param webMappingService the {@link WebMappingService} WebMappingService element
     * @param envelope the {@link Envelope} element
     */
    public ExternalWMSConfiguration(final WebMappingService webMappingService,
                                    final Envelope envelope) {
        // A null argument fails at once with a NullPointerException naming the parameter.
        m_wmsService = Objects.requireNonNull(webMappingService, "webMappingService");
        m_envelope = Objects.requireNonNull(envelope, "envelope");
    }

    /**
     * The Web Mapping Service.
     * @return the Web Mapping Service.
     */
    @Override
    public WebMappingService getWebMappingService() {
        return m_wmsService;
    }

    /**
     * The Envelope containing the WMS object.
     * @return the Envelope.
     */
    @Override
    public Envelope getEnvelope() {
        return m_envelope;
    }

    /**
     * The Authentication.
     * @return the Authentication.
     */
    @Override
    public IAuthentication getAuthentication() {
        return m_auth;
    }

    /**
     * Sets the Authentication.
     * @param auth the {@link IAuthentication}
     */
    public void setAuth(final IAuthentication auth) {
        m_auth = auth;
    }

}
