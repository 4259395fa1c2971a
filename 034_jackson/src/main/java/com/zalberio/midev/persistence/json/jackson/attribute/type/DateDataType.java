/*
 * Date attribute, registered with Jackson as "Date"; carries no fields.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Date")
public class DateDataType extends AbstractDataType
{
}
