package com.zalberio.midev.wfs;

import com.zalberio.midev.wfs.rest.v1.HttpRequest;

/**
 * Last step of every answered request: a response whose processor set no media type is sent as XML.
 */
public final class WFSResponseFilterSupport {

    private WFSResponseFilterSupport() {
    }

    public static WFSResponse doFilter(HttpRequest request, WFSResponse response) {
        if (response.getContentType() == null) {
            response.setContentType("text/xml");
        }
        return response;
    }
}
