/*
 * Serves WFS requests over HTTP. The constructor makes sure the global security context holder
 * contains an RS context, reusing one already registered, and a Spring context. process stores the
 * Authorization header on the RS context and validates the request. It then fetches the
 * configuration, parses and processes the request through dispatching components built from that
 * configuration, and filters the response. Any exception on that path is turned into a response by
 * the exception handler instead of propagating.
 */
package com.zalberio.midev.wfs;

import com.zalberio.midev.admin.IAdministration;
import com.zalberio.midev.configuration.IConfigurationManager;
import com.zalberio.midev.configuration.IConfigurationReader;
import com.zalberio.midev.configuration.NamedConfigurationManager;
import com.zalberio.midev.security.RSSecurityContext;
import com.zalberio.midev.security.SecurityContextHolder;
import com.zalberio.midev.security.SpringSecurityContext;
import com.zalberio.midev.wfs.config.IWFSConfiguration;
import com.zalberio.midev.wfs.processor.DispatchingProcessor;
import com.zalberio.midev.wfs.processor.IWfsRequestProcessor;
import com.zalberio.midev.wfs.request.WFSRequest;
import com.zalberio.midev.wfs.request.parser.DispatchingRequestParser;
import com.zalberio.midev.wfs.request.parser.IRequestParser;
import com.zalberio.midev.wfs.rest.v1.HttpRequest;

import org.apache.commons.lang3.StringUtils;

public final class WFSProxy implements IWFSProxy, IAdministration {
    private final IWfsExceptionHandler m_exceptionHandler;
    private IConfigurationManager<IWFSConfiguration> m_configManager;
    private RSSecurityContext m_security;

    public WFSProxy(IConfigurationManager<IWFSConfiguration> configurationManager) {
        m_configManager = configurationManager;
        // An RS context already registered is reused, so several proxies set credentials on the
        // same shared object. A new one is created and registered only when none exists.
        m_security = (RSSecurityContext) SecurityContextHolder.getSecurityContext(RSSecurityContext.class);
        if (m_security == null) {
            m_security = new RSSecurityContext();
            SecurityContextHolder.getSecurityContexts().add(m_security);
        }
        // The Spring context is added only if absent, which avoids duplicates when more than one
        // proxy is constructed.
        if (SecurityContextHolder.getSecurityContext(SpringSecurityContext.class) == null ) {
            SecurityContextHolder.getSecurityContexts().add(new SpringSecurityContext());
        }
        m_exceptionHandler = new DispatchingExceptionHandler();
    }

    @Override
    public String getConfigLocation() {
        String configLocation = null;
        // Only a NamedConfigurationManager yields a location, with a leading slash added when
        // missing: "wfs" becomes "/wfs". Other managers give null.
        if(m_configManager instanceof NamedConfigurationManager) {
            configLocation = ((NamedConfigurationManager)m_configManager).getConfigLocation();
            configLocation = StringUtils.prependIfMissing(configLocation, "/");
        }
        return configLocation;
    }

    @Override
    public WFSResponse process(HttpRequest request) {
        try {
            // The credential goes onto the shared security context before validation, parsing or
            // processing run.
            this.setCredential(request.getHeader("Authorization"));
            request.validate();
            IWFSConfiguration wfsConfiguration = m_configManager.getConfig();
            // The parser and processor are created fresh for each request from the configuration
            // just fetched, so both see the same configuration.
            IRequestParser requestParser = new DispatchingRequestParser(wfsConfiguration);
            WFSRequest wfsRequest = requestParser.parse(request);
            IWfsRequestProcessor wfsRequestProcessor = new DispatchingProcessor(wfsConfiguration);
            WFSResponse response = wfsRequestProcessor.process(wfsRequest);

            // Only successful responses pass through the response filter; exception responses skip
            // it.
            return WFSResponseFilterSupport.doFilter(request, response);
        } catch(Exception e) {
            WFSResponse response = m_exceptionHandler.handle(e, request);
            return response;
        }
    }

    @Override
    public void requireInitialization(Iterable<IConfigurationReader> reader) {
        // no-op
    }

    private void setCredential(String theAuthString) {
        m_security.setCredential(theAuthString, null);
    }
}
