package com.zalberio.midev.data;

import com.zalberio.midev.util.PublicAPI;

/**
 * Settings of a cursor opened by a search.
 */
@PublicAPI
public enum CursorProperties
{
}
