/*
 * Turns a case-insensitive KVP parameter map into a parsed WMTS request. SERVICE is checked first,
 * then REQUEST. GetCapabilities returns without any VERSION check, while GetTile needs VERSION
 * 1.0.0 and every tile parameter. Every fault goes through badRequest, so it becomes a 400 with an
 * OWS code and the lowercased parameter name as its locator.
 */
package com.zalberio.midev.service.wmts;

import com.zalberio.midev.wmts.exception.WMTSErrorCodeType;
import com.zalberio.midev.wmts.exception.WMTSHttpCodeType;
import com.zalberio.midev.wmts.exception.WMTSRuntimeException;
import com.zalberio.midev.wmts.processor.GetCapabilitiesRequest;
import com.zalberio.midev.wmts.processor.GetTileRequest;
import com.zalberio.midev.wmts.processor.IWMTSRequest;
import com.zalberio.midev.wmts.processor.TilePosition;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.StringUtils;

/** Parses a WMTS 1.0.0 KVP request (GetCapabilities or GetTile); every fault is a 400 with its OWS code. */
final class WMTSRequestParser
{
    private WMTSRequestParser()
    {
    }

    static IWMTSRequest parse(CaseInsensitiveMap<String, String> parameters)
    {
        // require throws MissingParameterValue before this comparison runs, so an absent SERVICE
        // and a wrong SERVICE give different codes.
        if (!"WMTS".equalsIgnoreCase(require(parameters, "SERVICE")))
        {
            throw badRequest(WMTSErrorCodeType.InvalidParameterValue, "service", "SERVICE must be WMTS");
        }
        String request = require(parameters, "REQUEST");
        // Compared case-insensitively, like SERVICE, whereas VERSION must equal 1.0.0 exactly.
        if ("GetCapabilities".equalsIgnoreCase(request))
        {
            return new GetCapabilitiesRequest();
        }
        if (!"GetTile".equalsIgnoreCase(request))
        {
            throw badRequest(WMTSErrorCodeType.OperationNotSupported, "request", "Operation not supported: " + request);
        }
        if (!"1.0.0".equals(require(parameters, "VERSION")))
        {
            throw badRequest(WMTSErrorCodeType.InvalidParameterValue, "version", "VERSION must be 1.0.0");
        }
        String layer = require(parameters, "LAYER");
        // Only presence is checked here. Layer, style and format are not compared against any
        // configuration.
        String style = require(parameters, "STYLE");
        String format = require(parameters, "FORMAT");
        String tileMatrixSet = require(parameters, "TILEMATRIXSET");
        // TILEMATRIX only has to be non-blank, but TILEROW and TILECOL must be digits. All three
        // stay strings.
        TilePosition position = new TilePosition(require(parameters, "TILEMATRIX"), index(parameters, "TILEROW"), index(parameters, "TILECOL"));
        GetTileRequest tileRequest = new GetTileRequest(layer, position, format, style);
        // Set after construction. The tile request type stays null, which marks a request that
        // names its set.
        tileRequest.setTileMatrixSet(tileMatrixSet);
        return tileRequest;
    }

    private static String require(CaseInsensitiveMap<String, String> parameters, String name)
    {
        String value = parameters.get(name);
        if (StringUtils.isBlank(value))
        {
            throw badRequest(WMTSErrorCodeType.MissingParameterValue, name.toLowerCase(), "Missing parameter: " + name);
        }
        return value;
    }

    private static String index(CaseInsensitiveMap<String, String> parameters, String name)
    {
        String value = require(parameters, name);
        // isNumeric accepts digits only, so -1, +3 and 1.5 are rejected.
        if (!StringUtils.isNumeric(value))
        {
            throw badRequest(WMTSErrorCodeType.InvalidParameterValue, name.toLowerCase(), name + " must be a non-negative integer: " + value);
        }
        return value;
    }

    private static WMTSRuntimeException badRequest(WMTSErrorCodeType code, String locator, String message)
    {
        return new WMTSRuntimeException(message, WMTSHttpCodeType.BAD_REQUEST, code, locator);
    }
}
