/*
 * Serializes single FeatureType elements to and from XML through one shared JAXBContext, created
 * in the static initializer. Writing marshals a fragment into a byte buffer; the IXmlWriter
 * overload then decodes the buffer as UTF-8 and emits it as raw text. Reading from a String or an
 * IXmlReader encodes to UTF-8 bytes and passes them to the InputStream overload, which builds a
 * StAX reader and unmarshals from it. JAXB and stream errors are rethrown wrapped in an unchecked
 * RuntimeException.
 */
package com.zalberio.midev.wfs.config;

import com.zalberio.midev.service.wfs.configuration.FeatureType;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public final class IOUtils {
    
    private IOUtils() {}
    
    public static void write(FeatureType featureType,
                             IXmlWriter xmlWriter) {
        Objects.requireNonNull(xmlWriter, "Specified xmlWriter cannot be null.");
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        write(featureType, outputStream);
        // Decoding as UTF-8 matches the marshaller's default output encoding, which is never
        // changed here.
        String xml = new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        xmlWriter.writeRaw(xml);
    }
    
    public static void write(FeatureType featureType,
                             OutputStream outputStream) {
        try {
            Marshaller marshaller = CONTEXT.createMarshaller();
            // Fragment mode leaves out the XML declaration, so the output can be embedded inside a
            // document that another writer is already producing.
            marshaller.setProperty("jaxb.fragment", Boolean.TRUE);
            marshaller.marshal(featureType, outputStream);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
    }
    
    public static FeatureType read(String xml) {
        Objects.requireNonNull(xml, "Specified xml cannot be null.");
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        return read(inputStream);
    }
    
    public static FeatureType read(InputStream inputStream) {
        Objects.requireNonNull(inputStream, "Specified inputStream cannot be null.");
        try {
            // Parse without DTDs or external entities before unmarshalling.
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            XMLStreamReader streamReader = inputFactory.createXMLStreamReader(inputStream);
            // The result is cast without a check, so a root element that does not map to
            // FeatureType fails with an unwrapped ClassCastException.
            return (FeatureType) CONTEXT.createUnmarshaller().unmarshal(streamReader);
        } catch (JAXBException | XMLStreamException e) {
            throw new RuntimeException(e);
        }
    }
    
    public static FeatureType read(IXmlReader xmlReader) {
        Objects.requireNonNull(xmlReader, "Specified xmlReader cannot be null.");
        // Only the element's outer XML string is re-encoded and parsed, so the reader's own
        // parsing state is not shared with the unmarshaller.
        String outerXml = xmlReader.readOuterXml();
        byte[] bytes = outerXml.getBytes(StandardCharsets.UTF_8);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        return read(inputStream);
    }
    
    /**
     * A JAXBContext is thread-safe, so one instance serves all calls. Marshallers and
     * unmarshallers are created per call because they are not thread-safe.
     */
    private static final JAXBContext CONTEXT;
    
    static {
        try {
            CONTEXT = JAXBContext.newInstance(FeatureType.class);
        } catch (JAXBException e) {
            // A failure here surfaces as ExceptionInInitializerError, and the class cannot then be
            // used.
            throw new RuntimeException(e);
        }
    }
    
}
