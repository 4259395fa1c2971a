package com.zalberio.midev.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The 053 WMTS service in the running server start, with the shipped configuration and its tile cache in a temporary folder. */
class WMTSServerTest
{
	private static final String WMTS = "http://www.opengis.net/wmts/1.0";
	private static final String OWS = "http://www.opengis.net/ows/1.1";
	private static final String KVP_TILE = "?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=World&STYLE=default&FORMAT=image/jpeg"
			+ "&TILEMATRIXSET=CRS84&TILEMATRIX=1";
	private static final HttpClient HTTP = HttpClient.newHttpClient();

	@TempDir
	static Path folder;
	private static Server server;

	@BeforeAll
	static void start() throws Exception
	{
		Properties configuration = new Properties();
		try (InputStream in = WMTSServerTest.class.getResourceAsStream("/com/zalberio/midev/wmts/config/wmts-configuration.properties"))
		{
			configuration.load(in);
		}
		configuration.setProperty("cacheRoot", folder.resolve("cache").toString());
		File file = folder.resolve("wmts.properties").toFile();
		try (OutputStream out = new FileOutputStream(file))
		{
			configuration.store(out, null);
		}
		Properties settings = Server.loadSettings(null);
		settings.setProperty("server.port", "0");
		settings.setProperty("wmts.configuration", file.getPath());
		server = new Server(settings);
		server.start();
	}

	@AfterAll
	static void stop() throws Exception
	{
		server.stop();
	}

	static String base()
	{
		return "http://127.0.0.1:" + server.getPort() + "/rest/wmts";
	}

	private static HttpResponse<byte[]> get(String path, String accept) throws Exception
	{
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base() + path));
		if (accept != null)
		{
			request.header("Accept", accept);
		}
		return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	private static Document xml(byte[] body) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
	}

	private static BufferedImage image(HttpResponse<byte[]> response) throws Exception
	{
		assertEquals(200, response.statusCode());
		return ImageIO.read(new ByteArrayInputStream(response.body()));
	}

	/** Asserts an OWS exception report with this status and exception code; returns its locator. */
	private static String exception(HttpResponse<byte[]> response, int status, String code) throws Exception
	{
		assertEquals(status, response.statusCode());
		Element exception = (Element)xml(response.body()).getElementsByTagNameNS(OWS, "Exception").item(0);
		if (code != null)
		{
			assertEquals(code, exception.getAttribute("exceptionCode"));
		}
		return exception.getAttribute("locator");
	}

	@Test
	void capabilitiesListTheConfiguredLayerWithTileTemplates() throws Exception
	{
		Document capabilities = xml(get("/1.0.0/WMTSCapabilities.xml", null).body());
		Element layer = (Element)capabilities.getElementsByTagNameNS(WMTS, "Layer").item(0);
		assertEquals("World", layer.getElementsByTagNameNS(OWS, "Identifier").item(0).getTextContent());
		Element template = (Element)layer.getElementsByTagNameNS(WMTS, "ResourceURL").item(0);
		assertEquals(base() + "/1.0.0/default/tiles/World/{Style}/{TileMatrixSet}/{TileMatrix}/{TileCol}/{TileRow}.png", template.getAttribute("template"));
		assertEquals(8 + 6, capabilities.getElementsByTagNameNS(WMTS, "TileMatrix").getLength());
		assertEquals(200, get("/1.0.0/WMTSCapabilities", "application/xml").statusCode());
	}

	@Test
	void restTilesAreImagesOfTheMatrixTileSize() throws Exception
	{
		HttpResponse<byte[]> response = get("/1.0.0/default/tiles/World/default/GoogleMapsCompatible/2/1/3.png", null);
		assertEquals(256, image(response).getWidth());
		assertEquals("image/png", response.headers().firstValue("Content-Type").get());
		assertTrue(response.headers().firstValue("Cache-Control").get().contains("max-age=3600"));
		assertEquals(256, image(get("/1.0.0/simpleProfileCRS84Tile/tiles/World/0/1/0.png", null)).getHeight());
	}

	@Test
	void kvpTileIsAnImageInTheAskedFormat() throws Exception
	{
		HttpResponse<byte[]> response = get("/" + KVP_TILE + "&TILEROW=1&TILECOL=3", null);
		assertEquals(256, image(response).getWidth());
		assertEquals("image/jpeg", response.headers().firstValue("Content-Type").get());
	}

	@Test
	void cacheBrowseListsTheLayerOnceItHasTiles() throws Exception
	{
		image(get("/1.0.0/default/tiles/World/default/GoogleMapsCompatible/1/0/0.png", null));
		JsonNode layers = new ObjectMapper().readTree(get("/internal/cache/browse", null).body());
		assertEquals("World", layers.get(0).get("identifier").asText());
		assertEquals(200, get("/internal/cache/browse/World", null).statusCode());
		assertEquals(404, get("/internal/cache/browse/Nowhere", null).statusCode());
		assertTrue(new String(get("/internal/configuration/location", null).body()).contains("wmts.properties"));
	}

	@Test
	void unknownPathsAndWrongAcceptGiveTheOwsReportWith404() throws Exception
	{
		exception(get("/foo", null), 404, null);
		exception(get("/1.0.0/Capabilities.xml", null), 404, null);
		exception(get("/1.0.0/WMTSCapabilities", "*/*"), 404, null);
	}

	@Test
	void badKvpRequestsGive400WithTheirCode() throws Exception
	{
		assertEquals("service", exception(get("/?REQUEST=GetCapabilities", null), 400, "MissingParameterValue"));
		assertEquals("tilerow", exception(get("/" + KVP_TILE + "&TILECOL=3", null), 400, "MissingParameterValue"));
		assertEquals("tilerow", exception(get("/" + KVP_TILE + "&TILEROW=x&TILECOL=3", null), 400, "InvalidParameterValue"));
		exception(get("/?SERVICE=WMTS&REQUEST=GetFeatureInfo", null), 400, "OperationNotSupported");
		assertEquals("layer", exception(get("/" + KVP_TILE.replace("World", "Moon") + "&TILEROW=1&TILECOL=3", null), 400, "InvalidParameterValue"));
		assertEquals("tilecol", exception(get("/" + KVP_TILE + "&TILEROW=1&TILECOL=4", null), 400, "TileOutOfRange"));
	}

	@Test
	void unknownRestResourcesGive404() throws Exception
	{
		assertEquals("layer", exception(get("/1.0.0/default/tiles/Moon/default/CRS84/1/0/0.png", null), 404, "InvalidParameterValue"));
		assertEquals("tilematrix", exception(get("/1.0.0/default/tiles/World/default/CRS84/9/0/0.png", null), 404, "InvalidParameterValue"));
		assertEquals("format", exception(get("/1.0.0/default/tiles/World/default/CRS84/1/0/0.gif", null), 404, "InvalidParameterValue"));
	}

	@Test
	void wmtsToolFetchesTheTilesOfTheAskedMatricesToDisk() throws Exception
	{
		File out = folder.resolve("tool").toFile();
		com.zalberio.midev.tools.wmts.Launcher.main(new String[] { "-url", base(), "-layer", "World", "-matrixSet", "GoogleMapsCompatible",
				"-matrixIds", "0-1", "-format", "png", "-dirOutput", out.getPath() });
		assertEquals(256, ImageIO.read(new File(out, "1/1/0.png")).getWidth());
		assertEquals(1 + 4, java.nio.file.Files.walk(out.toPath()).filter(java.nio.file.Files::isRegularFile).count());
	}
}
