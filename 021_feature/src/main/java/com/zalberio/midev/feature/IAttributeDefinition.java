package com.zalberio.midev.feature;

import com.zalberio.midev.util.PublicAPI;

/**
 * A column: its name and the kind of its values.
 */
@PublicAPI
public interface IAttributeDefinition
{
    String getName();

    AttributeType getDataType();

    boolean isNullable();
}
