package com.zalberio.midev.style;

import java.io.Serializable;
import java.util.List;

/**
 * A RenderStyle contains implementation details pertaining to the
 * render style of a gridded image.
 */
public final class RenderStyle implements Serializable {

    /**
     * Constructs a <code>RenderStyle</code> of supplied
     * <code>RenderStyleType</code> and <code>List&lt;Component&gt;</code>. 
     * @param type RenderStyleType
     * @param components List&lt;Component&gt;
     */       
    public RenderStyle(RenderStyleType type, List<Component> components){
        // The type and component list are fixed here. The list is stored and returned by
        // reference, so final only fixes which list is held, not its contents.
        m_type = type;
        m_componentList = components;
    }
    /**
     * Returns the type of this RenderStyle object.
     * @return RenderStyleType
     */        
    public RenderStyleType getType() {
        return m_type;
    }
    /**
     * Returns the list of components of this RenderStyle object.
     * @return List&lt;Component&gt;
     */            
    public List<Component> getComponentList(){
        return m_componentList;
    } 
    /**
     * Returns whether or not alpha values are enabled. 
     * @return Boolean
     */            
    public Boolean isEnableAlpha() {
        // Null means never set; unboxing it, for example in an if, throws NullPointerException.
        return m_enableAlpha;
    }
    /**
     * Sets whether or not alpha values are enabled.
     * @param enableAlpha
     */                
    public void setEnableAlpha(Boolean enableAlpha) {
        m_enableAlpha = enableAlpha;
    }    
    
    /**
     * Returns the underview interpolation type.
     * @return UnderviewInterpolationType
     */               
    public UnderviewInterpolationType getUnderviewInterpolation() {
        // This is null until set; no default interpolation type is chosen here.
        return m_underviewInterpolation;
    }
    /**
     * Sets the underview interpolation type.
     * @param underviewInterpolation
     */                   
    public void setUnderviewInterpolation(UnderviewInterpolationType underviewInterpolation) {
        m_underviewInterpolation = underviewInterpolation;
    }        
    
    /**
     * Returns the HillShade for this RenderStyle object. 
     * @return HillShade
     */               
    public HillShade getHillshade() {
        // This is null until setHillshade is called, and it is held by reference.
        return m_hillshade;
    }
    /**
     * Sets the HillShade for this RenderStyle object.
     * @param hillshade
     */                
    public void setHillshade(HillShade hillshade) {
        m_hillshade = hillshade;
    }            

    ////////////////////////////////////////////////////////////////////////////////////////
    // Member Variables/Fields
    ////////////////////////////////////////////////////////////////////////////////////////    
    private final RenderStyleType m_type; 
    private final List<Component> m_componentList;
    private Boolean m_enableAlpha;
    
    private UnderviewInterpolationType m_underviewInterpolation;
    
    private HillShade m_hillshade;
    
}
