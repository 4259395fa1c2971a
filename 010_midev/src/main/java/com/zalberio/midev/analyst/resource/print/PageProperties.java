/*
 * Describes the page a template prints on: unit, width and height, paper size, orientation, four
 * margins and two display flags. Every field starts with a default: centimetres, 28.7 by 20.0, A4
 * landscape, 0.5 margins, and both flags on. Setters replace values one at a time with no
 * cross-checks, so changing the size or orientation does not recompute width or height. The static
 * read method builds an instance from the attributes of an IXmlReader, overriding only the
 * defaults whose attributes are present. equals and hashCode compare all eleven fields.
 */
package com.zalberio.midev.analyst.resource.print;

import com.zalberio.midev.analyst.resource.print.elements.OrientationType;
import com.zalberio.midev.analyst.resource.print.elements.PageSizeType;
import com.zalberio.midev.xml.XmlConvert;
import com.zalberio.midev.xml.read.IXmlReader;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * A set of page properties.
 */
public final class PageProperties implements Serializable
{
    /**
     * Unit, size and orientation are never null, because the defaults are non-null and their
     * setters reject null with NullPointerException. This lets equals call m_unit.equals and
     * compare the enums with ==.
     */
    private String m_unit = "cm";
    /**
     * Width and height are stored as given, and setSize and setOrientation leave them untouched.
     * For example, switching the defaults to A4 portrait still reports 28.7 wide and 20.0 high.
     */
    private float m_width = 28.7f;
    private float m_height = 20.0f;
    private PageSizeType m_size = PageSizeType.A4;
    private OrientationType m_orientation = OrientationType.LANDSCAPE;
    private float m_marginLeft = 0.5f;
    private float m_marginRight =0.5f;
    private float m_marginTop = 0.5f;
    private float m_marginBottom = 0.5f;
    /**
     * Both flags default to true; read sets them from the showFMNResults and showCalloutInfo
     * attributes.
     */
    private boolean m_showFMNResults = true;
    private boolean m_showCalloutInfo = true;

    public boolean isShowFMNResults()
    {
        return m_showFMNResults;
    }

    public void setShowFMNResults(final boolean showFMNResults)
    {
        m_showFMNResults = showFMNResults;
    }

    public boolean isShowCalloutInfo()
    {
        return m_showCalloutInfo;
    }

    public void setShowCalloutInfo(boolean showCalloutInfo)
    {
        m_showCalloutInfo = showCalloutInfo;
    }

    public String getUnit()
    {
        return m_unit;
    }

    /**
     * Any non-null string is accepted, including one taken from XML without validation. Changing
     * the unit does not convert the width, height or margins.
     */
    public void setUnit(final String unit)
    {
        m_unit = Objects.requireNonNull(unit);
    }

    public float getWidth()
    {
        return m_width;
    }

    public void setWidth(final float width)
    {
        m_width = width;
    }

    public float getHeight()
    {
        return m_height;
    }

    public void setHeight(final float height)
    {
        m_height = height;
    }

    public PageSizeType getSize()
    {
        return m_size;
    }

    public void setSize(final PageSizeType size)
    {
        m_size = Objects.requireNonNull(size);
    }

    public OrientationType getOrientation()
    {
        return m_orientation;
    }

    public void setOrientation(final OrientationType orientationType)
    {
        m_orientation = Objects.requireNonNull(orientationType);
    }

    public float getMarginLeft()
    {
        return m_marginLeft;
    }

    public void setMarginLeft(final float marginLeft)
    {
        m_marginLeft = marginLeft;
    }

    public float getMarginRight()
    {
        return m_marginRight;
    }

    public void setMarginRight(final float marginRight)
    {
        m_marginRight = marginRight;
    }

    public float getMarginTop()
    {
        return m_marginTop;
    }

    public void setMarginTop(final float marginTop)
    {
        m_marginTop = marginTop;
    }

    public float getMarginBottom()
    {
        return m_marginBottom;
    }

    public void setMarginBottom(final float marginBottom)
    {
        m_marginBottom = marginBottom;
    }

