/*
 * Builds an in-memory WFS service description from a parsed Configuration and answers feature type
 * lookups against it. The constructor reads the Service section into the title, online resource,
 * feature limit, texts and contact data. It then reads the Capabilities requests and finally the
 * FeatureTypeList, whose namespace becomes the default for each feature type that declares none of
 * its own. Each configured FeatureType becomes a WFSFeatureType that shares the same resource
 * provider, with its bounds, namespace, operations and column definitions filled in. A missing
 * title, a malformed online resource or a non-positive feature limit stops construction with a
 * WfsConfigurationException.
 */
package com.zalberio.midev.wfs.config;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.ogc.BoundingBox;
import com.zalberio.midev.service.wfs.configuration.Capabilities;
import com.zalberio.midev.service.wfs.configuration.Column;
import com.zalberio.midev.service.wfs.configuration.ColumnList;
import com.zalberio.midev.service.wfs.configuration.Configuration;
import com.zalberio.midev.service.wfs.configuration.ContactInformation;
import com.zalberio.midev.service.wfs.configuration.FeatureType;
import com.zalberio.midev.service.wfs.configuration.FeatureTypeList;
import com.zalberio.midev.service.wfs.configuration.KeywordList;
import com.zalberio.midev.service.wfs.configuration.Namespace;
import com.zalberio.midev.service.wfs.configuration.OperationList;
import com.zalberio.midev.service.wfs.configuration.Service;
import com.zalberio.midev.util.Code;
import com.zalberio.midev.wfs.WFSUtilities;
import com.zalberio.midev.wfs.WfsConfigurationException;
import com.zalberio.midev.wfs.request.WFSRequestType;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Represents the configuration of an WFS server.
 * A WFS Server can expose more than one FeatureType.
 * 
 */
public final class WFSConfiguration implements IWFSConfiguration
{
    /**
     * Reported for fees when the service gives none, and for access constraints when none are
     * configured.
     */
    private static final String NONE = "NONE";
    private final Configuration m_definition;
    private final String m_title;
    private final URL m_onlineResource;

    //The Official ServiceIdentification name for a WFS
    private final String m_name = "OGC:WFS";

    /**
     * Per-request feature limit, where -1 stands for no limit; readMaxFeatures never leaves it
     * null, so the comparison with -1 in getAccessConstraintsWithMaxFeatures can unbox it.
     */
    private final Long m_maxFeatures;
    private String m_abstract;
    private List<String> m_keywordList;
    private ContactInformation m_contactInformation;
    private String m_fees;
    private String m_accessConstraints;
    private List<IWFSFeatureType> m_wfsFeatureTypeList;
    private List<WFSRequestType> m_capabilities;
    private List<String> m_operations;

    public WFSConfiguration(final Configuration definition)
    {
        // A WFSResourceProvider resolves each feature type's resource path into a table.
        this(definition, new WFSResourceProvider());
    }

    public WFSConfiguration(final Configuration definition, final IResourceProvider tableProvider)
    {
        m_definition = definition;

        final Service service = definition.getService();

        // readTitle, readOnlineResource and readMaxFeatures throw WfsConfigurationException on bad
        // input, so a bad Service section ends construction before any feature type is built.
        m_title = readTitle(service);
        m_onlineResource = readOnlineResource(service);
        m_maxFeatures = readMaxFeatures(service);
        m_abstract = service.getAbstract();
        m_keywordList = readKeywords(service);
        m_accessConstraints = service.getAccessConstraints();
        m_fees = readFees(service);
        m_contactInformation = service.getContactInformation();
        m_capabilities = readCapabilities(definition);

        final FeatureTypeList featureTypeList = definition.getFeatureTypeList();
        // The list-level namespace is read first so that readFeatureTypes can hand it to each
        // feature type without a usable namespace; it is null when the list is absent or names
        // neither a prefix nor a URI.
        final WFSNamespaceDefinition defaultNamespace = readNameSpace(featureTypeList);
        m_operations = readOperations(featureTypeList);
        m_wfsFeatureTypeList = readFeatureTypes(featureTypeList, defaultNamespace, tableProvider);
    }

    public Configuration getDefinition()
    {
        return m_definition;
    }

