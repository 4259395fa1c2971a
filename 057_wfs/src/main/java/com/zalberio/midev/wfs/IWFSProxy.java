package com.zalberio.midev.wfs;

import com.zalberio.midev.wfs.rest.v1.HttpRequest;

/**
 * The WFS service behind its HTTP resource.
 */
public interface IWFSProxy {

    String getConfigLocation();

    WFSResponse process(HttpRequest request);
}
