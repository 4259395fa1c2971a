// Stand-in for the map-tiling engine's tile store: keeps tile images as files under the directory named by the
// cache property "directory" (default: a folder in java.io.tmpdir).
package com.zalberio.midev.service.maptiling.cache;

import com.zalberio.midev.maptiling.CacheConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class TileStore implements Cache
{
	private File m_directory;

	@Override
	public void startup(CacheConfiguration configuration) throws Exception
	{
		String directory = configuration.getCacheProperties() == null ? null : configuration.getCacheProperties().get("directory");
		m_directory = new File(directory != null ? directory : System.getProperty("java.io.tmpdir") + "/midev-maptiling-cache");
		Files.createDirectories(m_directory.toPath());
	}

	@Override
	public void shutdown() throws Exception
	{
		// the stored tiles stay for the next start
	}

	/** The stored tile under this key (a relative path), or null. */
	public byte[] get(String key) throws IOException
	{
		File file = new File(m_directory, key);
		return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
	}

	public void put(String key, byte[] tile) throws IOException
	{
		File file = new File(m_directory, key);
		Files.createDirectories(file.getParentFile().toPath());
		Files.write(file.toPath(), tile);
	}
}
