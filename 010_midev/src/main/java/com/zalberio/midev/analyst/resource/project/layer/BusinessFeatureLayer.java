/*
 * Holds the settings of one business feature layer and writes them as a BusinessFeatureLayer
 * element in the mxp namespace. The nine constructor values are fixed. The envelope, FMN info and
 * table reference can be changed, start as null, and must be set before write is called to appear
 * in the output. write emits all fixed values as attributes first. It then adds the optional
 * Envelope and FMNOptions children, and finally the table reference through CommonWriter.
 */
package com.zalberio.midev.analyst.resource.project.layer;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Optional;

/**
 * A business feature layer with its search, query, export and label options.
 */
public final class BusinessFeatureLayer implements IWritable
{
    /**
     * Only name and resourcePath are checked in the constructor; the flags and the search width
     * accept any value.
     */
    private final String m_name;
    private final String m_resourcePath;
    private final boolean m_visible;
    private final int m_searchWidth;
    private final boolean m_adminQueryEnabled;
    private final boolean m_csvExportEnabled;
    private final boolean m_mapInformationEnabled;
    private final boolean m_caseSensitiveSearchEnabled;
    private final boolean m_labelVisibilityEnabled;

    /**
     * These three fields start as null and are read again on every write, so setting one after an
     * earlier write changes the next output.
     */
    private Envelope m_envelope;
    private FMNInfo m_fmnInfo;
    private String m_tableRef;

    public BusinessFeatureLayer(final String name,
                                final boolean visible,
                                final int searchWidth,
                                final String resourcePath,
                                final boolean adminQueryEnabled,
                                final boolean csvExportEnabled,
                                final boolean mapInformationEnabled,
                                final boolean caseSensitiveSearchEnabled,
                                final boolean labelVisibilityEnabled) {
        // Both strings are checked by ArgumentValidator before any field is assigned. searchWidth
        // gets no range check, so a value of -1 is stored and later written as "-1".
        ArgumentValidator.assertNotEmptyString("name", name);
        ArgumentValidator.assertNotEmptyString("resourcePath", resourcePath);

        m_name = name;
        m_visible = visible;
        m_searchWidth = searchWidth;
        m_resourcePath = resourcePath;
        m_adminQueryEnabled = adminQueryEnabled;
        m_csvExportEnabled = csvExportEnabled;
        m_mapInformationEnabled = mapInformationEnabled;
        m_caseSensitiveSearchEnabled = caseSensitiveSearchEnabled;
        m_labelVisibilityEnabled = labelVisibilityEnabled;
    }

    public Envelope getEnvelope() {
        return m_envelope;
    }

    public void setEnvelope(final Envelope envelope) { m_envelope = envelope; }

    public FMNInfo getFMNInfo() {
        return m_fmnInfo;
    }

    public void setFMNInfo(final FMNInfo fmnInfo) { m_fmnInfo = fmnInfo; }

    public String getName() {
        return m_name;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public boolean isMapInformationEnabled() {
        return m_mapInformationEnabled;
    }

    public int getSearchWidth() {
        return m_searchWidth;
    }

    public String getResourcePath() {
        return m_resourcePath;
    }

    public boolean isAdminQueryEnabled()  {
        return m_adminQueryEnabled;
    }

    public boolean isCSVExportEnabled() {
        return m_csvExportEnabled;
    }

    public boolean isCaseSensitiveSearchEnabled() {
        return m_caseSensitiveSearchEnabled;
    }

    /**
     * @return Flag for selecting and deselecting layer's labels.
     */
    public boolean  isLabelVisibilityEnabled() {
        return m_labelVisibilityEnabled;
    }

    public String getTableRef() {
        return m_tableRef;
    }
    public void setTableRef(final String tableRef){
        m_tableRef = tableRef;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("BusinessFeatureLayer", "http://www.zalberio.com/mxp");

        // Some attribute names differ from their fields: m_resourcePath is written as resourceID
        // and m_adminQueryEnabled as queryEnabled. Every attribute is written before any child
        // element, because an element's attributes must come before its content.
        xmlWriter.writeAttributeString("name", m_name);
        xmlWriter.writeAttributeString("visible", Boolean.toString(m_visible));
        xmlWriter.writeAttributeString("searchWidth", String.valueOf(m_searchWidth));
        xmlWriter.writeAttributeString("resourceID", m_resourcePath);
        xmlWriter.writeAttributeString("labelVisibilityEnabled", String.valueOf(m_labelVisibilityEnabled));
        xmlWriter.writeAttributeString("queryEnabled", String.valueOf(m_adminQueryEnabled));
        xmlWriter.writeAttributeString("csvExportEnabled", String.valueOf(m_csvExportEnabled));
        xmlWriter.writeAttributeString("mapInformationEnabled", String.valueOf(m_mapInformationEnabled));
        xmlWriter.writeAttributeString("caseSensitiveSearchEnabled", String.valueOf(m_caseSensitiveSearchEnabled));

        // Optional.ofNullable acts only as a null check here; a null envelope writes no Envelope
        // child.
        final Optional<Envelope> envelope = Optional.ofNullable(m_envelope);
        if(envelope.isPresent()){
            CommonWriter.writeEnvelope(m_envelope, xmlWriter);
        }

        // FMNInfo writes its own FMNOptions element, which nests inside this one because the end
        // element has not been written yet.
        final Optional<FMNInfo> fmnInfo = Optional.ofNullable(m_fmnInfo);
        if(fmnInfo.isPresent()){
            m_fmnInfo.write(xmlWriter);
        }

        // This is called whatever m_tableRef holds, null included; what is written then is up to
        // CommonWriter.
        CommonWriter.writeNamedTableRef(xmlWriter, m_tableRef);

        xmlWriter.writeEndElement();

    }
}
