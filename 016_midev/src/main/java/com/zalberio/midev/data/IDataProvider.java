package com.zalberio.midev.data;

import com.zalberio.midev.util.PublicAPI;

/**
 * A data provider: the engine that opens tables of one kind of data source.
 */
@PublicAPI
public interface IDataProvider
{
}
