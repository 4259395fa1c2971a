package com.zalberio.midev.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The 046 map-tiling REST service in the running server start, over the engine stand-in. */
class MapTilingServerTest
{
	private static Server server;
	private static final HttpClient HTTP = HttpClient.newHttpClient();

	@BeforeAll
	static void start() throws Exception
	{
		Properties settings = Server.loadSettings(null);
		settings.setProperty("server.port", "0");
		server = new Server(settings);
		server.start();
	}

	@AfterAll
	static void stop() throws Exception
	{
		server.stop();
	}

	private static HttpResponse<byte[]> get(String path) throws Exception
	{
		return HTTP.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getPort() + "/rest/RESTService/" + path)).build(),
				HttpResponse.BodyHandlers.ofByteArray());
	}

	private static JsonNode json(String path) throws Exception
	{
		HttpResponse<byte[]> response = get(path);
		assertEquals(200, response.statusCode());
		return new ObjectMapper().readTree(response.body()).get("EnvinsaResponse");
	}

	@Test
	void getMapsListsTheConfiguredMaps() throws Exception
	{
		assertEquals("World", json("getMaps/").get(0).asText());
	}

	@Test
	void getTileAnswersAnImageAndTheListenerStartedCacheKeepsIt() throws Exception
	{
		File cached = new File(System.getProperty("java.io.tmpdir"), "midev-maptiling-cache/World/3/2/4.png");
		cached.delete();
		HttpResponse<byte[]> response = get("getTile/?name=World&level=3&col=2&row=4&output=png");
		assertEquals(200, response.statusCode());
		assertEquals("image/png", response.headers().firstValue("Content-Type").get());
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(response.body()));
		assertEquals(256, image.getWidth());
		assertTrue(cached.isFile());
	}

	@Test
	void tileBoundsAndConversionsFollowTheGrid() throws Exception
	{
		JsonNode bounds = json("getTileBounds/?name=World&level=2&col=2&row=2");
		assertEquals(20037508.34, bounds.get("maxX").asDouble(), 0.01);
		assertEquals(-20037508.34, bounds.get("minY").asDouble(), 0.01);
		JsonNode tile = json("convertMapToTileCoord/?name=World&level=2&worldX=1000&worldY=-1000");
		assertEquals(2, tile.get("col").asInt());
		assertEquals(2, tile.get("row").asInt());
		assertEquals(4, json("getLevelDescription/?name=World&level=3").get("rows").asInt());
	}

	@Test
	void unknownMapAndTileOutsideTheGridAreRefused() throws Exception
	{
		assertEquals(404, get("getDescription/?name=Nowhere").statusCode());
		assertEquals(400, get("getTileBounds/?name=World&level=2&col=9&row=1").statusCode());
		assertEquals(400, get("getTile/?name=World&level=2&col=1&row=1&output=json").statusCode());
	}
}