    @Override
    public String toString()
    {
        // Access constraints are shown in their combined form with the feature-limit note, the
        // same text getAccessConstraints returns.
        final StringBuilder ret = new StringBuilder("Name: ");
        ret.append(m_name);
        ret.append("\nTitle: ").append(m_title);
        ret.append("\nOnlineResource: ").append(nullToString(m_onlineResource));
        ret.append("\nMaximumFeatures: ").append(nullToString(m_maxFeatures));
        ret.append("\nAbstract: ").append(nullToString(m_abstract));
        ret.append("\nAccessConstraints: ").append(getAccessConstraintsWithMaxFeatures());
        ret.append("\nContactInformation: ").append(nullToString(m_contactInformation));
        ret.append("\nFees: ").append(nullToString(m_fees));
        ret.append("\nKeywordList: ").append(m_keywordList);
        ret.append("\nCapabilities: ").append(m_capabilities);
        ret.append("\nOperations: ").append(m_operations);

        return ret.toString();
    }

    @Override
    public String getAbstract()
    {
        return m_abstract;
    }

    public void setAbstract(final String description)
    {
        this.m_abstract = description;
    }

    @Override
    public List<String> getKeywordList()
    {
        return m_keywordList;
    }

    public void setKeywordList(final List<String> keywordList)
    {
        // Collections.unmodifiableList makes add and remove on the returned keyword list throw
        // UnsupportedOperationException.
        this.m_keywordList = Collections.unmodifiableList(keywordList);
    }

    @Override
    public URL getOnlineResource()
    {
        return m_onlineResource;
    }

    @Override
    public ContactInformation getContactInformation()
    {
        return m_contactInformation;

    }

    public void setContactInformation(final ContactInformation contactInformation)
    {
        this.m_contactInformation = contactInformation;
    }

    @Override
    public String getFees()
    {
        return m_fees;
    }

    public void setFees(final String fees)
    {
        this.m_fees = fees;
    }

    @Override
    public String getAccessConstraints()
    {
        return getAccessConstraintsWithMaxFeatures();
    }

    /**
     * Combines the configured constraints with a limit note. Example: with constraints "Internal
     * use" and a limit of 500, the result is "Internal use", a newline, then "NOTE: Maximum 500
     * features per request.  ". With no limit the result is just "Internal use". With no
     * constraints configured the result is NONE, whatever the limit.
     */
    private String getAccessConstraintsWithMaxFeatures()
    {
        String accessConstraints = "";
        if (m_maxFeatures != -1)
        {
            accessConstraints = "NOTE: Maximum " + m_maxFeatures + " features per request.  ";
        }
        if (m_accessConstraints != null)
        {
            if (!accessConstraints.equals(""))
            {
                accessConstraints = "\n" + accessConstraints;

            }
            accessConstraints = m_accessConstraints + accessConstraints;
        }
        else
        {
            accessConstraints = NONE;
        }

        return accessConstraints;
    }

    public void setAccessConstraints(final String accessConstraints)
    {
        this.m_accessConstraints = accessConstraints;
    }

    @Override
    public String getTitle()
    {
        return m_title;
    }

    @Override
    public String getName()
    {
        return m_name;
    }

    /**
     * Lets toString print <null> for absent values instead of failing on a null reference.
     */
    private static String nullToString(final Object input)
    {
        return input == null ? "<null>" : input.toString();
    }

    @Override
    public List<WFSRequestType> getCapabilities()
    {
        return m_capabilities;
    }

    public void setCapabilities(final List<WFSRequestType> capabilities)
    {
        this.m_capabilities = capabilities;
    }

    @Override
    public IWFSFeatureType getFeatureType(String featureTypeName)
    {
        // The name is split into an optional prefix and a local name. A null prefix matches the
        // first feature type of that name in list order, in any namespace. A non-null prefix also
        // requires the feature type's namespace prefix to match, ignoring case. Example:
        // "ns:Roads" finds a feature type named roads only in a namespace with prefix NS or ns.
        final String prefix = WFSUtilities.getPrefix(featureTypeName);
        featureTypeName = WFSUtilities.removePrefix(featureTypeName);
        for (final IWFSFeatureType wfsFeatureType : m_wfsFeatureTypeList)
        {
            //Wfs feature type names are case insensitive 

            if (wfsFeatureType.getName().equalsIgnoreCase(featureTypeName))
            {
                if (prefix == null)
                {
                    return wfsFeatureType;
                }
                else
                {
                    final WFSNamespaceDefinition wfsNamespace = wfsFeatureType.getNamespace();
                    if (wfsNamespace != null && prefix.equalsIgnoreCase(wfsNamespace.getPrefix()))
                    {
                        return wfsFeatureType;
                    }
                }
            }
        }
        // Also reached when a name matches but its namespace is null or has a different prefix.
        return null;
    }

