/*
 * Byte attribute, registered with Jackson as "Byte"; carries no fields.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Byte")
public class ByteDataType extends AbstractDataType
{
}
