/*
 * A parameterless marker request that asks for capabilities.
 */
package com.zalberio.midev.wmts.processor;

public final class GetCapabilitiesRequest implements IWMTSRequest
{
}
