package com.zalberio.midev.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Factory methods for creating {@link DecimalFormat} from pattern strings.

 *
 */
public final class DecimalFormatUtility
{
    /**
     * Create a new {@link DecimalFormat} instance from the given pattern string using the English locale.
     * 
     */
    public static DecimalFormat toDecimalFormat(String pattern)
    {
        // A null maxFractionDigits leaves the pattern's fraction digits unchanged.
        return toDecimalFormat(pattern, null, Locale.ENGLISH);
    }
    
    /**
     * Create a new {@link DecimalFormat} instance from the given pattern string using the English locale.
     * 
     */
    public static DecimalFormat toDecimalFormat(String pattern, Integer maxFractionDigits)
    {
        return toDecimalFormat(pattern, maxFractionDigits, Locale.ENGLISH);
    }
    
    /**
     * Create a new {@link DecimalFormat} instance from the given pattern string. English locale is used if {@code locale} parameter is null.
     * 
     */
    public static DecimalFormat toDecimalFormat(String pattern, Integer maxFractionDigits, Locale locale)
    {
        // English symbols give '.' as the decimal separator whatever the default locale. Example:
        // "0.00" formats 1234.5 as "1234.50". An invalid pattern throws IllegalArgumentException
        // from DecimalFormat.
        DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(locale != null ? locale : Locale.ENGLISH);
        DecimalFormat df = new DecimalFormat(pattern, dfs);
        if(maxFractionDigits != null)
        {
            // This also lowers the minimum when the minimum is larger. Example: "0.00" with 1
            // formats 1234.5 as "1234.5".
            df.setMaximumFractionDigits(maxFractionDigits);
        }
        
        return df;
    }
}
