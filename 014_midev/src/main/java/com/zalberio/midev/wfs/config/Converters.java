/*
 * Converts WFS feature-type settings between the configuration binding classes (FeatureType,
 * ColumnList, Namespace, OperationList, KeywordList, Column) and the WFS model types
 * (WFSFeatureType, WFSColumnDefinition, WFSNamespaceDefinition). Reading goes through the instance
 * method valueOf(FeatureType). It needs the default namespace and resource provider given to the
 * constructor, and it fills a new WFSFeatureType in separate steps: keywords, bounds, namespace,
 * operations and columns. Writing goes through the static toFeatureType. It builds a FeatureType
 * from an IWFSFeatureType, and the static to* helpers convert each part. The column, namespace and
 * operation readers are static too, so they can be used without an instance.
 */
package com.zalberio.midev.wfs.config;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.ogc.BoundingBox;
import com.zalberio.midev.service.wfs.configuration.Column;
import com.zalberio.midev.service.wfs.configuration.ColumnList;
import com.zalberio.midev.service.wfs.configuration.FeatureType;
import com.zalberio.midev.service.wfs.configuration.KeywordList;
import com.zalberio.midev.service.wfs.configuration.Namespace;
import com.zalberio.midev.service.wfs.configuration.OperationList;
import com.zalberio.midev.util.Code;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public final class Converters {
    
    /**
     * Only resourceProvider is checked. defaultNamespace may be null, and then a feature type with
     * no usable namespace of its own ends up with a null namespace.
     */
    public Converters(WFSNamespaceDefinition defaultNamespace,
                      IResourceProvider resourceProvider) {
        Objects.requireNonNull(resourceProvider, "Specified resourceProvider cannot be null.");
        m_defaultNamespace = defaultNamespace;
        m_resourceProvider = resourceProvider;
    }
    
    public WFSFeatureType valueOf(FeatureType featureType) {
        Objects.requireNonNull(featureType, "Specified featureType cannot be null.");
        // The resource provider and resource path go into the constructor, so every other property
        // below is set afterwards through setters.
        WFSFeatureType wfsFeatureType = new WFSFeatureType(featureType.getName(),
                featureType.getTitle(), m_resourceProvider, featureType.isWriteFeatureBounds(),
                featureType.getResourcePath());
        wfsFeatureType.setAbstract(featureType.getAbstract());
        
        {
            KeywordList keywordList = featureType.getKeywordList();
            if (keywordList != null) {
                wfsFeatureType.setKeywords(keywordList.getKeyword());
            }
        }
        
        {
            // The bounds string is parsed only when it is non-empty. It is applied only when the
            // new WFSFeatureType reports an SRS; otherwise the bounds are silently ignored.
            String boundsString = featureType.getLatLonBoundingBox();
            if (StringUtils.isNotEmpty(boundsString)) {
                BoundingBox bounds = new BoundingBox(boundsString);
                // The SRS comes from the WFSFeatureType just built, not from the configuration
                // element, and it is resolved to a coordinate system through the default factory.
                Code code = wfsFeatureType.getSRS();
                if (code != null) {
                    CoordSys coordSys = CoordSysFactory.getDefaultCoordSysFactory()
                            .getCoordSys(code);
                    Envelope boundingBox = WFSConfigurationUtil.createBounds(bounds,
                            SpatialInfo.create(coordSys));
                    wfsFeatureType.setLatLonBoundingBox(boundingBox);
                }
            }
        }
        
        {
            WFSNamespaceDefinition featureNamespace = readNameSpace(featureType);
            // The default namespace is used when the element has no namespace or when both prefix
            // and URI are empty. readNameSpace returns null only when both are null, so this test
            // also catches empty strings. If just one of the two is set, the feature's own
            // namespace is kept.
            if (featureNamespace == null || (StringUtils.isEmpty(featureNamespace.getPrefix())
                    && StringUtils.isEmpty(featureNamespace.getUri()))) {
                wfsFeatureType.setNamespace(m_defaultNamespace);
            } else {
                wfsFeatureType.setNamespace(featureNamespace);
            }
        }
        
        {
            wfsFeatureType.setOperations(readOperations(featureType));
        }
        
        {
            wfsFeatureType.setColumns(valueOf(featureType.getColumnList()));
        }
        
        return wfsFeatureType;
    }
    
    /**
     * Null or empty input gives a new mutable list rather than null. An empty alias becomes null,
     * and a null mandatory flag counts as false.
     */
    public static List<WFSColumnDefinition> valueOf(ColumnList columnList) {
        if (columnList == null || columnList.getColumn().isEmpty()) {
            return new ArrayList<>();
        }
        return columnList.getColumn().stream()
                .map(column -> new WFSColumnDefinition(column.getName(), StringUtils.defaultIfEmpty(column.getAlias(), null),
                        Boolean.TRUE.equals(column.isMandatory())))
                .collect(Collectors.toList());
    }
    
    private static WFSNamespaceDefinition readNameSpace(FeatureType featureType) {
        return readNameSpace(featureType.getNamespace());
    }
    
    /**
     * Null is returned only when the element is absent or both fields are null. Empty strings pass
     * through, and valueOf deals with them. Note that the constructor takes the URI first, then
     * the prefix.
     */
    public static WFSNamespaceDefinition readNameSpace(Namespace namespace) {
        if (namespace == null
         || namespace.getPrefix() == null && namespace.getUri() == null) {
            return null;
        }
        return new WFSNamespaceDefinition(namespace.getUri(), namespace.getPrefix());
    }
    
    private static List<String> readOperations(FeatureType featureType) {
        return readOperations(featureType.getOperationList());
    }
    
    /**
     * A missing operation list gives an immutable empty list. Otherwise the list object from
     * getOperation() is returned as is.
     */
    public static List<String> readOperations(OperationList operationList) {
        if (operationList == null) {
            return Collections.emptyList();
        }
        return operationList.getOperation();
    }
    
    /**
     * The source's keywords, columns and bounding box must be non-null, because toKeywordList and
     * toColumnList dereference their argument and toLatLonBoundingBox rejects null. Only the
     * namespace may be null, and it is then left unset.
     */
    public static FeatureType toFeatureType(IWFSFeatureType wfsFeatureType) {
        Objects.requireNonNull(wfsFeatureType, "Specified wfsFeatureType cannot be null.");
        FeatureType featureType = new FeatureType();
        featureType.setAbstract(wfsFeatureType.getAbstract());
        featureType.setColumnList(toColumnList(wfsFeatureType.getColumns()));
        featureType.setWriteFeatureBounds(wfsFeatureType.shouldWriteFeatureBounds());
        featureType.setKeywordList(toKeywordList(wfsFeatureType.getKeywords()));
        featureType.setLatLonBoundingBox(toLatLonBoundingBox(wfsFeatureType.getLatLongBoundingBox()));
        featureType.setName(wfsFeatureType.getName());
        featureType.setNamespace(wfsFeatureType.getNamespace() == null ? null
                : toNamespace(wfsFeatureType.getNamespace()));
        featureType.setOperationList(toOperationsList(wfsFeatureType.getOperations()));
        featureType.setResourcePath(wfsFeatureType.getResourceURL());
        featureType.setTitle(wfsFeatureType.getTitle());
        return featureType;
    }
    
    /**
     * Null input gives an empty OperationList, not null, so reading it back through readOperations
     * yields an empty list.
     */
    public static OperationList toOperationsList(List<String> operations) {
        OperationList operationList = new OperationList();
        if (operations == null) {
            return operationList;
        }
        operationList.getOperation().addAll(operations);
        return operationList;
    }
    
    public static Namespace toNamespace(WFSNamespaceDefinition wfsNamespaceDefinition) {
        Objects.requireNonNull(wfsNamespaceDefinition, "Specified wfsNamespaceDefinition cannot be null.");
        Namespace namespace = new Namespace();
        namespace.setUri(wfsNamespaceDefinition.getUri());
        namespace.setPrefix(wfsNamespaceDefinition.getPrefix());
        return namespace;
    }
    
    /**
     * Writes lower-left x, lower-left y, upper-right x, upper-right y, separated by a comma and a
     * space. valueOf hands this string to BoundingBox when the configuration is read back.
     */
    public static String toLatLonBoundingBox(Envelope bounds) {
        Objects.requireNonNull(bounds, "Specified bounds cannot be null.");
        return bounds.getLLX() + ", "
                + bounds.getLLY() + ", "
                + bounds.getURX() + ", "
                + bounds.getURY();
    }
    
    public static KeywordList toKeywordList(List<String> keywords) {
        KeywordList keywordList = new KeywordList();
        keywordList.getKeyword().addAll(keywords);
        return keywordList;
    }
    
    public static ColumnList toColumnList(List<WFSColumnDefinition> wfsColumnDefinitions) {
        ColumnList columnList = new ColumnList();
        // The collector's supplier is columnList::getColumn, so the converted columns are appended
        // to the list that getColumn() returns. The collector's own result is discarded.
        wfsColumnDefinitions.stream()
                .map(Converters::toColumn)
                .collect(Collectors.toCollection(columnList::getColumn));
        return columnList;
    }
    
    public static Column toColumn(WFSColumnDefinition wfsColumnDefinition) {
        Objects.requireNonNull(wfsColumnDefinition, "Specified wfsColumnDefinition cannot be null.");
        Column column = new Column();
        column.setAlias(wfsColumnDefinition.getAlias());
        // The mandatory flag is copied unchanged. When read back through valueOf(ColumnList), a
        // null flag becomes false.
        column.setMandatory(wfsColumnDefinition.getMandatory());
        column.setName(wfsColumnDefinition.getName());
        return column;
    }
    
    /**
     * Assigned to feature types whose configuration has no usable namespace; may be null.
     */
    private final WFSNamespaceDefinition m_defaultNamespace;
    /**
     * Passed into every WFSFeatureType built by valueOf; never null.
     */
    private final IResourceProvider m_resourceProvider;
    
}
