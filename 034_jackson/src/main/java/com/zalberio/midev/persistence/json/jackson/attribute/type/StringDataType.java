/*
 * String attribute, registered as "String"; its definition has no length limit.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("String")
public class StringDataType extends AbstractDataType
{
}
