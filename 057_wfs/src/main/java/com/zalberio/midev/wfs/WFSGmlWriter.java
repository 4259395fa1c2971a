/*
 * Writes features as GML for WFS responses, choosing element names, namespaces and geometry
 * encoding from the WFS version and output format fixed at construction. The constructor picks one
 * id writer and shares it between the attribute writer and the GML3 geometry writer.
 * writeBoundedBy writes a collection envelope. writeFeatureCollection wraps each feature in a
 * version-specific member element and passes it to writeFeatureToGml. That method writes the
 * feature element, an optional gml:id, optional feature bounds and one child element per non-null
 * supported attribute. The caller must already have opened the enclosing collection element.
 */
package com.zalberio.midev.wfs;

import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.IFeatureCollection;
import com.zalberio.midev.feature.IFeatureIterator;
import com.zalberio.midev.feature.IKey;
import com.zalberio.midev.feature.util.FeatureUtilities;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.persistence.gml.GML3MinorVersions;
import com.zalberio.midev.persistence.gml.Gml2GeometryWriter;
import com.zalberio.midev.persistence.gml.Gml3GeometryWriter;
import com.zalberio.midev.persistence.gml.ICoordSysFormat;
import com.zalberio.midev.persistence.gml.IGmlIdWriter;
import com.zalberio.midev.persistence.gml.NoIdWriter;
import com.zalberio.midev.persistence.gml.SequentialIdWriter;
import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.config.WFSColumnDefinition;
import com.zalberio.midev.wfs.config.WFSNamespaceDefinition;
import com.zalberio.midev.wfs.request.OutputFormat;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.List;
import java.util.Map;

public class WFSGmlWriter {
    private final Gml3GeometryWriter m_gml3Writer;
    private final Gml2GeometryWriter m_gml2Writer;
    private final WFSVersion m_version;
    private final OutputFormat m_outputFormat;
    private final Map<String, String> m_namespaceMappings;
    /**
     * Writes the content of each attribute element and holds the same id writer instance as
     * m_gml3Writer.
     */
    private AttributeWriter m_attributeWriter;

    public WFSGmlWriter(ICoordSysFormat coordSysFormat, WFSVersion version, OutputFormat outputFormat) {
        m_outputFormat = outputFormat;
        m_version = version;
        // Mappings are looked up by prefix, "gml" and "wfs", to get namespace URIs for this
        // version and format.
        m_namespaceMappings = NamespaceMapper.getXmlNamespaceMappings(m_version, m_outputFormat);

        IGmlIdWriter idWriter;
        // GML2 and GML3_1 get a NoIdWriter and every other format gets a SequentialIdWriter. The
        // one instance goes to both writers below, so both draw ids from a single source.
        if (outputFormat == OutputFormat.GML2 || outputFormat == OutputFormat.GML3_1) {
            idWriter = new NoIdWriter();
        } else {
            idWriter = new SequentialIdWriter();
        }
        m_attributeWriter = new AttributeWriter(coordSysFormat, outputFormat, idWriter);
        m_gml3Writer = new Gml3GeometryWriter(coordSysFormat, m_namespaceMappings.get("gml"), idWriter);
        m_gml2Writer = new Gml2GeometryWriter(coordSysFormat);
    }

    public void writeBoundedBy(IXmlWriter xmlWriter, Envelope envelope) {
        // For WFS 1.x, GML2 hands the envelope straight to the GML2 writer, even when it is null
        // or empty, while GML3 writes nothing for a null or empty envelope. Both GML3 formats use
        // GML 3.1.1 encoding. A version outside the four handled here writes nothing.
        if(m_version.equals(WFSVersion.VERSION_1_0_0) || m_version.equals(WFSVersion.VERSION_1_1_0)) {
            switch (m_outputFormat) {
            case GML2:
                m_gml2Writer.writeBoundedBy(xmlWriter, envelope);
                break;

            case GML3_1:
            case GML3_2:
                if (envelope != null && !envelope.isEmpty()) {
                    m_gml3Writer.writeBoundedBy(xmlWriter, envelope, GML3MinorVersions.GML_3_1_1);
                }
                break;
            }
        } else if (m_version.equals(WFSVersion.VERSION_2_0_0) || m_version.equals(WFSVersion.VERSION_2_0_2)) {
            switch (m_outputFormat) {
            case GML3_1:
            case GML3_2:
                if (envelope != null && !envelope.isEmpty()) {
                    // For WFS 2.0 the envelope is wrapped in wfs:boundedBy using the literal WFS
                    // 2.0 namespace URI rather than the mapping table.
                    xmlWriter.writeStartElement("wfs", "boundedBy", "http://www.opengis.net/wfs/2.0");
                    m_gml3Writer.writeEnvelope(xmlWriter, envelope, GML3MinorVersions.GML_3_1_1);
                    xmlWriter.writeEndElement();
                }
                break;

            case GML2:
                // Unlike the GML3 branch, this writes the wrapper and box without checking for a
                // null or empty envelope.
                xmlWriter.writeStartElement("wfs", "boundedBy", "http://www.opengis.net/wfs/2.0");
                m_gml2Writer.writeBox(xmlWriter, envelope);
                xmlWriter.writeEndElement();
                break;
            }
        }
    }

