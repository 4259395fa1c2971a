package com.zalberio.midev.analyst.resource.routing;

/**
 * Specifies the units of measure for a distance.
 */
public enum DistanceUnitType {
	/**
     * Meters
     * 
     */
	METERS("meters"),
	/**
     * Kilometers
     * 
     */
	KILOMETERS("kilometers"),
	/**
     * Feet 
     * 
     */
	FEET("feet"),
	/**
     * Miles 
     * 
     */
	MILES("miles"),	
	/**
     * Yards 
     * 
     */
	YARDS("yards");	
	
    /**
     * Lower-case text written to XML by the writer.
     */
    private final String m_value;

    DistanceUnitType(String v) {
        m_value = v;
    }

    /**
     * Parse a DistanceUnitType from string
     *
     * @return DistanceUnitType 
     * @throws IllegalArgumentException if parse fails
     */       
    public static DistanceUnitType fromValue(String v) {
        // Matching ignores case, so both "kilometers" and the constant name "KILOMETERS" (the
        // reader's default) parse. A null or unknown string matches nothing and reaches the
        // exception.
        for (DistanceUnitType c: DistanceUnitType.values()) {
            if (c.m_value.equalsIgnoreCase(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException("invalid DistanceUnit type " + v);
    }

    /**
     * Get a string representation.
     *
     *
     * @return string 
     */    
    public String value() {
        return m_value;
    }	
}
