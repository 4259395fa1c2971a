/*
 * Mutable holder that ties a table name and an optional schema to the connection bean giving its
 * source. Each field stays null until a reader sets it.
 */
package com.pb.spectrum.spatial.common.upgrade.geotools;

/**
 * One GeoTools data source definition as GeoToolsNamedTableReader reads it: the table, its optional schema
 * and its connection.
 */
public final class GeoToolsNamedTableBean {
	private String m_dataSourceName;
	private String m_tableName;
	private String m_schemaName;
	/**
	 * Held by reference, so later changes to that connection bean show through here, and several
	 * table beans can share one.
	 */
	private GeoToolsConnectionBean m_connectionBean;

	public void setDataSourceName(String dataSourceName) {
		m_dataSourceName = dataSourceName;
	}

	public String getTableName() {
		return m_tableName;
	}

	public void setTableName(String tableName) {
		m_tableName = tableName;
	}

	public String getSchemaName() {
		return m_schemaName;
	}

	public void setSchemaName(String schemaName) {
		m_schemaName = schemaName;
	}

	public GeoToolsConnectionBean getConnectionBean() {
		return m_connectionBean;
	}

	public void setConnectionBean(GeoToolsConnectionBean connectionBean) {
		m_connectionBean = connectionBean;
	}
}
