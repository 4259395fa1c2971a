package com.zalberio.midev.language;

import com.zalberio.midev.util.PublicAPI;

/**
 * An update statement.
 */
@PublicAPI
public interface IUpdate
{
}
