package com.zalberio.midev.analyst.resource.routing;

/**
 * Defines the default boundary for travel distance. Units can be in METERS, KILOMETERS, FEET, MILES or YARDS. Default units is KILOMETERS.
 */
public final class DefaultTravelDistanceBoundary extends AbstractTravelBoundary
{
	/**
     * Default cost 
     * 
     */	
    public static final String COST = "2";
    
	/**
     * Default units of measure 
     * 
     */		
	public static final DistanceUnitType UNIT = DistanceUnitType.KILOMETERS;
		
	/**
	 * Starts at KILOMETERS. The writer compares this to UNIT by identity to decide whether the
	 * boundary must be persisted.
	 */
	private DistanceUnitType m_unit = UNIT;

	/**
     * Creates a DefaultTravelDistanceBoundary instance 
     * 
     */	
	public DefaultTravelDistanceBoundary() {
		// Goes through setCost so the default passes the same validation as a configured value.
		setCost(COST);
	}
    
	/**
     * Get units of measure 
     *
     * @return units of measure
     */		
    public DistanceUnitType getUnit() {
        return m_unit;
    }
    
	/**
     * Set units of measure 
     * 
     * @param unit
     */		    
    public void setUnit(DistanceUnitType unit) {
        m_unit = unit;
    }    	
}
