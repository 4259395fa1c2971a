/*
 * Browser for folders of a file connection. It lists a folder's direct entries, keeps those its
 * child browser supports, and returns a folder node. With details, that node holds child nodes;
 * without them, it holds only an empty flag. Each requested folder must stay inside the connection
 * directory and pass the restricted-path check. Instances are made only through the nested
 * Factory, which supplies the child browser.
 */
package com.zalberio.midev.dp.file;

import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.data.IConnectionBrowser;
import com.zalberio.midev.data.IConnectionBrowserFactory;
import com.zalberio.midev.data.IConnectionBrowserNode;
import com.zalberio.midev.data.IDataSourceDefinition;
import com.zalberio.midev.data.SimpleConnectionBrowserNode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FileConnectionFolderBrowser implements IConnectionBrowser
{
    private static final Logger LOG = LoggerFactory.getLogger(FileConnectionFolderBrowser.class);

    private final IConnectionBrowser m_childBrowser;

    private FileConnectionFolderBrowser(IConnectionBrowser childBrowser) {
        m_childBrowser = childBrowser;
    }

    @Override
    public boolean supports(IConnection connection, String path) {
        final IDataSourceDefinition definition = connection.getDataSourceDefinition();
        if (!(definition instanceof FileDataSourceDefinition)) return false;
        final FileDataSourceDefinition dataSourceDefinition = (FileDataSourceDefinition) connection.getDataSourceDefinition();
        final Path directory = dataSourceDefinition.getConnectionDefinition().getDirectory().toPath();
        final Path connectionPath = Paths.get(directory.toAbsolutePath().toString(), path);
        // Directories whose names end in ".gdb" are rejected, so they are not offered as folders.
        return isWithinDirectory(connectionPath, directory) &&
            Files.isDirectory(connectionPath) &&
            !connectionPath.toFile().getName().endsWith(".gdb");
    }

    private static boolean isWithinDirectory(Path candidate, Path directory) {
        // Both sides are made absolute and normalized, so ".." segments cannot step outside the
        // directory.
        return candidate.toAbsolutePath().normalize().startsWith(directory.toAbsolutePath().normalize());
    }

    @Override
    public IConnectionBrowserNode browse(IConnection connection, String path, boolean includeDetails) {
        // The definition is cast without the checks done in supports, so callers must call
        // supports first.
        final FileDataSourceDefinition dataSourceDefinition = (FileDataSourceDefinition) connection.getDataSourceDefinition();
        final Path directory = dataSourceDefinition.getConnectionDefinition().getDirectory().toPath();
        final Path connectionPath = Paths.get(directory.toAbsolutePath().toString(), path);
        if (!isWithinDirectory(connectionPath, directory)) {
            throw new InvalidPathException(path,
                    "Folder path not found or access to this folder has been restricted");
        }
        // Both the connection root and the requested folder must satisfy the restricted directory.
        // Otherwise InvalidPathException is thrown.
        FileBrowserUtils.validateRestrictedPathAccess(directory);
        FileBrowserUtils.validateRestrictedPathAccess(connectionPath);
        final Optional<List<String>> childPaths = findSupportedChildPaths(connection, connectionPath, path);
        // findSupportedChildPaths always returns a present Optional. The filter therefore only
        // chooses between the two branches on includeDetails, and childPaths.get() cannot fail.
        return
            childPaths
                .filter(paths -> includeDetails)
                .map(paths ->
                    new SimpleConnectionBrowserNode(
                        path, "folder", toConnectionBrowserNodes(connection, childPaths.get())))
                .orElseGet(() -> new SimpleConnectionBrowserNode(path, "folder", childPaths.get().isEmpty()));
    }

    private Optional<List<String>> findSupportedChildPaths(IConnection connection, Path directory, String dirPath)
    {
        // Depth 1 yields the directory itself plus its immediate entries, so the directory is
        // filtered out next. Child paths are rebuilt relative to the connection: "a" and "b.csv"
        // give "a/b.csv", while an empty dirPath gives "b.csv".
        try(Stream<Path> files = Files.walk(directory, 1, new FileVisitOption[0])) {
            return
                Optional.of(
                    files
                        .filter(path -> !path.equals(directory))
                        .map(path -> dirPath + (dirPath.isEmpty() ? "" : "/") + path.toFile().getName())
                        .filter(path -> m_childBrowser.supports(connection, path))
                        .collect(Collectors.toList()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private List<IConnectionBrowserNode> toConnectionBrowserNodes(IConnection connection, List<String> childPaths)
    {
        List<IConnectionBrowserNode> childNodes = new ArrayList<>(childPaths.size());
        for (String childPath : childPaths) {
            try {
                // Children are browsed without details, so only one level is expanded.
                IConnectionBrowserNode node = m_childBrowser.browse(connection, childPath, false);
                childNodes.add(node);
            } catch (Exception x) {
                LOG.warn("Browsing connection " + connection +
                    " for path '" + childPath + "' failed with the " +
                    "following exception", x);
            }
        }
        return childNodes;
    }

    public static class Factory implements IConnectionBrowserFactory
    {
        public IConnectionBrowser create(IConnectionBrowser childBrowser) {
            return new FileConnectionFolderBrowser(childBrowser);
        }
    }
}
