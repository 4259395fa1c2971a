/*
 * Holds one named resource of type T and moves it between three forms: the object, its XML text
 * and a JCR node. The type string is "mi:" plus a type name, which is the reader's simple class
 * name for the reader-based constructors, and a CND form of it is kept as well. Content arrives as
 * a constructor string, from a node (loadFrom(Node, TableDepot)) or from a string
 * (loadFrom(String, String)). getResource parses stored XML lazily, and getContent serializes the
 * object with the writer. saveTo and updateTo store the XML on a node and record path and
 * lastModified; when a resolver is set, they also store on the node the resourceID values found in
 * the XML.
 */
package com.zalberio.midev.resource;

import com.zalberio.midev.jcr.NodeReferenceUtilities;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.RepositoryRuntimeException;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.ICopiable;
import com.zalberio.midev.util.MapInfoRuntimeException;
import com.zalberio.midev.xml.XmlUtilities;
import com.zalberio.midev.xml.mws.INamedResourceReader;
import com.zalberio.midev.xml.mws.INamedResourceWriter;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderImpl;
import com.zalberio.midev.xml.write.IXmlWriter;
import com.zalberio.midev.xml.write.XmlWriterImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.jcr.AccessDeniedException;
import javax.jcr.Node;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.w3c.dom.Document;

/**
 * Utility class which provides common functionality required for all resource types.
 */
public final class ResourceSupport<T> implements Serializable
{
    private static final String MI_PREFIX = "mi:";
    /**
     * Start and end markers that parseReferences(String) uses to pick out each resourceID
     * attribute value.
     */
    private static final String RESOURCE_ID_START = "resourceID=\"";
    private static final String RESOURCE_ID_END = "\"";
    /**
     * Path, in expanded-name form, to the data property of the node's jcr:content child;
     * loadFrom(Node, TableDepot) reads the XML stream from it.
     */
    private static final String PROPERTY_DATA = "{http://www.jcp.org/jcr/1.0}content/{http://www.jcp.org/jcr/1.0}data";

    /**
     * Built as "mi:" plus the type name, so "Foo" gives "mi:Foo"; saveTo uses it as the node type
     * of the new child.
     */
    private final String m_type;
    private final String m_typeCND;
    /**
     * Either may be null: with no reader, loading skips parsing, and with no writer and no stored
     * content, getContent throws.
     */
    private INamedResourceReader<T> m_resourceReader;
    private INamedResourceWriter<T> m_resourceWriter;

    private String m_content; // The XML content, if it was supplied at construction.
    private T m_resource; // A cached copy of the deserialized object if it has been loaded before.
    private String m_name; // The resource name, also returned as its id.
    private String m_path; // JCR path
    private Calendar m_lastModified;

    /**
     * When null, setReferences writes nothing to the node.
     */
    private IReferenceResolver m_referenceResolver = null;

    /**
     * Every other constructor chains down to this one, so type and CND are always set from the
     * given name.
     */
    public ResourceSupport(String resourceTypeName, IReferenceResolver resolver)
    {
        m_type = MI_PREFIX + resourceTypeName;
        m_typeCND = JCRUtilities.getCNDString(m_type);
        m_referenceResolver = resolver;
    }

    /**
     * The resource itself stays null until getResource parses the stored content with the reader.
     */
    public ResourceSupport(INamedResourceReader<T> reader, INamedResourceWriter<T> writer, String content, String name, IReferenceResolver resolver)
    {
        this(reader.getClass().getSimpleName(), resolver);
        m_resourceReader = reader;
        m_resourceWriter = writer;
        m_content = content;
        m_name = name;
    }

    public ResourceSupport(INamedResourceReader<T> reader, INamedResourceWriter<T> writer, IReferenceResolver resolver)
    {
        this(reader.getClass().getSimpleName(), resolver);
        m_resourceReader = reader;
        m_resourceWriter = writer;
    }

    /**
     * With no writer and no content, getContent throws, so saveTo and updateTo fail with a
     * RepositoryRuntimeException that wraps that error.
     */
    public ResourceSupport(INamedResourceReader<T> reader, IReferenceResolver resolver)
    {
        this(reader, null, resolver);
    }

