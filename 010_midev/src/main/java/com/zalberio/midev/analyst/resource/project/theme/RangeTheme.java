/*
 * Describes a range theme built from a range value type, a range count, start and end colors, a
 * column and a style, with an optional geometry type set later. write puts the type, rangeCount
 * and both colors on the RangeTheme start tag. It then writes the column, the geometry type if
 * set, and last the style. The style is cast to IWritable, so a style that does not also implement
 * IWritable throws ClassCastException when write runs.
 */
package com.zalberio.midev.analyst.resource.project.theme;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.ColumnInfo;
import com.zalberio.midev.analyst.resource.project.style.IStyle;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.ColorUtilities;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.awt.Color;
import java.util.Objects;

public final class RangeTheme implements ITheme, IWritable {
    private final IStyle m_style;
    private final RangeValueType m_rangeValueType;
    private final int m_rangeCount;
    private final Color m_startColor;
    private final Color m_endColor;
    private final ColumnInfo m_columnType;
    private GeometryType m_geometryType;

    public RangeTheme(IStyle style, RangeValueType type, int rangeCount, Color startColor, Color endColor, ColumnInfo columnInfo) {
        // Style, colors and column go through Objects.requireNonNull and the type through
        // ArgumentValidator before anything is stored; rangeCount is stored as given.
        Objects.requireNonNull(style, "style can not be null");
        ArgumentValidator.assertNotEmpty("type", new Object[]{type});
        Objects.requireNonNull(startColor, "startColor can not be null");
        Objects.requireNonNull(endColor, "endColor can not be null");
        Objects.requireNonNull(columnInfo, "columnInfo can not be null");

        m_style = style;
        m_rangeValueType = type;
        m_rangeCount = rangeCount;
        m_startColor = startColor;
        m_endColor = endColor;
        m_columnType = columnInfo;
    }

    public IStyle getStyle() {
        return m_style;
    }

    public RangeValueType getType() {
        return m_rangeValueType;
    }

    public int getRangeCount() {
        return m_rangeCount;
    }

    public Color getStartColor() {
        return m_startColor;
    }

    public Color getEndColor() {
        return m_endColor;
    }

    public ColumnInfo getColumnType() {
        return m_columnType;
    }

    public GeometryType getGeometryType() {
        return m_geometryType;
    }

    public void setGeometryType(GeometryType geometryType) {
        m_geometryType = geometryType;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("RangeTheme", "http://www.zalberio.com/mxp");
        // The type is written in its text form, for example EQUAL_COUNT as "equalCount", and
        // rangeCount through String.valueOf, so 5 becomes "5".
        xmlWriter.writeAttributeString("type", m_rangeValueType.value());
        xmlWriter.writeAttributeString("rangeCount", String.valueOf(m_rangeCount));

        // Both colors are required, so unlike the optional colors in the style classes they are
        // always converted with ColorUtilities.toCss and always written.
        final String startColor = ColorUtilities.toCss(m_startColor);
        xmlWriter.writeAttributeString("startColor", startColor);

        final String endColor = ColorUtilities.toCss(m_endColor);
        xmlWriter.writeAttributeString("endColor", endColor);

        m_columnType.write(xmlWriter);
        if (m_geometryType != null)
            xmlWriter.writeElementString("GeometryType", "http://www.zalberio.com/mxp", m_geometryType.value());

        ((IWritable) m_style).write(xmlWriter);
        xmlWriter.writeEndElement();
    }
}
