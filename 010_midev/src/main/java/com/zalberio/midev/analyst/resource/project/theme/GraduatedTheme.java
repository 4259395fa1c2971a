/*
 * Describes a graduated-symbol theme. It holds a value-at-size number, a graduation method, two
 * show flags, a column, a required positive symbol, and an optional negative symbol and geometry
 * type. The constructor fixes everything except the negative symbol and the geometry type, which
 * are set afterwards. write emits the attributes first, then the column, the geometry type, the
 * positive symbol and finally the negative symbol. Each symbol gets its own wrapping element
 * because FontSymbol writes only attributes.
 */
package com.zalberio.midev.analyst.resource.project.theme;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.ColumnInfo;
import com.zalberio.midev.analyst.resource.project.style.FontSymbol;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

public final class GraduatedTheme implements ITheme, IWritable {
    private final int m_valueAtSize;
    private final GraduationMethodType m_graduationMethodType;
    private final boolean m_showPositiveSymbol;
    private final Boolean m_showNegativeSymbol;
    private final ColumnInfo m_columnInfo;
    private final FontSymbol m_positiveSymbol;
    private FontSymbol m_negativeSymbol;
    private GeometryType m_geometryType;

    public GraduatedTheme(int valueAtSize, GraduationMethodType graduationMethod, boolean showPositiveSymbol, boolean showNegativeSymbol, ColumnInfo columnType, FontSymbol positiveSymbol) {
        // The three object arguments are checked before anything is stored; valueAtSize and the
        // two flags are primitives and are taken as given.
        Objects.requireNonNull(graduationMethod, "GraduationMethod can not be null");
        Objects.requireNonNull(columnType, "ColumnType can not be null");
        Objects.requireNonNull(positiveSymbol, "positiveSymbol can not be null");

        m_valueAtSize = valueAtSize;
        m_graduationMethodType = graduationMethod;
        m_showPositiveSymbol = showPositiveSymbol;
        m_showNegativeSymbol = showNegativeSymbol;
        m_columnInfo = columnType;
        m_positiveSymbol = positiveSymbol;
    }

    public FontSymbol getNegativeSymbol() {
        return m_negativeSymbol;
    }

    public void setNegativeSymbol(FontSymbol negativeSymbol) {
        m_negativeSymbol = negativeSymbol;
    }

    public FontSymbol getPositiveSymbol() {
        return m_positiveSymbol;
    }

    public int getValueAtSize() {
        return m_valueAtSize;
    }

    public GraduationMethodType getGraduationMethod() {
        return m_graduationMethodType;
    }

    public boolean isShowPositiveSymbol() {
        return m_showPositiveSymbol;
    }

    public Boolean isShowNegativeSymbol() {
        return m_showNegativeSymbol;
    }

    public ColumnInfo getColumnInfo() {
        return m_columnInfo;
    }

    public GeometryType getGeometryType() {
        return m_geometryType;
    }

    public void setGeometryType(GeometryType geometryType) {
        m_geometryType = geometryType;
    }

    @Override
    public void write(IXmlWriter writer) {
        writer.writeStartElement("GraduatedTheme", "http://www.zalberio.com/mxp");
        // All attributes are written before any child element, since they belong on the
        // GraduatedTheme start tag. The method text comes from GraduationMethodType.value(); for
        // example, SQUARE_ROOT is written as "squareRoot".
        writer.writeAttributeString("valueAtSize", String.valueOf(m_valueAtSize));
        writer.writeAttributeString("graduationMethod", m_graduationMethodType.value());
        writer.writeAttributeString("showPositiveSymbol", String.valueOf(m_showPositiveSymbol));
        if (m_showNegativeSymbol != null)
            writer.writeAttributeString("showNegativeSymbol", String.valueOf(m_showNegativeSymbol));

        m_columnInfo.write(writer);

        // The geometry type is written as a child element only when set; for example, LINE gives a
        // GeometryType element with the text "line".
        if (m_geometryType != null)
            writer.writeElementString("GeometryType", "http://www.zalberio.com/mxp", m_geometryType.value());

        // The positive symbol is always written: PositiveSymbolStyle is opened here to hold the
        // attributes FontSymbol.write emits, then closed right after.
        writer.writeStartElement("PositiveSymbolStyle", "http://www.zalberio.com/mxp");
        m_positiveSymbol.write(writer);
        writer.writeEndElement();

        // The negative symbol is optional; without one, no NegativeSymbolStyle element appears at
        // all.
        if (m_negativeSymbol != null) {
            writer.writeStartElement("NegativeSymbolStyle", "http://www.zalberio.com/mxp");
            m_negativeSymbol.write(writer);
            writer.writeEndElement();
        }

        writer.writeEndElement();
    }
}
