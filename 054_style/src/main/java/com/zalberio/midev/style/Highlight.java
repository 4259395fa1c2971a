package com.zalberio.midev.style;

import java.io.Serializable;

/**
 * The highlight class contains implementation details pertaining to the
 * highlighting used within a hill shade. 
 */
public final class Highlight implements Serializable {
    
    /**
     * Returns the highlight angle, in degrees. The angle is specified in true
     * -north azimuth, with 270 being west and 0/360 being north.
     * @return Integer
     */
    public Integer getAngle() {
        // There is no constructor, so angle, elevation, intensity and enable are all null until
        // set.
        return m_angle;
    }
    /**
     * Sets the highlight angle, in degrees. The angle is specified in true
     * -north azimuth, with 270 being west and 0/360 being north.
     *@param angle 
     */
    public void setAngle(Integer angle) {
        // No range check is made. Values outside 0 to 360 are stored as given, and 0 and 360 both
        // mean north.
        m_angle = angle;
    }
    /**
     * Returns the highlight elevation, in degrees. The elevation is specified 
     * in degrees above horizon. 
     * @return Integer
     */    
    public Integer getElevation() {
        return m_elevation;
    }
    /**
     * Sets the highlight elevation, in degrees. The elevation is specified 
     * in degrees above horizon. 
     * @param elevation
     */    
    public void setElevation(Integer elevation) {
        m_elevation = elevation;
    }
    /**
     * Returns the highlight intensity of the highlight, In terms of
     * percent of the intensity of the direct sunlight. 
     * @return Integer
     */    
    public Integer getIntensity() {
        return m_intensity;
    }
    /**
     * Sets the highlight intensity of the highlight, In terms of
     * percent of the intensity of the direct sunlight. 
     * @param intensity
     */    
    public void setIntensity(Integer intensity) {
        // The percentage is not clamped, so values below 0 or above 100 are kept as given.
        m_intensity = intensity;
    }
    /**
     * Returns whether or not highlighting is enabled.
     * @return Boolean
     */    
    public Boolean isEnable() {
        // Null means never set, which is distinct from false; unboxing it throws
        // NullPointerException.
        return m_enable;
    }
    /**
     * Sets whether or not highlighting is enabled.
     * @param enable
     */    
    public void setEnable(Boolean enable) {
        m_enable = enable;
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////
    // Member Variables/Fields    
    ////////////////////////////////////////////////////////////////////////////////////////
    private Integer m_angle; 
    private Integer m_elevation; 
    private Integer m_intensity; 
    private Boolean m_enable; 
    
}
