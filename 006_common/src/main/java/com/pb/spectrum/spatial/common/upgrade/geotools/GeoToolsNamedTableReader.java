/*
 * Reads a named-table document into a GeoToolsNamedTableBean in a fixed order. First it reads the
 * ConnectionSet into a map keyed by connection name. Then it reads the single
 * GeoToolsDataSourceDefinition, whose connection is either looked up in that map by name or read
 * inline. The reader only moves forward, so each helper must consume exactly its own elements, in
 * document order.
 */
package com.pb.spectrum.spatial.common.upgrade.geotools;

import com.zalberio.midev.xml.read.IXmlReader;

import java.util.Map;

import org.apache.commons.collections.map.CaseInsensitiveMap;

public final class GeoToolsNamedTableReader {
	
	private GeoToolsNamedTableReader() {
	}

	public static GeoToolsNamedTableBean read(IXmlReader r) {
		r.readStartElement("NamedDataSourceDefinition", MXP_NS);
		r.readStartElement("ConnectionSet", MXP_NS);
		// Case-insensitive keys let a ConnectionName reference match a set entry that differs only
		// in letter case, e.g. "Conn_A" finds "conn_a".
		Map<String, GeoToolsConnectionBean> connectionSet = new CaseInsensitiveMap();
		connectionSet = readConnectionSet(r, connectionSet);
		r.readEndElement();
		GeoToolsNamedTableBean bean = readDataSourceDefinitionSet(r, connectionSet);
		// The DataSourceRef text is read only to move the reader on; it is not kept.
		r.readElementString("DataSourceRef");
		r.readEndElement();
		return bean;
	}

	private static GeoToolsNamedTableBean readDataSourceDefinitionSet(IXmlReader r,
			Map<String, GeoToolsConnectionBean> connectionSet) {
		r.readStartElement("DataSourceDefinitionSet", MXP_NS);

		GeoToolsNamedTableBean bean = new GeoToolsNamedTableBean();
		r.readStartElement("GeoToolsDataSourceDefinition");

		bean.setDataSourceName(r.readElementString("DataSourceName", MXP_NS));
		GeoToolsConnectionBean connectionBean = null;
		if (r.isStartElement("ConnectionName", MXP_NS)) {
			String connectionName = r.readElementString("ConnectionName", MXP_NS);
			// A name that is not in the set gives a null connection bean.
			connectionBean = connectionSet.get(connectionName);
		} else {
			connectionBean = GeoToolsNamedConnectionReader.readGeoToolsConnection(r);
		}
		bean.setConnectionBean(connectionBean);
		bean.setTableName(r.readElementString("TableName", MXP_NS));

		if (r.isStartElement("SchemaName")) {
			bean.setSchemaName(r.readElementString("SchemaName", MXP_NS));
		}
		r.readEndElement();
		r.readEndElement();

		return bean;
	}

	private static Map<String, GeoToolsConnectionBean> readConnectionSet(IXmlReader r,
			Map<String, GeoToolsConnectionBean> connectionSet) {
		// Each child of ConnectionSet is read as one connection until the end tag. A later entry
		// with the same name replaces the earlier one.
		while (r.isStartElement()) {
			GeoToolsConnectionBean bean = GeoToolsNamedConnectionReader.readGeoToolsConnection(r);
			connectionSet.put(bean.getName(), bean);
		}
		return connectionSet;
	}

	private static final String MXP_NS = "http://www.zalberio.com/mxp";

}
