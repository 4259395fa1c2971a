package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.CommonWriter;
import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.layer.FMNInfo;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

/**
 * A business map backed by a feature layer, with its search, query, export and label options.
 */
public final class FeatureLayerBusinessMap implements IBusinessMap, IWritable
{
    private final BusinessMapSupport m_support;

    private final int m_searchWidth;
    private final String m_resourcePath;
    private FMNInfo m_fmnInfo;
    private final boolean m_adminQueryEnabled;
    private final boolean m_csvExportEnabled;
    private final boolean m_mapInformationEnabled;
    private final boolean m_caseSensitiveSearchEnabled;
    private final boolean m_labelVisibilityEnabled;
    private String m_tableRef;

    public FeatureLayerBusinessMap(final MapProperties mapProperties,
                                   final String resourcePath,
                                   final int searchWidth,
                                   final boolean adminQueryEnabled,
                                   final boolean csvExportEnabled,
                                   final boolean mapInformationEnabled,
                                   final boolean caseSensitiveSearchEnabled,
                                   final boolean labelVisibilityEnabled){
        // resourcePath is checked before the support object is built, so a null resourcePath
        // throws before mapProperties is looked at. A null mapProperties is then rejected by the
        // BusinessMapSupport constructor. An empty resourcePath is accepted.
        Objects.requireNonNull(resourcePath, "resourcePath can not be null");
        m_support = new BusinessMapSupport(mapProperties);
        m_resourcePath = resourcePath;
        m_searchWidth = searchWidth;
        m_adminQueryEnabled = adminQueryEnabled;
        m_csvExportEnabled = csvExportEnabled;
        m_mapInformationEnabled = mapInformationEnabled;
        m_caseSensitiveSearchEnabled = caseSensitiveSearchEnabled;
        m_labelVisibilityEnabled = labelVisibilityEnabled;

    }
    public String getResourcePath() {
        return m_resourcePath;
    }

    public int getSearchWidth() {
        return m_searchWidth;
    }

    public FMNInfo getFMNInfo() {
        return m_fmnInfo;
    }

    public void setFMNInfo(final FMNInfo fmnInfo) { m_fmnInfo = fmnInfo; }

    public String getTableRef() {
        return m_tableRef;
    }

    public void setTableRef(String tableRef) {
        m_tableRef = tableRef;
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

    public boolean isMapInformationEnabled() {
        return m_mapInformationEnabled;
    }

    /**
     * @return Flag for selecting and deselecting layer's labels.
     */
    public boolean  isLabelVisibilityEnabled() {
        return m_labelVisibilityEnabled;
    }

    public void setCopyright(final String copyright){
        m_support.setCopyright(copyright);
    }

    @Override
    public String getCopyright() {
        return m_support.getCopyright();
    }

    @Override
    public MapProperties getMapProperties() {
        return m_support.getMapProperties();
    }

    @Override
    public Envelope getEnvelope() {
        return m_support.getEnvelope();
    }
    public void setEnvelope(final Envelope envelope){
        m_support.setEnvelope(envelope);
    }


    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("FeatureLayerBusinessMap", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("queryEnabled", String.valueOf(m_adminQueryEnabled));
        xmlWriter.writeAttributeString("csvExportEnabled", String.valueOf(m_csvExportEnabled));
        xmlWriter.writeAttributeString("labelVisibilityEnabled", String.valueOf(m_labelVisibilityEnabled));
        xmlWriter.writeAttributeString("mapInformationEnabled", String.valueOf(m_mapInformationEnabled));
        xmlWriter.writeAttributeString("caseSensitiveSearchEnabled", String.valueOf(m_caseSensitiveSearchEnabled));
        xmlWriter.writeAttributeString("searchWidth", String.valueOf(m_searchWidth));
        xmlWriter.writeAttributeString("resourceID", m_resourcePath);

        m_support.write(xmlWriter);
        if(m_fmnInfo != null) {
            m_fmnInfo.write(xmlWriter);
        }

        CommonWriter.writeNamedTableRef(xmlWriter, m_tableRef);

        xmlWriter.writeEndElement();
    }
}