    /**
     * Both resource and name must be non-null, since saveTo later needs one of resource or
     * content, and it always needs the name.
     */
    public ResourceSupport(INamedResourceReader<T> reader, INamedResourceWriter<T> writer, T resource, String name, IReferenceResolver resolver)
    {
        this(reader, writer, resolver);
        ArgumentValidator.assertNotNullReference("resource", resource);
        ArgumentValidator.assertNotNullReference("name", name);
        m_resource = resource;
        m_name = name;
    }

    public ResourceSupport(INamedResourceReader<T> reader, T resource, String name, IReferenceResolver resolver)
    {
        this(reader, null, resource, name, resolver);
    }


    /**
     * No reader or writer is kept here, so the loadFrom methods leave the resource unchanged.
     */
    public ResourceSupport(String resourceTypeName, T resource, String name, IReferenceResolver resolver)
    {
        this(resourceTypeName, resolver);
        ArgumentValidator.assertNotNullReference("resource", resource);
        ArgumentValidator.assertNotNullReference("name", name);
        m_resource = resource;
        m_name = name;
    }

    /**
     * The copy is deep only when the resource implements ICopiable; otherwise both instances share
     * the same object, which may first be parsed from content. The copy keeps path and
     * lastModified but not m_content, and its type comes from the reader's class.
     */
    public ResourceSupport<T> getCopy()
    {
        T resourceCopy;
        if (m_resource instanceof ICopiable)
        {
            resourceCopy = (T) ((ICopiable) m_resource).getCopy();
        } else
        {
            resourceCopy = getResource();
        }
        ResourceSupport<T> copy = new ResourceSupport<T>(m_resourceReader, m_resourceWriter, resourceCopy, m_name, m_referenceResolver);
        copy.m_path = m_path;
        copy.m_lastModified = m_lastModified;
        return copy;
    }

    public String getId()
    {
        return m_name;
    }

    public String getPath()
    {
        return m_path;
    }

    public Calendar getLastModified()
    {
        return m_lastModified;
    }

    public String getType()
    {
        return m_type;
    }

    public String getTypeCND()
    {
        return m_typeCND;
    }

    /**
     * Path, lastModified and name are taken from the node even when there is no reader. The stream
     * is closed even if parsing fails, and read exceptions are not wrapped here.
     */
    public void loadFrom(Node node, TableDepot tableDepot)
    {
        m_path = JCRUtilities.getPath(node);
        m_lastModified = JCRUtilities.getDatePropertyFromContentNode(node, "{http://www.jcp.org/jcr/1.0}lastModified");
        m_name = JCRUtilities.getName(node);

        if (m_resourceReader != null)
        {
            InputStream inputStream = JCRUtilities.getStreamProperty(PROPERTY_DATA, node);
            try
            {
                IXmlReader xmlReader = new XmlReaderImpl(inputStream, false);
                m_resource = m_resourceReader.read(xmlReader, tableDepot);
            } finally
            {
                IOUtils.closeQuietly(inputStream);
            }
        }
    }

    /**
     * Creates the content node on save and updates lastModified property.
     *
     * @param resourceParentNode
     */
    public void saveTo(Node resourceParentNode)
    {
        // A resource built from XML text may have no object, because getContent returns the stored
        // text. The name is always required, since it becomes the child node's name.
        if (m_content == null)
        {
            ArgumentValidator.assertNotNullReference("resource", m_resource);
        }
        ArgumentValidator.assertNotNullReference("name", m_name);
        try
        {
            // Get the XML
            String content = getContent();
            // Add the named resource
            Node resourceNode = resourceParentNode.addNode(m_name, m_type);
            // Update properties
            m_path = JCRUtilities.getPath(resourceNode);
            // lastModified is taken from the content node this call creates, so isModified later
            // compares against the saved state.
            m_lastModified = JCRUtilities.addContentNode(resourceNode, content);
            setReferences(resourceNode, content);
        }
        catch (AccessDeniedException exp)
        {
            // This catch must come before the generic one, because the JCR exception is also an
            // Exception. It is mapped to the library's own AccessDeniedException.
            throw new com.zalberio.midev.repository.AccessDeniedException(exp.getMessage(), exp);
        }
        catch (Exception exp)
        {
            // Any other failure becomes a RepositoryRuntimeException, including the
            // MapInfoRuntimeException that getContent throws when there is no writer.
            throw new RepositoryRuntimeException(exp.getMessage(), exp);
        }
    }

