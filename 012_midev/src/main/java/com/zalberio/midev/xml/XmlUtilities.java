package com.zalberio.midev.xml;

/**
 * Helpers on XML text.
 */
public final class XmlUtilities
{
    private XmlUtilities()
    {
    }

    /**
     * The XML text without its leading XML declaration ({@code <?xml ...?>}), if it has one.
     */
    public static String removeXmlProlog(String xml)
    {
        String text = xml.trim();
        if (text.startsWith("<?xml"))
        {
            int end = text.indexOf("?>");
            if (end >= 0)
            {
                return text.substring(end + 2).trim();
            }
        }
        return xml;
    }
}
