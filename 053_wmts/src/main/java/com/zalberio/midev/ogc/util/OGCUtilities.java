package com.zalberio.midev.ogc.util;

import java.net.URL;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/** Helpers for OGC key-value-pair requests. */
public final class OGCUtilities
{
    private OGCUtilities()
    {
    }

    /** The query parameters of a request, names case-insensitive; a repeated parameter keeps its first value. */
    public static CaseInsensitiveMap<String, String> getParameters(HttpServletRequest request)
    {
        CaseInsensitiveMap<String, String> parameters = new CaseInsensitiveMap<String, String>();
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet())
        {
            if (!parameters.containsKey(entry.getKey()) && entry.getValue().length > 0)
            {
                parameters.put(entry.getKey(), entry.getValue()[0]);
            }
        }
        return parameters;
    }

    /** The URL with "?" or "&" at its end, so KVP parameters can be appended to it. */
    public static String getValidKVPUrl(URL url)
    {
        String value = url.toString();
        if (value.indexOf('?') < 0)
        {
            return value + "?";
        }
        return value.endsWith("?") || value.endsWith("&") ? value : value + "&";
    }
}
