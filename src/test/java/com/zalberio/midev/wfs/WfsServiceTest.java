/*
 * Runs the WFS 1.1.0 endpoint over real HTTP. One Server is started for the whole class on a free
 * port and stopped after all tests. Requests go through get() or a direct POST, and the responses
 * are parsed into a DOM and read with XPath. The success checks cover capabilities and both forms
 * of DescribeFeatureType, and the parameterized test expects status 400 with an OWS exception
 * report that names the faulty parameter.
 */
package com.zalberio.midev.wfs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalberio.midev.server.Server;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.w3c.dom.Document;

/** The WFS 1.1.0 operations through the server start, on the shipped sample configuration. */
class WfsServiceTest
{
	private static Server server;
	private static String url;
	private final HttpClient client = HttpClient.newHttpClient();

	@BeforeAll
	static void start() throws Exception
	{
		Properties settings = Server.loadSettings(null);
		// Port 0 lets the system pick a free port; the URL uses the one the server reports.
		settings.setProperty("server.port", "0");
		server = new Server(settings);
		server.start();
		url = "http://127.0.0.1:" + server.getPort() + "/rest/wfs";
	}

	@AfterAll
	static void stop() throws Exception
	{
		server.stop();
	}

	@Test
	void getCapabilitiesListsTheFeatureTypesWithTheirBounds() throws Exception
	{
		Document capabilities = get("?SERVICE=WFS&REQUEST=GetCapabilities", 200);
		assertEquals("2", xpath(capabilities, "count(//*[local-name()='FeatureType'])"));
		// configured LatLonBoundingBox
		assertEquals("-2.0 51.0", xpath(capabilities, "//*[local-name()='FeatureType'][1]/*[local-name()='WGS84BoundingBox']/*[local-name()='LowerCorner']"));
		assertEquals("urn:ogc:def:crs:EPSG::27700", xpath(capabilities, "//*[local-name()='FeatureType'][2]/*[local-name()='DefaultSRS']"));
		// bounds of the table's geometries (British National Grid), given in longitude/latitude
		String[] lowerCorner = xpath(capabilities, "//*[local-name()='FeatureType'][2]/*[local-name()='WGS84BoundingBox']/*[local-name()='LowerCorner']").split(" ");
		assertEquals(-1.278, Double.parseDouble(lowerCorner[0]), 0.01);
		assertEquals(51.687, Double.parseDouble(lowerCorner[1]), 0.01);
	}

	@Test
	void describeFeatureTypeKvpGivesTheSchemaOfTheConfiguredColumns() throws Exception
	{
		Document schema = get("?SERVICE=WFS&VERSION=1.1.0&REQUEST=DescribeFeatureType&TYPENAME=sample:Roads", 200);
		// element[n] picks elements that are the n-th among their siblings, and the string value
		// takes the first in document order; the sequence holds three columns, so the fourth name
		// is empty and the result ends in a space.
		assertEquals("RoadName LANES GEOM ", xpath(schema, "concat(//*[local-name()='element'][1]/@name, ' ', //*[local-name()='element'][2]/@name, ' ', //*[local-name()='element'][3]/@name, ' ', //*[local-name()='element'][4]/@name)"));
		// A minOccurs of 1 marks RoadName as a required element.
		assertEquals("1", xpath(schema, "//*[local-name()='element'][@name='RoadName']/@minOccurs"));
		assertEquals("xs:short", xpath(schema, "//*[local-name()='element'][@name='LANES']/@type"));
		assertEquals("gml:GeometryPropertyType", xpath(schema, "//*[local-name()='element'][@name='GEOM']/@type"));
		// The top-level element is named after the type and typed with its prefix and a Type
		// suffix, so Roads becomes sample:RoadsType.
		assertEquals("sample:RoadsType", xpath(schema, "//*[local-name()='element'][@name='Roads']/@type"));
	}

