package com.zalberio.midev.wfs;

import com.zalberio.midev.wfs.rest.v1.HttpRequest;

/**
 * Turns an exception raised while serving a request into the response sent back.
 */
public interface IWfsExceptionHandler {

    WFSResponse handle(Exception e, HttpRequest request);
}
