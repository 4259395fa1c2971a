package com.zalberio.midev.xml.read;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Resolves all DTDs by searching the classpath.
 */
final public class ClasspathEntityResolver implements EntityResolver {

    /**
     * The map is synchronized because one resolver may serve parsers on several threads. Entries
     * are never evicted.
     */
    private static final Map<String, byte[]> CACHE = Collections.synchronizedMap(new HashMap<>(20));
    
    /**
     * Resolves a reference to a classpath resource. Only the file name part of the system ID is used;
     * it is looked up at the root of the classpath and the content is cached.
     */
    public InputSource resolveEntity(String publicId,
                                     String systemId) throws SAXException, IOException {
        // File is used only to strip directory parts from the system ID. For example,
        // "schemas/a/foo.dtd" is looked up as "/foo.dtd".
        File f = new File(systemId);
        final InputSource source = resolveName(f.getName());
        if (source != null) {
            return source;
        } else {
            throw new FileNotFoundException(systemId);
        }
    }

    private static InputSource resolveName(String name) throws IOException {
        byte [] content;
        // The check and the put are separate steps. Two threads that both miss may each load the
        // resource, and the last write wins.
        if ((content = CACHE.get(name)) == null) {
            final InputStream is = ClasspathEntityResolver.class.getResourceAsStream("/" + name);
            if (is != null) {
                try {
                    content = IOUtils.toByteArray(is);
                } finally {
                    is.close();
                }
                CACHE.put(name, content);
            } else {
                // Misses are not cached, so every later request for the same name searches the
                // classpath again.
                return null;
            }
        }
        // A fresh stream is made on each call because a parser consumes the one it is given; the
        // cached bytes stay shared.
        return new InputSource(new ByteArrayInputStream(content));
    }
}
