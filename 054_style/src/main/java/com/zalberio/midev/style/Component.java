package com.zalberio.midev.style;

import java.io.Serializable;

/**
 * A Component contains information regarding a component of the layer.  This may include 
 * transformation data, scale and color style information.
 * This class may represent red green and blue image components, raw imagery or color map values.
 */
public final class Component implements Serializable {

    /**
     * Constructs a <code>Component</code>.
     * @param type The component type.
     * @param field The field number.
     * @param band The band number.
     * @param dataTransformName The name fo the data transform used by the component.
     */
    public Component(ComponentType type, int field, int band, String dataTransformName){
        // Nothing is validated, so the type may be null, for example when it came from
        // ComponentType.fromValue with an unknown string.
        m_type = type;
        m_field = field;
        m_band = band;
        // Only the transform name is fixed here. The DataTransform object is attached later
        // through setDataTransform, so getDataTransform returns null until then. Nothing keeps
        // that object's name equal to this one.
        m_dataTransformName = dataTransformName;
    }
        
    /**
     * Returns the component type.
     * @return <code>ComponentType</code>
     */
    public ComponentType getType() {
        return m_type;
    }
    /**
     * Returns the data transform for this component.
     * @return <code>DataTransform</code>
     */
    public DataTransform getDataTransform() {
        return m_dataTransform;
    }
    /**
     * Sets the data transform.
     * @param dataTransform The data transform for this component.
     */
    public void setDataTransform(DataTransform dataTransform) {
        m_dataTransform = dataTransform;
    }
    /**
     * Returns the field number.
     * @return field
     */
    public int getField() {
        return m_field;
    }
    /**
     * Returns the band number.
     * @return band
     */
    public int getBand() {
        return m_band;
    }
    /**
     * Returns the color table.
     * @return String
     */
    public String getColorTable() {
        return m_colorTable;
    }
    /**
     * Sets the color table.
     * @param colorTable
     */
    public void setColorTable(String colorTable) {
        m_colorTable = colorTable;
    } 
    /**
     * Returns if the color is reversed. 
     * @return Boolean
     */
    public Boolean isReverseColor() {
        // The result is a boxed Boolean and is null until set; testing it directly in an if would
        // unbox it and throw NullPointerException.
        return m_reverseColor;
    }
    /**
     * Sets if the color is reversed.
     * @param reverseColor
     */
    public void setReverseColor(Boolean reverseColor) {
        m_reverseColor = reverseColor;
    }   
    public String getDataTransformName() {
        return m_dataTransformName;
    }
    ////////////////////////////////////////////////////////////////////////////////////////
    // Member Variables/Fields
    ////////////////////////////////////////////////////////////////////////////////////////
    private final ComponentType m_type;
    /**
     * Unlike the final fields, these stay null until their setters are called.
     */
    private DataTransform m_dataTransform; 
    private final String m_dataTransformName; 
    private final int m_field;
    private final int m_band;
    private String m_colorTable;
    private Boolean m_reverseColor; 
 }
