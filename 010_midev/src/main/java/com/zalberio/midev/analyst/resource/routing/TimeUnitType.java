package com.zalberio.midev.analyst.resource.routing;

/**
 * Specifies the units of measure for a time.
 */
public enum TimeUnitType {
	/**
     * Minutes
     * 
     */	
	MINUTES("minutes"),
	 /**
     * Seconds 
     * 
     */		
	SECONDS("seconds"),
	 /**
     * Hours
     * 
     */		
	HOURS("hours");	
	
    /**
     * Lower-case text written to XML by the writer.
     */
    private final String m_value;

    TimeUnitType(String v) {
        m_value = v;
    }

    /**
     * Parse a TimeUnitType from string
     *
     * @return TimeUnitType 
     * @throws IllegalArgumentException if parse fails
     */     
    public static TimeUnitType fromValue(String v) {
        // Matching ignores case, so both "minutes" and the constant name "MINUTES" (the reader's
        // default) parse. A null or unknown string reaches the exception.
        for (TimeUnitType c: TimeUnitType.values()) {
            if (c.m_value.equalsIgnoreCase(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException("invalid TimeUnit type " + v);
    }

    /**
     * Get a string representation.
     *
     * @return string 
     */      
    public String value() {
        return m_value;
    }	
}
