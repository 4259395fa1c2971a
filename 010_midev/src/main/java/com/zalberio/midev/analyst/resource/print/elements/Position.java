/*
 * Holds an immutable top/left float pair and parses it from a reader's top and left attributes;
 * equality and hashing compare both floats by value.
 */
package com.zalberio.midev.analyst.resource.print.elements;

import com.zalberio.midev.xml.XmlConvert;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public final class Position implements Serializable {

    private final float m_top;
    private final float m_left;

    public Position(float top, float left) {
        m_top = top;
        m_left = left;
    }

    public float getTop() {
        return m_top;
    }

    public float getLeft() {
        return m_left;
    }

    /**
     * parentElement only names the element in error messages. top is checked before left, and both
     * must be non-null and non-empty before either is parsed.
     */
    public static Position read(IXmlReader xmlReader, String parentElement) {
        final String top = xmlReader.getAttribute("top");
        if (StringUtils.isEmpty(top)) {
            throw new XmlReaderException("Missing 'top' in '" + parentElement + "' element");
        }
        final String left = xmlReader.getAttribute("left");
        if (StringUtils.isEmpty(left)) {
            throw new XmlReaderException("Missing 'left' in '" + parentElement + "' element");
        }
        return new Position(
                XmlConvert.parseFloat(top),
                XmlConvert.parseFloat(left));
    }

    /**
     * Float.compare treats NaN as equal to NaN but 0.0f and -0.0f as different, so Position(0f,
     * 5f) does not equal Position(-0f, 5f); Objects.hash boxes to Float, whose equals agrees.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Position position = (Position) o;
        return Float.compare(position.m_top, m_top) == 0
                && Float.compare(position.m_left, m_left) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_top, m_left);
    }
}
