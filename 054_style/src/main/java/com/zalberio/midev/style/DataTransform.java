package com.zalberio.midev.style;

import java.io.Serializable;
import java.util.List;

/**
 * A data transform class.
 */
public final class DataTransform implements Serializable {
    
    /**
     * Constructs a <code>DataTransform</code>.
     * @param name The name of the data transform.
     * @param type DataTransformType
     */
    public DataTransform(String name, DataTransformType type){
        // Only the name and type are fixed here. Every other field starts null and is filled
        // through its setter.
        m_name = name;
        m_type = type;
    }
    /**
     * Returns the name of the data transform.
     * @return String
     */
    public String getName(){
        return m_name;
    }
    /**
     * Returns the data transform type.
     * @return type DataTransformType
     */
    public DataTransformType getType(){
        return m_type;
    }
    /**
     * Returns the range type. 
     * @return <code>RangeType</code>
     */
    public RangeType getRangeType() {
        return m_rangeType;
    }
    /**
     * Sets the range type.
     * @param rangeType
     */
    public void setRangeType(RangeType rangeType) {
        m_rangeType = rangeType;
    }
    /**
     * Returns the range min. 
     * @return Double
     */
    public Double getRangeMin() {
        // Null means the minimum was never set. Nothing checks that the minimum is at or below the
        // maximum.
        return m_rangeMin;
    }
    /**
     * Sets the range min.
     * @param rangeMin
     */    
    public void setRangeMin(Double rangeMin) {
        m_rangeMin = rangeMin;
    }
    /**
     * Returns the range max. 
     * @return Double
     */    
    public Double getRangeMax() {
        return m_rangeMax;
    }
    /**
     * Sets the range max.
     * @param rangeMax
     */    
    public void setRangeMax(Double rangeMax) {
        m_rangeMax = rangeMax;
    }
    /**
     * Returns whether or not the data is clipped to the range.
     * @return Boolean
     */    
    public Boolean isClipToRange() {
        // This may be null when never set, and unboxing it then throws NullPointerException.
        return m_clipToRange;
    }
    /**
     * Sets whether or not the data is clipped to the range.
     * @param clipToRange
     */    
    public void setClipToRange(Boolean clipToRange) {
        m_clipToRange = clipToRange;
    }
    /**
     * Returns whether or not the color table is interpolated
     * @return Boolean
     */    
    public Boolean isInterpolate() {
        return m_interpolate;
    }
    /**
     * Sets whether or not the color table is interpolated
     * @param interpolate
     */    
    public void setInterpolate(Boolean interpolate) {
        m_interpolate = interpolate;
    }
    /**
     * Returns a list of Color Breaks for this data transform. 
     * @return List&lt;ColorBreak&gt;
     */    
    public List<ColorBreak> getColorBreaksList() {
        // This returns the stored list itself, not a copy, so a caller's changes to it alter this
        // transform. It is null until setColorBreaksList is called.
        return m_colorBreaksList;
    }
    /**
     * Sets the list color break for this data transform. 
     * @param colorBreaksList
     */
    public void setColorBreaksList(List<ColorBreak> colorBreaksList) {
        // The list is kept by reference. Later changes to the caller's list show up here, and
        // neither the order of break values nor duplicates are checked.
        m_colorBreaksList = colorBreaksList;
    }
    ////////////////////////////////////////////////////////////////////////////////////////
    // Member Variables/Fields
    ////////////////////////////////////////////////////////////////////////////////////////
    private final String m_name;
    private final DataTransformType m_type;
    private RangeType m_rangeType; 
    private Double m_rangeMin; 
    private Double m_rangeMax; 
    private Boolean m_clipToRange; 
    private Boolean m_interpolate; 
    private List<ColorBreak> m_colorBreaksList; 
}
