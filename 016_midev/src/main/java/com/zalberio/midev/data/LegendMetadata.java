package com.zalberio.midev.data;

import com.zalberio.midev.util.PublicAPI;

/**
 * Legend information computed from a table column.
 */
@PublicAPI
public class LegendMetadata
{
}
