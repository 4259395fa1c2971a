package com.zalberio.midev.analyst.resource.routing;

/**
 * Defines the default boundary for travel time. Units can be in MINUTES, HOURS or SECONDS. Default units is MINUTES.
 */
public final class DefaultTravelTimeBoundary extends AbstractTravelBoundary
{
	/**
     * Default cost 
     * 
     */	
    public static final String COST = "5";
    
	/**
     * Default units of measure 
     * 
     */		
    public static final TimeUnitType UNIT = TimeUnitType.MINUTES;
    
	/**
	 * Starts at MINUTES. The writer compares this to UNIT by identity to decide whether the
	 * boundary must be persisted.
	 */
	private TimeUnitType m_unit = UNIT;
	
	/**
     * Creates a DefaultTravelTimeBoundary instance
     * 
     */	
	public DefaultTravelTimeBoundary() {
		setCost(COST);
	}
	
	/**
     * Get units of measure 
     *
     * @return units of measure
     */			
	public TimeUnitType getUnit() {
		return m_unit;
	}
	
	/**
     * Set units of measure 
     * 
     * @param unit
     */	
	public void setUnit(TimeUnitType unit) {
		m_unit = unit;
	}
}
