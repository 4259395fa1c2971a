/*
 * Holds the values every map needs (visibility, name, opacity and tile size), which are checked
 * and fixed at construction. Optional FMN category, maximum zoom, projection, cache age and image
 * MIME type are set through setters. write adds all of these only as attributes and opens no
 * element. Callers such as BaseMap and BusinessMapSupport therefore call it while their own
 * element is open and before writing any child. Optional values left null are omitted from the
 * output.
 */
package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.tiling.ImageTileMimeType;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains common supporting properties for maps.
 *
 * Contains required properties for a map to be constructed. Optional properties need to be set through their respective
 * setter method.
 */
public final class MapProperties implements IWritable
{
    private final boolean m_visible; //required
    private final String m_name; //required
    private final float m_opacity; //required
    private final int m_tileHeight; //required
    private final int m_tileWidth; //required

    /**
     * The optional fields start as null. Using Integer rather than int lets maxZoom and cacheAge
     * tell unset apart from zero, so a cache age of 0 is still written as cacheAge="0".
     */
    private String m_fmnCategory;
    private Integer m_maxZoom;
    private String m_projection;
    private Integer m_cacheAge;
    private ImageTileMimeType m_imageMimeType;

    public MapProperties(final boolean visible,
                         final String mapName,
                         final float opacity,
                         final int tileHeight,
                         final int tileWidth){
        ArgumentValidator.assertNotEmptyString("mapName", mapName);

        // Opacity is checked against the range 0.0 to 1.0, and each tile side against a minimum of
        // 1.0, all before any field is assigned.
        ArgumentValidator.assertNotOutOfRange("opacity", opacity, 0.0, 1.0);

        ArgumentValidator.assertNotOutOfRangeStrictMinimum("tileHeight", tileHeight, 1.0);
        ArgumentValidator.assertNotOutOfRangeStrictMinimum("tileWidth", tileWidth, 1.0);

        m_visible = visible;
        m_name = mapName;
        m_opacity = opacity;
        m_tileHeight = tileHeight;
        m_tileWidth = tileWidth;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public String getFmnCategory() {
        return m_fmnCategory;
    }

    public void setFmnCategory(final String fmnCategory) {
        m_fmnCategory = fmnCategory;
    }

    public String getMapName() {
        return m_name;
    }

    public float getOpacity() {
        return m_opacity;
    }

    public int getTileHeight() {
        return m_tileHeight;
    }

    public int getTileWidth() {
        return m_tileWidth;
    }

    public Integer getMaxZoom() {
        return m_maxZoom;
    }

    public void setMaxZoom(Integer m_maxZoom) {
        // The parameter has the same name as the field, so this. is needed to assign the field
        // rather than the parameter; the next two setters work the same way.
        this.m_maxZoom = m_maxZoom;
    }

    public String getProjection() {
        return m_projection;
    }

    public void setProjection(final String m_projection) {
        this.m_projection = m_projection;
    }

    public Integer getCacheAge() {
        return m_cacheAge;
    }

    public void setCacheAge(Integer m_cacheAge) {
        this.m_cacheAge = m_cacheAge;
    }

    public ImageTileMimeType getImageMimeType() {
        return m_imageMimeType;
    }

    public void setImageMimeType(final ImageTileMimeType m_imageMimeType) {
        this.m_imageMimeType = m_imageMimeType;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeAttributeString("visible", Boolean.toString(m_visible));
        xmlWriter.writeAttributeString("name", m_name);
        // String.valueOf on a float always keeps a decimal part, e.g. an opacity of 0.5f is
        // written as "0.5" and 1f as "1.0".
        xmlWriter.writeAttributeString("opacity", String.valueOf(m_opacity));

        xmlWriter.writeAttributeString("tileHeight", String.valueOf(m_tileHeight));
        xmlWriter.writeAttributeString("tileWidth", String.valueOf(m_tileWidth));

        // Only null is tested here, so an FMN category of "" still writes fmnCategory="". An empty
        // projection, by contrast, is omitted below.
        if(m_fmnCategory != null){
            xmlWriter.writeAttributeString("fmnCategory", m_fmnCategory);
        }

        if(m_maxZoom != null){
            xmlWriter.writeAttributeString("maxZoom", String.valueOf(m_maxZoom));
        }

        if(StringUtils.isNotEmpty(m_projection)){
            xmlWriter.writeAttributeString("projection", m_projection);
        }

        if(m_cacheAge != null){
            xmlWriter.writeAttributeString("cacheAge", String.valueOf(m_cacheAge));
        }

        if(m_imageMimeType != null){
            xmlWriter.writeAttributeString("imageMimeType", m_imageMimeType.value());
        }
    }
}
