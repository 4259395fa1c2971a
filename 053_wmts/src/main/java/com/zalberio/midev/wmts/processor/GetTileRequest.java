/*
 * A parsed GetTile request. Layer, position, format and style are fixed in the constructor, while
 * the tile matrix set and simple-profile type are set afterwards.
 */
package com.zalberio.midev.wmts.processor;

public final class GetTileRequest implements IWMTSRequest
{
    private final String m_layer;
    private final TilePosition m_tilePosition;
    private final String m_format;
    private final String m_style;
    /**
     * Null until setTileMatrixSet is called. The processor reads it only when the tile request
     * type is null.
     */
    private String m_tileMatrixSet;
    /**
     * Null means the request names its set. A value makes the processor pick the layer's first set
     * in that profile's CRS.
     */
    private SimpleProfileTileType m_tileRequestType;

    public GetTileRequest(String layer, TilePosition tilePosition, String format, String style)
    {
        m_layer = layer;
        m_tilePosition = tilePosition;
        m_format = format;
        m_style = style;
    }

    public String getLayer()
    {
        return m_layer;
    }

    public TilePosition getTilePosition()
    {
        return m_tilePosition;
    }

    public String getFormat()
    {
        return m_format;
    }

    public String getStyle()
    {
        return m_style;
    }

    public String getTileMatrixSet()
    {
        return m_tileMatrixSet;
    }

    public void setTileMatrixSet(String tileMatrixSet)
    {
        m_tileMatrixSet = tileMatrixSet;
    }

    public SimpleProfileTileType getTileRequestType()
    {
        return m_tileRequestType;
    }

    public void setTileRequestType(SimpleProfileTileType tileRequestType)
    {
        m_tileRequestType = tileRequestType;
    }
}
