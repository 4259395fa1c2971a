/*
 * Reads the JSON tree at the parser's position and turns a GeoJSON Point into a Point geometry.
 * The coordinate system named under crs.properties.name is looked up through the default
 * coordinate-system factory; when that name is absent, long/lat WGS 84 is used.
 */
package com.zalberio.midev.persistence.json.jackson.geometry;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalberio.midev.coordsys.CoordSysConstants;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IGeometry;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.geometry.impl.Point;

import java.io.IOException;

/**
 * Reads a GeoJSON geometry object; its coordinate system is the named "crs", else long/lat WGS 84.
 */
public class GeometryReader
{
    /**
     * One mapper shared by every reader; only readTree is called on it.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * @throws IllegalArgumentException for a geometry other than a point
     */
    public IGeometry read(JsonParser parser) throws IOException
    {
        JsonNode node = MAPPER.readTree(parser);
        // path yields a missing node rather than null, so an object with no "type" gives an empty
        // string and is rejected here as well.
        if (!"Point".equals(node.path("type").asText()))
        {
            throw new IllegalArgumentException("Not a GeoJSON point: " + node);
        }
        // asText(null) yields null when the name is missing or JSON null, which selects the WGS 84
        // default below.
        String crs = node.path("crs").path("properties").path("name").asText(null);
        JsonNode coordinates = node.path("coordinates");
        // Only the first two coordinates are read, and a missing one becomes 0.0, e.g. [5] gives
        // (5.0, 0.0) and a third value is ignored.
        return new Point(new SpatialInfo(crs == null ? CoordSysConstants.longLatWGS84 : CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(crs)),
                new DirectPosition(coordinates.path(0).asDouble(), coordinates.path(1).asDouble()));
    }
}
