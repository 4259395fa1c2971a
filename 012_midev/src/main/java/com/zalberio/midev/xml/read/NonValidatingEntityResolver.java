package com.zalberio.midev.xml.read;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Entity resolver that always resolves to the same dummy DTD held in DUMMY_DTD. This allows
 * clients to skip loading of DTD documents that are sometimes specified in documents.
 */
final public class NonValidatingEntityResolver implements EntityResolver {
    /**
     * The content is plain ASCII, so the platform default charset gives the same bytes everywhere.
     */
    private static byte [] DUMMY_DTD = "<!ELEMENT d (ANY)>".getBytes();
    
    /**
     * The public and system IDs are ignored; every external entity resolves to this minimal DTD.
     */
    public InputSource resolveEntity (String publicId, String systemId) throws SAXException, IOException {
            // A new stream is made per call because each parse consumes its input.
            return new InputSource(new ByteArrayInputStream(DUMMY_DTD));
    }
}
