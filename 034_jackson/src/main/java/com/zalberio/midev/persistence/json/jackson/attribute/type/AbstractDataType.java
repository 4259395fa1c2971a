package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Objects;

/**
 * A column of a JSON feature-collection's metadata: its name, and its data type as the "type" property
 * (the @JsonTypeName of the subclass). Two entries are equal when they have the same type and name.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({ @JsonSubTypes.Type(BinaryDataType.class), @JsonSubTypes.Type(BooleanDataType.class), @JsonSubTypes.Type(ByteDataType.class),
      @JsonSubTypes.Type(DateDataType.class), @JsonSubTypes.Type(DateTimeDataType.class), @JsonSubTypes.Type(DecimalDataType.class),
      @JsonSubTypes.Type(DoubleDataType.class), @JsonSubTypes.Type(FloatDataType.class), @JsonSubTypes.Type(GridDataType.class),
      @JsonSubTypes.Type(IntegerDataType.class), @JsonSubTypes.Type(LongDataType.class), @JsonSubTypes.Type(RasterDataType.class),
      @JsonSubTypes.Type(ShortDataType.class), @JsonSubTypes.Type(StringDataType.class), @JsonSubTypes.Type(StyleDataType.class),
      @JsonSubTypes.Type(TimeDataType.class), @JsonSubTypes.Type(TimeSpanDataType.class) })
public abstract class AbstractDataType
{
   @JsonProperty("name")
   private String name;

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   @Override
   public boolean equals(Object o)
   {
      return o != null && o.getClass() == getClass() && Objects.equals(name, ((AbstractDataType) o).name);
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(getClass(), name);
   }
}
