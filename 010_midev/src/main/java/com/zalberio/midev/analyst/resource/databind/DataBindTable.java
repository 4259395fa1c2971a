/*
 * Describes one side of a data binding: a table path, the column used for binding and that
 * column's data type, all non-null strings fixed at construction. write emits these values as
 * attributes of two sibling elements, NamedTableRef and BindColumn. read parses the same two
 * siblings back and requires them in that order.
 */
package com.zalberio.midev.analyst.resource.databind;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.mapping.mws.PersistenceException;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

public final class DataBindTable implements IWritable {

    private final String m_tablePath;
    private final String m_bindColumn;
    private final String m_dataType;

    /**
     * A null argument throws NullPointerException naming the field, so the getters never return
     * null.
     */
    public DataBindTable(String tablePath, String bindColumn, String dataType) {
        m_tablePath = Objects.requireNonNull(tablePath, "tablePath");
        m_bindColumn = Objects.requireNonNull(bindColumn, "bindColumn");
        m_dataType = Objects.requireNonNull(dataType, "dataType");
    }

    public String getTablePath() {
        return m_tablePath;
    }

    public String getBindColumn() {
        return m_bindColumn;
    }

    public String getDataType() {
        return m_dataType;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("NamedTableRef", "http://www.zalberio.com/mxp");
        // The table path is stored in the resourceID attribute, the same name read looks it up
        // under.
        xmlWriter.writeAttributeString("resourceID", m_tablePath);
        xmlWriter.writeEndElement();

        xmlWriter.writeStartElement("BindColumn", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("name", m_bindColumn);
        xmlWriter.writeAttributeString("dataType", m_dataType);
        xmlWriter.writeEndElement();
    }

    /**
     * Expects the reader to be on a NamedTableRef start element and reads attributes before moving
     * on. It opens and closes no wrapper element; the caller, such as DataBind.read, handles that.
     */
    public static DataBindTable read(IXmlReader xmlReader) {
        if (!xmlReader.isStartElement("NamedTableRef", "http://www.zalberio.com/mxp")) {
            throw new RuntimeException("Missing 'NamedTableRef' element");
        }
        // readString returns an Optional, so a missing attribute becomes a PersistenceException
        // naming both the attribute and the element.
        String tablePath = xmlReader.readString("resourceID").orElseThrow(() ->
                new PersistenceException("Missing 'resourceID' attribute in 'NamedTableRef'"));
        // Moves the reader past NamedTableRef so the BindColumn check below sees the next sibling.
        xmlReader.skip();

        if (!xmlReader.isStartElement("BindColumn", "http://www.zalberio.com/mxp")) {
            throw new RuntimeException("Missing 'BindColumn' element");
        }
        String columnName = xmlReader.readString("name").orElseThrow(() ->
                new PersistenceException("Missing 'name' attribute in 'BindColumn' element"));
        // Both BindColumn attributes are read while the reader is still on its start element,
        // before skip moves on.
        String dataType = xmlReader.readString("dataType").orElseThrow(() ->
                new PersistenceException("Missing 'dataType' attribute in 'BindColumn' element"));

        xmlReader.skip();

        return new DataBindTable(tablePath, columnName, dataType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DataBindTable that = (DataBindTable) o;
        // Compares all three strings, the same three fields hashed in hashCode.
        return m_tablePath.equals(that.m_tablePath) &&
                m_bindColumn.equals(that.m_bindColumn) &&
                m_dataType.equals(that.m_dataType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_tablePath, m_bindColumn, m_dataType);
    }
}
