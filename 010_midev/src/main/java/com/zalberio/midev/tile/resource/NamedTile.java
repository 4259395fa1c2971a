/*
 * Wraps a tile definition as a named repository resource, with one ResourceSupport instance
 * handling storage, identity, content, modification state and copying. The constructors hand this
 * object to ResourceSupport in its roles as wrapper, codec and reference resolver. ResourceSupport
 * can therefore call back into read, which parses with NamedTileReader, and write, which
 * serialises with NamedTileWriter. Every ITileDefinition getter and setter forwards to the
 * definition that the support currently holds, so this class keeps no tile state of its own.
 */
package com.zalberio.midev.tile.resource;

import com.zalberio.midev.maptiling.ITileDefinition;
import com.zalberio.midev.maptiling.TileDefinition;
import com.zalberio.midev.maptiling.TileLayerList.TileLayerDefinition;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.resource.INamedResource;
import com.zalberio.midev.resource.IReferenceResolver;
import com.zalberio.midev.resource.ResourceSupport;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.util.DoubleRect;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.jcr.Node;
import javax.xml.xpath.XPathExpression;

import org.w3c.dom.Document;

/**
 * Class {@code NamedTile} is a representation of a {@code NamedTile} resource in the JCR repository.
 * 
 * @see NamedTileReader
 */
