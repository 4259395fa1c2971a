package com.zalberio.midev.wmts.processor;

/** A parsed WMTS request. */
public interface IWMTSRequest
{
}