	@Test
	void describeFeatureTypePostGivesTheSchemaOfAllColumns() throws Exception
	{
		// The POST names the type with a prefix and asks for XMLSCHEMA; the sequence of the answer
		// must hold all five columns of Cities.
		HttpResponse<byte[]> response = client.send(HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "text/xml")
				.POST(BodyPublishers.ofString("<wfs:DescribeFeatureType xmlns:wfs='http://www.opengis.net/wfs' service='WFS' version='1.1.0'"
						+ " xmlns:sample='http://www.example.com/sample' outputFormat='XMLSCHEMA'><wfs:TypeName>sample:Cities</wfs:TypeName>"
						+ "</wfs:DescribeFeatureType>")).build(), BodyHandlers.ofByteArray());
		assertEquals(200, response.statusCode());
		Document schema = parse(response.body());
		assertEquals("5", xpath(schema, "count(//*[local-name()='sequence']/*)"));
		assertEquals("xs:date", xpath(schema, "//*[local-name()='element'][@name='FOUNDED']/@type"));
		// The schema imports the GML 2.1.2 feature schema.
		assertEquals("http://schemas.opengis.net/gml/2.1.2/feature.xsd", xpath(schema, "//*[local-name()='import']/@schemaLocation"));
	}

	@ParameterizedTest
	@CsvSource({
		"?SERVICE=WFS&VERSION=1.1.0&REQUEST=DescribeFeatureType&TYPENAME=sample:Lakes, InvalidParameterValue, typeName",
		"?SERVICE=WFS&VERSION=1.0.5&REQUEST=DescribeFeatureType&TYPENAME=Cities, InvalidParameterValue, version",
		"?SERVICE=WFS&REQUEST=DescribeFeatureType&TYPENAME=Cities, MissingParameterValue, version",
		"?SERVICE=WFS&VERSION=1.1.0&REQUEST=DescribeFeatureType&TYPENAME=Cities&OUTPUTFORMAT=application/json, InvalidParameterValue, outputFormat",
		"?SERVICE=WFS&VERSION=1.1.0&REQUEST=DescribeFeatureType&TYPENAME=Cities&OUTPUTFORMAT=application/gml%2Bxml;%20version=3.2, InvalidParameterValue, outputFormat",
		"?SERVICE=WFS&VERSION=1.1.0&REQUEST=GetFeature&TYPENAME=Cities, OperationNotSupported, request",
		"?SERVICE=WMS&REQUEST=GetCapabilities, InvalidParameterValue, service",
		"'?SERVICE=WFS&REQUEST=GetCapabilities&ACCEPTVERSIONS=2.0.0,1.0.0', VersionNegotiationFailed, AcceptVersions",
	})
	void requestErrorsGiveOwsExceptionReports(String query, String exceptionCode, String locator) throws Exception
	{
		Document report = get(query, 400);
		assertEquals(exceptionCode, xpath(report, "/*[local-name()='ExceptionReport']/*[local-name()='Exception']/@exceptionCode"));
		assertEquals(locator, xpath(report, "//*[local-name()='Exception']/@locator"));
	}

	private Document get(String query, int status) throws Exception
	{
		HttpResponse<byte[]> response = client.send(HttpRequest.newBuilder(URI.create(url + query)).build(), BodyHandlers.ofByteArray());
		// The body is the assertion message, so a wrong status shows what the server said; error
		// replies are parsed too, so they must also be XML.
		assertEquals(status, response.statusCode(), new String(response.body()));
		return parse(response.body());
	}

	private static Document parse(byte[] xml) throws Exception
	{
		// The factory is not namespace-aware by default, which is why every XPath matches on
		// local-name().
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	private static String xpath(Document document, String expression) throws Exception
	{
		// evaluate returns the string value: the text of an element or attribute, or the number
		// from count() as text, so a count of 2 gives "2".
		return XPathFactory.newInstance().newXPath().evaluate(expression, document);
	}
}
