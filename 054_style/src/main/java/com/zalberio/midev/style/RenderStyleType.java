package com.zalberio.midev.style;

import com.zalberio.midev.util.ArgumentValidator;

/**
 * RenderStyleType is an enumerated list of the types of render style.
 */
public enum RenderStyleType {
    /**
     * RGB style.
     */
    RGB,
    /**
     * Image, or raw data style.
     */
    IMAGE,
    /**
     * Color Lookup Table name style.
     */
    LUTCOLOR;

    /**
     * Returns the <code>RenderStyleType</code> from a supplied 
     * type value.
     * @param type String representation of render style type.
     * @return RenderStyleType
     */
    public static RenderStyleType fromValue(String type){
        // A null type goes to ArgumentValidator.assertNotNullReference first, whereas
        // ComponentType.fromValue simply returns null for it.
        ArgumentValidator.assertNotNullReference("type",  type);
        for(RenderStyleType renderStyleType : values()){
            if(renderStyleType.toString().equalsIgnoreCase(type)){
                return renderStyleType;
            }
        }
        // Matching ignores case, so "lutcolor" gives LUTCOLOR, but any unknown name returns null.
        return null;
    }
}
