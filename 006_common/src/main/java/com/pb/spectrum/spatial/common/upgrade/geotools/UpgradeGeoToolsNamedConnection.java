/*
 * A command-line tool that converts NamedConnection resources in a content repository whose XML
 * contains "GeoToolsConnection" into a PostgreSQL JDBC DBConnection document. main pushes a
 * security context and logs in. In finally it logs out, removes the context and shuts the
 * repository down, whatever happened before. For each matching resource, the stored data property
 * is read, stripped of leading non-XML text, parsed by GeoToolsNamedConnectionReader, rebuilt from
 * the template, and written back with a new lastModified before the session is saved.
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

public final class UpgradeGeoToolsNamedConnection {
	private static final Logger LOG = LoggerFactory.getLogger(UpgradeGeoToolsNamedConnection.class);
	private static final String DEFAULT_USER = "admin";
	private static final String DEFAULT_PASSWORD = "admin";
	/**
	 * Placeholders: {0} dbType, {1} JDBC URL, {2} user, {3} password. Values go in without XML
	 * escaping, which is why the URL already uses &amp; as its separator.
	 */
	private static final String UPDATED_NAMED_CONNECTION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" + "<mxp:NamedConnection xmlns:mxp=\"http://www.zalberio.com/mxp\" version=\"MXP_NamedResource_1_5\">\r\n" + "	<mxp:DBConnection dbType=\"{0}\">\r\n"
			+ "		<mxp:ConnectionName>Upgraded_Connection</mxp:ConnectionName>\r\n" + "		<mxp:JDBCDriverParameters>\r\n" + "			<mxp:JDBCUrl>{1}</mxp:JDBCUrl>\r\n" + "			<mxp:DriverPropertySet>\r\n"
			+ "				<mxp:Property name=\"user\" value=\"{2}\"/>\r\n" + "				<mxp:Property name=\"password\" value=\"{3}\"/>\r\n" + "			</mxp:DriverPropertySet>\r\n" + "		</mxp:JDBCDriverParameters>\r\n" + "	</mxp:DBConnection>\r\n"
			+ "</mxp:NamedConnection>";

	private UpgradeGeoToolsNamedConnection() {

	}

	public static void main(String[] args) {
		if (args.length < 1) {
			printError("Usage: java UpgradeGeoToolsNamedConnection <repository_dir>");
			return;
		}

		printInfo("============== Upgrading GeoTools PostGis NamedConnection ====================");
		// The context is put at the head of the list, and the finally block removes index 0 to
		// undo that insertion.
		SecurityContextHolder.getSecurityContexts().add(0, new SecurityContext(DEFAULT_USER, DEFAULT_PASSWORD.getBytes()));

		printInfo("Connecting to repsoitory: " + args[0]);
		Repository.setDefaultURL(args[0]);

		Session session = null;
		try {
			session = Repository.login();
			upgradeNamedConnection(session);
		} catch (Exception ex) {
			printError(ex.getMessage(), ex);
		} finally {
			// This runs even if login threw, in which case session is still null here.
			Repository.logout(session);
			SecurityContextHolder.getSecurityContexts().remove(0);
			Repository.shutdown();
		}

		printInfo("============== Upgrading GeoTools PostGis NamedConnections ====================");
	}

	static void upgradeNamedConnection(Session session) {
		// The JCR XPath query finds nodes of type mi:NamedConnection anywhere under the root. The
		// returned paths are then resolved with getNode.
		List<String> resources = session.searchResourceName("/jcr:root//element(*, mi:NamedConnection)");
		printInfo("Got NamedConnection: " + resources);
		for (String resource : resources) {
			// Each resource has its own try. A failed read, parse or save is logged and the loop
			// goes on with the next resource.
			try {
				Node resourceNode = session.getJCRSession().getNode(resource);
				Node contentNode = resourceNode.getNode("{http://www.jcp.org/jcr/1.0}content");
				String xmlContent = contentNode.getProperty("{http://www.jcp.org/jcr/1.0}data").getString();
				xmlContent = removeJunkChars(xmlContent);

				// This is a plain substring test: any other content is neither changed nor saved.
				if (xmlContent.contains("GeoToolsConnection")) {
					printInfo("Upgrading Named Connection : " + resource);
					xmlContent = upgradeNamedConnection(xmlContent);

					contentNode.setProperty("{http://www.jcp.org/jcr/1.0}data", xmlContent);
					Calendar calendar = Calendar.getInstance();
					contentNode.setProperty("{http://www.jcp.org/jcr/1.0}lastModified", calendar);
					// Saves the new data and lastModified properties together for this resource.
					session.save();
					printInfo(resource + " Upgraded.");
				}
			} catch (Exception e) {
				printError(e.getMessage(), e);
			}
		}
	}

	private static String upgradeNamedConnection(String xmlContent) {
		InputStream inputStream = new ByteArrayInputStream(xmlContent.getBytes(StandardCharsets.UTF_8));
		XmlReaderImpl readerImpl = new XmlReaderImpl(inputStream, false);
		GeoToolsConnectionBean geoToolsConnectionBean = GeoToolsNamedConnectionReader.read(readerImpl);
		StringBuilder jdbcUrl = new StringBuilder();
		jdbcUrl.append("jdbc:postgresql://").append(geoToolsConnectionBean.getHost()).append(':').append(geoToolsConnectionBean.getPort()).append("/")
				.append(geoToolsConnectionBean.getDatabase()).append("?user=").append(StringEscapeUtils.escapeXml10(geoToolsConnectionBean.getUser())).append("&amp;password=")
				.append(StringEscapeUtils.escapeXml10(geoToolsConnectionBean.getPassword()));

		for (Map.Entry<String, String> entry : geoToolsConnectionBean.getCustomParams().entrySet()) {
			jdbcUrl.append("&amp;").append(entry.getKey()).append('=').append(StringEscapeUtils.escapeXml10(entry.getValue()));
		}
		// dbtype always comes last, after any custom parameters, e.g. "&amp;dbtype=postgis".
		jdbcUrl.append("&amp;").append("dbtype=").append(geoToolsConnectionBean.getDbType());
		// MessageFormat inserts the arguments as they are; the StringBuilder is formatted through
		// its toString. Only the user and password attributes are escaped here.
		return MessageFormat.format(UPDATED_NAMED_CONNECTION, geoToolsConnectionBean.getDbType(), jdbcUrl, StringEscapeUtils.escapeXml10(geoToolsConnectionBean.getUser()),
				StringEscapeUtils.escapeXml10(geoToolsConnectionBean.getPassword()));
	}

	/**
	 * Trims the content and drops everything before the first '<', so "xx<a/>" becomes "<a/>". If
	 * there is no '<' at all, indexOf returns -1 and substring throws, and the caller's
	 * per-resource catch logs that.
	 */
	private static String removeJunkChars(String xmlContent) {
		xmlContent = xmlContent.trim();
		if (!xmlContent.startsWith("<")) {
			return xmlContent.substring(xmlContent.indexOf('<'));
		}
		return xmlContent;
	}

	/**
	 * Logs through SLF4J and also prints the stack trace to standard error.
	 */
	private static void printError(String message, Exception ex) {
		if (ex != null) {
			LOG.error(message, ex);
			ex.printStackTrace();
		} else
			LOG.error(message);
	}

	private static void printError(String message) {
		printError(message, null);
	}

	private static void printInfo(String message) {
		LOG.info(message);
	}
}
