/*
 * Holds one connection's settings as plain mutable strings, with no parsing or checks. The port
 * stays text, and any field a reader never sets reads as null. The extra-parameter map is the only
 * member set up when the bean is built, and it is the only one reached through a getter alone.
 */
package com.pb.spectrum.spatial.common.upgrade.geotools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one GeoTools connection as GeoToolsNamedConnectionReader reads them; keys it does
 * not know are kept in order in the custom parameters.
 */
public final class GeoToolsConnectionBean {
	private String m_name;
	private String m_host;
	/**
	 * Kept as text; nothing here checks that it holds a number.
	 */
	private String m_port;
	private String m_password;
	private String m_integratedSecurity;
	private String m_user;
	private String m_database;
	private String m_schema;
	private String m_dbType;
	private String m_resourceId;
	/**
	 * Final and created empty with the bean. getCustomParams hands out this same map, so callers
	 * fill it through the getter. LinkedHashMap keeps keys in first-insertion order, and putting
	 * an existing key again replaces its value without moving it.
	 */
	private final Map<String, String> m_customParams = new LinkedHashMap<>();

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getHost() {
		return m_host;
	}

	public void setHost(String host) {
		m_host = host;
	}

	public String getPort() {
		return m_port;
	}

	public void setPort(String port) {
		m_port = port;
	}

	public String getPassword() {
		return m_password;
	}

	public void setPassword(String password) {
		m_password = password;
	}

	public String getIntegratedSecurity() {
		return m_integratedSecurity;
	}

	public void setIntegratedSecurity(String integratedSecurity) {
		m_integratedSecurity = integratedSecurity;
	}

	public String getUser() {
		return m_user;
	}

	public void setUser(String user) {
		m_user = user;
	}

	public String getDatabase() {
		return m_database;
	}

	public void setDatabase(String database) {
		m_database = database;
	}

	public void setSchema(String schema) {
		m_schema = schema;
	}

	public String getDbType() {
		return m_dbType;
	}

	public void setDbType(String dbType) {
		m_dbType = dbType;
	}

	public String getResourceId() {
		return m_resourceId;
	}

	public void setResourceId(String resourceId) {
		m_resourceId = resourceId;
	}

	public Map<String, String> getCustomParams() {
		return m_customParams;
	}
}
