/*
 * Routes a parsed WFS request to the first processor in a fixed list that accepts it. The list is
 * built once from the configuration and holds GetCapabilities, then DescribeFeatureType, both from
 * the 1.1.0 package. accept and process walk the same list in the same order, so a request that
 * accept approved finds its processor in process.
 */
package com.zalberio.midev.wfs.processor;

import com.zalberio.midev.wfs.WFSResponse;
import com.zalberio.midev.wfs.WfsException;
import com.zalberio.midev.wfs.config.IWFSConfiguration;
import com.zalberio.midev.wfs.request.WFSRequest;
import com.zalberio.midev.wfs.v1_1_0.processor.DescribeFeatureTypeProcessor;
import com.zalberio.midev.wfs.v1_1_0.processor.GetCapabilitiesProcessor;

import java.util.Arrays;
import java.util.List;

/**
 * Hands a parsed request to the processor of its operation and version.
 */
public class DispatchingProcessor implements IWfsRequestProcessor {
    private final List<IWfsRequestProcessor> m_processors;

    public DispatchingProcessor(IWFSConfiguration configuration) {
        // Order settles overlaps: when two processors accept one request, the earlier one answers.
        m_processors = Arrays.asList(new GetCapabilitiesProcessor(configuration), new DescribeFeatureTypeProcessor(configuration));
    }

    @Override
    public boolean accept(WFSRequest request) {
        return m_processors.stream().anyMatch(processor -> processor.accept(request));
    }

    /**
     * @throws WfsException when no processor serves the request
     */
    @Override
    public WFSResponse process(WFSRequest request) {
        for (IWfsRequestProcessor processor : m_processors) {
            if (processor.accept(request)) {
                return processor.process(request);
            }
        }
        // Reached only when no processor accepts the request; the locator points the client at the
        // request parameter.
        throw new WfsException("Unsupported request " + request.getType() + " " + request.getVersion().getValue(),
                WfsException.OPERATION_NOT_SUPPORTED, "request");
    }
}
