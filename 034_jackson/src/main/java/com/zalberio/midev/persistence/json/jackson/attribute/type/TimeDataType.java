/*
 * Time attribute, registered with Jackson as "Time"; carries no fields.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Time")
public class TimeDataType extends AbstractDataType
{
}
