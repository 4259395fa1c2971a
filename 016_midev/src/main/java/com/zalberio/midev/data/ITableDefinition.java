package com.zalberio.midev.data;

import com.zalberio.midev.util.PublicAPI;

/**
 * Where a table's data come from (a data-provider specific description).
 */
@PublicAPI
public interface ITableDefinition
{
}
