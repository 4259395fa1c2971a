/*
 * Base browser that accepts a path only if it resolves, against the connection's directory, to a
 * regular file inside that directory whose extension is one the subclass passed in. Non-file data
 * source definitions are rejected outright.
 */
package com.zalberio.midev.dp.file;

import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.data.IConnectionBrowser;
import com.zalberio.midev.data.IDataSourceDefinition;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public abstract class FileConnectionFileBrowser implements IConnectionBrowser
{
    private final List<String> m_supportedExtensions;

    protected FileConnectionFileBrowser(String... supportedExtensions) {
        m_supportedExtensions = Arrays.asList(supportedExtensions);
    }

    @Override
    public boolean supports(IConnection connection, String path) {
        final IDataSourceDefinition definition = connection.getDataSourceDefinition();
        if (!(definition instanceof FileDataSourceDefinition)) return false;
        final FileDataSourceDefinition dataSourceDefinition = (FileDataSourceDefinition) connection.getDataSourceDefinition();
        Path directory = dataSourceDefinition.getConnectionDefinition().getDirectory().toPath();
        Path connectionPath = Paths.get(directory.toAbsolutePath().toString(), path);
        // Comparing normalized absolute paths rejects relative paths such as "../x.csv" that would
        // leave the connection directory.
        return
            connectionPath.normalize().startsWith(directory.toAbsolutePath().normalize()) &&
            Files.isRegularFile(connectionPath) &&
            hasSupportedExtension(connectionPath);
    }

    private boolean hasSupportedExtension(final Path filePath) {
        // The extension is lowercased before lookup, so subclasses must pass lowercase extensions.
        // A file with no extension yields "".
        return m_supportedExtensions.contains(FilenameUtils.getExtension(filePath.toFile().getName()).toLowerCase());
    }
}
