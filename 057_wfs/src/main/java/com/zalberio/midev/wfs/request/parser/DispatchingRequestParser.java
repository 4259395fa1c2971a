/*
 * Turns an HTTP request into a WFSRequest. GetCapabilities is built here after version
 * negotiation; every other operation goes to the first parser in a fixed list that accepts it, and
 * that list holds only a DescribeFeatureType parser for 1.1.0. When nothing accepts, parse tells
 * the client why, checking for a missing version first, then an unsupported one, then the
 * operation.
 */
package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WFSVersion;
import com.zalberio.midev.wfs.WfsException;
import com.zalberio.midev.wfs.config.IWFSConfiguration;
import com.zalberio.midev.wfs.request.WFSRequest;
import com.zalberio.midev.wfs.request.WFSRequestType;
import com.zalberio.midev.wfs.rest.v1.HttpRequest;
import com.zalberio.midev.wfs.v1_1_0.parser.DescribeFeatureTypeRequestParser;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Hands a request to the parser of its operation and version. GetCapabilities needs no parser: its
 * version is negotiated here.
 */
public class DispatchingRequestParser implements IRequestParser {
    private final List<IRequestParser> m_parsers;

    public DispatchingRequestParser(IWFSConfiguration configuration) {
        // A single parser, whose ParserSupport is bound to the configuration and to version 1.1.0.
        m_parsers = Collections.singletonList(
                new DescribeFeatureTypeRequestParser(new ParserSupport(configuration, WFSVersion.VERSION_1_1_0)));
    }

    @Override
    public boolean accept(HttpRequest request) {
        return request.isRequest(WFSRequestType.GetCapabilities) || m_parsers.stream().anyMatch(parser -> parser.accept(request));
    }

    /**
     * @throws WfsException when the version is missing or not supported, or no parser serves the operation
     */
    @Override
    public WFSRequest parse(HttpRequest request) {
        if (request.isRequest(WFSRequestType.GetCapabilities)) {
            return new WFSRequest(negotiateVersion(request), WFSRequestType.GetCapabilities);
        }
        for (IRequestParser parser : m_parsers) {
            if (parser.accept(request)) {
                return parser.parse(request);
            }
        }
        // The order of checks gives the most specific error: an operation sent with version 2.0.0
        // gets InvalidParameterValue on version rather than OperationNotSupported.
        String version = request.getVersionValue();
        if (StringUtils.isBlank(version)) {
            throw new WfsException("No version was given", WfsException.MISSING_PARAMETER_VALUE, "version");
        }
        // An unknown string makes fromValue return null, which the set does not contain, so it
        // fails here too.
        if (!WFSVersion.SUPPORTED_VERSIONS.contains(WFSVersion.fromValue(version))) {
            throw new WfsException("Unsupported version " + version, WfsException.INVALID_PARAMETER_VALUE, "version");
        }
        throw new WfsException("Unsupported request " + request.getRequestTypeValue(), WfsException.OPERATION_NOT_SUPPORTED, "request");
    }

    /**
     * The first supported version of AcceptVersions (none supported fails); else the requested
     * version when it is supported; else the highest supported version.
     */
    private WFSVersion negotiateVersion(HttpRequest request) {
        // AcceptVersions is read only from GET parameters; a POST falls through to the version
        // value.
        String acceptVersions = request.isGet() ? request.getRequestParameters().get("AcceptVersions") : null;
        if (StringUtils.isNotBlank(acceptVersions)) {
            // The client's order wins: "2.0.0, 1.1.0" trims each entry and returns 1.1.0, the
            // first supported one.
            for (String value : acceptVersions.split(",")) {
                WFSVersion version = WFSVersion.fromValue(value.trim());
                if (WFSVersion.SUPPORTED_VERSIONS.contains(version)) {
                    return version;
                }
            }
            throw new WfsException("None of the versions " + acceptVersions + " is supported",
                    WfsException.VERSION_NEGOTIATION_FAILED, "AcceptVersions");
        }
        WFSVersion version = WFSVersion.fromValue(request.getVersionValue());
        if (WFSVersion.SUPPORTED_VERSIONS.contains(version)) {
            return version;
        }
        // A missing or unsupported version still gets an answer: the greatest supported constant
        // in enum order, which is 1.1.0 while that is the only one.
        return Collections.max(WFSVersion.SUPPORTED_VERSIONS);
    }
}
