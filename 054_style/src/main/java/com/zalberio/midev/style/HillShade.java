package com.zalberio.midev.style;

import java.io.Serializable;

/**
 * A HillShade contains implementation details of how the hill shade is applied to 
 * the hill shade shape image. 
 */
public final class HillShade implements Serializable {
    
    /**
     * Returns the SunShadow object for this HillShade object.
     * @return SunShadow 
     */
    public SunShadow getSunShadow() {
        // The sun shadow and highlight are null until set. They are held by reference, so later
        // changes to the passed objects affect this hill shade.
        return m_sunShadow;
    }
    /**
     * Sets the SunShadow object for this HillShade object.
     * @param sunShadow
     */
    public void setSunShadow(SunShadow sunShadow) {
        m_sunShadow = sunShadow;
    }
    /**
     * Returns the highlight component of this HillShade object.
     * @return Highlight
     */    
    public Highlight getHighlight() {
        return m_highlight;
    }
    /**
     * Sets the highlight component of this HillShade object.
     * @param highlight
     */    
    public void setHighlight(Highlight highlight) {
        m_highlight = highlight;
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////
    // Member Variables/Fields    
    ////////////////////////////////////////////////////////////////////////////////////////    
    private SunShadow m_sunShadow; 
    private Highlight m_highlight; 
     
}
