/*
 * Holds a fixed description of a map's starting view: two bounding envelopes, a unit, a center
 * point and four zoom values, all validated once in the constructor. write serializes them as one
 * MapView element. The unit and zoom values become attributes, and the center and both bounds
 * become child elements written through CommonWriter.
 */
package com.zalberio.midev.analyst.resource.project;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

public class MapView implements IWritable {
    private final Envelope m_entireBounds;

    private final Envelope m_restrictedBounds;

    private final UnitType m_unitType;

    private final IPoint m_center;

    private final int m_initialZoom;

    private final int m_searchZoom;

    private final int m_minZoomLevel;

    private final int m_maxZoomLevel;

    /**
     * Bounds and unit must be non-null, while this constructor accepts a null center. Only the
     * min/max zoom ordering is validated, so initialZoom and searchZoom are stored as given.
     */
    public MapView(Envelope entireBounds, Envelope restrictedBounds, UnitType unit, IPoint center, int initialZoom,
            int searchZoom, int minZoomLevel, int maxZoomLevel) {
        Objects.requireNonNull(entireBounds, "entireBounds can not be null");
        Objects.requireNonNull(restrictedBounds, "restrictedBounds can not be null");
        Objects.requireNonNull(unit, "units can not be null");
        ArgumentValidator.assertNotNullReference("entireBounds", entireBounds);
        ArgumentValidator.assertNotNullReference("restrictedBounds", restrictedBounds);
        ArgumentValidator.assertNotNullReference("units", unit);
        // Equal limits are accepted: min 5 with max 5 passes, while min 5 with max 3 throws with
        // both numbers in the message.
        if (maxZoomLevel < minZoomLevel) {
            throw new IllegalArgumentException(String.format("Max Zoom: %d can't be less than Min zoom %d level ",
                    maxZoomLevel, minZoomLevel));
        }
        m_entireBounds = entireBounds;
        m_restrictedBounds = restrictedBounds;
        m_unitType = unit;
        m_center = center;
        m_initialZoom = initialZoom;
        m_searchZoom = searchZoom;
        m_minZoomLevel = minZoomLevel;
        m_maxZoomLevel = maxZoomLevel;
    }

    public Envelope getEntireBounds() {
        return m_entireBounds;
    }

    public Envelope getRestrictedBounds() {
        return m_restrictedBounds;
    }

    public UnitType getUnitType() {
        return m_unitType;
    }

    public IPoint getCenter() {
        return m_center;
    }

    public int getInitialZoom() {
        return m_initialZoom;
    }

    public int getSearchZoom() {
        return m_searchZoom;
    }

    public int getMinZoomLevel() {
        return m_minZoomLevel;
    }

    public int getMaxZoomLevel() {
        return m_maxZoomLevel;
    }

    /**
     * Attributes are written right after the start element and before any child, since an XML
     * attribute belongs to the still-open start tag; moving them below InitialCentre would place
     * them after content.
     */
    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("MapView", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("unit", m_unitType.value());
        xmlWriter.writeAttributeString("initialZoom", String.valueOf(m_initialZoom));
        xmlWriter.writeAttributeString("searchZoom", String.valueOf(m_searchZoom));
        xmlWriter.writeAttributeString("minZoomLevel", String.valueOf(m_minZoomLevel));
        xmlWriter.writeAttributeString("maxZoomLevel", String.valueOf(m_maxZoomLevel));

        xmlWriter.writeStartElement("InitialCentre", "http://www.zalberio.com/mxp");
        // Each geometry gets its own wrapper element, so the two envelopes, written the same way,
        // are told apart only by their element names.
        CommonWriter.writePoint(m_center, xmlWriter);
        xmlWriter.writeEndElement();

        xmlWriter.writeStartElement("EntireBounds", "http://www.zalberio.com/mxp");
        CommonWriter.writeEnvelope(getEntireBounds(), xmlWriter);
        xmlWriter.writeEndElement();

        xmlWriter.writeStartElement("RestrictedBounds", "http://www.zalberio.com/mxp");
        CommonWriter.writeEnvelope(getRestrictedBounds(), xmlWriter);
        xmlWriter.writeEndElement();

        xmlWriter.writeEndElement();

    }
}
