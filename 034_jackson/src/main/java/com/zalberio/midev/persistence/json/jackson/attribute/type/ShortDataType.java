/*
 * Short attribute, registered with Jackson as "Short"; carries no fields.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Short")
public class ShortDataType extends AbstractDataType
{
}