    @Override
    public IWFSFeatureType getFeatureType(final QName typeName)
    {
        // Local names are compared case-sensitively here, unlike in the string lookup above.
        for (final IWFSFeatureType featureType : m_wfsFeatureTypeList)
        {
            if (!featureType.getName().equals(typeName.getLocalPart()))
            {
                continue;
            }
            final WFSNamespaceDefinition namespace = featureType.getNamespace();

            // A QName in the WFS namespace matches on the local name alone, even for a feature
            // type without a namespace. Otherwise the QName's namespace URI must equal the feature
            // type's URI, ignoring case.
            if ((namespace != null && typeName.getNamespaceURI().equalsIgnoreCase(namespace.getUri()))
                    || "http://www.opengis.net/wfs".equalsIgnoreCase(typeName.getNamespaceURI()))
            {
                return featureType;
            }
        }
        return null;
    }

    public void addFeatureType(final WFSFeatureType featureType)
    {
        // The list built by the constructor is an ArrayList, so adding works on it; after
        // setFeatureTypeList, the addition goes into the list that was given.
        m_wfsFeatureTypeList.add(featureType);
    }

    @Override
    public List<IWFSFeatureType> getFeatureTypeList()
    {
        return m_wfsFeatureTypeList;
    }

    public void setFeatureTypeList(final List<IWFSFeatureType> wfsFeatureTypeList)
    {
        this.m_wfsFeatureTypeList = wfsFeatureTypeList;
    }

    @Override
    public List<String> getOperations()
    {
        return m_operations;
    }

    public void setOperations(final List<String> operationList)
    {
        this.m_operations = Collections.unmodifiableList(operationList);
    }

    @Override
    public Long getMaximumFeatures()
    {
        return m_maxFeatures;
    }

    /**
     * Converts each configured FeatureType, in configuration order, into a WFSFeatureType.
     * Keywords, bounds and columns are set only when they are present in the configuration.
     */
    private List<IWFSFeatureType> readFeatureTypes(final FeatureTypeList featureTypeList,
            final WFSNamespaceDefinition defaultNamespace, final IResourceProvider tableProvider)
    {
        // An absent list gives an empty ArrayList, so addFeatureType still works afterwards.
        if (featureTypeList == null)
        {
            return new ArrayList<IWFSFeatureType>();
        }

        final List<IWFSFeatureType> wfsFeatureTypeList = new ArrayList<IWFSFeatureType>();
        for (final FeatureType featureType : featureTypeList.getFeatureType())
        {
            final WFSFeatureType wfsFeatureType = new WFSFeatureType(featureType.getName(), featureType.getTitle(),
                    tableProvider, featureType.isWriteFeatureBounds(), featureType.getResourcePath());

            wfsFeatureType.setAbstract(featureType.getAbstract());

            final KeywordList keywordList = featureType.getKeywordList();
            if (keywordList != null)
            {
                wfsFeatureType.setKeywords(keywordList.getKeyword());
            }

            final String boundsString = featureType.getLatLonBoundingBox();
            if (StringUtils.isNotEmpty(boundsString))
            {
                final BoundingBox bounds = new BoundingBox(boundsString);
                // getSRS may open the table through the provider to read the geometry column's
                // coordinate system. The configured bounds are kept only when an SRS is found;
                // otherwise getLatLongBoundingBox later derives bounds from the table metadata.
                final Code code = wfsFeatureType.getSRS();

                if (code != null)
                {
                    final CoordSys coordSys = CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(code);
                    final Envelope boundingBox = WFSConfigurationUtil.createBounds(bounds, SpatialInfo.create(coordSys));
                    wfsFeatureType.setLatLonBoundingBox(boundingBox);
                }
            }

            final WFSNamespaceDefinition featureNamespace = readNameSpace(featureType);
            // A namespace whose prefix and URI are both empty strings also falls back to the
            // default, because readNameSpace rejects only the case where both are null.
            if (featureNamespace == null
                    || (StringUtils.isEmpty(featureNamespace.getPrefix()) && StringUtils.isEmpty(featureNamespace.getUri())))
            {
                wfsFeatureType.setNamespace(defaultNamespace);
            }
            else
            {
                wfsFeatureType.setNamespace(featureNamespace);
            }

            // Feature-level operations come only from the FeatureType itself; the list-level
            // operations in m_operations are not merged in.
            wfsFeatureType.setOperations(readOperations(featureType));

            final ColumnList columnList = featureType.getColumnList();
            // With no columns configured, the feature type keeps its own empty column list.
            if (columnList != null && !columnList.getColumn().isEmpty())
            {
                final List<WFSColumnDefinition> columns = new ArrayList<WFSColumnDefinition>();
                for (final Column columnDefinition : columnList.getColumn())
                {
                    final WFSColumnDefinition column = new WFSColumnDefinition();
                    column.setName(columnDefinition.getName());
                    if (StringUtils.isNotEmpty(columnDefinition.getAlias()))
                    {
                        column.setAlias(columnDefinition.getAlias());
                    }
                    // An unset mandatory flag counts as not mandatory.
                    final Boolean isMandatory = ObjectUtils.defaultIfNull(columnDefinition.isMandatory(), Boolean.FALSE);
                    column.setMandatory(isMandatory);
                    columns.add(column);
                }
                wfsFeatureType.setColumns(columns);
            }

            wfsFeatureTypeList.add(wfsFeatureType);
        }

        return wfsFeatureTypeList;
    }

