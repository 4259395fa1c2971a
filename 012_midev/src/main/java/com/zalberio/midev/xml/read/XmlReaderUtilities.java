package com.zalberio.midev.xml.read;

import com.zalberio.midev.xml.XmlConvert;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public final class XmlReaderUtilities {

    /**
     * A private constructor so that only the static methods are used.
     */
    private XmlReaderUtilities() {
    }

    /**
     * Reads the boolean text of the named element if the reader is at its start tag;
     * otherwise returns the default value.
     *
     * @param r XML reader.
     * @param elementName Name of element to inspect.
     * @param defaultValue Value returned if the reader is not at the named element.
     * @return The parsed element value, or the default value.
     */
    public static boolean readBooleanElement(IXmlReader r,
                                             String elementName,
                                             boolean defaultValue) throws XmlReaderException {

        boolean result = defaultValue;

        // The reader is only advanced when the named element is current. Otherwise nothing is
        // consumed and the default is returned.
        if (r.isStartElement(elementName)) {
            result = XmlConvert.parseBoolean(r.readElementString(elementName));
        }
        return result;
    }

    public static String readAttribute(IXmlReader r, String attributeName, String defaultValue) throws XmlReaderException {
        String result = defaultValue;

        // An attribute without a namespace is read. An empty value is returned as "", not replaced
        // by the default, unlike readString() on the reader.
        final String val = r.getAttribute(attributeName);
        if (val != null) {
            result = val;
        }
        return result;
    }

    public static boolean readBooleanAttribute(IXmlReader r, String attributeName, boolean defaultValue) throws XmlReaderException {
        boolean result = defaultValue;

        // The default applies only when the attribute is absent. An empty value is still passed to
        // XmlConvert.parseBoolean.
        String val = r.getAttribute(attributeName);
        if (val != null) {
            result = XmlConvert.parseBoolean(val);
        }
        return result;
    }

    public static double readDoubleAttribute(IXmlReader r, String attributeName, double defaultValue) throws XmlReaderException {
        double result = defaultValue;

        // The default applies only when the attribute is absent. Any value present, even "", is
        // passed to XmlConvert.parseDouble.
        String val = r.getAttribute(attributeName);
        if (val != null) {
            result = XmlConvert.parseDouble(val);
        }
        return result;
    }

    /**
     * Converts a string to an instance of an XmlReaderImpl object.
     *
     * @param xmlFragment String of an XML format feed.
     * @return Reader object for stream.
     * @throws XmlReaderException An error occurred converting the string to a reader object.
     */
    public static IXmlReader getReader(String xmlFragment) throws XmlReaderException{
        // The fragment is encoded as UTF-8 bytes and read without validation.
        return new XmlReaderImpl(new ByteArrayInputStream(xmlFragment.getBytes(StandardCharsets.UTF_8)), false);
    }
}
