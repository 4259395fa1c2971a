package com.zalberio.midev.analyst.resource.functionalityprofile;

import java.io.Serializable;

/**
 * Read-only view of a functionality profile. It extends Serializable, so every implementation must
 * be serialisable, and it can be written through FunctionalityProfile.write.
 */
public interface IFunctionalityProfile
        extends Serializable
{
    /**
     * Gets the value of the actionProfile property.
     *
     * @return action profile
     */
    ActionProfile getActionProfile();

    /**
     * Gets the value of the toolsProfile property.
     *
     * @return tools profile
     */
    ToolsProfile getToolsProfile();

    /**
     * Gets the value of the watermark property.
     *
     * @return watermark
     */
    Watermark getWatermark();

    /**
     * Gets the value of the printSettings property.
     *
     * @return print settings
     */
    PrintSettings getPrintSettings();

    /**
     * Gets the value of the locate property.
     *
     * @return locate
     */
    Locate getLocate();

    /**
     * Gets the value of the GlobalCopyright property.
     *
     * @return globalCopyright string
     */
    String getGlobalCopyright();

    /**
     * Gets a reference to the travel boundary resource.
     *
     * @return a string representing the reference Id of the travel boundary resource.
     */
    String getTravelBoundaryRef();
}
