/*
 * A command-line tool that converts NamedTable resources whose XML contains
 * "GeoToolsDataSourceDefinition" into a DBDataSourceDefinition backed by a JDBC connection. main
 * and upgradeNamedTables follow the same sequence as the connection upgrader: log in, use a
 * per-resource try, write back, save. upgradeNamedTable(String) parses the document with
 * GeoToolsNamedTableReader and then picks one of two templates. If the connection came from a
 * NamedConnectionRef, the output keeps that reference by resource ID. Otherwise it embeds a new
 * DBConnection whose JDBC URL is built for SQL Server, or for PostgreSQL when the dbtype is
 * anything else.
 */
package com.pb.spectrum.spatial.common.upgrade.geotools;

import com.zalberio.midev.repository.Repository;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.security.SecurityContext;
import com.zalberio.midev.security.SecurityContextHolder;
import com.zalberio.midev.xml.read.XmlReaderImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;

import org.apache.commons.lang3.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UpgradeGeoToolsNamedTable {
	private static final Logger LOG = LoggerFactory.getLogger(UpgradeGeoToolsNamedTable.class);
	private static final String DEFAULT_USER = "admin";
	private static final String DEFAULT_PASSWORD = "admin";
	/**
	 * Placeholders: {0} JDBC URL, {1} user, {2} password, {3} owner attribute text or empty, {4}
	 * table name, {5} dbType. The connection and data source names are fixed, and DataSourceRef
	 * points at id1.
	 */
	private static final String UPDATED_NAMED_TABLE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<mxp:NamedDataSourceDefinition version=\"MXP_NamedResource_1_5\" xmlns:mxp=\"http://www.zalberio.com/mxp\">"
			+ "<mxp:ConnectionSet>"
			+ "<mxp:DBConnection dbType=\"{5}\">"
			+ "<mxp:ConnectionName>Connection_1</mxp:ConnectionName>"
			+ "<mxp:JDBCDriverParameters><mxp:JDBCUrl>{0}</mxp:JDBCUrl>"
			+ "<mxp:DriverPropertySet>"
			+ "<mxp:Property name=\"user\" value=\"{1}\"/>"
			+ "<mxp:Property name=\"password\" value=\"{2}\"/>"
			+ "</mxp:DriverPropertySet>"
			+ "</mxp:JDBCDriverParameters>"
			+ "</mxp:DBConnection>"
			+ "</mxp:ConnectionSet>"
			+ "<mxp:DataSourceDefinitionSet>"
			+ "<mxp:DBDataSourceDefinition id=\"id1\">"
			+ "<mxp:DataSourceName>DataSourceName_1</mxp:DataSourceName>"
			+ "<mxp:ConnectionMember>"
			+ "<mxp:ConnectionName>Connection_1</mxp:ConnectionName>"
			+ "</mxp:ConnectionMember>"
			+ "<mxp:DBTable {3}>{4}</mxp:DBTable>"
			+ "</mxp:DBDataSourceDefinition>"
			+ "</mxp:DataSourceDefinitionSet><mxp:DataSourceRef ref=\"id1\"/>"
			+ "</mxp:NamedDataSourceDefinition>";

	/**
	 * Placeholders: {0} the referenced connection's resource ID, {1} owner attribute text or
	 * empty, {2} table name. No URL or credentials are written, because the connection stays in
	 * the referenced resource.
	 */
	private static final String UPDATED_CONNECTION_REF_NAMED_TABLE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<mxp:NamedDataSourceDefinition version=\"MXP_NamedResource_1_5\" xmlns:mxp=\"http://www.zalberio.com/mxp\">"
			+ "<mxp:ConnectionSet><mxp:NamedConnectionRef resourceID=\"{0}\">"
			+ "<mxp:ConnectionName>Connection_1</mxp:ConnectionName>"
			+ "</mxp:NamedConnectionRef>"
			+ "</mxp:ConnectionSet>"
			+ "<mxp:DataSourceDefinitionSet>"
			+ "<mxp:DBDataSourceDefinition id=\"id1\">"
			+ "<mxp:DataSourceName>DataSourceName_1</mxp:DataSourceName>"
			+ "<mxp:ConnectionMember>"
			+ "<mxp:ConnectionName>Connection_1</mxp:ConnectionName>"
			+ "</mxp:ConnectionMember>"
			+ "<mxp:DBTable {1}>{2}</mxp:DBTable>"
			+ "</mxp:DBDataSourceDefinition>"
			+ "</mxp:DataSourceDefinitionSet>"
			+ "<mxp:DataSourceRef ref=\"id1\"/>"
			+ "</mxp:NamedDataSourceDefinition>";

	private UpgradeGeoToolsNamedTable() {

	}

	public static void main(String[] args) {
		if (args.length < 1) {
			printError("Usage: java UpgradeGeoToolsNamedTable <repository_dir>");
			return;
		}

		printInfo("============== Upgrading GeoTools SQLServer NamedTables ====================");
		// Pushed at the head of the list and removed again from index 0 in the finally block.
		SecurityContextHolder.getSecurityContexts().add(0, new SecurityContext(DEFAULT_USER, DEFAULT_PASSWORD.getBytes()));

		printInfo("Connecting to repsoitory: " + args[0]);
		Repository.setDefaultURL(args[0]);

		Session session = null;
		try {
			session = Repository.login();
			upgradeNamedTables(session);
		} catch (Exception ex) {
			printError(ex.getMessage(), ex);
		} finally {
			// Runs even if login threw, passing a null session in that case.
			Repository.logout(session);
			SecurityContextHolder.getSecurityContexts().remove(0);
			Repository.shutdown();
		}

		printInfo("============== Upgrading GeoTools SQLServer NamedTables ====================");
	}

	static void upgradeNamedTables(Session session) {
		// Finds nodes of type mi:NamedTable anywhere under the root.
		List<String> resources = session.searchResourceName("/jcr:root//element(*, mi:NamedTable)");
		printInfo("Got NamedTables: " + resources);
		for (String resource : resources) {
			try {
				Node resourceNode = session.getJCRSession().getNode(resource);
				Node contentNode = resourceNode.getNode("{http://www.jcp.org/jcr/1.0}content");
				String xmlContent = contentNode.getProperty("{http://www.jcp.org/jcr/1.0}data").getString();
				// Leading text before the first '<' is dropped; content with no '<' throws here
				// and is logged by the catch below.
				xmlContent = removeJunkChars(xmlContent);

				// Only content containing this substring is rewritten and saved.
				if (xmlContent.contains("GeoToolsDataSourceDefinition")) {
					printInfo("Upgrading Named Table : " + resource);
					xmlContent = upgradeNamedTable(xmlContent);

					contentNode.setProperty("{http://www.jcp.org/jcr/1.0}data", xmlContent);
					Calendar calendar = Calendar.getInstance();
					contentNode.setProperty("{http://www.jcp.org/jcr/1.0}lastModified", calendar);
					session.save();
					printInfo(resource + " Upgraded.");
				}
			} catch (Exception e) {
				printError(e.getMessage(), e);
			}
		}
	}

	/**
	 * Same cleanup as in the connection upgrader: trim, then cut everything before the first '<'.
	 */
	private static String removeJunkChars(String xmlContent) {
		xmlContent = xmlContent.trim();
		if (!xmlContent.startsWith("<")) {
			return xmlContent.substring(xmlContent.indexOf('<'));
		}
		return xmlContent;
	}

	private static String upgradeNamedTable(String xmlContent) {
		InputStream inputStream = new ByteArrayInputStream(xmlContent.getBytes(StandardCharsets.UTF_8));
		XmlReaderImpl readerImpl = new XmlReaderImpl(inputStream, false);
		GeoToolsNamedTableBean bean = GeoToolsNamedTableReader.read(readerImpl);
		
		// The reader sets a resource ID only for a connection read from a NamedConnectionRef, so a
		// non-null ID selects the reference template. If the table named a connection missing from
		// its ConnectionSet, the connection bean is null and this line throws; the per-resource
		// catch logs it.
		if(bean.getConnectionBean().getResourceId() != null) {
			return upgradeNamedTableWithNamedConnectionRef(bean);
		} else {
			return upgradeNamedTable(bean);
		}
	}

	private static String upgradeNamedTableWithNamedConnectionRef(GeoToolsNamedTableBean bean) {
		GeoToolsConnectionBean connectionBean = bean.getConnectionBean();
		String schemaName = bean.getSchemaName();
		String owner = "";
		// The owner attribute is written only when a SchemaName element was read; the schema text
		// goes in unescaped.
		if (schemaName != null) {
			owner = "owner=\"" + schemaName + "\"";
		}
		return MessageFormat.format(UPDATED_CONNECTION_REF_NAMED_TABLE, connectionBean.getResourceId(), owner, bean.getTableName());
	}

	private static String upgradeNamedTable(GeoToolsNamedTableBean bean) {
		StringBuilder jdbcUrl = new StringBuilder();
		GeoToolsConnectionBean connectionBean = bean.getConnectionBean();
		// Any dbType other than "sqlserver" (case ignored) takes the PostgreSQL branch; a null
		// dbType throws here.
		if (connectionBean.getDbType().equalsIgnoreCase("sqlserver")) {
			jdbcUrl.append("jdbc:sqlserver://").append(connectionBean.getHost()).append(':').append(connectionBean.getPort()).append(";databaseName=")
					.append(connectionBean.getDatabase()).append(";user=").append(StringEscapeUtils.escapeXml10(connectionBean.getUser())).append(";password=")
					.append(StringEscapeUtils.escapeXml10(connectionBean.getPassword()));
			if (connectionBean.getIntegratedSecurity() != null) {
				jdbcUrl.append(";integratedSecurity=").append(connectionBean.getIntegratedSecurity());
			}
			for (Map.Entry<String, String> entry : connectionBean.getCustomParams().entrySet()) {
				// dbtype belongs only in the dbType attribute. The reader sends just the exact key
				// "dbtype" to setDbType, so other casings such as "DBTYPE" reach the custom map
				// and are filtered out here.
				if (!entry.getKey().equalsIgnoreCase("dbtype")) {
					jdbcUrl.append(';').append(entry.getKey()).append('=').append(StringEscapeUtils.escapeXml10(entry.getValue()));
				}
			}
		} else {
			// Everything from the first '?' in the database value is cut off and not carried into
			// the URL, e.g. "gis?ssl=true" becomes "gis".
			int indexInDatabase = connectionBean.getDatabase().indexOf("?");
			String databaseName = connectionBean.getDatabase();
			if (indexInDatabase != -1) {
				databaseName = databaseName.substring(0, indexInDatabase);
			}
			jdbcUrl.append("jdbc:postgresql://").append(connectionBean.getHost()).append(':').append(connectionBean.getPort()).append("/").append(databaseName)
					.append("?user=").append(StringEscapeUtils.escapeXml10(connectionBean.getUser())).append("&amp;password=").append(StringEscapeUtils.escapeXml10(connectionBean.getPassword()));
			// Unlike the SQL Server branch, the schema is also passed as a URL parameter, e.g.
			// ...&amp;password=pw&amp;schema=public.
			if (bean.getSchemaName() != null) {
				jdbcUrl.append("&amp;schema=").append(bean.getSchemaName());
			}

			// Custom parameters use the same pre-escaped &amp; separator, with their values
			// XML-escaped.
			for (Map.Entry<String, String> entry : connectionBean.getCustomParams().entrySet()) {
				if (!entry.getKey().equalsIgnoreCase("dbtype")) {
					jdbcUrl.append("&amp;").append(entry.getKey()).append('=').append(StringEscapeUtils.escapeXml10(entry.getValue()));
				}
			}
		}

		// The same owner attribute goes on DBTable for both database types. Its leading space
		// separates it from the tag name.
		String schemaName = bean.getSchemaName();
		String owner = "";
		if (schemaName != null) {
			owner = " owner=\"" + schemaName + '"';
		}
		// The argument order must follow the template's placeholders {0} to {5}: URL, user,
		// password, owner, table name, dbType.
		return MessageFormat.format(UPDATED_NAMED_TABLE, jdbcUrl, StringEscapeUtils.escapeXml10(connectionBean.getUser()), StringEscapeUtils.escapeXml10(connectionBean.getPassword()), owner, bean.getTableName(),
				connectionBean.getDbType());
	}

	/**
	 * Logs through SLF4J and also prints the stack trace to standard error.
	 */
	private static void printError(String message, Exception ex) {
		if (ex != null) {
			LOG.error(message, ex);
			ex.printStackTrace();
		} else {
			LOG.error(message);
		}
	}

	private static void printError(String message) {
		printError(message, null);
	}

	private static void printInfo(String message) {
		LOG.info(message);
	}
}
