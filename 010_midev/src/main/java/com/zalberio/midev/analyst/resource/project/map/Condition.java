/*
 * Describes a condition on one column as a list of values with an optional operator and
 * description, and writes it as a Condition element in the mxp namespace. The column and the
 * values are fixed at construction. The operator and description are set later and written only
 * when non-null. Children always appear in this order: Description, the column, a ValueList, then
 * Operator.
 */
package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.ColumnInfo;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Data class describing a condition on a column: its values, an optional operator and a description.
 */
public final class Condition implements IWritable
{
    private final ColumnInfo m_columnType;
    private final List<String> m_values;
    private OperatorType m_operatorType;
    private String m_description;

    public Condition(final ColumnInfo columnType, final List<String> values){
        Objects.requireNonNull(columnType, "columnType can not be null");
        ArgumentValidator.assertNotEmpty("values", values);
        // The values list is kept as the same reference the caller passed, not a copy, so later
        // changes by the caller show up in write. getValues returns a read-only view of that same
        // list.
        m_columnType = columnType;
        m_values = values;
    }

    public String getDescription() {
        return m_description;
    }

    public void setDescription(final String description) {
        m_description = description;
    }

    public ColumnInfo getColumnType() {
        return m_columnType;
    }

    public List<String> getValues() {
        if (m_values == null) {
            return null;
        }
        return Collections.unmodifiableList(m_values);
    }

    public OperatorType getOperatorType() {
        return m_operatorType;
    }

    public void setOperatorType(OperatorType operatorType) {
        m_operatorType = operatorType;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("Condition", "http://www.zalberio.com/mxp");

        final Optional<String> description = Optional.ofNullable(m_description);
        description.ifPresent(s -> xmlWriter.writeElementString("Description", "http://www.zalberio.com/mxp", s));

        m_columnType.write(xmlWriter);

        xmlWriter.writeStartElement("ValueList", "http://www.zalberio.com/mxp");

        // Writes one Value element per entry, in list order; for example, values ["A", "B"]
        // produce two Value children inside ValueList.
        for (final String sValue : m_values) {
            xmlWriter.writeElementString("Value", "http://www.zalberio.com/mxp", sValue);
        }

        xmlWriter.writeEndElement();

        final Optional<OperatorType> operator = Optional.ofNullable(m_operatorType);
        if(operator.isPresent()){
            xmlWriter.writeElementString("Operator", "http://www.zalberio.com/mxp", m_operatorType.value());
        }

        xmlWriter.writeEndElement();
    }
}
