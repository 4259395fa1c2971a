package com.zalberio.midev.ogc;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The class is an internal helper class to convert supported CRS to SRS name.
 */
public final class OGCCrsResolver
{
   private static final Map<String, String> CRS_TO_EPSG_CODE_MAP = new HashMap<String, String>();


   static
   {
      // cs84
      CRS_TO_EPSG_CODE_MAP.put("CRS84", "epsg:4326");
      // cs83
      CRS_TO_EPSG_CODE_MAP.put("CRS83", "epsg:4269");
      // cs27
      CRS_TO_EPSG_CODE_MAP.put("CRS27", "epsg:4267");
   }

   /**
    * Return the SRS name for the given crs.
    * @param supportedCRS - one of supported CRS in the following form <br>
    * e.g - urn:ogc:def:crs:EPSG:6.0:3857 <br>
    * e.g urn:ogc:def:crs:OGC:1.3:CRS84
    * @return the coordinate system
    * @throws RuntimeException if the given CRS is not supported
    */
   public static String getSRSName(String supportedCRS)
   {
      String epsgPrefix = "urn:ogc:def:crs:EPSG:";
      String crsPrefix = "urn:ogc:def:crs:OGC:";

      // Prefix match ignores case; null input matches neither prefix and ends in the exception.
      if(StringUtils.startsWithIgnoreCase(supportedCRS, epsgPrefix))
      {
         // For "urn:ogc:def:crs:EPSG:6.0:3857" the remainder is "6.0:3857" and the code is "3857".
         // Without a colon indexOf gives -1, so the whole remainder is used.
         String epsgVersionAndCodeStr = supportedCRS.substring(epsgPrefix.length());
         int colonIndex = epsgVersionAndCodeStr.indexOf(':');
         // get the epsg code
         String epsgCode = epsgVersionAndCodeStr.substring(colonIndex + 1);
         // Non-numeric or empty codes fall through and end in the exception.
         if(StringUtils.isNumeric(epsgCode))
            return "epsg:" + epsgCode;
      }

      if(StringUtils.startsWithIgnoreCase(supportedCRS, crsPrefix))
      {
         // Lookup uppercases the code, so "crs84" matches CRS84.
         String crsVersionAndCodeStr = supportedCRS.substring(crsPrefix.length());
         int colonIndex = crsVersionAndCodeStr.indexOf(':');
         // get the crs code
         String crsCode = crsVersionAndCodeStr.substring(colonIndex + 1);
         // Retrieve the relevant EPSG code from crsCode. If it doesn't exist then an exception is thrown below.
         String equivalentEPSGCode = CRS_TO_EPSG_CODE_MAP.get(crsCode.toUpperCase());
         if(equivalentEPSGCode != null)
            return equivalentEPSGCode;

      }
      throw new RuntimeException("CRS '" + supportedCRS + "' is not supported");

   }
}
