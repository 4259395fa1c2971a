/*
 * Holds an immutable pair of table bindings, a spatial table and an associated table, and converts
 * the pair to and from XML. write emits a DataBind element containing SpatialTable and then
 * AssociatedTable, each filled by DataBindTable.write. read walks the same elements in the same
 * order, so the two methods must change together. The static write lets any IDataBind be
 * serialized by first copying its two tables into a DataBind.
 */
package com.zalberio.midev.analyst.resource.databind;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.mapping.mws.PersistenceException;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

public final class DataBind implements IDataBind, IWritable {

    private final DataBindTable m_spatialTable;
    private final DataBindTable m_associatedTable;

    public DataBind(DataBindTable spatialTable, DataBindTable associatedTable) {
        // Both tables are required; a null argument throws NullPointerException with the parameter
        // name as its message, and the private copy constructor gets the same check because it
        // chains here.
        m_spatialTable = Objects.requireNonNull(spatialTable, "spatialTable");
        m_associatedTable = Objects.requireNonNull(associatedTable, "associatedTable");
    }

    /**
     * Copies only the two table references, which is enough for the static write to serialize an
     * IDataBind that does not implement IWritable.
     */
    private DataBind(IDataBind dataBind) {
        this(dataBind.getSpatialTable(), dataBind.getAssociatedTable());
    }

    @Override
    public DataBindTable getSpatialTable() {
        return m_spatialTable;
    }

    @Override
    public DataBindTable getAssociatedTable() {
        return m_associatedTable;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("xmlns", "DataBind", "http://www.zalberio.com/mxp");

        xmlWriter.writeStartElement("SpatialTable", "http://www.zalberio.com/mxp");
        // DataBindTable.write emits the NamedTableRef and BindColumn children inside the
        // SpatialTable element opened just above.
        m_spatialTable.write(xmlWriter);
        xmlWriter.writeEndElement();

        xmlWriter.writeStartElement("AssociatedTable", "http://www.zalberio.com/mxp");
        m_associatedTable.write(xmlWriter);
        xmlWriter.writeEndElement();

        // Closes the outer DataBind element; the start and end calls here must stay balanced with
        // the readStartElement and readEndElement calls in read.
        xmlWriter.writeEndElement();
    }

    public static void write(IDataBind resource, IXmlWriter xmlWriter) {
        new DataBind(resource).write(xmlWriter);
    }

    public static IDataBind read(IXmlReader xmlReader) {
        // The check runs before readStartElement, so an unexpected element is reported with a
        // message that names DataBind.
        if (!xmlReader.isStartElement("DataBind", "http://www.zalberio.com/mxp")) {
            throw new PersistenceException("Missing 'DataBind' element");
        }
        xmlReader.readStartElement("DataBind", "http://www.zalberio.com/mxp");
        if (!xmlReader.isStartElement("SpatialTable", "http://www.zalberio.com/mxp")) {
            throw new PersistenceException("Missing 'SpatialTable' element in 'DataBind' element");
        }
        xmlReader.readStartElement("SpatialTable", "http://www.zalberio.com/mxp");
        DataBindTable spatialTable = DataBindTable.read(xmlReader);
        // DataBindTable.read has already consumed both child elements, so this closes
        // SpatialTable; the second readEndElement after the associated table closes DataBind
        // itself.
        xmlReader.readEndElement();
        if (!xmlReader.isStartElement("AssociatedTable", "http://www.zalberio.com/mxp")) {
            throw new RuntimeException("Missing 'AssociatedTable' element");
        }
        xmlReader.readStartElement("AssociatedTable", "http://www.zalberio.com/mxp");
        DataBindTable associatedTable = DataBindTable.read(xmlReader);
        xmlReader.readEndElement();
        xmlReader.readEndElement();
        return new DataBind(spatialTable, associatedTable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DataBind dataBind = (DataBind) o;
        // Equality is by value over both tables, and hashCode hashes the same two fields, so equal
        // binds hash alike.
        return m_spatialTable.equals(dataBind.m_spatialTable) &&
                m_associatedTable.equals(dataBind.m_associatedTable);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_spatialTable, m_associatedTable);
    }
}
