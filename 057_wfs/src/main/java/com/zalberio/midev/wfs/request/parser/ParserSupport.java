package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.data.ITableMetadata;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.geometry.impl.GeometryFactory;
import com.zalberio.midev.language.misql.ExpressionFactory;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.OrderBySpecification;
import com.zalberio.midev.language.misql.function.geometry.IntersectsFunctionExpression;
import com.zalberio.midev.persistence.gml.DefaultCoordSysFormat;
import com.zalberio.midev.persistence.gml.GmlCoordSysFormat;
import com.zalberio.midev.persistence.gml.ICoordSysFormat;
import com.zalberio.midev.persistence.gml.YxOrder;
import com.zalberio.midev.table.TableUtilities;
import com.zalberio.midev.util.Code;
import com.zalberio.midev.util.OrderByDirection;
import com.zalberio.midev.wfs.NcName;
import com.zalberio.midev.wfs.WFSUtilities;
import com.zalberio.midev.wfs.WFSVersion;
import com.zalberio.midev.wfs.config.IWFSConfiguration;
import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.config.WFSColumnDefinition;
import com.zalberio.midev.wfs.filter.ExpressionFilter;
import com.zalberio.midev.wfs.filter.IWfsFilter;
import com.zalberio.midev.wfs.request.Query;
import com.zalberio.midev.wfs.rest.v1.HttpRequest;
import com.zalberio.midev.wfs.v2_0.utils.StoredQueryUtilities;
import com.zalberio.midev.xml.XmlUtilities;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.StringUtils;

/**
 * This class contains various helper methods to parse parameters of a WFS request.
 * <p/>
 * <b>Note:</b> Instances of this class represents a parser and therefore the opertaions/tasks of parsing WFS request parameters can only support one WFS version at a time. It must recreate another instance of the parser class for different version of WFS parser support.
 */
public final class ParserSupport {

    
    private final IWFSConfiguration m_configuration;
    private static final String COMMA = ",";

    /** The version used when parsing various parameters. */
    private final WFSVersion m_version;


    /**
     * Splits a string into single parentheses and runs of other characters, so "(a,b)(c)" yields
     * "(", "a,b", ")", "(", "c", ")". Nesting is not tracked. Each run between parentheses is one
     * group, and groups are matched to feature types by position.
     */
    private static final String PARENTHESIS_GROUP_PATTERN = "([()]|[^()]+)";
    private static final Pattern PATTERN = Pattern.compile(PARENTHESIS_GROUP_PATTERN);


    /**
     * Constructs a parser for the given configuration and version.
     *
     * @param configuration The WFS configuration.
     * @param version The WFS version.
     */
    public ParserSupport(final IWFSConfiguration configuration,
                         final WFSVersion version) {
        m_configuration = configuration;
        m_version = version;
    }


