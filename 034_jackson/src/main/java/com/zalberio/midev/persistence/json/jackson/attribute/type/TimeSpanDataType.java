/*
 * Time-span attribute, registered as "TimeSpan"; carries no fields.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("TimeSpan")
public class TimeSpanDataType extends AbstractDataType
{
}
