/*
 * Decimal attribute type that carries dBase-style total and fractional digit counts. A 0 in either
 * field means unset, and AttributeConverter then uses 18 total and 6 fractional digits.
 */
package com.zalberio.midev.persistence.json.jackson.attribute.type;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("Decimal")
public class DecimalDataType extends AbstractDataType
{
   /**
    * This stays 0 when the JSON omits it, and a 0 is later replaced by the default of 6.
    */
   @JsonInclude(JsonInclude.Include.NON_EMPTY)
   @JsonProperty("fractionalDigits")
   private int fractionalDigits;

   /**
    * This stays 0 when the JSON omits it, and a 0 is later replaced by the default of 18.
    */
   @JsonInclude(JsonInclude.Include.NON_EMPTY)
   @JsonProperty("totalDigits")
   private int totalDigits;

   public int getFractionalDigits()
   {
      return fractionalDigits;
   }

   /**
    * Fraction digits, just as in dbase
    */
   public void setFractionalDigits(int fractionalDigits)
   {
      this.fractionalDigits = fractionalDigits;
   }

   /**
    * Total length, just as in dbase
    */
   public int getTotalDigits()
   {
      return totalDigits;
   }

   public void setTotalDigits(int totalDigits)
   {
      this.totalDigits = totalDigits;
   }
}