    /**
     * Parse the given request parameters and assumes that the request parameter is a GetFeature request. Filtering parameters (i.e. BoundingBox, Filter, or specific FeatureId) are parsed into the filter of each query.
     * <p/>
     * Each element in query will contain a filter expression if the request parameters contain any filtering parameter i.e. BoundingBox, Filter, or FeatureId. The size of the query list is equal to size of the feature type list i.e. query list index is attached to the feature type list index (if and only if there is a filter expression for that particular element in querylist i.e. queryList[n] <-- must have an expression if queryList[n] is null then there is no particular filter for the correspoding feature type i.e. featureTypeList[n]).
     * <p/>
     * In validating a ResourceId, it is also necessary to validate the components of the ID, these being typename and FID, which are how the calling classes consider a ResourceId. The typename is just the type (it is not like the specified typeNames list, hence isFeatureTypeInTypeNamesList()) and part of the featureId.
     *
     * @param requestParameters The request parameters to process.
     * @param version The filter version.
     * @return The list of queries, one per feature type.
     */
    public List<Query> parseQueries(final CaseInsensitiveMap<String,String> requestParameters, final FilterVersion version) {

        // resolve the TypeName(s) parameter
        String typeNameParam;
        // WFS 1.x only knows TypeName. Later versions prefer TypeNames and fall back to TypeName.
        if (m_version.equals(WFSVersion.VERSION_1_0_0) || m_version.equals(WFSVersion.VERSION_1_1_0)) {
            typeNameParam= requestParameters.get("TypeName");
        }
        else {
            typeNameParam= requestParameters.get("TypeNames");
            if (StringUtils.isBlank(typeNameParam)) {
                typeNameParam= requestParameters.get("TypeName");
            }
        }
        // 1.0.0 names are resolved without namespaces. 1.1.0 reads Namespace in "xmlns(p=uri)"
        // form, and later versions read Namespaces in "xmlns(p,uri)" form.
        List<IWFSFeatureType> featureTypes = null;
        if (m_version == WFSVersion.VERSION_1_0_0) {
            featureTypes = this.toFeatureTypes(typeNameParam);
        }
        else {
            Map<String,String> namespaceMap;
            if (m_version == WFSVersion.VERSION_1_1_0) {
                namespaceMap= this.parseNamespaceParameter1_1_0(requestParameters.get("Namespace"));
            }
            else {
                namespaceMap= this.parseNamespaceParameter(requestParameters.get("Namespaces"));
            }
            featureTypes = this.toFeatureTypes(typeNameParam, namespaceMap);
        }
        List<String> featureIds = null;
        // verify the FeatureId
        String featureIdParam = requestParameters.get("FEATUREID");
        if (StringUtils.isNotBlank(featureIdParam)) {
            String[] values = featureIdParam.split(COMMA);
            featureIds = new ArrayList<String>(values.length);
            for (String value : values) {
                featureIds.add(value.trim());
            }
        }

        // verify the ResourceId
        String resourceIdParam = requestParameters.get("RESOURCEID");
        if (StringUtils.isNotBlank(resourceIdParam)) {
            // A non-blank RESOURCEID replaces any list built from FEATUREID, so only one of the
            // two ever supplies ids.
            String[] values = resourceIdParam.split(COMMA);
            featureIds = new ArrayList<String>(values.length);
            for (String value : values) {
                featureIds.add(value.trim());
            }
        }

        boolean storedQuery = false;

        // verify the StoredQuery_Id
        if (m_version.getMajorVersion() >= 2 && StringUtils.isNotBlank(requestParameters.get("storedquery_id"))) {
            if (!StoredQueryUtilities.isDefaultStoredQueryIdValid(m_version, requestParameters.get("storedquery_id"))) {
                throw new InvalidStoredQueryIdException(requestParameters.get("storedquery_id"));
            }
            // the stored query id is handled as a feature id
            featureIds = new ArrayList<String>(1);
            featureIds.add(requestParameters.get("id"));

            storedQuery = true;
        }

        // if no typename list or id list was given throw MissingTypeNameException
        if (featureIds == null && featureTypes.isEmpty()) {
            throw new MissingTypeNameException();
        }

        // get the value of the column list
        String propertyName = requestParameters.get("PROPERTYNAME");
        Map<String, List<String>> propertyNameMap = null;
        int propertyNamesCount = 0;
        if (propertyName != null) {
            // A blank value or "*" leaves propertyNameMap null, meaning all properties for every
            // type.
            if (propertyName.trim().length() > 0 && !propertyName.trim().equals("*")) {
                propertyNameMap = new HashMap<String, List<String>>();
                if (propertyName.indexOf('(') != -1) {
                    Matcher matcher = PATTERN.matcher(propertyName);
                
                    while (matcher.find()) {
                        String value = matcher.group();
                        // Blank runs between groups, such as the space in "(a) (b)", are skipped
                        // and do not count as a group.
                        if (value.equals("(") || value.equals(")") || value.trim().isEmpty()) {
                            continue;
                        }
                        
                        List<String> attributeList = null;
                        // A "*" group maps its type to a null list, which selects all properties
                        // for it.
                        if (!value.equals("*")) {
                            attributeList = this.createAttributeList(value);
                        }
                        
                        String key = value;
                        int forwardSlash = value.indexOf('/');
                        // In "type/prop,..." form, the part before the first slash names the type
                        // and gets its prefix if it has none.
                        if (forwardSlash != -1) {
                            key = value.substring(0, forwardSlash);
                            key = this.appendPrefixToTypeName(key);
                            propertyNameMap.put(key, attributeList);
                        }
                        else {
                            //create key for single property name which might optionally contain a feature type prefix and names
                            String[] propertyNames = key.split(",");                        
                            if (propertyNames != null) {
                                for (String propName : propertyNames) {
                                    List<IWFSFeatureType> foundFeatureTypeThatContainPropertyName = new ArrayList<IWFSFeatureType>();

                                    for (IWFSFeatureType featureType : featureTypes) {  
                                        // ensure that the property name either has no prefix
                                        // or the prefix matches the feature type's prefix.
                                        int index = propName.lastIndexOf(':');
                                        // A prefixed property only searches types whose namespace
                                        // prefix matches, ignoring case. An unprefixed one
                                        // searches all requested types.
                                        if (index != -1) {
                                            String prefix = propName.substring(0, index);
                                            if (featureType.getNamespace() == null || !prefix.equalsIgnoreCase(featureType.getNamespace().getPrefix())) {                                            
                                                continue;
                                            }
                                        }

                                        List<WFSColumnDefinition> ftColumns = featureType.getColumns();
                                        // Types without configured columns are searched by the
                                        // table's attribute names; the others only by their
                                        // configured column names.
                                        if (CollectionUtils.isEmpty(ftColumns)) {
                                            AttributeDefinitionCollection attributeDefinitions = featureType.getTable().getMetadata().getAttributeDefinitions();
                                            IAttributeDefinition attributeDefinition = attributeDefinitions.get(WFSUtilities.removePrefix(propName));
                                            if (attributeDefinition != null) {
                                                foundFeatureTypeThatContainPropertyName.add(featureType);
                                            }
                                        }
                                        else {
                                            WFSColumnDefinition featureTypeColumnDefinition = featureType.getColumnDefinitionByName(WFSUtilities.removePrefix(propName));
                                            if (featureTypeColumnDefinition != null) {
                                                foundFeatureTypeThatContainPropertyName.add(featureType);
                                            }
                                        }
                                    }

                                    if (CollectionUtils.isEmpty(foundFeatureTypeThatContainPropertyName)) {                                        
                                        throw new PropertyNameNotFoundException(propName);
                                    }

                                    // A property found in more than one requested type is
                                    // ambiguous. A namespace prefix narrows the search only to the
                                    // types carrying that prefix.
                                    if (foundFeatureTypeThatContainPropertyName.size() != 1) {                                        
                                        throw new UnknownPropertyNameException(propName);
                                    }

                                    IWFSFeatureType ft = foundFeatureTypeThatContainPropertyName.get(0);
                                    // Every property of an unqualified group is stored under its
                                    // own type's key with the whole group's attribute list. A
                                    // group whose properties sit in different types therefore
                                    // fills several keys while counting as one group.
                                    key = ft.getNamespace().getPrefix() + ":" + ft.getName();
                                    propertyNameMap.put(key, attributeList);
                                }
                            }
                        }
                        propertyNamesCount++;
                    }
                }
                else {
                    // Without parentheses, the whole TypeName value becomes the single key, so the
                    // list applies to one type. An unprefixed name gets the prefix of its
                    // configured type so it matches the "prefix:name" keys read in the query loop.
                    if (typeNameParam == null) {
                        throw new MissingTypeNameException();
                    }
                    String key = this.appendPrefixToTypeName(typeNameParam);
                    propertyNameMap.put(key, this.createAttributeList(propertyName));
                    propertyNamesCount++;
                }
            }
        }
        
        if (MapUtils.isNotEmpty(propertyNameMap)) {
            if (propertyNameMap.size() > 0) {
                int featureSize = 0;
                featureSize+= featureTypes.size();
                if (featureIds != null) {
                    featureSize+= featureIds.size();
                }
                // Each requested type and each id must have a property entry, and the map must
                // hold as many keys as groups were read. For TypeName=ms:a,ms:b and
                // PROPERTYNAME=(x)(y), both sizes are 2. Two groups resolving to the same key
                // collapse into one entry and are rejected.
                if (propertyNameMap.size() != featureSize || propertyNameMap.size() != propertyNamesCount) {
                    throw new InvalidPropertyNameListCountException();
                }
            }
        }
        
        // verify the BoundingBox
        BoundingBox boundingBox = null;
        String bBox = requestParameters.get("BBOX");
        if (StringUtils.isNotBlank(bBox)) {
            // featureIds is set by FEATUREID, RESOURCEID or a stored query, so BBOX conflicts with
            // all three, even though the message names FEATUREID.
            if (featureIds != null) {
                throw new ConflictingParametersException("BBOX", "FEATUREID");
            }

            String[] boundingBoxArray = bBox.split(COMMA);
            // Fewer than four comma-separated values are rejected before any number is parsed.
            // Non-numeric values surface as NumberFormatException and are reported the same way.
            if (boundingBoxArray.length < 4) {
                throw new InvalidBoundingBoxException(bBox);
            }

            try {
                boundingBox = new BoundingBox(boundingBoxArray);
            }
            catch (NumberFormatException e) {
                throw new InvalidBoundingBoxException(bBox);
            }
            // The minimum must be strictly below the maximum on both axes, so a zero-width or
            // zero-height box is rejected as well as a reversed one.
            if (boundingBox.getX1() >= boundingBox.getX2() || boundingBox.getY1() >= boundingBox.getY2()) {
                throw new InvalidBoundingBoxException(bBox);
            }
        }
        
        // verify the Filter
        String filterValue = requestParameters.get("FILTER");
        List<IWfsFilter> filters = null;
        if (StringUtils.isNotBlank(filterValue)) {
            if (boundingBox != null) {
                throw new ConflictingParametersException("FILTER", "BBOX");
            }
            // As with BBOX, any of FEATUREID, RESOURCEID or a stored query conflicts with FILTER.
            if (featureIds != null) {
                throw new ConflictingParametersException("FILTER", "FEATUREID");
            }
            filters = new ArrayList<IWfsFilter>();
            // Parenthesized filters are paired with feature types by position, each group being
            // parsed against its own type.
            if (filterValue.indexOf('(') != -1) {
                Matcher matcher = PATTERN.matcher(filterValue);

                int idx = 0;
                while (matcher.find()) {
                    String value = matcher.group();
                    if (value.equals("(") || value.equals(")")) {
                        continue;
                    }
                    
                    if (idx >= featureTypes.size()) {
                        throw new InvalidFilterCountException();
                    }
                    IWfsFilter parsedFilter = parseFilter(value, featureTypes.get(idx++), version);
                    filters.add(parsedFilter);
                }
            }
            else {
                // An unparenthesized filter is parsed against the first type only. With several
                // types, the count check below rejects it.
                IWfsFilter parsedFilter = parseFilter(filterValue, featureTypes.get(0), version);
                filters.add(parsedFilter);
            }
            
            // Holds for both forms: every requested type needs exactly one filter.
            if (featureTypes.size() != filters.size()) {
                throw new InvalidFilterCountException();
            }
        }
        
        // convert the feature id's to filters
        if (featureIds != null) {
            Map<String, IWFSFeatureType> prefixes = createFeaturePrefixes();
            // Insertion order is kept so the rebuilt featureTypes and filters lists stay
            // index-aligned. The queries follow the order in which each type's first id appeared.
            Map<IWFSFeatureType, List<String>> groupedIds = new LinkedHashMap<IWFSFeatureType, List<String>>();
            for (String id : featureIds) {
                IWFSFeatureType featureType = null;
                try {
                    id = NcName.decode(id);
                    for (Map.Entry<String, IWFSFeatureType> entry : prefixes.entrySet()) {
                        // After decoding, ids have the form "<prefix>-<typename>-<key>". With
                        // prefix "ms" and type "roads", "ms-roads-17" selects roads and leaves
                        // "17" as the key.
                        if (id.startsWith(entry.getKey() + "-")) {
                            featureType = entry.getValue();
                            id = id.substring(entry.getKey().length() + 1);
                        }
                    }
                } catch (Exception ignore) {
                    // the ID might not be encoded, should generate an exception downstream
                    // may cause problems because of greedyness
                }

                // For RESOURCEID requests that also name types, an id with no known prefix falls
                // back to the first requested type with key "0". The resolved type must then
                // appear, by name, among the requested types.
                if (StringUtils.isNotBlank(resourceIdParam) && !featureTypes.isEmpty()) {
                    if (featureType == null) {
                        featureType = featureTypes.get(0);
                        id = "0";
                    }
                    if (!this.isFeatureTypeInTypeNamesList(featureTypes, featureType)) {
                        throw new ResourceIdNotWithinTypenamesException("Malformed ID: " + featureType.getName());
                    }
                }

                // Outside that fallback, an id that matches no configured prefix is rejected.
                if (featureType == null) {
                    throw new InvalidFeatureIdException(id);
                }

                List<String> ids = groupedIds.get(featureType);
                if (ids == null) {
                    ids = new ArrayList<String>();
                    groupedIds.put(featureType, ids);
                }
                ids.add(id);
            }
            // From here on the id-derived types, not the TypeName list, drive the queries. Each
            // type gets one "MI_Key IN (...)" filter holding all of its keys. For example, ids
            // ms-roads-1, ms-roads-2 and ms-rivers-5 give two queries, with IN (1, 2) and IN (5).
            // SortBy is parsed after this rebuild, so sort keys are looked up for these types.
            featureTypes = new ArrayList<IWFSFeatureType>();
            filters = new ArrayList<IWfsFilter>();
            for (Map.Entry<IWFSFeatureType, List<String>> entry : groupedIds.entrySet()) {
                featureTypes.add(entry.getKey());

                IExpression expression = ExpressionFactory.createIdentifierExpression("IN");
                expression.getChildren().add(ExpressionFactory.createIdentifierExpression("MI_Key"));
                IExpression list = ExpressionFactory.createListExpression();
                expression.getChildren().add(list);
                for (String id : entry.getValue()) {
                    list.getChildren().add(ExpressionFactory.createLiteralValueExpression(id));
                }
                filters.add(new ExpressionFilter(expression));
            }
        }
        
        // verify the orderByFilters
        Map<QName, List<OrderBySpecification>> orderByFilters = this.parseOrderBy(requestParameters, version, featureTypes);

        // verify the srsName
        String srsName = requestParameters.get("SRSNAME");
        ICoordSysFormat coordSysFormat = null;
        CoordSys coordSys = null;
        // With an srsName, the output format follows its syntax and the coordinate system is
        // parsed from it. Otherwise the version's default format is used and coordSys stays null.
        if (!StringUtils.isBlank(srsName)) {
            coordSysFormat = GmlCoordSysFormat.forSrsName(srsName); 
            coordSys = coordSysFormat.parse(srsName);
        } else {
            coordSysFormat = createCoordsysFormatFromWfsVersion(m_version);
        }

        List<Query> queries = new ArrayList<Query>();
        for (int i=0; i < featureTypes.size(); i++) {
            IWFSFeatureType featureType = featureTypes.get(i);
            QName typeName = new QName(featureType.getNamespace().getUri(), featureType.getName());
            List<String> propertyNames = null;
            if (propertyNameMap != null) {
                // Keys have the form "prefix:name", the same form built while parsing
                // PROPERTYNAME. A type with no entry gets null property names.
                String key = featureType.getNamespace().getPrefix() + ":" + featureType.getName();
                propertyNames = propertyNameMap.get(key);
            }

            Query query;
            // filters.get(i) relies on filters having one entry per featureTypes entry. That is
            // ensured by the filter count check or by the rebuild from feature ids. Only this
            // branch passes the stored-query flag.
            if (filters != null) {
                query = new Query(typeName, propertyNames, filters.get(i), orderByFilters == null ? null : orderByFilters.get(typeName), coordSysFormat, coordSys, storedQuery, m_configuration);
            }
            else {
                if (boundingBox != null) {
                    query = new Query(typeName, propertyNames, createBoundingBoxFilter(boundingBox, typeName), orderByFilters == null ? null : orderByFilters.get(typeName), coordSysFormat, coordSys, m_configuration);
                }
                else {
                    query = new Query(typeName, propertyNames, null, orderByFilters == null ? null : orderByFilters.get(typeName), coordSysFormat, coordSys, m_configuration);
                }
            }
            queries.add(query);
        }

        return queries;
    }