    public void writeFeatureCollection(IWFSFeatureType wfsFeatureType, IFeatureCollection featureCollection, Envelope collectionBounds, IXmlWriter xmlWriter) {
        // The iterator is disposed in the finally block even if writing a feature throws.
        IFeatureIterator featureIterator = featureCollection.iterator();
        try {
            // The namespace is checked on each pass because writeFeatureToGml reads its prefix and
            // URI, so a feature type without a namespace writes no members at all.
            while (featureIterator.hasNext() && wfsFeatureType.getNamespace() != null) {
                switch (m_version) {
                case VERSION_1_0_0:
                case VERSION_1_1_0:
                    // WFS 1.x wraps each feature in gml:featureMember, while 2.0 uses wfs:member,
                    // each taking its URI from the mapping table.
                    xmlWriter.writeStartElement("gml", "featureMember", m_namespaceMappings.get("gml"));
                    break;
                case VERSION_2_0_0:
                case VERSION_2_0_2:
                    xmlWriter.writeStartElement("wfs", "member", m_namespaceMappings.get("wfs"));
                    break;
                }

                writeFeatureToGml(wfsFeatureType, collectionBounds, xmlWriter, featureIterator.next());
                // This closes the member element; writeFeatureToGml has already closed the feature
                // element inside it.
                xmlWriter.writeEndElement();
            }
        } finally {
            featureIterator.dispose();
        }
    }

    public void writeFeatureToGml(IWFSFeatureType wfsFeatureType, Envelope collectionBounds, IXmlWriter xmlWriter, IFeature feature) {
        WFSNamespaceDefinition namespaceDefinition = wfsFeatureType.getNamespace();
        // The feature element takes the type's name in its configured namespace and is closed by
        // the final writeEndElement of this method.
        xmlWriter.writeStartElement(namespaceDefinition.getPrefix(), wfsFeatureType.getName(), namespaceDefinition.getUri());

        switch (m_outputFormat) {
            case GML3_1:
            case GML3_2:
                IKey featureKey = feature.getKey();
                if(featureKey != null) {
                    // Only GML3 formats get a gml:id, and only when the feature has a key. For
                    // example, prefix "app", type "roads" and key "17" give "app-roads-17", which
                    // NcName.encode then turns into the written id.
                    String gmlId = String.format("%s-%s-%s", namespaceDefinition.getPrefix(),
                                                             wfsFeatureType.getName(),
                                                             featureKey.toString());
                    gmlId = NcName.encode(gmlId);
                    xmlWriter.writeAttributeString("gml", "id", m_namespaceMappings.get("gml"), gmlId);
                }

        }

        if (wfsFeatureType.shouldWriteFeatureBounds()) {
            // Feature bounds come from the default geometry attribute. When the metadata names no
            // default geometry, no boundedBy is written.
            String defaultGeometryName = FeatureUtilities.getDefaultGeometryName(feature.getMetadata().getAttributeDefinitions());

            if (defaultGeometryName != null) {
                IFeatureGeometry featureGeometry = feature.getFeatureGeometry(defaultGeometryName);
                Envelope featureBounds = featureGeometry.getEnvelope();
                switch (m_outputFormat) {
                case GML2:
                    m_gml2Writer.writeBoundedBy(xmlWriter, featureBounds);
                    break;

                case GML3_1:
                case GML3_2:
                    // GML 3.1.1 encoding is used here even when the output format is GML3_2.
                    m_gml3Writer.writeBoundedBy(xmlWriter, featureBounds, GML3MinorVersions.GML_3_1_1);
                    break;
                }
            }
        }

        // Attributes follow the feature metadata order, not the configured column order. A null or
        // unsupported value is skipped before any element is started, so no empty element is
        // written.
        for (IAttributeDefinition ad : feature.getMetadata().getAttributeDefinitions()) {
            String columnName = ad.getName();
            WFSColumnDefinition columnDefinition = getColumnDefinition(columnName, wfsFeatureType.getColumns());
            if (feature.isNull(columnName) || !m_attributeWriter.isSupported(columnName, feature)) {
                continue;
            }

            // Establish namespaceDefinition for the element
            writeStartElement(xmlWriter, columnDefinition, namespaceDefinition);

            // Write the element content
            m_attributeWriter.writeAttribute(columnName, feature, xmlWriter);

            xmlWriter.writeEndElement();
        }

        xmlWriter.writeEndElement();
    }

    /**
     * Matches case-insensitively on the alias, with its prefix removed, or on the column name, and
     * the first match wins. For example, alias "app:ROAD_NAME" matches column "road_name". With no
     * match, a definition carrying only the column name is returned, so the element still gets a
     * name.
     */
    private WFSColumnDefinition getColumnDefinition(String columnName, List<WFSColumnDefinition> columnDefinitions) {
        WFSColumnDefinition result = null;
        // Need to ensure column name (alias) appears in the feature type element,
        // even though no specific definition is given
        for (WFSColumnDefinition columnDefinition : columnDefinitions) {
            String alias = WFSUtilities.removePrefix(columnDefinition.getAlias());
            if ((alias != null && columnName.equalsIgnoreCase(alias)) ||
                 columnDefinition.getName().equalsIgnoreCase(columnName)) {
                result = columnDefinition;
                break;
            }
        }

        if (result == null) {
            result = new WFSColumnDefinition();
            result.setName(columnName);
        }

        return result;
    }

    private void writeStartElement(IXmlWriter xmlWriter, WFSColumnDefinition columnDefinition, WFSNamespaceDefinition namespaceDefinition) {
        // The alias is used as the element name, prefix included, and the column name only when
        // there is no alias.
        String columnName = columnDefinition.getAlias();
        if (columnName == null) {
            columnName = columnDefinition.getName();
        }

        // An alias such as "gml:name" becomes local name "name" in the GML namespace. Any other
        // name is placed in the feature type's namespace.
        if (columnName.startsWith("gml:")) {
            columnName = columnName.substring("gml".length() + 1);
            xmlWriter.writeStartElement("gml", columnName, m_namespaceMappings.get("gml"));
        } else {
            xmlWriter.writeStartElement(namespaceDefinition.getPrefix(), columnName, namespaceDefinition.getUri());
        }
    }
}
