/*
 * Exercises WMTSProxy's disk tile cache and its configuration reloading. Each proxy is built over
 * a NamedConfigurationManager whose loader reads a properties stream into a WMTSConfiguration.
 * Where tiles are cached, cacheRoot points at the JUnit temp folder so the tests can read and
 * overwrite the files. The first test replaces a cached file's bytes to show the file is what gets
 * served, then clears the layer and expects the original rendering back.
 */
package com.zalberio.midev.service.wmts;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalberio.midev.configuration.NamedConfigurationManager;
import com.zalberio.midev.wmts.config.IWMTSConfiguration;
import com.zalberio.midev.wmts.config.WMTSConfiguration;
import com.zalberio.midev.wmts.processor.GetTileRequest;
import com.zalberio.midev.wmts.processor.TilePosition;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The WMTS proxy's disk tile cache: a cached tile is served from disk until the layer's cache is cleared. */
class WMTSProxyCacheTest
{
	@TempDir
	Path folder;

	private WMTSProxy newProxy()
	{
		// Loads the bundled properties resource and overrides only cacheRoot, so every other layer
		// and matrix set setting comes from that resource.
		return new WMTSProxy(new NamedConfigurationManager<IWMTSConfiguration>("/com/zalberio/midev/wmts/config/wmts-configuration.properties", in ->
		{
			Properties properties = new Properties();
			properties.load(in);
			properties.setProperty("cacheRoot", folder.toString());
			return new WMTSConfiguration(properties);
		}));
	}

	private static GetTileRequest tile()
	{
		GetTileRequest request = new GetTileRequest("World", new TilePosition("1", "0", "1"), "image/png", "default");
		request.setTileMatrixSet("GoogleMapsCompatible");
		return request;
	}

	@Test
	void cachedTileIsServedFromDiskUntilCleared() throws Exception
	{
		WMTSProxy proxy = newProxy();
		byte[] rendered = proxy.getTile(tile()).getData();
		// Cache files sit under layer, style and matrix set, then the position's first value, its
		// third and its second: position (1,0,1) is stored as 1/1/0.png.
		File cached = new File(proxy.getCacheRootPath(), "World/default/GoogleMapsCompatible/1/1/0.png");
		assertArrayEquals(rendered, Files.readAllBytes(cached.toPath()));

		byte[] marker = { 1, 2, 3 };
		// Overwriting the cached file with three marker bytes shows that the next getTile reads
		// the file instead of rendering again.
		Files.write(cached.toPath(), marker);
		assertArrayEquals(marker, proxy.getTile(tile()).getData());
		assertEquals("World", proxy.getCacheInfo().get(0).getName());

		proxy.clearCache("World");
		assertTrue(proxy.getCacheInfo().isEmpty());
		assertArrayEquals(rendered, proxy.getTile(tile()).getData());
	}

	@Test
	void changedConfigurationFileIsServedWithoutRestart() throws Exception
	{
		File file = folder.resolve("wmts.properties").toFile();
		Files.write(file.toPath(), "layers=A\nlayer.A.styles=default\nlayer.A.formats=image/png\nmaxAge=10\n".getBytes());
		WMTSProxy proxy = new WMTSProxy(new NamedConfigurationManager<IWMTSConfiguration>(file.getPath(), in ->
		{
			Properties properties = new Properties();
			properties.load(in);
			return new WMTSConfiguration(properties);
		}));
		assertTrue(new String(proxy.getCapabilities().getData()).contains(">A<"));
		Files.write(file.toPath(), "layers=B\nlayer.B.styles=default\nlayer.B.formats=image/png\n".getBytes());
		// Moves the modification time two seconds ahead so the rewritten file carries a later time
		// than the first load saw, even if both writes fall within one timestamp tick.
		file.setLastModified(file.lastModified() + 2000);
		assertTrue(new String(proxy.getCapabilities().getData()).contains(">B<"));
		assertEquals(file.getPath(), proxy.getConfigLocation());
	}

	@Test
	void tilesCoverTheBoundsOfASetWithAFractionalTileRatio() throws Exception
	{
		WMTSProxy proxy = new WMTSProxy(new NamedConfigurationManager<IWMTSConfiguration>("/com/zalberio/midev/wmts/config/wmts-configuration.properties", in ->
		{
			Properties properties = new Properties();
			properties.load(in);
			properties.setProperty("cacheRoot", folder.toString());
			properties.setProperty("layer.World.tileMatrixSets", "Wide");
			properties.setProperty("tileMatrixSet.Wide.crs", "urn:ogc:def:crs:EPSG::3857");
			// Bounds of 300 by 200 over 256-pixel tiles come to about 1.17 by 0.78 tiles, so one
			// axis needs a second, partly filled tile.
			properties.setProperty("tileMatrixSet.Wide.bounds", "0 0 300 200");
			properties.setProperty("tileMatrixSet.Wide.tileSize", "256 256");
			properties.setProperty("tileMatrixSet.Wide.matrices", "1");
			return new WMTSConfiguration(properties);
		}));
		GetTileRequest request = new GetTileRequest("World", new TilePosition("0", "1", "0"), "image/png", "default");
		request.setTileMatrixSet("Wide");
		// Position (0,1,0) is cached as 0/0/1.png; its index 1 asks for a tile past the first
		// whole one, and the bytes returned must match the file written.
		assertArrayEquals(proxy.getTile(request).getData(), Files.readAllBytes(folder.resolve("World/default/Wide/0/0/1.png")));
	}
}
