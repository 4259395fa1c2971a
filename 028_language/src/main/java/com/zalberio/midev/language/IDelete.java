package com.zalberio.midev.language;

import com.zalberio.midev.util.PublicAPI;

/**
 * A delete statement.
 */
@PublicAPI
public interface IDelete
{
}