    /**
     * Ensures the given type name carries a namespace prefix. If it has none, the prefix of the configured feature type with that name is prepended.
     *
     * @param typeNameParam String to test for existence of a prefix
     * @return The type name with its prefix.
     */
    private String appendPrefixToTypeName(final String typeNameParam) {

        // A name that already carries a prefix is returned unchanged without checking it against
        // the configuration. An unprefixed name must be a configured type, e.g. "roads" becomes
        // "ms:roads", or InvalidTypeNameException is thrown.
        String result= typeNameParam;
        String typeNameParamPrefix= WFSUtilities.getPrefix(result);
        if ( typeNameParamPrefix == null) {
            IWFSFeatureType ft= m_configuration.getFeatureType(typeNameParam.trim());

            if (ft == null) {
                throw new InvalidTypeNameException(typeNameParam);
            }
            result= ft.getNamespace().getPrefix() +":" +typeNameParam.trim();
        }
        return result;
    }

   /**
    * Helper method to determine if the feature type is part of the typeNames list, compared by name.
    *
    * @param featureTypes List of the given feature types
    * @param featureType The feature type in question
    * @return boolean true if the feature type is part of the typeNames list else false.
    */
    private boolean isFeatureTypeInTypeNamesList(final List<IWFSFeatureType> featureTypes,
                                                 final IWFSFeatureType featureType) {
        // Matches by local name only, so types with the same name in different namespaces count as
        // the same.
        boolean result= false;

        for (IWFSFeatureType typeNameFeatureType: featureTypes) {
            if (typeNameFeatureType.getName().equals(featureType.getName())) {
                result= true;
                break;
            }
        }
        return result;
    }

