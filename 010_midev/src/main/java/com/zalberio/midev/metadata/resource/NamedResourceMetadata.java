package com.zalberio.midev.metadata.resource;

import com.zalberio.midev.metadata.IMetadataRecord;
import com.zalberio.midev.metadata.IResourceMetadata;
import com.zalberio.midev.metadata.MetadataRecord;
import com.zalberio.midev.metadata.ResourceMetadata;
import com.zalberio.midev.metadata.ResourceMetadataReader;
import com.zalberio.midev.metadata.ResourceMetadataWriter;
import com.zalberio.midev.repository.ICacheableResource;
import com.zalberio.midev.repository.IXMLResource;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.RepositoryRuntimeException;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Calendar;
import java.util.List;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.apache.jackrabbit.core.SessionImpl;
import org.w3c.dom.Document;

/**
* This class represents a Named Resource Metadata resource that can be stored into the
* JCR. This class acts only through the INamedResource interface and delegates core
* functionality to a ResourceSupport object.
*/
public final class NamedResourceMetadata implements IResourceMetadata, INamedResource<IResourceMetadata>, IReferenceResolver
{

/**************************************************************************************
*** Named Resource Metadata properties for nodes in the JCR
***************************************************************************************/	
    public static final String PROPERTY_NAME_DESCRIPTION = "mi:description";
    public static final String PROPERTY_NAME_KEYWORDS = "mi:keywords";

/**************************************************************************************
*** Static data
***************************************************************************************/	
    /** This xpath expression extracts the Identifier from a ResourceMetadata in XML. */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport.createIdentifier(
    "/*[local-name()='NamedResourceMetadata' and namespace-uri()='http://www.zalberio.com/mxp']/*[local-name()='ResourceMetadata' and namespace-uri()='http://www.zalberio.com/mxp']");

/**************************************************************************************
*** Instance variables
***************************************************************************************/	
    /** The delegate object */
    private final ResourceSupport<IResourceMetadata> m_resourceSupport;

/**************************************************************************************
*** Public constructors
***************************************************************************************/	

