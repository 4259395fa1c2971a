package com.zalberio.midev.feature;

import com.zalberio.midev.util.PublicAPI;

/**
 * The key that identifies a feature in its table.
 */
@PublicAPI
public interface IKey
{
}
