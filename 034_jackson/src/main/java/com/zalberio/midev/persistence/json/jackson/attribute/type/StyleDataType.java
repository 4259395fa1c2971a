/*
 * Style attribute, registered with Jackson as "Style"; carries no fields.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Style")
public class StyleDataType extends AbstractDataType
{
}
