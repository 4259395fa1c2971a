/*
 * Wraps an IExternalTileConfiguration as a named repository resource by handing nearly every call
 * to one ResourceSupport, passing itself into that support's constructors. The overridden read and
 * write plug in ExternalTileConfigurationReader and ExternalTileConfigurationWriter. The three
 * configuration getters fetch the resource from the support on each call, and IDENTIFIER_XPATH
 * lets getType recognise this resource's XML by its root element.
 */
package com.zalberio.midev.analyst.resource.tiling;

import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.repository.ICacheableResource;
import com.zalberio.midev.repository.IXMLResource;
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

import org.w3c.dom.Document;

/**
 * The resource object defining a tiling configuration.
 *
 * @see IExternalTileConfiguration
 * @see ICacheableResource
 *
 */
public final class NamedExternalTilingConfiguration implements IExternalTileConfiguration, INamedResource<IExternalTileConfiguration>, IReferenceResolver
{

	/**
	 * The given support is stored as is, and every method below delegates to it.
	 */
	public NamedExternalTilingConfiguration( ResourceSupport<IExternalTileConfiguration> resourceSupport )
	{
		m_resourceSupport = resourceSupport;
	}

	public NamedExternalTilingConfiguration()
	{
		m_resourceSupport = new ResourceSupport<>( this, this, this );
	}

	/**
	 * Builds from XML text and a resource name; newInstance routes here.
	 */
	public NamedExternalTilingConfiguration( String content, String name )
	{
		m_resourceSupport = new ResourceSupport<>(this, this, content, name, this);
	}

	/**
	 * Builds from an already parsed configuration instead of XML text.
	 */
	public NamedExternalTilingConfiguration( IExternalTileConfiguration definition, String name )
	{
		m_resourceSupport = new ResourceSupport<>(this, this, definition, name, this);
	}

	/**
	 * Backs getCopy; the copy holds whatever ResourceSupport.getCopy returns for this object's
	 * support.
	 */
	private NamedExternalTilingConfiguration( NamedExternalTilingConfiguration toCopy )
	{
		m_resourceSupport = toCopy.m_resourceSupport.getCopy();
	}

	public IExternalTileConfiguration getResource()
	{
		return m_resourceSupport.getResource();
	}

	@Override
	public ICacheableResource getCopy()
	{
		return new NamedExternalTilingConfiguration(this);
	}

	@Override
	public boolean isModified( Session session )
	{
		return m_resourceSupport.isModified(session);
	}

	/**
	 * Passes a null Session to isModified(Session).
	 */
	public boolean isModified()
	{
		return isModified( null );
	}

	/**
	 * Each getter asks the support for the resource every time, so this object keeps no
	 * configuration of its own.
	 */
	@Override
	public TilingService getTilingService()
	{
		return m_resourceSupport.getResource().getTilingService();
	}

	@Override
	public ITileOptions getTileOptions()
	{
		return m_resourceSupport.getResource ().getTileOptions();
	}

	@Override
	public Envelope getEnvelope()
	{
		return m_resourceSupport.getResource ().getEnvelope();
	}

	/**
	 * tableDepot is not used; the XML alone defines the configuration.
	 */
	@Override
	public IExternalTileConfiguration read( IXmlReader xmlReader, TableDepot tableDepot )
	{
		return ExternalTileConfigurationReader.read( xmlReader );
	}

	@Override
	public void write( IExternalTileConfiguration resource, IXmlWriter xmlWriter )
	{
		ExternalTileConfigurationWriter.write( resource, xmlWriter );
	}

	public void updateTo( Node nodeToUpdate )
	{
		m_resourceSupport.updateTo( nodeToUpdate );
	}

	/**
	 * Identifies the document type by evaluating IDENTIFIER_XPATH through the support.
	 */
	public String getType( Document doc )
	{
		return m_resourceSupport.getType( doc, IDENTIFIER_XPATH );
	}

	public IXMLResource newInstance( String content, String name )
	{
		return new NamedExternalTilingConfiguration( content, name );
	}

	public String getContent()
	{
		return m_resourceSupport.getContent();
	}

	public String getTypeCND()
	{
		return m_resourceSupport.getTypeCND();
	}

	public void loadFrom(Node node, TableDepot tableDepot)
	{
		m_resourceSupport.loadFrom(node, tableDepot);
	}

	public void saveTo( Node parent )
	{
		m_resourceSupport.saveTo(parent);
	}

	public String getId()
	{
		return m_resourceSupport.getId();
	}

	public String getPath()
	{
		return m_resourceSupport.getPath();
	}

	public String getType()
	{
		return m_resourceSupport.getType();
	}

	public Calendar getLastModified()
	{
		return m_resourceSupport.getLastModified();
	}

	@Override
	public List<String> parseReferences(String xmlcontent)
	{
		return m_resourceSupport.parseReferences(xmlcontent);
	}

	private final ResourceSupport<IExternalTileConfiguration> m_resourceSupport;

	/**
	 * Matches the root element by local name and namespace URI rather than by qualified name, so a
	 * root with any prefix bound to that namespace matches. It is built once, when the class
	 * loads.
	 */
	private static final XPathExpression IDENTIFIER_XPATH
			= ResourceSupport.createIdentifier(
			"/*[local-name()='NamedExternalTilingConfiguration' and namespace-uri()='http://www.zalberio.com/mxp']");

}