    /**
     * Parses the SortBy parameter.
     *
     * @param requestParameters The request parameters.
     * @param version The filter version; no sorting is parsed for the legacy version.
     * @param featureTypes The requested feature types.
     * @return The order by specifications per feature type name, or null for the legacy filter version.
     */
    private Map<QName, List<OrderBySpecification>> parseOrderBy(final CaseInsensitiveMap<String,String> requestParameters, FilterVersion version, List<IWFSFeatureType> featureTypes) {

        // The legacy filter version gives null rather than an empty map, and callers test for null
        // before looking up a type.
        if (version.equals(FilterVersion.LEGACY)) {
            return null;
        }

        String sortBy = requestParameters.get("SORTBY");

        Map<QName, List<OrderBySpecification>> orderByFilters = new HashMap<QName, List<OrderBySpecification>>();
        // FOLLOW THE TYPENAMES AND MATCH THEM ACCORDING TO ORDER
        if (sortBy != null && sortBy.indexOf('(') != -1) {
            Matcher matcher = PATTERN.matcher(sortBy);
            
            List<String> propertyNameList = new ArrayList<String>();
            while (matcher.find()) {
                String value = matcher.group();
                if (value.equals("(") || value.equals(")")) {
                    continue;
                }
                
                propertyNameList.add(value);
            }
            
            Iterator<String> iterator = propertyNameList.iterator();
            for (IWFSFeatureType featureType : featureTypes) {
                QName qName = new QName(featureType.getNamespace().getUri(), featureType.getName());
                if (iterator.hasNext()) {
                    List<OrderBySpecification> orderBySpecifications = this.createOrderByExpressionForTypeName(featureType, iterator.next());
                    // An empty specification list is stored as null, so "no usable sort keys" and
                    // "no SortBy" look the same.
                    orderByFilters.put(qName, orderBySpecifications.size() > 0 ? orderBySpecifications : null);
                }
                else {
                    orderByFilters.put(qName, null);
                }
            }
        }
        else {
            // Without parentheses, the same SortBy applies to every type. A name that a type lacks
            // is dropped for that type.
            for (IWFSFeatureType featureType : featureTypes) {
                QName qName = new QName(featureType.getNamespace().getUri(), featureType.getName());
                if (sortBy == null) {
                    orderByFilters.put(qName, null);
                }
                else {
                    List<OrderBySpecification> orderBySpecifications = this.createOrderByExpressionForTypeName(featureType, sortBy);
                    orderByFilters.put(qName, orderBySpecifications.size() > 0 ? orderBySpecifications : null);
                }
            }
        }

        return orderByFilters;
    }

    private List<OrderBySpecification> createOrderByExpressionForTypeName(final IWFSFeatureType featureType, final String sortBy) {
        List<OrderBySpecification> orderBySpecifications = new ArrayList<OrderBySpecification>();
        
        // Items are separated by commas, and the prefix is removed before the direction suffix is
        // tested. Suffixes must be upper case and follow a space: "name D" and "name DESC" sort
        // descending. "name desc" is looked up as a property of that whole name and dropped unless
        // one exists. Unresolved names are skipped rather than rejected, so an empty list is
        // possible.
        String[] sortByItems = sortBy.split(",");
        for (String item : sortByItems) {
            // remove the prefix
            item = this.removePrefix(item);

            // the direction suffixes are case sensitive
            if (item.endsWith(" A")) {
                // ascending
                String propertyName = item.substring(0, item.length() - " A".length()).trim();
                IExpression expression = this.parsePropertyName(propertyName, featureType);
                if (expression != null) {
                    orderBySpecifications.add(new OrderBySpecification(expression, OrderByDirection.ASCENDING));
                }
            }
            else if (item.endsWith(" D")) {
                // descending
                String propertyName = item.substring(0, item.length() - " D".length()).trim();
                IExpression expression = this.parsePropertyName(propertyName, featureType);
                if (expression != null) {
                    orderBySpecifications.add(new OrderBySpecification(expression, OrderByDirection.DESCENDING));
                }
            }
            else if (item.endsWith(" ASC")) {
                // ascending
                String propertyName = item.substring(0, item.length() - " ASC".length()).trim();
                IExpression expression = this.parsePropertyName(propertyName, featureType);
                if (expression != null) {
                    orderBySpecifications.add(new OrderBySpecification(expression, OrderByDirection.ASCENDING));
                }
            }
            else if (item.endsWith(" DESC")) {
                // descending
                String propertyName = item.substring(0, item.length() - " DESC".length()).trim();
                IExpression expression = this.parsePropertyName(propertyName, featureType);
                if (expression != null) {
                    orderBySpecifications.add(new OrderBySpecification(expression, OrderByDirection.DESCENDING));
                }
            }
            else {
                // default to ascending
                IExpression expression = this.parsePropertyName(item.trim(), featureType);
                if (expression != null) {
                    orderBySpecifications.add(new OrderBySpecification(expression, OrderByDirection.ASCENDING));
                }
            }
        }
        return orderBySpecifications;        
    }

    /**
     * Configured columns win over table attributes. A case-insensitive match on a column's name,
     * or on its alias with prefixes stripped, returns the column's real name. Returns null when
     * nothing matches.
     */
    private IExpression parsePropertyName(final String propertyName, IWFSFeatureType featureType) {
        // check the configured columns and their aliases first
        if (featureType.getColumns().size() > 0) {
            for (WFSColumnDefinition column : featureType.getColumns()) {
                if (column.getName().equalsIgnoreCase(propertyName)) {
                    return ExpressionFactory.createIdentifierExpression(column.getName());
                }
                else if (column.getAlias() != null) {
                    if (propertyName.equalsIgnoreCase(this.removePrefix(column.getAlias()))) {
                        return ExpressionFactory.createIdentifierExpression(column.getName());
                    }
                }
            }
        }

        // check the table's attribute names
        ITable table = featureType.getTable();
        ITableMetadata metadata = table.getMetadata();
        Iterator<IAttributeDefinition> iterator = metadata.getAttributeDefinitions().iterator();
        while (iterator.hasNext()) {
            IAttributeDefinition attributeDefinition = iterator.next();
            if (attributeDefinition.getName().equalsIgnoreCase(propertyName)) {
                return ExpressionFactory.createIdentifierExpression(attributeDefinition.getName());
            }
        }
        return null;
    }

