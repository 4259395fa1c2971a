/*
 * Holds an immutable height/width float pair, parsed from a reader's height and width attributes
 * and compared by value.
 */
package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.XmlConvert;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public final class Size implements Serializable {

    private final float m_height;
    private final float m_width;

    /**
     * Arguments go height first, so Size(10f, 20f) has getHeight() 10 and getWidth() 20; swapping
     * them silently transposes the box.
     */
    public Size(float height, float width) {
        m_height = height;
        m_width = width;
    }

    public float getWidth() {
        return m_width;
    }

    public float getHeight() {
        return m_height;
    }

    /**
     * parentElement only labels error messages. height is checked before width, and a null or
     * empty value for either throws XmlReaderException before any parsing.
     */
    public static Size read(IXmlReader xmlReader, String parentElement) {
        final String height = xmlReader.getAttribute("height");
        if (StringUtils.isEmpty(height)) {
            throw new XmlReaderException("Missing 'height' in '" + parentElement + "' element");
        }
        final String width = xmlReader.getAttribute("width");
        if (StringUtils.isEmpty(width)) {
            throw new XmlReaderException("Missing 'width' in '" + parentElement + "' element");
        }
        return new Size(
                XmlConvert.parseFloat(height),
                XmlConvert.parseFloat(width));
    }

    /**
     * Float.compare makes NaN equal NaN and 0.0f unequal to -0.0f, matching the boxed Float values
     * hashed by Objects.hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Size size = (Size) o;
        return Float.compare(size.m_height, m_height) == 0
                && Float.compare(size.m_width, m_width) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_height, m_width);
    }
}
