/*
 * Fills a repository at a path under a temporary folder with GeoTools named connections and named
 * tables. It then runs the connection upgrade program and the table upgrade program against that
 * path, reopens the repository and checks the rewritten XML of each node. Each session is opened
 * only while an admin security context sits at the front of the holder's list. Each session is
 * also followed by shutdown and removal of that context, so that each program's main can open the
 * same repository by URL itself. The checks cover PostgreSQL and SQL Server JDBC URLs, schema and
 * owner handling, a document with no connection that must stay unchanged, and a password holding
 * an escaped ampersand.
 */
package com.pb.spectrum.spatial.common.upgrade.geotools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Repository;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.security.SecurityContext;
import com.zalberio.midev.security.SecurityContextHolder;

import java.io.StringReader;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/** The two GeoTools upgrade programs on a repository that the test fills. */
class UpgradeGeoToolsTest {
	/**
	 * Namespace declaration and version attribute put on every root element; the untouched "other"
	 * node is compared against a root built from it character for character.
	 */
	private static final String NS = "xmlns:mxp=\"http://www.zalberio.com/mxp\" version=\"MXP_NamedResource_1_5\"";

	/**
	 * Params alternate key, value, key, value, so an odd count throws
	 * ArrayIndexOutOfBoundsException on params[i + 1]. Values go into the attribute unescaped,
	 * which is why callers pass "p&amp;q" rather than "p&q". For example, connection("pg", "host",
	 * "db.local") yields one GeoToolsParam with key host and value db.local.
	 */
	private static String connection(String name, String... params) {
		StringBuilder xml = new StringBuilder("<mxp:GeoToolsConnection><mxp:ConnectionName>" + name + "</mxp:ConnectionName><mxp:GeoToolsParams>");
		for (int i = 0; i < params.length; i += 2) {
			xml.append("<mxp:GeoToolsParam key=\"").append(params[i]).append("\" value=\"").append(params[i + 1]).append("\"/>");
		}
		return xml.append("</mxp:GeoToolsParams></mxp:GeoToolsConnection>").toString();
	}

	/**
	 * Wraps the connection in a definition with a single data source "ds" that names its
	 * connection and table; a null schema leaves out the SchemaName element entirely, as the
	 * "ampt" node does.
	 */
	private static String table(String connection, String table, String schema) {
		return "<mxp:NamedDataSourceDefinition " + NS + "><mxp:ConnectionSet>" + connection + "</mxp:ConnectionSet><mxp:DataSourceDefinitionSet>"
				+ "<mxp:GeoToolsDataSourceDefinition><mxp:DataSourceName>ds</mxp:DataSourceName><mxp:ConnectionName>CONN</mxp:ConnectionName>"
				+ "<mxp:TableName>" + table + "</mxp:TableName>" + (schema == null ? "" : "<mxp:SchemaName>" + schema + "</mxp:SchemaName>")
				+ "</mxp:GeoToolsDataSourceDefinition></mxp:DataSourceDefinitionSet><mxp:DataSourceRef>ds</mxp:DataSourceRef></mxp:NamedDataSourceDefinition>";
	}

