/*
 * Wraps the KVP parameters of one request for IWMTSProxy.process. The map is stored and returned
 * as given, not copied.
 */
package com.zalberio.midev.service.wmts.rest.v1;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/** The KVP parameters of a WMTS request. */
public final class WMTSHttpRequest
{
    private final CaseInsensitiveMap<String, String> m_parameters;

    public WMTSHttpRequest(CaseInsensitiveMap<String, String> parameters)
    {
        m_parameters = parameters;
    }

    public CaseInsensitiveMap<String, String> getRequestParameters()
    {
        return m_parameters;
    }
}