    private List<WFSRequestType> readCapabilities(final Configuration definition)
    {
        final Capabilities capabilitiesConfig = definition.getCapabilities();
        if (capabilitiesConfig == null)
        {
            // Collections.emptyList is immutable, so setCapabilities is the way to replace the
            // result.
            return Collections.emptyList();
        }

        final List<WFSRequestType> capabilities = new ArrayList<WFSRequestType>(capabilitiesConfig.getRequest().size());
        for (final String capability : capabilitiesConfig.getRequest())
        {
            // Request names are parsed in configuration order; whether an unknown name ends
            // construction depends on WFSRequestType.parse.
            capabilities.add(WFSRequestType.parse(capability));
        }
        return capabilities;
    }

    private String readFees(final Service service)
    {
        final String fees = service.getFees();
        if (fees == null)
        {
            return NONE;
        }
        return fees;
    }

    private List<String> readKeywords(final Service service)
    {

        final KeywordList keywordList = service.getKeywordList();
        if (keywordList == null)
        {
            return Collections.emptyList();
        }

        return keywordList.getKeyword();
    }

    private Long readMaxFeatures(final Service service)
    {

        final Long maxFeatures = service.getMaximumFeatures();

        //No value is allowed and means no limit
        if (maxFeatures == null)
        {
            // Example: an absent MaximumFeatures gives -1, meaning no limit; 0 or -5 throws; 100
            // is kept as it is.
            return -1L;
        }

        //A zero or negative value doesn't make any sense
        if (maxFeatures < 1)
        {
            throw new WfsConfigurationException("MaximumFeatures value must be greater than 0");
        }
        return maxFeatures;
    }

    private URL readOnlineResource(final Service service)
    {
        final String onlineResource = service.getOnlineResource();

        try
        {
            return new URL(onlineResource);
        }
        catch (final MalformedURLException e)
        {
            // The exception message carries the configured text so the bad value can be found in
            // the configuration.
            throw new WfsConfigurationException(String.format("The online resource URL '%s' is malformed", onlineResource));
        }
    }

    private String readTitle(final Service service)
    {

        final String title = service.getTitle();
        if (title == null)
        {
            throw new WfsConfigurationException("A title is required");
        }
        return title;
    }

    private List<String> readOperations(final FeatureTypeList featureTypeList)
    {
        if (featureTypeList == null)
        {
            return Collections.emptyList();
        }

        return readOperations(featureTypeList.getOperationList());
    }

    private List<String> readOperations(final FeatureType featureType)
    {
        return readOperations(featureType.getOperationList());
    }

    /**
     * All three readOperations overloads end here; a missing OperationList gives an immutable
     * empty list.
     */
    private List<String> readOperations(final OperationList operationList)
    {
        if (operationList == null)
        {
            return Collections.emptyList();
        }

        return operationList.getOperation();
    }

    private WFSNamespaceDefinition readNameSpace(final FeatureTypeList featureTypeList)
    {
        if (featureTypeList == null)
        {
            return null;
        }

        return readNameSpace(featureTypeList.getNamespace());
    }

    private WFSNamespaceDefinition readNameSpace(final FeatureType featureType)
    {
        return readNameSpace(featureType.getNamespace());
    }

    /**
     * Returns null only when the namespace is missing or has neither prefix nor URI. If only one
     * of the two is set, the definition is still built and the other part stays null.
     */
    private WFSNamespaceDefinition readNameSpace(final Namespace namespace)
    {
        if (namespace == null || (namespace.getPrefix() == null && namespace.getUri() == null))
        {
            return null;
        }

        final WFSNamespaceDefinition namespaceDef = new WFSNamespaceDefinition();
        namespaceDef.setPrefix(namespace.getPrefix());
        namespaceDef.setUri(namespace.getUri());
        return namespaceDef;

    }

}