public final class NamedTile
        implements ITileDefinition, INamedResource<ITileDefinition>, IReferenceResolver {

    /**
     * Matches a document whose root element is NamedTile in the reader's namespace, compared by
     * local name and namespace URI so any prefix matches; getType(Document) passes it to
     * ResourceSupport.
     */
    private static final XPathExpression IDENTIFIER_XPATH = ResourceSupport
            .createIdentifier("/*[local-name()='NamedTile' and namespace-uri()='"
                    + NamedTileReader.MAP_TILE_NAMESPACE + "']");
    /**
     * The only field: equals, hashCode, persistence and all property accessors go through it, so
     * two NamedTile objects compare equal exactly when their supports do.
     */
    private final ResourceSupport<ITileDefinition> m_resourceSupport;

    /**
     * Creates a support with no definition, content or name; the three this arguments make this
     * object the wrapper, codec and resolver.
     */
    public NamedTile() {
        m_resourceSupport = new ResourceSupport<ITileDefinition>(this, this, this);
    }

    /**
     * Wraps an already built definition under the given name instead of starting from XML content.
     */
    public NamedTile(ITileDefinition namedTileDefinition, String name) {
        m_resourceSupport = new ResourceSupport<ITileDefinition>(this, this, namedTileDefinition, 
                                                                 name, this);
    }

    /**
     * Starts from raw XML content and a name; newInstance builds objects through this constructor.
     */
    public NamedTile(String content, String name) {
        m_resourceSupport = new ResourceSupport<ITileDefinition>(this, this, content, 
                                                                 name, this);
    }

    /**
     * Used only by getCopy; the copy holds the result of the support's own getCopy rather than the
     * same support object as the original.
     */
    private NamedTile(NamedTile toCopy) {
        m_resourceSupport = toCopy.m_resourceSupport.getCopy();
    }

    public String getTypeCND() {
        return m_resourceSupport.getTypeCND();
    }

    public void loadFrom(Node namedTileNode, TableDepot tableDepot) {
        m_resourceSupport.loadFrom(namedTileNode, tableDepot);
    }

    public void saveTo(Node namedTileParent) {
        m_resourceSupport.saveTo(namedTileParent);
    }

    /**
     * Casts to TileDefinition, so this throws ClassCastException if the held definition is some
     * other ITileDefinition implementation, for example one passed to the second constructor.
     */
    public boolean isHeightCalculated() {
        return ((TileDefinition)m_resourceSupport.getResource()).isHeightCalculated();
    }

    public String getId() {
        return m_resourceSupport.getId();
    }

    public Calendar getLastModified() {
        return m_resourceSupport.getLastModified();
    }

    public String getPath() {
        return m_resourceSupport.getPath();
    }

    public String getType() {
        return m_resourceSupport.getType();
    }

    /**
     * Called back by ResourceSupport; tableDepot is not needed because the tile XML is parsed by
     * NamedTileReader alone.
     */
    @Override
    public ITileDefinition read(IXmlReader xmlReader, TableDepot tableDepot) {
        return NamedTileReader.parseNamedTile(xmlReader);
    }

    @Override
    public void write(ITileDefinition resource, IXmlWriter xmlWriter) {
        NamedTileWriter.writeNamedTile(resource, xmlWriter);
    }

    @Override
    public NamedTile getCopy() {
        return new NamedTile(this);
    }

    /**
     * Convenience form that passes a null session on to ResourceSupport.
     */
    public boolean isModified() {
        return isModified(null);
    }

    @Override
    public boolean isModified(Session session) {
        return m_resourceSupport.isModified(session);
    }

    public void updateTo(Node namedTileNode) {
        m_resourceSupport.updateTo(namedTileNode);
    }

    public ITileDefinition getResource() {
        return m_resourceSupport.getResource();
    }

    /**
     * Class comparison plus delegation to the support: a NamedTile never equals any other type,
     * even another ITileDefinition with the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NamedTile that = (NamedTile) o;
        return m_resourceSupport.equals(that.m_resourceSupport);
    }

    @Override
    public int hashCode() {
        return m_resourceSupport.hashCode();
    }

    /**
     * This accessor and each one below fetch the definition from the support on every call rather
     * than caching it, so they always act on whatever definition the support holds at that moment.
     */
    @Override
    public DoubleRect getMapBounds() {
        return m_resourceSupport.getResource().getMapBounds();
    }

    @Override
    public void setMapBounds(DoubleRect mapBounds) {
        m_resourceSupport.getResource().setMapBounds(mapBounds);
    }

    @Override
    public String getMapDescription() {
        return m_resourceSupport.getResource().getMapDescription();
    }

    @Override
    public void setMapDescription(String mapDescription) {
        m_resourceSupport.getResource().setMapDescription(mapDescription);
    }

    @Override
    public Calendar getMapExpirationDate() {
        return m_resourceSupport.getResource().getMapExpirationDate();
    }

    @Override
    public void setMapExpirationDate(Calendar mapExpirationDate) {
        m_resourceSupport.getResource().setMapExpirationDate(mapExpirationDate);
    }

    @Override
    public int getMapMaxLevel() {
        return m_resourceSupport.getResource().getMapMaxLevel();
    }

    @Override
    public void setMapMaxLevel(int mapMaxLevel) {
        m_resourceSupport.getResource().setMapMaxLevel(mapMaxLevel);
    }

    @Override
    public int getMapMinLevel() {
        return m_resourceSupport.getResource().getMapMinLevel();
    }

    @Override
    public void setMapMinLevel(int mapMinLevel) {
        m_resourceSupport.getResource().setMapMinLevel(mapMinLevel);
    }

    @Override
    public String getMapName() {
        return m_resourceSupport.getResource().getMapName();
    }

    @Override
    public void setMapName(String mapName) {
        m_resourceSupport.getResource().setMapName(mapName);
    }

    @Override
    public double getMapPadFactor() {
        return m_resourceSupport.getResource().getMapPadFactor();
    }

    @Override
    public void setMapPadFactor(double mapPadFactor) {
        m_resourceSupport.getResource().setMapPadFactor(mapPadFactor);
    }

    @Override
    public boolean getMapRenderLabels() {
        return m_resourceSupport.getResource().getMapRenderLabels();
    }

    @Override
    public void setMapRenderLabels(boolean mapRenderLabels) {
        m_resourceSupport.getResource().setMapRenderLabels(mapRenderLabels);
    }

    @Override
    public String getMapSrsName() {
        return m_resourceSupport.getResource().getMapSrsName();
    }

    @Override
    public void setMapSrsName(String mapSrsName) {
        m_resourceSupport.getResource().setMapSrsName(mapSrsName);
    }

    @Override
    public String getNamedMapLocationPath() {
        return m_resourceSupport.getResource().getNamedMapLocationPath();
    }

    @Override
    public void setNamedMapLocationPath(String namedMapLocationMap) {
        m_resourceSupport.getResource().setNamedMapLocationPath(namedMapLocationMap);
    }

    @Override
    public List<String> getSupportedMIMEList() {
        return m_resourceSupport.getResource().getSupportedMIMEList();
    }

    @Override
    public void setSupportedMIMEList(List<String> supportedMIMEList) {
        m_resourceSupport.getResource().setSupportedMIMEList(supportedMIMEList);
    }

    @Override
    public int getTileHeight() {
        return m_resourceSupport.getResource().getTileHeight();
    }

    @Override
    public void setTileHeight(int tileHeight) {
        m_resourceSupport.getResource().setTileHeight(tileHeight);
    }

    @Override
    public int getTileWidth() {
        return m_resourceSupport.getResource().getTileWidth();
    }

    @Override
    public void setTileWidth(int tileWidth) {
        m_resourceSupport.getResource().setTileWidth(tileWidth);
    }

    @Override
    public Double getBackgroundOpacity() {
        return m_resourceSupport.getResource().getBackgroundOpacity();
    }

    @Override
    public void setBackgroundOpacity(Double backgroundOpacity) {
        m_resourceSupport.getResource().setBackgroundOpacity(backgroundOpacity);
    }

    @Override
    public Integer getMaxAge() {
        return m_resourceSupport.getResource().getMaxAge();
    }

    @Override
    public void setMaxAge(Integer maxAge) {
        m_resourceSupport.getResource().setMaxAge(maxAge);
    }
    
    @Override
    public List<TileLayerDefinition> getVectorLayerList() {
        return m_resourceSupport.getResource().getVectorLayerList();
    }

    /**
     * Takes an ArrayList although the getter returns a List, matching the ITileDefinition
     * signature.
     */
    @Override
    public void setVectorLayerList(ArrayList<TileLayerDefinition> vectorLayerList) {
        m_resourceSupport.getResource().setVectorLayerList(vectorLayerList);
    }

    /**
     * Reports the resource type of a parsed document by checking it against IDENTIFIER_XPATH.
     */
    public String getType(Document doc) {
        return m_resourceSupport.getType(doc, IDENTIFIER_XPATH);
    }

    public String getContent() {
        return m_resourceSupport.getContent();
    }

    /**
     * Factory that lets generic resource code build a NamedTile from content and a name without
     * knowing the concrete class.
     */
    @Override
    public NamedTile newInstance(String content, String name) {
        return new NamedTile(content, name);
    }

    /**
     * Adds the text between ResourceLocation tags to the generic references, because that element
     * holds the named map location path that NamedTileWriter writes. For example, content holding
     * <ResourceLocation>/maps/a</ResourceLocation> adds "/maps/a". addAll changes the list
     * returned by the first call, so that list must be modifiable.
     */
    @Override
    public List<String> parseReferences(String xmlcontent) {
        List<String> references = m_resourceSupport.parseReferences(xmlcontent);
        references.addAll(m_resourceSupport.parseReferences(xmlcontent, "<ResourceLocation>", "</ResourceLocation>"));
        return references;
    }
}
