package com.zalberio.midev.wfs.processor;

import com.zalberio.midev.wfs.WFSResponse;
import com.zalberio.midev.wfs.request.WFSRequest;

/**
 * Answers the parsed requests of one operation and version.
 */
public interface IWfsRequestProcessor {

    boolean accept(WFSRequest request);

    WFSResponse process(WFSRequest request);
}
