/*
 * Geometry attribute type with an optional CRS, bounding box, style and style column name. Unknown
 * JSON properties are ignored rather than failing the read. Its CRS is the fallback
 * AttributeCollectionConverter uses when no parent CRS has an SRS name. Its style is read through
 * StyleDeserializer and converted for the attribute definition.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zalberio.midev.persistence.json.jackson.geometry.Crs;
import com.zalberio.midev.persistence.json.jackson.style.AbstractStyle;
import com.zalberio.midev.persistence.json.jackson.style.StyleDeserializer;

@JsonTypeName("Geometry")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeometryDataType extends AbstractDataType
{
   /**
    * Passed unchanged to the geometry attribute definition; it may be null.
    */
   @JsonInclude(JsonInclude.Include.NON_EMPTY)
   @JsonProperty("styleColumn")
   private String styleColumn;

   @JsonInclude(JsonInclude.Include.NON_EMPTY)
   @JsonProperty("crs")
   private Crs crs;

   /**
    * The getter returns this same array, not a copy, and AttributeConverter does not read it.
    */
   @JsonInclude(JsonInclude.Include.NON_EMPTY)
   @JsonProperty("bbox")
   private double[] bbox;

   /**
    * Read with StyleDeserializer; null means no style, and the definition then gets a null style.
    */
   @JsonInclude(JsonInclude.Include.NON_NULL)
   @JsonProperty("style")
   @JsonDeserialize(using = StyleDeserializer.class)
   private AbstractStyle style;

   public final String getStyleColumn()
   {
      return styleColumn;
   }

   public void setStyleColumn(String styleColumn)
   {
      this.styleColumn = styleColumn;
   }

   public final Crs getCrs()
   {
      return crs;
   }

   public void setCrs(Crs crs)
   {
      this.crs = crs;
   }

   public final double[] getBbox()
   {
      return bbox;
   }

   public void setBbox(double[] bbox)
   {
      this.bbox = bbox;
   }
   
   public final AbstractStyle getStyle()
   {
      return style;
   }
   
   public void setStyle(AbstractStyle style)
   {
      this.style = style;
   }
}