    /**
     * Creates a page properties from the supplied <code>xmlReader</code>.
     *
     * @param xmlReader xml reader
     * @return page properties read from the xml reader
     */
    public static Optional<PageProperties> read(final IXmlReader xmlReader)
    {
        // Stays null until the first non-empty attribute is found. An element with none of these
        // attributes therefore yields Optional.empty(), letting the caller tell an absent
        // definition from one that merely repeats the defaults.
        PageProperties pageProperties = null;

        // Each attribute follows the same pattern: skip it when null or empty, since
        // StringUtils.isNotEmpty covers both, otherwise create the object if needed and overwrite
        // that one default. For example, an element carrying only width="21" gives an instance 21
        // wide with every other field at its default.
        final String showFMNResultsValue = xmlReader.getAttribute("showFMNResults");
        if (StringUtils.isNotEmpty(showFMNResultsValue))
        {
            pageProperties = new PageProperties();
            // The text is converted by XmlConvert.parseBoolean, which decides how values other
            // than true or false are handled.
            pageProperties.setShowFMNResults(XmlConvert.parseBoolean(showFMNResultsValue));
        }

        final String showCalloutInfoValue = xmlReader.getAttribute("showCalloutInfo");
        if (StringUtils.isNotEmpty(showCalloutInfoValue))
        {
            if (pageProperties == null)
            {
                pageProperties = new PageProperties();
            }
            pageProperties.setShowCalloutInfo(XmlConvert.parseBoolean(showCalloutInfoValue));
        }

        final String unitValue = xmlReader.getAttribute("unit");
        if (StringUtils.isNotEmpty(unitValue))
        {
            if (pageProperties == null)
            {
                pageProperties = new PageProperties();
            }
            pageProperties.setUnit(unitValue);
        }

        final String widthValue = xmlReader.getAttribute("width");
        if (StringUtils.isNotEmpty(widthValue))
        {
            if (pageProperties == null)
            {
                pageProperties = new PageProperties();
            }
            pageProperties.setWidth(XmlConvert.parseFloat(widthValue));
        }

        final String heightValue = xmlReader.getAttribute("height");
        if (StringUtils.isNotEmpty(heightValue))
        {
            if (pageProperties == null)
            {
                pageProperties = new PageProperties();
            }
            pageProperties.setHeight(XmlConvert.parseFloat(heightValue));
        }

        final String marginRightValue = xmlReader.getAttribute("marginRight");
        if (StringUtils.isNotEmpty(marginRightValue))
        {
            if (pageProperties == null)
            {
                pageProperties = new PageProperties();
            }
            pageProperties.setMarginRight(XmlConvert.parseFloat(marginRightValue));
        }

        final String marginLeftValue = xmlReader.getAttribute("marginLeft");
        if (StringUtils.isNotEmpty(marginLeftValue))
        {
            if (pageProperties == null)
            {
                pageProperties = new PageProperties();
            }
            pageProperties.setMarginLeft(XmlConvert.parseFloat(marginLeftValue));
        }

        final String marginTopValue = xmlReader.getAttribute("marginTop");
        if (StringUtils.isNotEmpty(marginTopValue))
        {
            if (pageProperties == null)
            {
                pageProperties = new PageProperties();
            }
            pageProperties.setMarginTop(XmlConvert.parseFloat(marginTopValue));
        }

        final String marginBottomValue = xmlReader.getAttribute("marginBottom");
        if (StringUtils.isNotEmpty(marginBottomValue))
        {
            if (pageProperties == null)
            {
                pageProperties = new PageProperties();
            }
            pageProperties.setMarginBottom(XmlConvert.parseFloat(marginBottomValue));
        }

        final String sizeValue = xmlReader.getAttribute("size");
        if (StringUtils.isNotEmpty(sizeValue))
        {
            if (pageProperties == null)
            {
                pageProperties = new PageProperties();
            }
            // Enum.valueOf needs the exact constant name, case included, and throws
            // IllegalArgumentException for anything else, so an unknown size stops the whole read.
            pageProperties.setSize(PageSizeType.valueOf(sizeValue));
        }

        final String orientationValue = xmlReader.getAttribute("orientation");
        if (StringUtils.isNotEmpty(orientationValue))
        {
            if (pageProperties == null)
            {
                pageProperties = new PageProperties();
            }
            // Orientation is mapped by OrientationType.fromValue rather than valueOf, so the
            // accepted text is defined by that method, not by the constant names.
            pageProperties.setOrientation(OrientationType.fromValue(orientationValue));
        }

        return Optional.ofNullable(pageProperties);
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        final PageProperties that = (PageProperties) o;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        // This matches the Float hash codes that hashCode uses.
        return Float.compare(that.m_width, m_width) == 0 &&
                Float.compare(that.m_height, m_height) == 0 &&
                Float.compare(that.m_marginLeft, m_marginLeft) == 0 &&
                Float.compare(that.m_marginRight, m_marginRight) == 0 &&
                Float.compare(that.m_marginTop, m_marginTop) == 0 &&
                Float.compare(that.m_marginBottom, m_marginBottom) == 0 &&
                m_showFMNResults == that.m_showFMNResults &&
                m_showCalloutInfo == that.m_showCalloutInfo &&
                m_unit.equals(that.m_unit) &&
                m_size == that.m_size &&
                m_orientation == that.m_orientation;
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields that equals compares. The floats and booleans are boxed, and
        // their hash codes agree with Float.compare and ==.
        return Objects.hash(m_unit, m_width, m_height, m_size, m_orientation, m_marginLeft, m_marginRight, m_marginTop, m_marginBottom, m_showFMNResults, m_showCalloutInfo);
    }
}