	/**
	* Constructs an empty NamedResourceMetadata.
	*/
	public NamedResourceMetadata(){
        // The delegate calls back into this object, which supplies read, write and
        // parseReferences. The empty form has no content until loadFrom or newInstance fills one.
        m_resourceSupport = new ResourceSupport<IResourceMetadata>(this, this, this);
    }
    /**
     * Constructs a NamedResourceMetadata with the specified ResourceMetadata and the name.
     * @param resourceMetadata
     * @param name
     */
    public NamedResourceMetadata(IResourceMetadata resourceMetadata, String name) {
        m_resourceSupport = new ResourceSupport<IResourceMetadata>(this, this, resourceMetadata, name, this);
    }
    /**
     * Constructs a NamedResourceMetadata with the specified xml and the name.
     * @param content
     * @param name
     */
    public NamedResourceMetadata(String content, String name){
        m_resourceSupport = new ResourceSupport<IResourceMetadata>(this, this, content, name, this);
    }
    /**
     * Copy constructor
     * @param toCopy
     */
    public NamedResourceMetadata(NamedResourceMetadata toCopy) {
        // Takes the delegate's getCopy() rather than sharing toCopy's delegate reference, so the
        // two objects hold separate ResourceSupport instances.
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

/**************************************************************************************
*** Public implementations of IResourceMetadata
***************************************************************************************/

	@Override
	public String getResourceRef() {
	    return m_resourceSupport.getResource().getResourceRef();
	}

    /**
     * @see IResourceMetadata#getRecord()
     */
    @Override
    public IMetadataRecord getRecord() {
        return m_resourceSupport.getResource().getRecord();
    }
    
/**************************************************************************************
*** Public implementations of INamedResource
***************************************************************************************/

    /**
     * @see IXMLResource#getCopy()
     */
    @Override
    public ICacheableResource getCopy() {
        return new NamedResourceMetadata(this); 
    }
 
    /**
     * This method checks to see if this resource has been modified since it was 
     * last saved. This delegates the question to the internal ResourceSupport object
     * with a null session.
     * 
     * @return boolean
     */
    public boolean isModified() {
        return isModified(null);
    }

    /**
     * This method checks to see if this resource has been modified. This
     * delegates the question to the internal ResourceSupport object.
     * @param session The JCR session within which we're operating.
     * @return boolean true if the resource is modified
     */
    @Override
    public boolean isModified(final Session session) {
        return m_resourceSupport.isModified(session);
    }

    /**
     * @param r
     * @param tableDepot
     * @return the given resource
     */
    @Override
    public IResourceMetadata read(final IXmlReader r, final TableDepot tableDepot) {
        // Expects a NamedResourceMetadata wrapper in the mxp namespace holding one
        // ResourceMetadata, which is the value returned.
        r.readStartElement("NamedResourceMetadata", "http://www.zalberio.com/mxp");
        ResourceMetadata result = ResourceMetadataReader.read(r);
        r.readEndElement();
        return result;
    }

    /**
     * @param resourceMetadata 
     * @param w
     */
    @Override
    public void write(final IResourceMetadata resourceMetadata, final IXmlWriter w)
    {
        // Must stay in step with read and with IDENTIFIER_XPATH, which looks for ResourceMetadata
        // as a direct child of this wrapper element.
        w.writeStartElement("xmlns", "NamedResourceMetadata", "http://www.zalberio.com/mxp");
        w.writeAttributeString("version", "MXP_NamedResource_1_5");
        ResourceMetadataWriter.write(resourceMetadata, w);
        w.writeEndElement();
    }

    /**
     * @see INamedResource#getType(Document)
     */
    public String getType(Document doc) {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }
    
    /**
     * @see IXMLResource#newInstance(String, String)
     */
    public IXMLResource newInstance(String content, String fileName) {
        return new NamedResourceMetadata(content, fileName);
    }
    
    /**
     * @see IXMLResource#getContent()
     */
    public String getContent() {
        return m_resourceSupport.getContent();
    }

    /**
     * @see INamedResource#getTypeCND()
     */
    public String getTypeCND() {
        return m_resourceSupport.getTypeCND();
    }

    /**
     * @see INamedResource#loadFrom(Node, TableDepot)
     */
    public void loadFrom(Node node, final TableDepot tableDepot) {
    	m_resourceSupport.loadFrom(node, tableDepot);
    }

    /**
     * @see INamedResource#updateTo(Node)
     */
    public void updateTo(Node nodeToUpdate) {
        // Passing the node's own path lets the check accept an existing record that is this same
        // node.
        checkForDuplicateNamedMetadata(nodeToUpdate, JCRUtilities.getPath(nodeToUpdate));
        m_resourceSupport.updateTo(nodeToUpdate);
        setProperties(nodeToUpdate);
    }

    public void saveTo(Node parent) {
        // A null path means any existing record for the same resource counts as a duplicate.
        // Properties are set afterwards because the child node named by getId() is looked up under
        // parent only after saveTo.
        checkForDuplicateNamedMetadata(parent, null);
        m_resourceSupport.saveTo(parent);
        setProperties(JCRUtilities.getChildNode(parent, getId()));
    }

    /**
     * Copies description and keywords onto the content node as searchable properties. Only
     * MetadataRecord carries them; any other record type throws, after the delegate's saveTo or
     * updateTo has already run.
     */
    private void setProperties(Node nodeToUpdate) {
        if (getRecord() instanceof MetadataRecord) {
            MetadataRecord metadataRecord = (MetadataRecord)getRecord();
            JCRUtilities.setStringPropertyOnContentNode(nodeToUpdate, PROPERTY_NAME_DESCRIPTION, metadataRecord.getDescription());
            JCRUtilities.setStringArrayPropertyOnContentNode(nodeToUpdate, PROPERTY_NAME_KEYWORDS, metadataRecord.getKeywords().toArray(new String[metadataRecord.getKeywords().size()]));
        }
        else {
            throw new UnsupportedOperationException("Unable to save metadata record type: " + getRecord().getClass().getName());
        }
    }

    /**
     * @see INamedResource#getId()
     */
    public String getId() {
        return m_resourceSupport.getId();
    }

    /**
     * @see INamedResource#getPath()
     */
    public String getPath() {
        return m_resourceSupport.getPath();
    }

    /**
     * @see INamedResource#getType()
     */
    public String getType() {
        return m_resourceSupport.getType();
    }

    /**
     * @see INamedResource#getLastModified()
     */
    public Calendar getLastModified() {
        return m_resourceSupport.getLastModified();
    }

    @Override
    public List<String> parseReferences(String xmlcontent) {
        return m_resourceSupport.parseReferences(xmlcontent);
    }

    /**
     * This method ensures that there there is only one metadata record for each resource.
     * @param parent The parent to check for an existing named metadata
     * @param resourcePath The path to this resource, if it has already been saved.
     */
    private void checkForDuplicateNamedMetadata(final Node parent, final String resourcePath) {
        javax.jcr.Session adminSession = null;
        boolean requireLogout = false;
        List<String> metadataRecords;
        try {
            adminSession = parent.getSession();
            // The caller's session is used as is only when it is a Jackrabbit admin session;
            // otherwise an impersonated admin session is opened for the lookup.
            if (!(adminSession instanceof SessionImpl) || !((SessionImpl)adminSession).isAdmin()) {
                adminSession = JCRUtilities.impersonateAdmin(parent.getSession()).getJCRSession();
                requireLogout = true;
            }
            metadataRecords = JCRUtilities.getRecordsWithProperty(adminSession,
                                                                  getType(),
                                                                  "mi:references",
                                                                  getResourceRef());

        }
        catch (Exception exp) {
            // Any failure, including during impersonation, ends here; only the message text is
            // carried into the new exception.
            throw new RepositoryRuntimeException("Failed to check duplication - " + exp.getMessage());
        }
        finally {
            // Logs out only the session opened here, never the caller's own session.
            if (requireLogout) {
                adminSession.logout();
            }
        }
        // List returned not empty and referenced node is not the node being updated
        if (!metadataRecords.isEmpty() && !metadataRecords.get(0).equals(resourcePath)) {
            throw new IllegalStateException("Metadata already exists for " + getResourceRef());
        }
    }
}
