/*
 * Writes one object theme layer as a standalone NamedLayer XML element, and collects the tables
 * behind a label layer's feature label sources. write builds one data source definition for the
 * layer's table and a connection list that is left null when the definition has no connection. It
 * then writes, in order, the root start element, the root attributes taken from the given
 * ResourceSupport, the connections, the definitions and the layer body, and finally the end
 * element. setLabelLayerDataSourceDefAndConnections only adds to the map, list and generators that
 * the caller passes in.
 */
package com.zalberio.midev.resource;

import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.mapping.IObjectThemeLayer;
import com.zalberio.midev.mapping.labeling.FeatureLabelSource;
import com.zalberio.midev.mapping.labeling.ILabelLayer;
import com.zalberio.midev.mapping.labeling.ILabelSource;
import com.zalberio.midev.mapping.mws.CommonWriter;
import com.zalberio.midev.mapping.mws.IObjectThemeLayerWriter;
import com.zalberio.midev.mapping.mws.ObjectThemeLayerWriter;
import com.zalberio.midev.util.IDGenerator;
import com.zalberio.midev.xml.mws.DataSourceDefinitionEx;
import com.zalberio.midev.xml.mws.DataSourceDefinitionSet;
import com.zalberio.midev.xml.mws.ITableWriter;
import com.zalberio.midev.xml.mws.MWSWriter;
import com.zalberio.midev.xml.mws.NamedResourceHandling;
import com.zalberio.midev.xml.mws.NamedStyleReferenceWriter;
import com.zalberio.midev.xml.mws.TableWriter;
import com.zalberio.midev.xml.mws.Utilities;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LayerWriterHelper
{
    public static void write(IObjectThemeLayer layer, IXmlWriter xmlWriter, ResourceSupport resourceSupport)
    {
        // The data source definition and the layer writer share this one generator instance, so
        // ids for the definition and for the layer contents are drawn from the same object.
        IDGenerator idGenerator = new IDGenerator("id");
        DataSourceDefinitionEx dsDef = Utilities.createDataSourceDefinitionForTable(layer.getTable(), idGenerator);
        // Stays null when the table's definition has no connection, and null is then passed on to
        // writeConnectionSet as is.
        Collection<IConnection> connections = null;
        if (dsDef.getConnection() != null)
        {
            connections = Collections.singletonList(dsDef.getConnection());
        }
        List<DataSourceDefinitionEx> dataSourceDefsList = Collections.singletonList(dsDef);

        // Create and write to XML stream
        ITableWriter tableWriter = new TableWriter(xmlWriter,
                new DataSourceDefinitionSet(dataSourceDefsList));

        // The layer writer gets its own "name" generator and the table writer built over the set
        // that holds only dsDef.
        IObjectThemeLayerWriter objectThemeLayerWriter = new ObjectThemeLayerWriter(xmlWriter, idGenerator,
                new IDGenerator("name"),
                new CommonWriter(xmlWriter),
                new NamedStyleReferenceWriter(xmlWriter),
                tableWriter);
        // Attributes and namespace prefixes have to be written right after the start element and
        // before any child, so writeRootElementAttributes must stay directly after this call.
        xmlWriter.writeStartElement("NamedLayer", "http://www.zalberio.com/mxp");
        resourceSupport.writeRootElementAttributes(xmlWriter);
        // Write connections
        MWSWriter.writeConnectionSet(xmlWriter, connections, NamedResourceHandling.REFERENCE);
        // Write data source definitions
        MWSWriter.writeDataSourceDefinitionList(xmlWriter, Collections.singletonList(dsDef), null, NamedResourceHandling.REFERENCE);
        // The layer body comes after the connection and definition sets, so it is written last,
        // just before the root element is closed.
        objectThemeLayerWriter.write(layer);
        xmlWriter.writeEndElement();
    }

    /**
     * Only FeatureLabelSource entries add anything, each one adding its table's definition and
     * connection through MWSWriter into the caller's collections. Other label source types are
     * skipped, and a layer with no label sources leaves the collections unchanged.
     */
    public static void setLabelLayerDataSourceDefAndConnections(ILabelLayer labelLayer,
                                                                Map<String, IConnection> connectionMap, IDGenerator connectionIDGenerator,
                                                                List<DataSourceDefinitionEx> dataSourceDefsList,
                                                                IDGenerator idGenerator)
    {
        for (ILabelSource labelSource : labelLayer.getLabelSources())
        {
            if (labelSource instanceof FeatureLabelSource)
            {
                MWSWriter.addDataSourceDefAndConnectionForTable(((FeatureLabelSource) labelSource).getTable(), null,
                        connectionMap, connectionIDGenerator,
                        dataSourceDefsList, idGenerator);
            }
        }
    }
}
