package com.zalberio.midev.language;

import com.zalberio.midev.util.PublicAPI;

/**
 * An insert statement.
 */
@PublicAPI
public interface IInsert
{
}
