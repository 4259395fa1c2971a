package com.zalberio.midev.style;

import java.awt.Color;
import java.io.Serializable;

/**
 * The color break class contains information pertaining to 
 * a particular color break of a COLOR_BREAKS color table.
 */
@SuppressWarnings("serial")
public final class ColorBreak implements Serializable {
    /**
     * Creates a color break with value and color.
     * @param value The break value.
     * @param color The color associated with the value.
     */
    public ColorBreak(double value, Color color){
        // Nothing is checked here, so a null color or a NaN value is stored as given, and getColor
        // may return null.
        m_value = value;
        m_color = color;
    }    
    /**
     * Returns the color associated with the value. 
     * @return <code>java.awt.Color</code>
     */
    public Color getColor(){
        return m_color;
    }    
    /**
     * Returns the value of this color break.
     * @return value
     */
    public double getValue(){
        return m_value;
    } 

    ////////////////////////////////////////////////////////////////////////////////////////
    // Member Variables/Fields
    ////////////////////////////////////////////////////////////////////////////////////////
    private final Color m_color; 
    /**
     * Both fields are final, so a break never changes once built; a table that needs a different
     * color must swap in a new break.
     */
    private final double m_value; 
}
