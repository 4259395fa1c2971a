package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Type id "Float"; adds no fields and maps to a float attribute.
 */
@JsonTypeName("Float")
public class FloatDataType extends AbstractDataType
{
}
