package com.zalberio.midev.language.misql;

import com.zalberio.midev.util.PublicAPI;

/**
 * Resolves the names that an expression uses (columns, functions) against a context such as a table.
 */
@PublicAPI
public interface IResolver
{
}
