package com.zalberio.midev.data;

import com.zalberio.midev.language.ISearch;
import com.zalberio.midev.util.PublicAPI;

import java.util.Map;

/**
 * A table as a data provider opens it.
 */
@PublicAPI
public interface IDataSourceTable
{
    ITableMetadata getMetadata();

    ITableDefinition getDefinition();

    ICursor search(ISearch search, Map<CursorProperties, Object> cursorProperties);

    void close();

    boolean isClosed();
}
