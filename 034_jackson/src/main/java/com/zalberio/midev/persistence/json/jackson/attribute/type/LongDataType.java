/*
 * Long attribute, registered with Jackson as "Long"; carries no fields.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Long")
public class LongDataType extends AbstractDataType
{
}
