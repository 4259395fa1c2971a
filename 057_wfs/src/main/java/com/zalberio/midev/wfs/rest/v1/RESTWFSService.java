package com.zalberio.midev.wfs.rest.v1;

import com.zalberio.midev.ogc.util.OGCUtilities;
import com.zalberio.midev.wfs.IWFSProxy;
import com.zalberio.midev.wfs.WFSResponse;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/**
 * The HTTP entry of the WFS: a GET with key-value parameters or a POST with an XML request body,
 * both handed to the proxy as an {@link HttpRequest}.
 */
@Path("/wfs")
public final class RESTWFSService {
    private final IWFSProxy m_proxy;

    public RESTWFSService(IWFSProxy proxy) {
        m_proxy = proxy;
    }

    @GET
    public Response doGet(@Context HttpServletRequest request) {
        return toResponse(m_proxy.process(new HttpRequest(true, OGCUtilities.getParameters(request), headers(request), null)));
    }

    @POST
    public Response doPost(@Context HttpServletRequest request, byte[] body) {
        return toResponse(m_proxy.process(new HttpRequest(false, OGCUtilities.getParameters(request), headers(request), body)));
    }

    private static CaseInsensitiveMap<String, String> headers(HttpServletRequest request) {
        CaseInsensitiveMap<String, String> headers = new CaseInsensitiveMap<String, String>();
        for (String name : Collections.list(request.getHeaderNames())) {
            headers.put(name, request.getHeader(name));
        }
        return headers;
    }

    /** A media type parameter holding a '/' (e.g. "subtype=gml/3.1.1") is sent quoted, as HTTP requires. */
    private static Response toResponse(WFSResponse response) {
        String contentType = response.getContentType().replaceAll("=([^;\"]*/[^;\"]*)", "=\"$1\"");
        return Response.status(response.getStatus()).entity(response.getResponse()).type(contentType).build();
    }
}
