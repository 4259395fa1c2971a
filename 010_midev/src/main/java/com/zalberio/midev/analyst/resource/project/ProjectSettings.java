/*
 * Project-level settings made of a required functionality profile reference and MapView, plus an
 * optional parent project reference, data bind and named query reference lists, and brand. write
 * emits a ProjectSettings element with its children in a fixed order: parent ref, profile ref,
 * data bind list, query list, map view, brand. Each optional part is left out when it is null or
 * empty.
 */
package com.zalberio.midev.analyst.resource.project;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class ProjectSettings implements IWritable {

    private final String m_namedFunctionalityProfileRef;

    private final MapView m_mapView;

    private String m_parentMapProjectRef;

    private List<String> m_dataBinds;

    private List<String> m_namedQueries;

    private String m_brand;

    /**
     * The profile reference is checked by ArgumentValidator.assertNotEmptyString and the map view
     * must be non-null; the optional fields start as null.
     */
    public ProjectSettings(String namedFunctionalityProfileRef, MapView mapView) {
        ArgumentValidator.assertNotEmptyString("namedFunctionalityProfileRef", namedFunctionalityProfileRef);
        Objects.requireNonNull(mapView, "MapView can not be null");
        m_namedFunctionalityProfileRef = namedFunctionalityProfileRef;
        m_mapView = mapView;
    }

    public String getParentMapProjectRef() {
        return m_parentMapProjectRef;
    }

    public void setParentMapProjectRef(String parentMapProjectRef) {
        m_parentMapProjectRef = parentMapProjectRef;
    }

    public String getNamedFunctionalityProfileRef() {
        return m_namedFunctionalityProfileRef;
    }

    /**
     * Null means the list was never set; a list that was set comes back as an unmodifiable view
     * over the stored one.
     */
    public List<String> getDataBinds() {
        if (m_dataBinds == null) {
            return null;
        }
        return Collections.unmodifiableList(m_dataBinds);
    }

    public void setDataBinds(List<String> dataBinds) {
        m_dataBinds = dataBinds;
    }

    public List<String> getNamedQueries() {
        if (m_namedQueries == null) {
            return null;
        }
        return Collections.unmodifiableList(m_namedQueries);
    }

    public void setNamedQueries(List<String> namedQueries) {
        m_namedQueries = namedQueries;
    }

    public MapView getMapView() {
        return m_mapView;
    }

    public String getBrand() {
        return m_brand;
    }

    public void setBrand(String brand) {
        m_brand = brand;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("ProjectSettings", "http://www.zalberio.com/mxp");
        // StringUtils.isNotEmpty treats both null and the empty string as absent, so either one
        // leaves out ParentMapProjectRef; Brand below follows the same rule.
        if (StringUtils.isNotEmpty(m_parentMapProjectRef)) {
            xmlWriter.writeStartElement("ParentMapProjectRef", "http://www.zalberio.com/mxp");
            xmlWriter.writeAttributeString("resourceID", m_parentMapProjectRef);
            xmlWriter.writeEndElement();
        }
        // Always written, since the constructor requires a value.
        xmlWriter.writeStartElement("NamedFunctionalityProfileRef", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("resourceID", m_namedFunctionalityProfileRef);
        xmlWriter.writeEndElement();

        writeNamedDataBind(xmlWriter);

        writeNamedQuery(xmlWriter);

        // The map view is nested inside ProjectSettings rather than written at the Project level.
        m_mapView.write(xmlWriter);

        if (StringUtils.isNotEmpty(m_brand)) {
            xmlWriter.writeElementString("Brand", "http://www.zalberio.com/mxp", m_brand);
        }
        xmlWriter.writeEndElement();
    }

    /**
     * Writes nothing for a null or empty list; otherwise it writes one NamedDataBindRef per entry,
     * in list order and with duplicates kept. For ["a", "b"] the output is a DataBindList holding
     * two refs with resourceID a and b.
     */
    private void writeNamedDataBind(IXmlWriter xmlWriter) {
        if (CollectionUtils.isNotEmpty(m_dataBinds)) {
            xmlWriter.writeStartElement("DataBindList", "http://www.zalberio.com/mxp");
            for (String dataBind : m_dataBinds) {
                xmlWriter.writeStartElement("NamedDataBindRef", "http://www.zalberio.com/mxp");
                xmlWriter.writeAttributeString("resourceID", dataBind);
                xmlWriter.writeEndElement();
            }

            xmlWriter.writeEndElement();
        }
    }

    /**
     * Same shape as writeNamedDataBind, with NamedQueryList and NamedQueryRef elements.
     */
    private void writeNamedQuery(IXmlWriter xmlWriter) {
        if (CollectionUtils.isNotEmpty(m_namedQueries)) {
            xmlWriter.writeStartElement("NamedQueryList", "http://www.zalberio.com/mxp");
            for (String query : m_namedQueries) {
                xmlWriter.writeStartElement("NamedQueryRef", "http://www.zalberio.com/mxp");
                xmlWriter.writeAttributeString("resourceID", query);
                xmlWriter.writeEndElement();
            }

            xmlWriter.writeEndElement();
        }
    }
}
