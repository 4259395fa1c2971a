/*
 * Static helpers for file data sources: counting a table's rows, and enforcing an optional
 * restricted directory taken from the "list.file.restricted.path" system property.
 * getRestrictedPath reads and validates that directory; validateRestrictedPathAccess and
 * isSameOrParentPath then accept a path only if it is that directory or lies beneath it, by
 * walking up the path's parents. I/O failures are rethrown as UncheckedIOException.
 */
package com.zalberio.midev.dp.file;

import com.zalberio.midev.data.IDataSourceTable;
import com.zalberio.midev.data.ITableMetadata;
import com.zalberio.midev.feature.FeatureIteratorSupport;
import com.zalberio.midev.language.filter.FilterSearch;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.NotDirectoryException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public final class FileBrowserUtils
{
    private static final String FILE_DELIMITER = "/";

    private FileBrowserUtils() {
        // Do nothing
    }

    public static long getRowCount(IDataSourceTable dataSourceTable) {
        ITableMetadata tableMetadata = dataSourceTable.getMetadata();
        if (tableMetadata.isCountKnown()) {
            return tableMetadata.getCount();
        }
        // The count is not in the metadata, so an unfiltered search is run and every feature is
        // counted, which reads the whole table.
        FilterSearch search = new FilterSearch();
        return FeatureIteratorSupport.toStream(dataSourceTable.search(search, null)).count();
    }

    /**
     * Empty when the property is unset or only whitespace. Otherwise backslashes become "/" and a
     * trailing "/" is added, so "C:\data" becomes "C:/data/". A value that is not an existing
     * directory throws UncheckedIOException wrapping NotDirectoryException.
     */
    public static Optional<Path> getRestrictedPath() {
        return
            Optional.ofNullable(System.getProperty("list.file.restricted.path"))
                .filter(strPath -> strPath.trim().length() > 0)
                .map(strPath -> strPath.replace("\\", FILE_DELIMITER))
                .map(strPath -> StringUtils.appendIfMissing(strPath, FILE_DELIMITER))
                .map(FileBrowserUtils::getValidPath);
    }

    public static boolean isEmpty(final Path path) {
        // Only the first entry is needed to decide, and try-with-resources closes the directory
        // stream.
        try(Stream<Path> entries = Files.list(path)) {
            return !entries.findFirst().isPresent();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path getValidPath(String path) {
        final Path restrictedPath = Paths.get(path);
        try {
            if (!Files.isDirectory(restrictedPath)) {
                throw new NotDirectoryException("Restricted path: " + path + " is not a directory");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return restrictedPath;
    }

    public static boolean isSameOrParentPath(Path dir, Path parentDir) {
        return isSameFile(dir, parentDir) || isParent(dir, parentDir);
    }

    private static boolean isSameFile(Path dir, Path parentDir) {
        boolean isSame;
        try {
            isSame = Files.isSameFile(dir, parentDir);
        } catch (IOException e) {
            // Files.isSameFile throws when, for example, a path does not exist, so plain path
            // equality is used instead.
            isSame = dir.equals(parentDir);
        }
        return isSame;
    }

    public static void validateRestrictedPathAccess(Path workingDir) {
        getRestrictedPath().ifPresent(path -> {
            // Normalizing removes "." and ".." segments before the ancestor walk compares each
            // parent.
            if (!isSameOrParentPath(workingDir.normalize(), path))
                throw new InvalidPathException(workingDir.toString(),
                        "Folder path not found or access to this folder has been restricted");
        });
    }

    /**
     * Climbs one parent per call until the root. For /r/a/b against /r, /r/a does not match and /r
     * does, giving true.
     */
    private static boolean isParent(final Path path, final Path parentPath) {
        if (parentPath == null || path.getParent() == null) return false;
        return isSameFile(path.getParent(), parentPath) || isParent(path.getParent(), parentPath);
    }
}
