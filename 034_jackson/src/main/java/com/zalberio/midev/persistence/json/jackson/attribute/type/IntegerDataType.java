/*
 * Integer attribute, registered with Jackson as "Integer"; carries no fields.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Integer")
public class IntegerDataType extends AbstractDataType
{
}
