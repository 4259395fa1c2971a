/*
 * Stand-in for the map-tiling server and its renderer that the 058 tile builder talks to, on 127.0.0.1:
 *   GET {map}/description.json             the tiling description of any map, from this server's settings, as compact JSON
 *   GET {map}/{level}/{x}:{y}/tile.{fmt}   a plain image of the tile size in that format from the renderer stand-in (404 outside the levels)
 * Settings are key=value arguments after the port: tileWidth, tileHeight, minimumLevel, maximumLevel, minX, minY, maxX, maxY,
 * coordSys (defaults: 256, 256, 1, 19, the EPSG:3857 world, epsg:3857); with user and password set, every request needs them
 * as Basic credentials and is otherwise answered 401 with a Basic challenge.
 */
package com.zalberio.midev.stubs.maptiling;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalberio.midev.render.TileRenderer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MapTilingServer
{
	private static final Pattern TILE = Pattern.compile("(.+)/(\\d+)/(\\d+):(\\d+)/tile\\.(\\w+)");

	private final HttpServer m_server;
	private final Map<String, String> m_settings = new LinkedHashMap<>();

	public MapTilingServer(int port, Map<String, String> settings) throws IOException
	{
		m_settings.put("tileWidth", "256");
		m_settings.put("tileHeight", "256");
		m_settings.put("minimumLevel", "1");
		m_settings.put("maximumLevel", "19");
		m_settings.put("minX", "-2.0037508342789244E7");
		m_settings.put("minY", "-2.0037508342789244E7");
		m_settings.put("maxX", "2.0037508342789244E7");
		m_settings.put("maxY", "2.0037508342789244E7");
		m_settings.put("coordSys", "epsg:3857");
		m_settings.putAll(settings);
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		m_server.createContext("/", this::handle);
		m_server.setExecutor(Executors.newCachedThreadPool());
	}

	public void start()
	{
		m_server.start();
	}

	public void stop()
	{
		m_server.stop(0);
		((java.util.concurrent.ExecutorService) m_server.getExecutor()).shutdownNow();
	}

	public int getPort()
	{
		return m_server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		try
		{
			String user = m_settings.get("user");
			if (user != null)
			{
				String expected = "Basic " + Base64.getEncoder().encodeToString(
						(user + ":" + m_settings.getOrDefault("password", "")).getBytes(StandardCharsets.UTF_8));
				if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization")))
				{
					exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"maptiling\"");
					send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
					return;
				}
			}
			String path = exchange.getRequestURI().getPath();
			Matcher tile = TILE.matcher(path);
			if (path.endsWith("/description.json"))
			{
				send(exchange, 200, "application/json", description().getBytes(StandardCharsets.UTF_8));
			}
			else if (tile.matches())
			{
				int level = Integer.parseInt(tile.group(2));
				if (level < Integer.parseInt(m_settings.get("minimumLevel")) || level > Integer.parseInt(m_settings.get("maximumLevel")))
				{
					send(exchange, 404, "text/plain", ("No level " + level).getBytes(StandardCharsets.UTF_8));
					return;
				}
				byte[] image = render(level, Integer.parseInt(tile.group(3)), Integer.parseInt(tile.group(4)), tile.group(5));
				if (image == null)
					send(exchange, 400, "text/plain", ("Unsupported format " + tile.group(5)).getBytes(StandardCharsets.UTF_8));
				else
					send(exchange, 200, "image/" + tile.group(5), image);
			}
			else
			{
				send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
			}
		}
		finally
		{
			exchange.close();
		}
	}

	/** Compact JSON, numbers unquoted, the bounds in their own object. */
	private String description()
	{
		return "{\"tileWidth\":" + m_settings.get("tileWidth") + ",\"tileHeight\":" + m_settings.get("tileHeight")
				+ ",\"minimumLevel\":" + m_settings.get("minimumLevel") + ",\"maximumLevel\":" + m_settings.get("maximumLevel")
				+ ",\"bounds\":{\"minX\":" + m_settings.get("minX") + ",\"minY\":" + m_settings.get("minY")
				+ ",\"maxX\":" + m_settings.get("maxX") + ",\"maxY\":" + m_settings.get("maxY") + "}"
				+ ",\"coordSys\":\"" + m_settings.get("coordSys") + "\"}";
	}

	/** A tile-sized image from the renderer stand-in, labelled with the tile; null for a format ImageIO can't write. */
	private byte[] render(int level, int x, int y, String format)
	{
		try
		{
			return TileRenderer.render(Integer.parseInt(m_settings.get("tileWidth")), Integer.parseInt(m_settings.get("tileHeight")),
					"image/" + format, level + "/" + x + ":" + y);
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	/** Arguments: port, then key=value settings. */
	public static void main(String[] args) throws IOException
	{
		Map<String, String> settings = new LinkedHashMap<>();
		for (int i = 1; i < args.length; i++)
		{
			String[] pair = args[i].split("=", 2);
			settings.put(pair[0], pair[1]);
		}
		MapTilingServer server = new MapTilingServer(Integer.parseInt(args[0]), settings);
		server.start();
		System.out.println("Map-tiling stand-in on http://127.0.0.1:" + server.getPort() + "/");
	}
}
