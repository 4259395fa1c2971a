package com.zalberio.midev.analyst.resource.functionalityprofile;

/**
 * <p>Java class for GazetteerServiceOptionsType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="GazetteerServiceOptionsType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="bing"/>
 *     &lt;enumeration value="egm"/>
 *     &lt;enumeration value="ggm"/>
 *     &lt;enumeration value="liapi"/>
 *     &lt;enumeration value="locate"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
public enum GazetteerServiceOptionsType
{

    /**
     * value() gives the lowercase token that is written to and read from the XML.
     */
    BING("bing"),
    EGM("egm"),
    GGM("ggm"),
    LIAPI("liapi"),
    LOCATE("locate");
    private final String m_value;

    GazetteerServiceOptionsType(String value)
    {
        m_value = value;
    }

    public String value()
    {
        return m_value;
    }

    /**
     * Matching ignores case, so "Bing" and "BING" both give BING. An unknown value, or null,
     * throws IllegalArgumentException with that value as the message.
     */
    public static GazetteerServiceOptionsType fromValue(String value)
    {
        for (GazetteerServiceOptionsType type : GazetteerServiceOptionsType.values())
        {
            if (type.m_value.equalsIgnoreCase(value))
            {
                return type;
            }
        }
        throw new IllegalArgumentException(value);
    }

}