    /**
     * Updates the content node on save and updates lastModified property.
     *
     * @param resourceNode The node containing the named resource.
     */
    public void updateTo(Node resourceNode)
    {
        // The name is not checked here, because the node already exists and is passed in.
        if (m_content == null)
        {
            ArgumentValidator.assertNotNullReference("resource", m_resource);
        }
        try
        {
            // Get the XML
            String content = getContent();
            // Update the modified resource
            // Only set path if not already set - may have been set when first loaded
            if (m_path == null)
            {
                m_path = JCRUtilities.getPath(resourceNode);
            }
            // Overwrites the existing content node instead of adding one, and refreshes
            // lastModified from it.
            m_lastModified = JCRUtilities.updateContentNode(resourceNode, content);
            setReferences(resourceNode, content);
        }
        catch (AccessDeniedException exp)
        {
            throw new com.zalberio.midev.repository.AccessDeniedException(exp.getMessage(), exp);
        }
        catch (Exception exp)
        {
            throw new RepositoryRuntimeException(exp.getMessage(), exp);
        }
    }

    // Loads the resource from an XML string
    public void loadFrom(String xmlContent, String name)
    {
        // With no reader, neither the resource nor the name changes.
        if (m_resourceReader != null)
        {
            InputStream inputStream = null;
            try
            {
                // The string is encoded as UTF-8, matching the decoding used in getContent. A null
                // table depot is passed, since no repository context exists here.
                inputStream = new ByteArrayInputStream(xmlContent.getBytes(StandardCharsets.UTF_8));
                IXmlReader xmlReader = new XmlReaderImpl(inputStream, false);

                m_resource = m_resourceReader.read(xmlReader, null);
                m_name = name;
            } catch (Exception exp)
            {
                // Parse failures are wrapped as MapInfoRuntimeException, unlike loadFrom(Node,
                // TableDepot), which lets them propagate.
                throw new MapInfoRuntimeException(exp.getMessage(), exp);
            } finally
            {
                IOUtils.closeQuietly(inputStream);
            }
        }
    }

    //set references for reference nodes
    private void setReferences(Node resourceNode, String content) throws Exception
    {
        if (m_referenceResolver != null)
        {
            // Comments are removed first, so resourceID text inside XML comments is not recorded
            // as a reference.
            content = XmlUtilities.stripXMLComments(content);
            // Parse the XML to build the reference mapping
            NodeReferenceUtilities.setReferences(resourceNode, m_referenceResolver.parseReferences(content));
        }
    }

    /**
     * Helper method for a reference resolver to parse xmlcontent and construct a set of id references.
     *
     * @param xmlcontent The xml string to parse.
     */
    public List<String> parseReferences(String xmlcontent)
    {
        // For example, `<x resourceID="a"/><y resourceID="b"/>` yields ["a", "b"].
        return parseReferences(xmlcontent, RESOURCE_ID_START, RESOURCE_ID_END);
    }

    /**
     * Collects the text between each start marker and the following end marker, XML-unescaped. For
     * example, `<a resourceID="x&amp;y"/>` gives ["x&y"]. Null or empty input gives an empty list.
     */
    public List<String> parseReferences(String xmlcontent, String resourceStart, String resourceEnd)
    {
        List<String> refs = new ArrayList<String>();
        int resourceStartOffset = resourceStart.length();
        while ((xmlcontent != null) && (!xmlcontent.isEmpty()))
        {
            int startIndex = xmlcontent.indexOf(resourceStart);
            if (startIndex > -1)
            {
                // The end marker is searched after the start marker, so the opening quote inside
                // resourceID=" is not matched. With `resourceID="r1"`, the offset is 12 and the
                // value is the text between position 12 and the next quote.
                int endIndex = xmlcontent.indexOf(resourceEnd, startIndex + resourceStartOffset);
                String ref = xmlcontent.substring(startIndex + resourceStartOffset, endIndex);
                refs.add(StringEscapeUtils.unescapeXml(ref));
                // The remaining text starts at the closing quote, which cannot begin a new start
                // marker, so the loop moves on to the next attribute. It stops when no marker is
                // left.
                xmlcontent = xmlcontent.substring(endIndex);
            } else
            {
                xmlcontent = null;
            }
        }
        return refs;
    }