    /**
     * Creates a BBOX filter expression.
     *
     * @param boundingBox The bounding box coordinates.
     * @param typeName The feature type name.
     * @return The filter expression.
     */
    private IWfsFilter createBoundingBoxFilter(final BoundingBox boundingBox,
                                               final QName typeName) {
        // create the BBOX filter
        IWFSFeatureType featureType = m_configuration.getFeatureType(typeName);

        if (featureType == null) {
            throw new InvalidTypeNameException(typeName);
        }

        ITable table = featureType.getTable();
        String geoColumn = TableUtilities.getGeometryAttributeName(null, table);
        
        // Takes the first MapInfo SQL signature of the intersects function; its arguments are the
        // geometry column, then the rectangle literal.
        IExpression expression = ExpressionFactory.createFunctionExpression(IntersectsFunctionExpression.getMapInfoSQLFunctionSignatures()[0]);
        expression.getChildren().add(ExpressionFactory.createIdentifierExpression(geoColumn));
        
        SpatialInfo spatialInfo;
        
        // A box with its own srsName is read in that system. Otherwise the feature type's SRS is
        // assumed.
        if (boundingBox.getSrsName() != null) {
            CoordSys bboxCs = GmlCoordSysFormat.forSrsName(boundingBox.getSrsName()).parse(boundingBox.getSrsName());
            spatialInfo = SpatialInfo.create(bboxCs);
        } else {
            // Assume it is the same SRS as the featureType
            Code srs = featureType.getSRS();
            spatialInfo = SpatialInfo.create(CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(srs));
        }
        
        GeometryFactory geometryFactory = new GeometryFactory(spatialInfo);
        DirectPosition lowerCorner;
        DirectPosition upperCorner;
        // The two values of each corner trade places only when the box names an srsName and that
        // system is y/x ordered. A box without srsName is never swapped, even if the feature
        // type's system is y/x.
        if (boundingBox.getSrsName() != null && YxOrder.isYxOrder(spatialInfo.getCoordSys())) {
            lowerCorner = new DirectPosition(boundingBox.getY1(), boundingBox.getX1());
            upperCorner = new DirectPosition(boundingBox.getY2(), boundingBox.getX2());
        }
        else {
            lowerCorner = new DirectPosition(boundingBox.getX1(), boundingBox.getY1());
            upperCorner = new DirectPosition(boundingBox.getX2(), boundingBox.getY2());
        }
        IExpression boundsExpression = ExpressionFactory.createLiteralValueExpression(geometryFactory.newRectangle(lowerCorner, upperCorner));
        expression.getChildren().add(boundsExpression);

        return new ExpressionFilter(expression);
    }

    /**
     * Creates an attribute list filter (e.g. column names).
     *
     * @param propertyName The comma seperated value of column names.
     * @return The attribute list filter.
     */
    private List<String> createAttributeList(String propertyName) {
        List<String> attributeList = null;
        // String.split never returns null, so a list is always produced. Each entry loses its
        // "type/" part and prefix, so "roads/ms:name" becomes "name". Entries are not trimmed.
        String[] properties = propertyName.split(COMMA);
        if (properties != null) {
            attributeList = new ArrayList<String>(properties.length);
            for (String columnName : properties) {
                String name = this.removePrefix(columnName);
                attributeList.add(name);
            }
        }
        return attributeList;
    }

    /**
     * Strips the feature type part ("typename/") and the namespace prefix from the given property name.
     *
     * @param propertyName The property name.
     * @return The striped version of the property name.
     */
    private String removePrefix(String propertyName) {
        propertyName = this.trimFeatureTypePrefix(propertyName);
        return WFSUtilities.removePrefix(propertyName);
    }

    /**
     * Given typename/propertyname form, strip off the typename and just return the ncname.
     */
    private String trimFeatureTypePrefix(String propertyName) {
      // Without a slash, indexOf gives -1, so beginIndex is 0 and the name is returned unchanged.
      // Only the text up to the first slash is removed.
      int beginIndex = propertyName.indexOf('/') + 1;
      propertyName = propertyName.substring(beginIndex);
      return propertyName;
    }

