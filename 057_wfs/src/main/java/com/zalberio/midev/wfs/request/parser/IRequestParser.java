package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.request.WFSRequest;
import com.zalberio.midev.wfs.rest.v1.HttpRequest;

/**
 * Parses the HTTP requests of one operation and version.
 */
public interface IRequestParser {

    boolean accept(HttpRequest request);

    WFSRequest parse(HttpRequest request);
}
