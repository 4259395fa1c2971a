/*
 * Grid attribute, registered as "Grid"; AttributeConverter has no branch for it.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Grid")
public class GridDataType extends AbstractDataType
{
}
