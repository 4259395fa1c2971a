package com.zalberio.midev.language;

import com.zalberio.midev.util.PublicAPI;

/**
 * A search of a table: which rows and columns it gives.
 */
@PublicAPI
public interface ISearch
{
}
