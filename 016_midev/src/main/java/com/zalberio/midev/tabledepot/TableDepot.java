package com.zalberio.midev.tabledepot;

import com.zalberio.midev.util.PublicAPI;

/**
 * The place where open tables are kept while resources are read; handed along by the readers.
 */
@PublicAPI
public class TableDepot
{
}
