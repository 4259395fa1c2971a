package com.zalberio.midev.persistence.json.jackson.geometry;

import com.fasterxml.jackson.core.JsonGenerator;
import com.zalberio.midev.geometry.IGeometry;
import com.zalberio.midev.geometry.IPoint;

import java.io.IOException;

/**
 * Writes the GeoJSON members of a geometry ("type", "coordinates") into the object the generator is in.
 */
public class GeometryWriter
{
    private final JsonGenerator m_generator;

    public GeometryWriter(JsonGenerator generator)
    {
        m_generator = generator;
    }

    /**
     * @throws IllegalArgumentException for a geometry other than a point
     */
    public void write(IGeometry geometry) throws IOException
    {
        if (!(geometry instanceof IPoint))
        {
            throw new IllegalArgumentException("No GeoJSON form for " + geometry);
        }
        IPoint point = (IPoint) geometry;
        m_generator.writeStringField("type", "Point");
        m_generator.writeArrayFieldStart("coordinates");
        m_generator.writeNumber(point.getX());
        m_generator.writeNumber(point.getY());
        m_generator.writeEndArray();
    }
}
