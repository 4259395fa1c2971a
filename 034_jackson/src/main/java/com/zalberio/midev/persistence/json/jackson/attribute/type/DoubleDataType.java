package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Type id "Double"; adds no fields and maps to a double attribute.
 */
@JsonTypeName("Double")
public class DoubleDataType extends AbstractDataType
{
}
