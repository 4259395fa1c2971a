/*
 * Describes a theme built from a non-empty list of bins and a column, with an optional geometry
 * type. write emits the column, then the geometry type if set, then a BinList element holding each
 * bin in list order.
 */
package com.zalberio.midev.analyst.resource.project.theme;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.ColumnInfo;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class IndividualValueTheme implements ITheme, IWritable {
    private final List<Bin> m_bins;
    private final ColumnInfo m_columnType;
    private GeometryType m_geometryType;

    public IndividualValueTheme(List<Bin> binList, ColumnInfo columnType) {
        ArgumentValidator.assertNotEmpty("binList", binList);
        Objects.requireNonNull(columnType, "columnType can not be null");
        // The list is kept as passed, not copied, so later changes the caller makes to it show up
        // in getBins and in the written output.
        this.m_bins = binList;
        m_columnType = columnType;
    }

    public List<Bin> getBins() {
        // The returned view rejects changes but still reflects every change made to the underlying
        // list.
        return Collections.unmodifiableList(m_bins);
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
        xmlWriter.writeStartElement("IndividualValueTheme", "http://www.zalberio.com/mxp");
        m_columnType.write(xmlWriter);
        if (m_geometryType != null)
            xmlWriter.writeElementString("GeometryType", "http://www.zalberio.com/mxp", m_geometryType.value());

        xmlWriter.writeStartElement("BinList", "http://www.zalberio.com/mxp");
        for (final Bin bin : m_bins) {
            bin.write(xmlWriter);
        }
        xmlWriter.writeEndElement();
        xmlWriter.writeEndElement();
    }
}
