/*
 * Holds the map-related parts of a print template: one required map element plus optional title,
 * legend, scale bar, scale text, north arrow and date elements. The static read method builds an
 * instance from an IXmlReader. It reads the map element first, then fills each optional element
 * only when that element's own read returns a value. The setters are package-private, so outside
 * this package an instance cannot be changed after creation. equals and hashCode cover all seven
 * elements.
 */
package com.zalberio.midev.analyst.resource.print;

import com.zalberio.midev.analyst.resource.print.elements.DateElement;
import com.zalberio.midev.analyst.resource.print.elements.LegendElement;
import com.zalberio.midev.analyst.resource.print.elements.MapElement;
import com.zalberio.midev.analyst.resource.print.elements.NorthArrowElement;
import com.zalberio.midev.analyst.resource.print.elements.ScaleBarElement;
import com.zalberio.midev.analyst.resource.print.elements.ScaleTextElement;
import com.zalberio.midev.analyst.resource.print.elements.TitleElement;
import com.zalberio.midev.xml.read.IXmlReader;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

/**
 * A map template.
 * <p>
 * Map templates are typically held by a {@link com.zalberio.midev.analyst.resource.print.IPrintTemplate}.
 */
public final class MapTemplate implements Serializable
{
    /**
     * Required and never null, because the constructor enforces it; equals relies on this by
     * calling m_mapElement.equals directly.
     */
    private final MapElement m_mapElement;
    /**
     * The remaining elements stay null until a setter assigns them, so their getters return null
     * when the template lacks that element.
     */
    private LegendElement m_legendElement;
    private ScaleBarElement m_scaleBarElement;
    private ScaleTextElement m_scaleTextElement;
    private DateElement m_dateElement;
    private TitleElement m_titleElement;
    private NorthArrowElement m_northArrowElement;

    /**
     * Package-private, so instances come from read or other code in this package. A null map
     * element throws NullPointerException with the message "mapFrame".
     */
    MapTemplate(final MapElement mapFrame)
    {
        m_mapElement = Objects.requireNonNull(mapFrame, "mapFrame");
    }

    public TitleElement getTitleElement()
    {
        return m_titleElement;
    }

    void setTitleElement(final TitleElement titleElement)
    {
        m_titleElement = titleElement;
    }

    public LegendElement getLegendElement()
    {
        return m_legendElement;
    }

    void setLegendElement(final LegendElement legendElement)
    {
        m_legendElement = legendElement;
    }

    public MapElement getMapElement()
    {
        return m_mapElement;
    }

    public ScaleBarElement getScaleBarElement()
    {
        return m_scaleBarElement;
    }

    void setScaleBarElement(final ScaleBarElement scaleBarElement)
    {
        m_scaleBarElement = scaleBarElement;
    }

    public ScaleTextElement getScaleTextElement()
    {
        return m_scaleTextElement;
    }

    void setScaleTextElement(final ScaleTextElement scaleTextElement)
    {
        m_scaleTextElement = scaleTextElement;
    }

    public DateElement getDateElement()
    {
        return m_dateElement;
    }

    void setDateElement(final DateElement dateElement)
    {
        m_dateElement = dateElement;
    }

    public NorthArrowElement getNorthArrowElement()
    {
        return m_northArrowElement;
    }

    void setNorthArrowElement(final NorthArrowElement northArrowElement)
    {
        m_northArrowElement = northArrowElement;
    }

    /**
     * Creates a map template from the supplied <code>xmlReader</code>.
     *
     * @param xmlReader xml reader
     * @return map template read from the xml reader
     */
    static MapTemplate read(final IXmlReader xmlReader)
    {
        // The map element is read first and passed straight to the constructor, so a template
        // cannot exist without it. The optional elements follow in a fixed sequence: title,
        // legend, scale bar, scale text, north arrow, date.
        final MapTemplate mapTemplate = new MapTemplate(MapElement.read(xmlReader));
        final Optional<TitleElement> titleElement = TitleElement.read(xmlReader);
        // An empty Optional skips the setter and leaves the field null rather than storing a
        // placeholder.
        titleElement.ifPresent(mapTemplate::setTitleElement);
        final Optional<LegendElement> legendElement = LegendElement.read(xmlReader);
        legendElement.ifPresent(mapTemplate::setLegendElement);
        final Optional<ScaleBarElement> scaleBarElement = ScaleBarElement.read(xmlReader);
        scaleBarElement.ifPresent(mapTemplate::setScaleBarElement);
        final Optional<ScaleTextElement> scaleTextElement = ScaleTextElement.read(xmlReader);
        scaleTextElement.ifPresent(mapTemplate::setScaleTextElement);
        final Optional<NorthArrowElement> northArrowElement = NorthArrowElement.read(xmlReader);
        northArrowElement.ifPresent(mapTemplate::setNorthArrowElement);
        final Optional<DateElement> dateElement = DateElement.read(xmlReader);
        dateElement.ifPresent(mapTemplate::setDateElement);
        return mapTemplate;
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
        final MapTemplate that = (MapTemplate) o;
        // The map element is compared with equals because it is never null. The optional ones use
        // Objects.equals, so two templates that both lack, for example, a legend still compare
        // equal.
        return m_mapElement.equals(that.m_mapElement) &&
                Objects.equals(m_legendElement, that.m_legendElement) &&
                Objects.equals(m_scaleBarElement, that.m_scaleBarElement) &&
                Objects.equals(m_scaleTextElement, that.m_scaleTextElement) &&
                Objects.equals(m_dateElement, that.m_dateElement) &&
                Objects.equals(m_titleElement, that.m_titleElement) &&
                Objects.equals(m_northArrowElement, that.m_northArrowElement);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same seven fields that equals compares, so equal templates give equal hash
        // codes.
        return Objects.hash(m_mapElement, m_legendElement, m_scaleBarElement, m_scaleTextElement, m_dateElement, m_titleElement, m_northArrowElement);
    }
}
