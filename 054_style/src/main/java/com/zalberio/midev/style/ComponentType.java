package com.zalberio.midev.style;

/**
 * ComponentType is a enumerated list of the types of components in a raster layer.
 */
public enum ComponentType {
    /**
     * Red Component.
     */
    RED,
    /**
     * Green Component.
     */
    GREEN,
    /**
     * Blue Component.
     */
    BLUE,
    /**
     * Image Component.
     */
    IMAGE,
    /**
     * Color Table Component.
     */
    COLOR;
    /**
     * Returns the <code>ComponentType</code> from a supplied string.
     * @param value string value.
     * @return ComponentType
     */
    public static ComponentType fromValue(String value){
        for(ComponentType type : values()){
            // Matching ignores case, so "red", "Red" and "RED" all give RED.
            if(type.toString().equalsIgnoreCase(value)){
                return type;
            }
        }
        // An unknown or null string yields null rather than an exception, so callers must check
        // the result.
        return null;
    }
}
