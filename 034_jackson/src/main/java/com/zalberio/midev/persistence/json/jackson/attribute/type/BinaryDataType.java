/*
 * Binary attribute, registered with Jackson as "Binary"; carries no fields.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Binary")
public class BinaryDataType extends AbstractDataType
{
}