    private IWfsFilter parseFilter(String value, IWFSFeatureType featureType, FilterVersion version) {
        // The filter text reaches the reader as UTF-8 bytes, after its prolog is dropped.
        value = XmlUtilities.removeXmlProlog(value);
        InputStream is = new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8));
        return this.parseFilter(is, featureType, version);
    }

    /**
     * Parses a Filter element from the XML reader (typically a POST operation).
     *
     * @param reader The XML reader used to parse Filter operation.
     * @param typeName The feature type name.
     * @param version The filter version.
     * @return The filter expression if successfully parsed, null if there was not Filter element found.
     */
    public IWfsFilter parseFilter(final IXmlReader reader, final QName typeName, final FilterVersion version) {
        // Returns null without reading anything when the current element is not a Filter in this
        // filter version's namespace. An unknown type is rejected only once a Filter is present.
        if (reader.isStartElement("Filter", FilterVersion.filterVersionNamespace(version))) {

            IWFSFeatureType featureType = m_configuration.getFeatureType(typeName);
            if (featureType == null) {
                throw new InvalidTypeNameException(typeName);
            }
            XmlFilterParser parser = new XmlFilterParser(featureType, version);
            return parser.parse(reader);
        }
        return null;
    }

    private IWfsFilter parseFilter(final InputStream filter, final IWFSFeatureType featureType, FilterVersion version) {
        XmlFilterParser parser = new XmlFilterParser(featureType, version);
        IXmlReader reader = new XmlReaderImpl(filter, false);
        return parser.parse(reader);
    }

    /**
     * Validates the maxFeatures element in the given string.
     *
     * @param requestParameters The key-value pair of request parameters to parse.
     * @return The maxFeatures value if found, otherwise null.
     */
    public Integer parseMaxFeatures(final CaseInsensitiveMap<String, String> requestParameters) {
        boolean returnDefaultCount = false;
        String maxFeatureParameter;
        // WFS 1.x reads MAXFEATURES and never falls back to the configured limit. Later versions
        // read COUNT and do fall back.
        switch (m_version) {
            case VERSION_1_0_0:
            case VERSION_1_1_0:
                maxFeatureParameter = "MAXFEATURES";
                break;
            default:
                maxFeatureParameter = "COUNT";
                returnDefaultCount = true;
        }
        String strMaxFeature = requestParameters.get(maxFeatureParameter);
        return this.parseMaxFeatures(strMaxFeature, returnDefaultCount);
    }

    /**
     * Validates the maxFeatures element from the given XML reader.
     *
     * @param reader The XML reader to parse.
     * @return The maxFeatures value if found, otherwise null.
     */
    public Integer parseMaxFeatures(final IXmlReader reader) {
        boolean returnDefaultCount = false;
        String maxFeatureParameter;
        if (m_version == WFSVersion.VERSION_1_0_0 || m_version == WFSVersion.VERSION_1_1_0) {
            maxFeatureParameter = "maxFeatures";
        }
        else {
            maxFeatureParameter = "count";
            returnDefaultCount = true;
        }
        String maxFeatures = reader.getAttribute(maxFeatureParameter);
        return this.parseMaxFeatures(maxFeatures, returnDefaultCount);
    }

    /**
     * Validates the maximum features parameter.
     *
     * @param maxFeatures The raw maximum feature value from the request.
     * @param returnDefaultCount Flag used to determine if the default max feature count should be used.
     * @return The maxFeatures value if found, otherwise null.
     */
    private Integer parseMaxFeatures(String maxFeatures, boolean returnDefaultCount) {
        // An explicit value must be a positive integer: "0", "-3" or "ten" throw
        // InvalidMaxFeaturesException.
        if (StringUtils.isNotBlank(maxFeatures)) {
            try {
                int value = Integer.parseInt(maxFeatures);
                if (value <= 0) {
                    throw new InvalidMaxFeaturesException(maxFeatures);
                }
                else {
                    return value;
                }
            }
            catch (NumberFormatException nfx) {
                throw new InvalidMaxFeaturesException(maxFeatures);
            }
        }
        if (returnDefaultCount) {
            // get default maxFeatures from config
            Long maxFeaturesValue = m_configuration.getMaximumFeatures();
            // A configured maximum of -1, or none at all, means no limit and gives null.
            if (maxFeaturesValue != null && maxFeaturesValue != -1) {
                return maxFeaturesValue.intValue();
            }
        }

        return null;
    }

    /**
     * Validates the startIndex element in the given string.
     *
     * @param requestParameters The key-value pair of request paramters to parse.
     * @return The startIndex value if found, otherwise null.
     * @throws InvalidStartIndexException Thrown when startIndex element is set to something less than 0.
     */
    public Integer parseStartIndex(final CaseInsensitiveMap<String,String> requestParameters) {
        final Integer startIndex;

        String strStartIndex = requestParameters.get("STARTINDEX");

        // Blank means absent and gives null. Zero is allowed; negatives and non-integers are
        // rejected.
        if (StringUtils.isNotBlank(strStartIndex)) {
            try {
                startIndex= new Integer(strStartIndex);
            } catch (NumberFormatException nfx) {
                throw new InvalidStartIndexException(strStartIndex);
            }
            if (startIndex.intValue() < 0) {
                throw new InvalidStartIndexException(strStartIndex);
            }
        }
        else {
            startIndex = null;
        }

        return startIndex;
    }

    /**
     * Converts a list of qualified names to existing feature type instances.
     *
     * @param typeNames The feature type names.
     * @return The feature type definitions, an empty list if no names were given.
     */
    public List<IWFSFeatureType> toFeatureTypes(final List<QName> typeNames) {
        // Null or empty input gives an immutable empty list. Any unknown name aborts the whole
        // conversion.
        if (typeNames == null || typeNames.isEmpty()) {
            return Collections.emptyList();
        }
        List<IWFSFeatureType> featureTypes = new ArrayList<IWFSFeatureType>(typeNames.size());
        for (QName typeName : typeNames) {
            IWFSFeatureType featureType = m_configuration.getFeatureType(typeName);
            if (featureType == null) {
                throw new InvalidTypeNameException(typeName);
            }
            featureTypes.add(featureType);
        }
        return featureTypes;
    }


    /**
     * Validates the type names parameter
     *
     * @param typeNames The typeNames parameter from the request.
     * @return The list of feature type definitions, an empty list if the parameter is blank.
     */
    public List<IWFSFeatureType> toFeatureTypes(final String typeNames) {
        return this.toFeatureTypes(typeNames, new HashMap<String, String>());
    }

    public List<IWFSFeatureType> toFeatureTypes(final String typeNames, Map<String,String> namespaceMap) {
        if (StringUtils.isBlank(typeNames)) {
            return Collections.emptyList();
        }
        String[] splitTypeNames = typeNames.split(COMMA);
        List<IWFSFeatureType> featureTypes = new ArrayList<IWFSFeatureType>(splitTypeNames.length);
        
        for (String typeName : splitTypeNames) {
            IWFSFeatureType featureType;
            // When the name's prefix is bound in namespaceMap, the type is looked up by namespace
            // URI and local name. Otherwise it is looked up by the trimmed name as written, prefix
            // included.
            if (namespaceMap.size() > 0 && namespaceMap.get(WFSUtilities.getPrefix(typeName.trim())) != null) {
                QName qName = new QName(namespaceMap.get(WFSUtilities.getPrefix(typeName.trim())), this.removePrefix(typeName.trim()));
                featureType = m_configuration.getFeatureType(qName);
            }
            else {
                featureType = m_configuration.getFeatureType(typeName.trim());
            }
            if (featureType == null) {
                throw new InvalidTypeNameException(typeName);
            }
            featureTypes.add(featureType);
        }
        return featureTypes;
    }

    /**
     * Parses the SortBy element from the XML reader.
     *
     * @param reader The XML reader used to parse Filter operation.
     * @param typeName The feature type name.
     * @param version The version used when creating the filter op.
     * @return The list of order by specifications.
     */
    public List<OrderBySpecification> parseSortBy(final IXmlReader reader,
                                                  QName typeName,
                                                  FilterVersion version) {

        if (reader.isStartElement("SortBy", FilterVersion.filterVersionNamespace(version))) {
            final IWFSFeatureType featureType = m_configuration.getFeatureType(typeName);
            if (featureType == null) {
                throw new InvalidTypeNameException(typeName);
            }
            XmlSortByParser parser = new XmlSortByParser(featureType, version);
            return parser.parse(reader);
        }
        return null;
    }

    /**
     * Parses the query element from the XML reader, either as ad hoc queries or as a stored query.
     *
     * @param reader The XML reader used to parse Filter operation.
     * @param filterVersion The filter version.
     * @return The query information from the GetFeature request body.
     */
    public List<Query> parseQueries(final IXmlReader reader, FilterVersion filterVersion) {
        // A Query element in the version's WFS namespace starts ad hoc queries; anything else goes
        // down the stored query path.
        if (reader.isStartElement("Query", this.getDefaultWfsNamespaceForWfsVersion())) {
            return this.parseAdHocQueries(reader, filterVersion);    
        }
        else {
            return this.parseStoredQuery(reader);
        }        
    }

    /**
     * Parse a sequence of adhoc queries.
     *
     * @param reader The reader over the query document.
     * @param filterVersion The filter version to use for the filter expressions.
     * @return A sequence of zero to n queries.
     */
    private List<Query> parseAdHocQueries(final IXmlReader reader, FilterVersion filterVersion) {

        List<Query> queries = new ArrayList<Query>();
        // Each Query's children are read in the fixed order PropertyName, Filter, SortBy. Each
        // parser only inspects the current element, so an element out of that order is not picked
        // up by its parser.
        while (reader.isStartElement("Query", this.getDefaultWfsNamespaceForWfsVersion())) {
            // get the feature type's type name
            QName typeName = this.parseTypeName(reader);

            // parse the srsName if found
            String srsName = reader.getAttribute("srsName");
            ICoordSysFormat crsFormatter = null;
            CoordSys coordSys = null;

            if (StringUtils.isNotBlank(srsName)) {
                crsFormatter = GmlCoordSysFormat.forSrsName(srsName); 
                // Unlike the key-value path, a failing srsName parse is reported as
                // UnknownCoordinateSystemException.
                try {
                    coordSys = crsFormatter.parse(srsName);
                }
                catch (Exception ex) {
                    throw new UnknownCoordinateSystemException(srsName);
                }
            } else {
                crsFormatter = createCoordsysFormatFromWfsVersion(m_version);
            }

            if (typeName == null) {
                throw new MissingTypeNameException();
            }

            reader.readStartElement();

            // get the propertyNames
            List<String> propertyNames = this.parsePropertyNames(reader, typeName);

            // get the filter if available
            IWfsFilter filterExpression = this.parseFilter(reader, typeName, filterVersion);

            // get the sortBy if available
            List<OrderBySpecification> orderBySpecificationList = null;
            // SortBy is not read for 1.0.0 requests.
            if (m_version != WFSVersion.VERSION_1_0_0) {
                orderBySpecificationList = this.parseSortBy(reader, typeName, filterVersion);
            }

            reader.readEndElement();

            queries.add(new Query(typeName, propertyNames, filterExpression, orderBySpecificationList, crsFormatter, coordSys, m_configuration));
        }

        return queries;
    }

    /**
     * Parse a stored query. Currently there is only one stored query type namely by id.
     * @param reader The reader over the query document.
     * @return A sequence of zero to n queries.
     */
    private List<Query> parseStoredQuery(final IXmlReader reader) {

        Query query = null;
        // Only the id stored query is handled. Its id attribute is validated before any parameter
        // is read, and a Parameter named "id" supplies the feature id.
        if (reader.isStartElement("StoredQuery", this.getDefaultWfsNamespaceForWfsVersion())) {
            // read to the id attribute
            final String storedQueryId = reader.getAttribute("id");
            if (!StoredQueryUtilities.isDefaultStoredQueryIdValid(this.m_version, storedQueryId)) {
                throw new InvalidStoredQueryIdException(storedQueryId);
            }
            reader.readStartElement();
            while (reader.isStartElement("Parameter", this.getDefaultWfsNamespaceForWfsVersion())) {
                String name = reader.getAttribute("name");
                String value = reader.readInnerXml();
                if ("id".equals(name)) {
                    query = this.createStoredQuery(value);
                }
            }
            reader.readEndElement();            
        }

        return query == null ? new ArrayList<Query>() : Arrays.asList(query);
    }

    private String getDefaultWfsNamespaceForWfsVersion() {
        String wfsNamespace;
        if (this.m_version.getMajorVersion() < 2) {
            wfsNamespace = "http://www.opengis.net/wfs";
        } 
        else {
            wfsNamespace = "http://www.opengis.net/wfs/2.0";        
        }
        return wfsNamespace;
    }

    private Query createStoredQuery(String id) {
        IWFSFeatureType featureType = null;
        try {
            id = NcName.decode(id);

            // Stops at the first configured prefix the decoded id starts with. What follows
            // "<prefix>-" is the key.
            for (Map.Entry<String, IWFSFeatureType> entry : createFeaturePrefixes().entrySet()) {
                if (id.startsWith(entry.getKey() + "-")) {
                    featureType = entry.getValue();
                    id = id.substring(entry.getKey().length() + 1);
                    break;
                }
            }
            // This exception passes through unchanged. Any other failure, such as in decoding, is
            // also reported as an invalid feature id.
            if (featureType == null) {
                throw new InvalidFeatureIdException(id);
            }
        } catch (InvalidFeatureIdException ix) {
            throw ix;
        } catch (Exception ex) {
            throw new InvalidFeatureIdException(id);
        }

        // Builds "MI_Key = key". The query gets an empty property list, null format and coordinate
        // system, and is marked as a stored query.
        IExpression expression = ExpressionFactory.createIdentifierExpression("=");
        expression.getChildren().add(ExpressionFactory.createIdentifierExpression("MI_Key"));
        expression.getChildren().add(ExpressionFactory.createLiteralValueExpression(id));
        QName typeName = new QName(featureType.getNamespace().getUri(), featureType.getName());
        return new Query(typeName, new ArrayList<String>(), new ExpressionFilter(expression), null, null, null, true, m_configuration);
    }

    private Map<String, IWFSFeatureType> createFeaturePrefixes() {
        Map<String, IWFSFeatureType> prefixes = new HashMap<String, IWFSFeatureType>();
        for (IWFSFeatureType featureType : m_configuration.getFeatureTypeList()) {
            // Keys have the form "<namespace prefix>-<type name>", e.g. "ms-roads". Two types
            // producing the same key leave only the later one.
            String prefix = String.format("%s-%s", featureType.getNamespace().getPrefix(), featureType.getName());
            prefixes.put(prefix, featureType);
        }
        return prefixes;
    }

    /**
     * Parses an XML reader's the propertyName elements. All the childrens of the parsePropertyNames element name is added to the list of names and returned.
     *
     * @param reader The XML reader used to parse Filter operation.
     * @param typeName The feature type name.
     * @return The list of property names, empty if none were found.
     */
    private List<String> parsePropertyNames(IXmlReader reader,
                                            QName typeName) {

        List<String> propertyNames = new ArrayList<String>();
        String namespace;
        // PropertyName elements are expected in the OGC namespace for 1.0.0, the WFS namespace for
        // 1.1.0 and the WFS 2.0 namespace otherwise.
        if (m_version.equals(WFSVersion.VERSION_1_0_0)) {
            namespace= "http://www.opengis.net/ogc";
        }
        else if (m_version.equals(WFSVersion.VERSION_1_1_0)) {
            namespace= "http://www.opengis.net/wfs";
        }
        else {
            namespace= "http://www.opengis.net/wfs/2.0";
        }

        while (reader.isStartElement("PropertyName", namespace)) {
            String qname = reader.readElementString();
            if (qname.trim().equals("*")) {
                // '*' will bring back all the properties so exit immediately.
                break;
            }
            if (m_version != WFSVersion.VERSION_1_0_0) {
                // Check that the property name is prefixed with the feature type prefix
                if (!qname.startsWith(typeName.getPrefix() + ":")) {
                    throw new InvalidPropertyNameException(typeName, qname);
                }
            }
            String propertyName = this.removePrefix(qname);
            // A name that is empty after stripping, such as "ms:", is rejected.
            if (StringUtils.isBlank(propertyName)) {
                throw new InvalidPropertyNameException(typeName, qname);
            }
            else {
                propertyNames.add(propertyName);
            }
        }

        return propertyNames;
    }

    /**
     * Parses the value of the typeName or typeNames elemement and returns a qualified name.
     *
     * @param reader The XML reader used to parse Filter operation.
     * @return The qualified name of the type name value.
     */
    private QName parseTypeName(final IXmlReader reader) {
        String typeName;
        // WFS 2 reads typeNames and falls back to typeName.
        if (!m_version.equals(WFSVersion.VERSION_1_0_0) && !m_version.equals(WFSVersion.VERSION_1_1_0)) {
            typeName= reader.getAttribute("typeNames");
            if (StringUtils.isBlank(typeName)) {
               typeName= reader.getAttribute("typeName");
            }
        }
        else {
            typeName = reader.getAttribute("typeName");
        }

        // check empty type name
        if (StringUtils.isBlank(typeName)) {
            throw new MissingTypeNameException();
        }

        String prefix = WFSUtilities.getPrefix(typeName);

        // check invalid prefix name
        if (StringUtils.isBlank(prefix)) {
            throw new InvalidTypeNameException(typeName);
        }

        String namespace = reader.lookupNamespace(prefix);
        if (StringUtils.isBlank(namespace)) {
            throw new InvalidTypeNameException(typeName);
        }

        return new QName(reader.lookupNamespace(prefix), this.removePrefix(typeName), prefix);
    }

    /**
     * Creates a coordinate system formatter for the given WFS version.
     *
     * @param version The WFS version.
     * @return The coordinate system formatter.
     */
    public static ICoordSysFormat createCoordsysFormatFromWfsVersion(WFSVersion version) {
        // 1.0.0 uses the default format. 1.1.0 and 2.0.0 use EPSG URNs, where %s takes the code.
        // Any other version uses the GML default.
        switch (version) {
                case VERSION_1_0_0:
                    return new DefaultCoordSysFormat();
                case VERSION_1_1_0:
                case VERSION_2_0_0:
                    return GmlCoordSysFormat.forSrsName("urn:ogc:def:crs:EPSG::%s");
                default:
                    return GmlCoordSysFormat.getDefault();
        }    
    }


    public Map<String,String> parseNamespaceParameter(final String namespace) {
        Map<String,String> mapper= new HashMap<String,String>();
        if (StringUtils.isBlank(namespace)) {
            return mapper;
        }

        // Expects the 2.0 form "xmlns(prefix,uri)". The tokenizer splits on commas, so
        // "xmlns(ms,urn:a)" arrives as "xmlns(ms" and "urn:a)". The first token sets the prefix
        // and the second the URI, and the pair is stored once a URI is known. "xmlns(urn:a)"
        // stores the URI under "xmlns".
        StringTokenizer tokenizer = new StringTokenizer(namespace,",",false);
        
        String prefix="";
        String uri="";
        while(tokenizer.hasMoreElements()) {
           String element = (String)tokenizer.nextElement();
           String value;

           if (element.startsWith("xmlns(")) {
               value= element.replace("xmlns(","");
                
                if (value.endsWith(")")) {
                    // Removes every ')' in the value, not only the last.
                    value= value.replace(")","");
                    uri= value;
                    prefix= "xmlns";
                }
                else {
                    prefix= value;
                }
            }
            else if (element.endsWith(")")) {
                uri= element.replace(")","");
            }
            if (!StringUtils.isBlank(uri)) {
                mapper.put(prefix, uri);
                prefix="";
                uri="";
            }
        }

        return mapper;    
    }

    public Map<String,String> parseNamespaceParameter1_1_0(final String namespace) {
        if (StringUtils.isBlank(namespace)) {
            return Collections.emptyMap();
        }
        Map<String, String> mapper = new HashMap<String,String>();

        StringTokenizer tokenizer = new StringTokenizer(namespace,",",false);
        while (tokenizer.hasMoreElements()) {
           String element = (String)tokenizer.nextElement();
           element= element.trim();

            // Expects the 1.1.0 form "xmlns(prefix=uri)". The first six characters and the last
            // one are cut off, and the rest is split on '='. "xmlns(ms=urn:a)" maps ms to urn:a; a
            // token without '=' maps "xmlns" to its content.
            String value = element.substring("xmlns(".length(), element.length()-1);
            String[] values = value.split("=");
            if (values.length == 2) {
                mapper.put(values[0], values[1]);
            }
            else {
                mapper.put("xmlns", values[0]);
            }
        }

        return mapper;    
    }

    public int parseStartIndex(final IXmlReader reader) {
        String startIndexParameter = reader.getAttribute("startIndex");
        // Unlike the key-value variant, an absent attribute gives -1. A value that is not an
        // integer, or a negative one, is rejected.
        if (StringUtils.isNotBlank(startIndexParameter)) {
            int value=0;
            try {
                value = Integer.parseInt(startIndexParameter);
            }
            catch(NumberFormatException ex ) {
                throw new InvalidStartIndexException(startIndexParameter);
            }
            if (value < 0) {
                throw new InvalidStartIndexException(startIndexParameter);
            }
            return value;
        }
        else {
            return -1;
        }
    }

    public WFSVersion getVersion() {
        return this.m_version;
    }

    public String extractPagingBaseUrl(final HttpRequest request) {
        CaseInsensitiveMap<String,String> requestParameters = request.getRequestParameters();
        StringBuilder url = new StringBuilder(m_configuration.getOnlineResource().toString());
        // Picks the separator: '?' when the online resource has no query string, '&' when it
        // already has parameters, and nothing when it ends with '?'.
        int queryStringStartIdx= url.indexOf("?");
        if (queryStringStartIdx < 0) {
            url.append("?");
        }
        else if (queryStringStartIdx < url.length()-1){
            url.append("&");
        }
        url.append("SERVICE").append("=").append("WFS")
           .append("&").append("REQUEST").append("=").append(request.getRequestTypeValue());

        if (requestParameters != null) {
            for(Iterator iterator = requestParameters.entrySet().iterator();iterator.hasNext();) {
                Map.Entry<String,String> parameter= (Map.Entry<String,String>)iterator.next();
                // CaseInsensitiveMap stores keys in lower case, hence the lower-case labels.
                // service and request are already written above, and resulttype, startindex and
                // count are left out of the base URL. Every other parameter is copied with its key
                // in upper case.
                switch(parameter.getKey()) {
                    case "service":
                    case "request":
                    case "resulttype":
                    case "startindex":
                    case "count":
                        break;
                    default:
                        url.append("&"+parameter.getKey().toUpperCase()+"="+URLEncoder.encode(parameter.getValue(), StandardCharsets.UTF_8));
                }
            } 
        }

        return url.toString();
    }
}
