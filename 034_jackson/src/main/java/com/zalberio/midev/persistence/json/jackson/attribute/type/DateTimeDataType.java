/*
 * Date-time attribute, registered as "DateTime"; carries no fields.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("DateTime")
public class DateTimeDataType extends AbstractDataType
{
}
