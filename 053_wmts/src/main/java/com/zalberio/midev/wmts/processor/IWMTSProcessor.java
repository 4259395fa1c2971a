/*
 * Maps a parsed WMTS request to its response.
 */
package com.zalberio.midev.wmts.processor;

public interface IWMTSProcessor
{
    WMTSResponse process(IWMTSRequest request);
}
