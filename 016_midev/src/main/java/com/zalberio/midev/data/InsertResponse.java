package com.zalberio.midev.data;

import com.zalberio.midev.util.PublicAPI;

/**
 * The outcome of an insert statement.
 */
@PublicAPI
public class InsertResponse
{
}