    /**
     * Determines if the cached resource has changed since it was loaded.
     */
    public boolean isModified()
    {
        // Compares the stored path and timestamp with the repository through JCRUtilities. The
        // overload below does the same against the given session.
        return JCRUtilities.isModified(m_path, m_lastModified);
    }

    public boolean isModified(Session session)
    {
        return JCRUtilities.isModified(session, m_path, m_lastModified);
    }

    /**
     * Equality uses only name, path, resource and content. Type, lastModified, reader, writer and
     * resolver are ignored.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        ResourceSupport<?> that = (ResourceSupport<?>) o;

        if (m_name != null ? !m_name.equals(that.m_name) : that.m_name != null)
        {
            return false;
        }
        if (m_path != null ? !m_path.equals(that.m_path) : that.m_path != null)
        {
            return false;
        }
        if (m_resource != null ? !m_resource.equals(that.m_resource) : that.m_resource != null)
        {
            return false;
        }
        if (m_content != null ? !m_content.equals(that.m_content) : that.m_content != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Uses the same four fields as equals, so equal instances get equal hash codes.
        int result = m_resource != null ? m_resource.hashCode() : 0;
        result = 31 * result + (m_content != null ? m_content.hashCode() : 0);
        result = 31 * result + (m_path != null ? m_path.hashCode() : 0);
        result = 31 * result + (m_name != null ? m_name.hashCode() : 0);

        return result;
    }

    /**
     * The parsed object is cached in m_resource, so parsing happens at most once after it
     * succeeds. With no reader, this returns null every time.
     */
    public T getResource()
    {
        if (m_resource == null && m_content != null)
        {
            loadFrom(m_content, m_name);
        }
        return m_resource;
    }

    /**
     * Must be called right after the root start element, as LayerWriterHelper.write does. It adds
     * the format version and the mxp and gml namespace prefixes.
     */
    public void writeRootElementAttributes(IXmlWriter xmlWriter)
    {
        xmlWriter.writeAttributeString("version", "MXP_NamedResource_1_5");
        // Some namespace definitions
        xmlWriter.writeNamespacePrefixDefinition("mxp", "http://www.zalberio.com/mxp");
        xmlWriter.writeNamespacePrefixDefinition("gml", "http://www.opengis.net/gml");
    }

    public String getContent()
    {
        // Stored text wins over the object and is returned unchanged.
        if (m_content != null)
        {
            return m_content;
        }
        if (m_resourceWriter != null)
        {
            // Set up XML document writer with in-memory stream to save XML content.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Each call serializes again into a fresh in-memory buffer; the result is not cached.
            IXmlWriter xmlWriter = new XmlWriterImpl(out);

            try
            {
                xmlWriter.writeStartDocument();
                // Generate the XML content.
                m_resourceWriter.write(m_resource, xmlWriter);
                xmlWriter.writeEndDocument();
            } finally
            {
                // The writer is closed before the buffer is read, so everything it wrote is in the
                // bytes decoded below as UTF-8.
                xmlWriter.close();
            }

            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } else
        {
            throw new MapInfoRuntimeException("Resource must implement INamedResourceWriter<T> in order to save its XML.");
        }
    }

    /**
     * Returns this type only when the XPath evaluates to true on doc. A null identifier, a false
     * result or any evaluation error gives null.
     */
    public String getType(Document doc, XPathExpression identifier)
    {
        try
        {
            if (identifier == null)
            {
                return null;
            }
            Object result = identifier.evaluate(doc, XPathConstants.BOOLEAN);
            if ((Boolean) result == false)
            {
                return null;
            }
        } catch (Exception e)
        {
            // We simply return null here.
            return null;
        }
        return this.getType();
    }

    /**
     * Each call uses a new XPathFactory. An expression that fails to compile returns null, which
     * getType(Document, XPathExpression) then treats as no match.
     */
    public static XPathExpression createIdentifier(String xpathId)
    {
        XPathExpression identifier = null;
        try
        {
            XPathFactory xfactory = XPathFactory.newInstance();
            XPath xpath = xfactory.newXPath();
            identifier = xpath.compile(xpathId);
        } catch (Exception e)
        {
            // We simply return null here.
        }
        return identifier;
    }
}
