/*
 * Lists, reads, writes and deletes image symbols kept under a directory named SpatialSymbols,
 * which must itself be one of the context class loader's root resources. Every public method
 * starts by finding that root through getSymbolBasePath. saveSymbol and deleteSymbol then send the
 * caller's relative path through resolveSymbolFile so the target stays inside the root. getSymbols
 * reads either the root or every class-path resource named by basePath, and builds one SymbolInfo
 * per image through getSymbolInfo, adding Base64 content if asked.
 */
package com.zalberio.midev.namedresource.service;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.type.MIDateTimeZone;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Stream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public final class SymbolUtilities {

    private static final Logger LOG = LoggerFactory.getLogger(SymbolUtilities.class);

    /**
     * Supported extensions for symbols
     */
    private static final List<String> EXTS = Arrays.asList("GIF", "BMP", "JPG", "PNG", "JPEG");

    /**
     * Relative name for the symbol's directory
     */
    private static final String DIRECTORY_SYMBOLS = "SpatialSymbols";

    private SymbolUtilities() {
    }

    /**
     * Retrieves the paths for the folders which contains the symbols.
     *
     * @return the paths.
     * @throws IOException in case of internal errors.
     * @throws URISyntaxException in case of internal errors.
     */
    public static List<String> listSymbolFolders() throws IOException, URISyntaxException {
        File baseFolder = getSymbolBasePath();
        final List<String> folders = new ArrayList<>();
        final Path baseFolderPath = baseFolder.toPath();
        // The walk follows symbolic links and has no depth limit. Only visitFile does any work, so
        // a directory that holds no image files never shows up.
        Files.walkFileTree(baseFolder.toPath(), Collections.singleton(FileVisitOption.FOLLOW_LINKS), Integer.MAX_VALUE,
                new SimpleFileVisitor<Path>() {
                    @Override
                    public FileVisitResult visitFile(Path path, BasicFileAttributes attrs) throws IOException {
                        String ext = FilenameUtils.getExtension(path.toString()).toUpperCase();
                        if (EXTS.contains(ext)) {
                            // Builds the parent folder's path relative to the root, turns
                            // backslashes into '/' and adds a trailing '/'. For example
                            // "icons/arrows" becomes "icons/arrows/", while images directly in the
                            // root give "/", which is changed to "".
                            String relativePath = baseFolderPath.relativize(path.getParent()).toString().replace("\\", "/") + "/";
                            if ("/".equals(relativePath)) {
                                relativePath = "";
                            }

                            // visitFile runs once per image, so this check keeps each folder to a
                            // single entry.
                            if (!folders.contains(relativePath)) {
                                folders.add(relativePath);
                            }
                        }

                        return FileVisitResult.CONTINUE;
                    }
                });

        // Natural string order puts the root entry "" first.
        Collections.sort(folders);

        return folders;
    }

    /**
     * Retrieves the symbols from a given path.
     *
     * @param basePath it is the relative path to the symbols.
     * @param includeImage indicates if the encoded image will be returned.
     * @return the symbol's descriptions.
     * @throws IOException in case of internal errors.
     * @throws URISyntaxException in case of internal errors.
     */
    public static List<SymbolInfo> getSymbols(String basePath, boolean includeImage) throws IOException, URISyntaxException {
        List<SymbolInfo> files = new ArrayList<>();
        File path;
        // A null or empty basePath means the symbol root. Otherwise every class-path resource with
        // that name is scanned, so a folder that appears in several class-path entries contributes
        // symbols from each one.
        if (null != basePath && !basePath.isEmpty()) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> urls = loader.getResources(basePath);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                path = Paths.get(url.toURI()).toFile();
                findSymbols(path, includeImage, files);
            }
        } else {
            path = getSymbolBasePath();
            findSymbols(path, includeImage, files);
        }

        return files;
    }

    /**
     * A plain file is added only if it has an image extension. For a directory only its direct
     * entries are checked, with no recursion into subfolders.
     */
    private static void findSymbols(File file, boolean includeImage, List<SymbolInfo> files) throws IOException {
        if (file.isFile()) {
            String ext = FilenameUtils.getExtension(file.toString()).toUpperCase();
            if (EXTS.contains(ext)) {
                files.add(getSymbolInfo(file, includeImage));
            }
        } else {
            // try-with-resources closes the directory stream. An IOException from Files.list
            // itself is passed on to the caller.
            try (Stream<Path> entries = Files.list(file.toPath())) {
                entries.forEach((Path filePath) -> {
                    try {
                        String ext = FilenameUtils.getExtension(filePath.toString()).toUpperCase();
                        if (EXTS.contains(ext)) {
                            files.add(getSymbolInfo(filePath.toFile(), includeImage));
                        }
                    } catch (IOException ex) {
                        LOG.error(ex.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Saves a symbol.
     *
     * @param relativePath it is the path (with name) relative to the symbols folder.
     * @param base64Image it contains the based 64 encoded image
     * @throws IOException in case of internal errors.
     * @throws URISyntaxException in case of internal errors.
     */
    public static void saveSymbol(String relativePath, String base64Image) throws IOException, URISyntaxException {
        File basePath = getSymbolBasePath();
        File symbolFile = resolveSymbolFile(basePath, relativePath);
        if (!symbolFile.getParentFile().exists()) {
            symbolFile.getParentFile().mkdirs();
        }

        // Decoding happens before the output stream is opened, so invalid Base64 throws
        // IllegalArgumentException and leaves any existing symbol untouched.
        byte[] image = java.util.Base64.getDecoder().decode(base64Image.getBytes(StandardCharsets.UTF_8));
        // FileOutputStream replaces the contents of a symbol that already exists at this path.
        try (OutputStream os = new FileOutputStream(symbolFile)) {
            IOUtils.write(image, os);
        }
    }

    /**
     * Deletes a symbol.
     *
     * @param relativePath it is the path (with name) relative to the symbols folder.
     * @throws IOException in case of internal errors.
     * @throws URISyntaxException in case of internal errors.
     */
    public static void deleteSymbol(String relativePath) throws IOException, URISyntaxException {
        File basePath = getSymbolBasePath();
        File symbolFile = resolveSymbolFile(basePath, relativePath);
        // Files.delete throws NoSuchFileException when nothing exists at the path, and
        // DirectoryNotEmptyException for a non-empty folder.
        Files.delete(symbolFile.toPath());
    }

    // Private Methods

    private static File resolveSymbolFile(File basePath, String relativePath) throws IOException {
        Path base = basePath.toPath().toAbsolutePath().normalize();
        Path resolved = new File(basePath, relativePath).toPath().toAbsolutePath().normalize();
        if (!resolved.startsWith(base) || resolved.equals(base)) {
            throw new IOException("Invalid symbol path: " + relativePath);
        }

        return resolved.toFile();
    }

    private static SymbolInfo getSymbolInfo(File file, boolean includeImage) throws IOException {
        // With NOFOLLOW_LINKS, a symbolic link reports its own modification time, not that of its
        // target.
        FileTime lastModified = Files.getLastModifiedTime(file.toPath(), LinkOption.NOFOLLOW_LINKS);
        String path = file.toURI().getPath();
        // Takes everything after the first "/SpatialSymbols/" in the URI path, so
        // ".../SpatialSymbols/icons/a.png" gives "icons/a.png".
        String marker = "/" + DIRECTORY_SYMBOLS + "/";
        String relativePath = path.substring(path.indexOf(marker) + marker.length());
        // Turns the modification time in milliseconds into an ISO 8601 string in UTC.
        String dateString = new MIDateTimeZone(lastModified.toMillis(),
                TimeZone.getTimeZone("UTC")).toISO8601FormattedString();
        // The MIME type is guessed from the file name alone and can be null for an extension it
        // does not recognize.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());

        SymbolInfo symbolInfo;
        // With includeImage set, the whole file is read into memory and Base64-encoded. Otherwise
        // the constructor without an image is used. Both report file.length() as the size in
        // bytes.
        if (includeImage) {
            try (InputStream inp = new FileInputStream(file)) {
                byte[] image = IOUtils.toByteArray(inp);
                String encodedImage = new String(java.util.Base64.getEncoder().encode(image), StandardCharsets.UTF_8);
                symbolInfo = new SymbolInfo(file.getName(), relativePath, mimeType, file.length(),
                        dateString, encodedImage);
            }
        } else {
            symbolInfo = new SymbolInfo(file.getName(), relativePath, mimeType, file.length(),
                    dateString);
        }

        return symbolInfo;
    }

    /**
     * getResources("") gives the class-path root locations, and the first one that is a directory
     * named SpatialSymbols is used. A SpatialSymbols folder nested below a root is not found. The
     * lookup runs again on every call, and if nothing matches an IOException is thrown.
     */
    private static File getSymbolBasePath() throws IOException, URISyntaxException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Enumeration<URL> urls = loader.getResources("");
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            File path = Paths.get(url.toURI()).toFile();
            if (path.isDirectory() && DIRECTORY_SYMBOLS.equals(path.getName())) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Found custom symbol folder - " + path.getAbsoluteFile());
                }

                return path;
            }
        }

        throw new IOException("SpatialSymbols folder was not found.");
    }
}
