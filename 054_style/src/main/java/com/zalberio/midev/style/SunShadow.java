package com.zalberio.midev.style;

import java.io.Serializable;

/**
 * The SunShadow object contains implementation details pertaining to the
 * sun shadow used within a hill shade. 
 */
public final class SunShadow implements Serializable {
    
    /**
     * Returns true north azimuth angle in degrees, with 270 being west.
     * 0/360 being north. 
     * @return Integer
     */
    public Integer getAngle() {
        // There is no constructor, so every property is null until set.
        return m_angle;
    }
    /**
     * Sets true north azimuth angle in degrees, with 270 being west.
     * 0/360 being north. 
     * @param angle
     */
    public void setAngle(Integer angle) {
        // No range check is made. Values outside 0 to 360 are stored as given, with 270 meaning
        // west and 0 or 360 meaning north.
        m_angle = angle;
    }
    /**
     * Returns the elevation angle of sun, in degrees, above horizon. 
     * @return Integer
     */    
    public Integer getElevation() {
        return m_elevation;
    }
    /**
     * Sets the elevation angle of sun, in degrees, above horizon. 
     * @param elevation
     */        
    public void setElevation(Integer elevation) {
        m_elevation = elevation;
    }
    /**
     * Returns the sun intensity, as a percentage of its maximum
     * intensity. The maximum possible value of the sun's intensity is 100%.
     * @return Integer
     */        
    public Integer getIntensity() {
        return m_intensity;
    }
    /**
     * Sets the sun intensity, as a percentage of its maximum
     * intensity. The maximum possible value of the sun's intensity is 100%.
     * @param intensity
     */            
    public void setIntensity(Integer intensity) {
        // The 100% maximum is not enforced here; any integer, including negative ones, is kept.
        m_intensity = intensity;
    }
    /**
     * Returns the saturation of sun shadow, in percent, where 100% completely 
     * gray and 0% is a perfect natural black color.
     * @return Integer
     */            
    public Integer getSaturation() {
        return m_saturation;
    }
    /**
     * Sets the saturation of sun shadow, in percent, where 100% completely 
     * gray and 0% is a perfect natural black color.
     * @param saturation
     */            
    public void setSaturation(Integer saturation) {
        // The value is not clamped. 100 gives fully gray shadow and 0 gives black, and values in
        // between are not checked either.
        m_saturation = saturation;
    }
    /**
     * Returns the sun shadow.
     * @return Integer
     */            
    public Integer getShadow() {
        return m_shadow;
    }
    /**
     * Sets the sun shadow.
     * @param shadow
     */            
    public void setShadow(Integer shadow) {
        // Unlike the other setters, this value carries no stated unit or range, and any integer is
        // stored.
        m_shadow = shadow;
    }
    /**
     * Returns whether or not sun shadow is enabled.
     * @return Boolean
     */      
    public Boolean isEnable() {
        // Null means never set, which is distinct from false; unboxing it throws
        // NullPointerException.
        return m_enable;
    }
    /**
     * Sets whether or not sun shadow is enabled.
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
    private Integer m_saturation; 
    private Integer m_shadow; 
    private Boolean m_enable; 

}