	@Test
	void upgradesNamedConnectionsAndTables(@TempDir Path dir) throws Exception {
		String url = dir.resolve("repo").toString();
		// Inserted at index 0 so login picks this context; the finally block removes index 0
		// again.
		SecurityContextHolder.getSecurityContexts().add(0, new SecurityContext("admin", "admin".getBytes()));
		Repository.setDefaultURL(url);
		// The session is closed by try-with-resources before the finally block shuts the
		// repository down.
		try (Session session = Repository.login()) {
			session.addCategory("/geo");
			// Here ssl is an ordinary param, and the expected URL carries it as ssl=true ahead of
			// dbtype.
			JCRUtilities.addContentNode(session.getNode("/geo").addNode("pg", "mi:NamedConnection"), "\n <mxp:NamedConnection " + NS + ">"
					+ connection("pg", "host", "db.local", "port", "5432", "database", "gis", "user", "u", "passwd", "p", "dbtype", "postgis", "ssl", "true")
					+ "</mxp:NamedConnection>");
			JCRUtilities.addContentNode(session.getNode("/geo").addNode("ms", "mi:NamedTable"), table(connection("conn", "host", "sql.local", "port", "1433",
					"database", "gis", "user", "u", "passwd", "p", "dbtype", "sqlserver", "Integrated Security", "false", "applicationName", "up"), "roads", "dbo"));
			// Here ssl rides inside the database value instead; the expected URL for this node has
			// no ssl part and ends with schema=public taken from the SchemaName.
			JCRUtilities.addContentNode(session.getNode("/geo").addNode("pgt", "mi:NamedTable"), table(connection("conn", "host", "db.local", "port", "5432",
					"database", "gis?ssl=true", "user", "u", "passwd", "p", "dbtype", "postgis"), "rivers", "public"));
			// An empty definition with no connection, expected back exactly as written.
			JCRUtilities.addContentNode(session.getNode("/geo").addNode("other", "mi:NamedTable"), "<mxp:NamedDataSourceDefinition " + NS + "/>");
			// a password with an ampersand, escaped in the stored XML
			JCRUtilities.addContentNode(session.getNode("/geo").addNode("amp", "mi:NamedConnection"), "<mxp:NamedConnection " + NS + ">"
					+ connection("amp", "host", "db.local", "port", "5432", "database", "gis", "user", "u", "passwd", "p&amp;q", "dbtype", "postgis")
					+ "</mxp:NamedConnection>");
			JCRUtilities.addContentNode(session.getNode("/geo").addNode("ampt", "mi:NamedTable"), table(connection("conn", "host", "db.local", "port", "5432",
					"database", "gis", "user", "u", "passwd", "p&amp;q", "dbtype", "postgis"), "rivers", null));
			// Saved before shutdown so that the upgrade programs see the nodes.
			session.save();
		} finally {
			// Shutdown releases the repository so that main can open the same URL on its own.
			Repository.shutdown();
			SecurityContextHolder.getSecurityContexts().remove(0);
		}

		// Connections are upgraded before tables, and each program is given only the repository
		// URL.
		UpgradeGeoToolsNamedConnection.main(new String[] { url });
		UpgradeGeoToolsNamedTable.main(new String[] { url });

		// The default URL set earlier still applies, so this login reopens the upgraded
		// repository.
		SecurityContextHolder.getSecurityContexts().add(0, new SecurityContext("admin", "admin".getBytes()));
		try (Session session = Repository.login()) {
			String pg = JCRUtilities.getContentData(session.getNode("/geo/pg"));
			// Params are joined into the query with ampersands, which appear escaped as &amp;
			// inside the stored XML.
			assertTrue(pg.contains("<mxp:JDBCUrl>jdbc:postgresql://db.local:5432/gis?user=u&amp;password=p&amp;ssl=true&amp;dbtype=postgis</mxp:JDBCUrl>"), pg);
			assertTrue(pg.contains("<mxp:DBConnection dbType=\"postgis\">"), pg);
			String ms = JCRUtilities.getContentData(session.getNode("/geo/ms"));
			// SQL Server params are joined with semicolons, and the "Integrated Security" key
			// comes out as integratedSecurity.
			assertTrue(ms.contains("<mxp:JDBCUrl>jdbc:sqlserver://sql.local:1433;databaseName=gis;user=u;password=p;integratedSecurity=false;applicationName=up</mxp:JDBCUrl>"), ms);
			// Two spaces before owner: the match is on exact text.
			assertTrue(ms.contains("<mxp:DBTable  owner=\"dbo\">roads</mxp:DBTable>"), ms);
			String pgt = JCRUtilities.getContentData(session.getNode("/geo/pgt"));
			assertTrue(pgt.contains("<mxp:JDBCUrl>jdbc:postgresql://db.local:5432/gis?user=u&amp;password=p&amp;schema=public</mxp:JDBCUrl>"), pgt);
			assertEquals("<mxp:NamedDataSourceDefinition " + NS + "/>", JCRUtilities.getContentData(session.getNode("/geo/other")));
			for (String node : new String[] { "/geo/amp", "/geo/ampt" }) {
				String amp = JCRUtilities.getContentData(session.getNode(node));
				// Both the JDBC URL and the quoted param value must still hold the ampersand in
				// its escaped form.
				assertTrue(amp.contains("?user=u&amp;password=p&amp;q") && amp.contains("\"p&amp;q\""), amp);
				// A standard DOM parse throws on text that is not well-formed XML, so an unescaped
				// ampersand would fail the test here.
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(amp)));
			}
		} finally {
			Repository.shutdown();
			SecurityContextHolder.getSecurityContexts().remove(0);
		}
	}
}
