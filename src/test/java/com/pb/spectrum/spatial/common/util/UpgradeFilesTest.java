/*
 * Writes property, VM-argument and JSON files into two temporary folders that play the backup and
 * current installation. It then runs UpgradeJavaPropertyFiles or RoutingUpgradeProperties and
 * reads the current folder back. The spatial tests check renamed and moved keys, the merged VM
 * arguments, and that nothing is saved when one backup file is missing. The routing tests check
 * that backup values and files replace the current ones, and that a missing backup folder leaves
 * the current VM arguments alone.
 */
package com.pb.spectrum.spatial.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The three file upgrade programs on made-up backup and current folders. */
class UpgradeFilesTest {
	/**
	 * JUnit gives each annotated field its own temporary directory, new for every test.
	 */
	@TempDir
	Path bak;
	@TempDir
	Path cur;

	/**
	 * Creates or overwrites the file with the UTF-8 bytes of the text.
	 */
	private void write(Path dir, String name, String text) throws IOException {
		Files.write(dir.resolve(name), text.getBytes("UTF-8"));
	}

	/**
	 * Files.newBufferedReader decodes as UTF-8 before Properties parses the keys.
	 */
	private static Properties load(Path file) throws IOException {
		Properties properties = new Properties();
		try (Reader in = Files.newBufferedReader(file)) {
			properties.load(in);
		}
		return properties;
	}

	/**
	 * The quoted values, such as maxActive="20", are expected back without quotes. The VM args
	 * span two lines and hold a quoted argument with a space. The current folder starts with only
	 * spatial.properties.
	 */
	private void writeSpatialBackup() throws IOException {
		write(bak, "java.properties", "wfs.filterResponse=true\nmaptiling.tilecache.class=my.Cache\nrepository.cache.config=my-cache.properties\nother=x\n");
		write(bak, "pooling-datasource-factory.properties", "maxActive=\"20\"\n");
		write(bak, "my-cache.properties", "repository.cache.capacity=900\n");
		write(bak, "pool-tab.properties", "tab.cache.enabled=false\n");
		write(bak, "pool-shape.properties", "shape.cache.enabled=false\n");
		write(bak, "shape-file-handle-pool.properties", "maxTotal=30\n");
		write(bak, "tab-file-handle-pool.properties", "maxTotal=40\nmaxWaitMillis=\"5\"\n");
		write(bak, "java.vmargs", "-Xmx4g -Djava.io.tmpdir=/tmp\n-Dp=\"a b\"");
		write(cur, "spatial.properties", "wms.filterResponse=false\n");
	}

	@Test
	void spatialPropertiesAndVMArgs() throws Exception {
		writeSpatialBackup();
		UpgradeJavaPropertyFiles.main(new String[] { bak.toString(), cur.toString() });

		Properties java = load(cur.resolve("java.properties"));
		// maxIdle appears in no backup file, so its value 10 comes from the program itself.
		assertEquals("20", java.getProperty("pool.database.maxActive"));
		assertEquals("10", java.getProperty("pool.database.maxIdle"));
		// Read from the file that repository.cache.config names, not from java.properties.
		assertEquals("900", java.getProperty("repository.cache.capacity"));
		// The pool.file keys come from the tab files: enabled from pool-tab and maxTotal 40 from
		// tab-file-handle-pool, not the shape file's 30.
		assertEquals("false", java.getProperty("pool.file.enabled"));
		assertEquals("40", java.getProperty("pool.file.maxTotal"));
		assertEquals("5", java.getProperty("pool.file.maxWaitMillis"));
		assertEquals("my.Cache", java.getProperty("maptiling.tilecache.class"));
		assertFalse(java.containsKey("other"));
		Properties spatial = load(cur.resolve("spatial.properties"));
		// wfs.filterResponse is moved into spatial.properties while the current wms key keeps its
		// value.
		assertEquals("true", spatial.getProperty("wfs.filterResponse"));
		assertEquals("false", spatial.getProperty("wms.filterResponse"));

		String vmargs = new String(Files.readAllBytes(cur.resolve("java.vmargs")), "UTF-8");
		// Both sides are compared as sets, so order does not matter. The split happens only at a
		// space followed by a dash, which keeps "-Dp=\"a b\"" whole. The backup's -Djava.io.tmpdir
		// is not in the expected set.
		assertEquals(new HashSet<>(Arrays.asList("-Xmx4g", "-Dp=\"a b\"", "-Dspatial", "-Dcom.pb.midev.raster.mrr.native.dir=../modules/spatial/lib",
				"-Dcom.pb.midev.dp.jfal.native.dir=../modules/spatial/lib/native/efal", "-Dcom.pb.midev.dp.gpkg.native.dir=../modules/spatial/lib",
				"-DpoolingDataSourceFactoryClass=com.pb.spectrum.spatial.component.remote.PoolingDataSourceFactory",
				"-Djava.rmi.server.useCodebaseOnly=true")), new HashSet<>(Arrays.asList(vmargs.trim().split(" (?=-)"))));
	}

	@Test
	void missingBackupFileSavesNothing() throws Exception {
		writeSpatialBackup();
		Files.delete(bak.resolve("tab-file-handle-pool.properties"));
		// Calls upgradeJavaProperties directly. With the tab pool file gone, no java.properties
		// appears and spatial.properties stays byte for byte as written.
		UpgradeJavaPropertyFiles.upgradeJavaProperties(bak.toString(), cur.toString());
		assertFalse(Files.exists(cur.resolve("java.properties")));
		assertEquals("wms.filterResponse=false\n", new String(Files.readAllBytes(cur.resolve("spatial.properties")), "UTF-8"));
	}

	@Test
	void routingFiles() throws Exception {
		write(bak, "rjs.properties", "a=1\n");
		write(bak, "java.vmargs", "-Xmx2g\n-Dx=y");
		write(bak, "caps.json", "{\"old\":true}");
		write(cur, "rjs.properties", "a=2\nb=3\n");
		write(cur, "java.vmargs", "-Xmx1g -Dnew=1\n");
		write(cur, "caps.json", "{}");
		// Arguments: backup folder, current folder, then the properties, VM-args and JSON file
		// names.
		RoutingUpgradeProperties.main(new String[] { bak.toString(), cur.toString(), "rjs.properties", "java.vmargs", "caps.json" });

		String rjs = new String(Files.readAllBytes(cur.resolve("rjs.properties")), "UTF-8");
		// The backup value 1 replaces the current 2 for the same key.
		assertEquals("1", load(cur.resolve("rjs.properties")).getProperty("a"));
		assertTrue(rjs.contains("#(Valid values 1 to 3)"), rjs);
		assertTrue(rjs.trim().endsWith("#routeOptimizationFactor=1"), rjs);
		// The backup VM args replace the current ones, with a newline added at the end.
		assertEquals("-Xmx2g\n-Dx=y\n", new String(Files.readAllBytes(cur.resolve("java.vmargs")), "UTF-8"));
		assertEquals("{\"old\":true}", new String(Files.readAllBytes(cur.resolve("caps.json")), "UTF-8"));
	}

	@Test
	void missingRoutingBackupKeepsVMArgs() throws Exception {
		write(cur, "rjs.properties", "a=2\n");
		write(cur, "java.vmargs", "-Xmx1g -Dnew=1\n");
		// The backup folder does not exist.
		RoutingUpgradeProperties.main(new String[] { bak.resolve("missing").toString(), cur.toString(), "rjs.properties", "java.vmargs", "caps.json" });
		assertEquals("-Xmx1g -Dnew=1\n", new String(Files.readAllBytes(cur.resolve("java.vmargs")), "UTF-8"));
	}
}
