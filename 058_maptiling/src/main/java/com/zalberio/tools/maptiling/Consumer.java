/*
 * Writes each successful tile response to disk in a level/row directory tree under the output
 * directory, naming the file after the tile column plus the image extension. A response with a
 * non-200 status is only logged. When no directory was given, nothing is written. Each row
 * directory is remembered after it is created, so mkdirs runs once per level and row.
 */
package com.zalberio.tools.maptiling;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.pb.midev.threading.processor.AbstractResponseProcessor;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpStatus;

/**
 * Response processor will write the tile to disk, placing the tile
 * in a separate directory based on level and row.
 */
public final class Consumer extends AbstractResponseProcessor<Response> {

    private static final Logger LOG = LoggerFactory.getLogger(Consumer.class);

    /**
     * Holds the row directories already created, keyed by absolute base path, level, separator and
     * row. It is null when no output directory was given.
     */
    private final Map<String, Path> m_dirMap;
    private final String m_baseDir;
    private final Path m_dir;
    private final String m_imageExtension;

    /**
     * A null dir puts the consumer in log-only mode. A non-null dir is created up front, together
     * with any missing parents.
     */
    public Consumer(File dir, String image) {
        if (dir != null) {
            dir.mkdirs();
            this.m_dir = dir.toPath();
            m_baseDir = m_dir.toFile().getAbsolutePath();
            m_dirMap = new HashMap<>();
        } else {
            m_dir = null;
            m_baseDir = null;
            m_dirMap = null;
        }
        // image is the format name without a dot, so "png" becomes ".png".
        m_imageExtension = '.' + image;
    }

    @Override
    public void process(Response response) {
        if (response.getStatus() != HttpStatus.SC_OK) {
            Query query = response.getRequest();
            LOG.error("Query returned status " + response.getStatus() + ". Response message: " + response.getResponseMessage() + ". " + query);
        } else if (m_dir != null) {
            Query query = response.getRequest();
            String dirKey = m_baseDir + query.getLevel() + File.separator + query.getTiley();
            Path tileDir = m_dirMap.get(dirKey);

            // Ensuring that the tile directories are made before attempting to write.
            if (tileDir == null) {
                // For level 3 and row 7 this resolves to <dir>/3/7, and the tile for column 12 is
                // then written there as 12.png.
                tileDir = m_dir.resolve(query.getLevel() + File.separator + query.getTiley());
                tileDir.toFile().mkdirs();
                m_dirMap.put(dirKey, tileDir);
            }

            try {
                Path imageFile = tileDir.resolve(query.getTilex() + m_imageExtension);
                // Files.write with no options creates the file or truncates an existing one, so a
                // rerun overwrites tiles in place.
                Files.write(imageFile, response.getData());
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
    }

}
