/*
 * Boolean attribute, registered with Jackson as "Boolean"; carries no fields.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Boolean")
public class BooleanDataType extends AbstractDataType
{
}
