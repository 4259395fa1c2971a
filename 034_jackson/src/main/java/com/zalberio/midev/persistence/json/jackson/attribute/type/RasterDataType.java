/*
 * Raster attribute, registered as "Raster"; AttributeConverter has no branch for it.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Raster")
public class RasterDataType extends AbstractDataType
{
}
