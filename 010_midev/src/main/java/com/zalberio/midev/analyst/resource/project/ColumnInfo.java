/*
 * Describes one column by a required name and an optional data type, and serializes it as an empty
 * Column element in the mxp namespace.
 */
package com.zalberio.midev.analyst.resource.project;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

public final class ColumnInfo implements IWritable {

    private final String m_name;

    private String m_dataType;

    public ColumnInfo(String name) {
        Objects.requireNonNull(name, "name can not be null");
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public String getDataType() {
        return m_dataType;
    }

    public void setDataType(String dataType) {
        m_dataType = dataType;
    }

    @Override
    public void write(IXmlWriter writer) {
        writer.writeStartElement("Column", "http://www.zalberio.com/mxp");
        writer.writeAttributeString("name", m_name);
        // A null type leaves the dataType attribute out entirely rather than writing an empty
        // value.
        if (m_dataType != null) {
            writer.writeAttributeString("dataType", m_dataType);
        }
        writer.writeEndElement();
    }
}
