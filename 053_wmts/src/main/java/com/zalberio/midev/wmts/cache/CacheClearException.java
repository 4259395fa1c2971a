/*
 * A tile cache failure, always reported as HTTP 500 with NoApplicableCode and no locator.
 */
package com.zalberio.midev.wmts.cache;

import com.zalberio.midev.wmts.exception.WMTSHttpCodeType;
import com.zalberio.midev.wmts.exception.WMTSRuntimeException;

/** The tile cache could not be cleared. */
public class CacheClearException extends WMTSRuntimeException
{
    public CacheClearException(String message)
    {
        super(message, WMTSHttpCodeType.INTERNAL_SERVER_ERROR);
    }
}
