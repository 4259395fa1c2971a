/*
 * Collects the string constants used by the WFS code: namespace URIs, schema locations, prefixes,
 * element and attribute local names, XML Schema type names, request parameter keys and GML names.
 * The class has no state or methods, and every member is a compile-time constant, so classes using
 * them get the values inlined when compiled and must be recompiled after a value here changes.
 */
package com.zalberio.midev.wfs;

public final class Constants
{
	// Namespaces
	public static final String NAMESPACE_WFS = "http://www.opengis.net/wfs";
    /**
     * WFS 2.0, OWS 1.1, FES 2.0 and GML 3.2 use versioned URIs, while the unsuffixed
     * NAMESPACE_WFS, NAMESPACE_OWS and NAMESPACE_GML belong to WFS 1.x and GML 2/3.1, so picking a
     * namespace depends on the protocol version.
     */
    public static final String NAMESPACE_WFS_2_0 = "http://www.opengis.net/wfs/2.0";
    public static final String NAMESPACE_OWS = "http://www.opengis.net/ows";
    public static final String NAMESPACE_OWS_1_1 = "http://www.opengis.net/ows/1.1";
    public static final String NAMESPACE_FES_2_0 = "http://www.opengis.net/fes/2.0";
    public static final String NAMESPACE_XMLSCHEMA = "http://www.w3.org/2001/XMLSchema";
	public static final String NAMESPACE_XMLSCHEMA_INSTANCE = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String NAMESPACE_GML = "http://www.opengis.net/gml";
    public static final String NAMESPACE_GML_3_2 = "http://www.opengis.net/gml/3.2";
    /**
     * NAMESPACE_MXP and NAMESPACE_MAPINFO_WFS lie outside the opengis.net and w3.org namespaces
     * listed here.
     */
    public static final String NAMESPACE_MXP = "http://www.zalberio.com/mxp";
	public static final String NAMESPACE_OGC = "http://www.opengis.net/ogc";
	public static final String NAMESPACE_MAPINFO_WFS = "http://www.zalberio.com/wfs";
	
	// Service name
	public static final String WFS_SERVICE = "WFS";

    // StoredQuery
    public static final String GET_FEATURE_BY_ID_2_0_0 = "urn:ogc:def:query:OGC-WFS::GetFeatureById";
    /**
     * WFS 2.0.0 names the GetFeatureById stored query with the URN and 2.0.2 with the http URI, so
     * a stored query id must be compared with both to accept either spelling.
     */
    public static final String GET_FEATURE_BY_ID_2_0_2 = "http://www.opengis.net/def/query/OGC-WFS/0/GetFeatureById";
	
	// Namespace locations
	public static final String LOCATION_FEATURE_GML2_XSD = "http://schemas.opengis.net/gml/2.1.2/feature.xsd";
	/**
	 * Each location is the public XSD for one GML or WFS version, the value paired with its
	 * namespace in a schemaLocation attribute.
	 */
	public static final String LOCATION_FEATURE_GML3_1_XSD = "http://schemas.opengis.net/gml/3.1.1/base/feature.xsd";
    public static final String LOCATION_FEATURE_GML3_2_XSD = "http://schemas.opengis.net/gml/3.2.1/feature.xsd";
	/**
	 * WFS 1.0.0 points at WFS-basic.xsd, whereas 1.1.0 and 2.0 point at wfs.xsd.
	 */
	public static final String LOCATION_WFS_1_0_0_XSD = "http://schemas.opengis.net/wfs/1.0.0/WFS-basic.xsd";
	public static final String LOCATION_WFS_1_1_0_XSD = "http://schemas.opengis.net/wfs/1.1.0/wfs.xsd";
    public static final String LOCATION_WFS_2_0_XSD = "http://schemas.opengis.net/wfs/2.0/wfs.xsd";
	
	// Prefixes
	public static final String PREFIX_MXP = "mxp";
	/**
	 * A prefix only works where it is declared with its namespace, for example xs with
	 * NAMESPACE_XMLSCHEMA and xsi with NAMESPACE_XMLSCHEMA_INSTANCE.
	 */
	public static final String PREFIX_WFS = "wfs";
    public static final String PREFIX_MIWFS = "miwfs";
	public static final String PREFIX_GML = "gml";
	public static final String PREFIX_XMLSCHEMA = "xs";
	public static final String PREFIX_XSI = "xsi";
    public static final String PREFIX_OWS = "ows";
	
	// Element names
	public static final String ELEMENT_GET_CAPABILITIES = "GetCapabilities";
	/**
	 * Element names are bare local names; the namespace comes from where they are written, so the
	 * same string can name a WFS, XML Schema or GML element.
	 */
	public static final String ELEMENT_DESCRIBE_FEATURE_TYPE = "DescribeFeatureType";
    public static final String ELEMENT_DESCRIBE_STORED_QUERIES = "DescribeStoredQueries";
    public static final String ELEMENT_GET_FEATURE = "GetFeature";
    public static final String ELEMENT_WFS_CAPABILITIES = "WFS_Capabilities";
	/**
	 * These are XML Schema element names and belong under NAMESPACE_XMLSCHEMA.
	 */
	public static final String ELEMENT_SCHEMA = "schema";
	public static final String ELEMENT_ELEMENT = "element";
	public static final String ELEMENT_COMPLEX_TYPE = "complexType";
    public static final String ELEMENT_COMPLEX_CONTENT = "complexContent";
    public static final String ELEMENT_EXTENSION = "extension";
	public static final String ELEMENT_SEQUENCE = "sequence";
	public static final String ELEMENT_SIMPLE_TYPE = "simpleType";
	public static final String ELEMENT_RESTRICTION = "restriction";
    public static final String ELEMENT_MAXLENGTH = "maxLength";
	public static final String ELEMENT_DESCRIPTION = "description";
	/**
	 * featureMember wraps each feature in GML 2/3.1 feature collections, and member has that role
	 * in WFS 2.0.
	 */
	public static final String ELEMENT_FEATURE_MEMBER = "featureMember";
    public static final String ELEMENT_MEMBER = "member";
	public static final String ELEMENT_BOUNDEDBY = "boundedBy";
	public static final String ELEMENT_FEATURE_COLLECTION = "FeatureCollection";
	public static final String ELEMENT_NAME = "name";
	public static final String ELEMENT_IMPORT = "import";
    public static final String ELEMENT_ACCEPTVERSIONS = "AcceptVersions";
    public static final String ELEMENT_ACCEPTFORMATS = "AcceptFormats";
    public static final String ELEMENT_VERSION = "Version";
	public static final String ELEMENT_QUERY = "Query";
    public static final String ELEMENT_PROPERTY_NAME = "PropertyName";
	public static final String ELEMENT_FILTER = "Filter";
	public static final String ELEMENT_SORT_BY = "SortBy";
	public static final String ELEMENT_SORT_PROPERTY = "SortProperty";
	public static final String ELEMENT_SORT_ORDER = "SortOrder";
    public static final String ELEMENT_GET_PROPERTY_VALUE = "GetPropertyValue";
    public static final String ELEMENT_VALUE_COLLECTION = "ValueCollection";
    /**
     * StoredQuery with Parameter children is the WFS 2.0 form for calling a stored query such as
     * GetFeatureById.
     */
    public static final String ELEMENT_STORED_QUERY = "StoredQuery";
    public static final String ELEMENT_PARAMETER = "Parameter";

	// Attribute names
	public static final String ATTRIBUTE_XSI_SCHEMALOCATION = "xsi:schemaLocation";
	/**
	 * ATTRIBUTE_XSI_SCHEMALOCATION already includes the xsi: prefix, whereas
	 * ATTRIBUTE_SCHEMALOCATION is the bare name, as used on an xs:import element.
	 */
	public static final String ATTRIBUTE_SCHEMALOCATION = "schemaLocation";
	public static final String ATTRIBUTE_NAMESPACE = "namespace";	
	public static final String ATTRIBUTE_ELEMENT_FORM_DEFAULT = "elementFormDefault";
	public static final String ATTRIBUTE_ATTRIBUTE_FORM_DEFAULT = "attributeFormDefault";
	public static final String ATTRIBUTE_VERSION = "version";
	public static final String ATTRIBUTE_SERVICE = "service";
	public static final String ATTRIBUTE_NAME = "name";
	public static final String ATTRIBUTE_TYPE = "type";
	public static final String ATTRIBUTE_REF = "ref";	
	public static final String ATTRIBUTE_MINOCCUR = "minOccurs";
	public static final String ATTRIBUTE_SUBSTITUTION_GROUP = "substitutionGroup";
	public static final String ATTRIBUTE_BASE = "base";
	public static final String ATTRIBUTE_NILLABLE = "nillable";
	public static final String ATTRIBUTE_VALUE = "value";
	
	// Default attribute values
	public static final String ATTRIBUTE_ELEMENT_FORM_DEFAULT_VALUE = "qualified";
	/**
	 * With qualified element form and unqualified attribute form, local elements of a schema carry
	 * the target namespace while local attributes carry none.
	 */
	public static final String ATTRIBUTE_ATTRIBUTE_FORM_DEFAULT_VALUE = "unqualified";
	public static final String ATTRIBUTE_VERSION_VALUE = "1.0";	
	/**
	 * Despite the group heading, the values from here on are attribute names, not default values.
	 */
	public static final String ATTRIBUTE_TARGET_NAMESPACE = "targetNamespace";
	public static final String ATTRIBUTE_ACCEPTVERSIONS = "acceptVersions";
	public static final String ATTRIBUTE_RESULTTYPE = "resultType";
	/**
	 * maxFeatures limits results in WFS 1.x, while count together with startIndex pages results in
	 * WFS 2.0.
	 */
	public static final String ATTRIBUTE_MAX_FEATURES = "maxFeatures";
	public static final String ATTRIBUTE_START_INDEX = "startIndex";
	public static final String ATTRIBUTE_COUNT = "count";
	public static final String ATTRIBUTE_OUTPUTFORMAT = "outputFormat";
	public static final String ATTRIBUTE_HANDLE = "handle";
	public static final String ATTRIBUTE_VALUE_REFERENCE = "valueReference";
	public static final String ATTRIBUTE_ID = "id";
	
	// Data type constants
	public static final String TYPE_FEATURE = "_Feature";
	/**
	 * _Feature is the abstract feature of GML 2 and 3.1; GML 3.2 replaces it with AbstractFeature
	 * and AbstractFeatureType.
	 */
	public static final String TYPE_ABSTRACT_FEATURE = "AbstractFeature";
    public static final String TYPE_ABSTRACT_FEATURE_TYPE = "AbstractFeatureType";
	/**
	 * These are built-in XML Schema type names without a prefix, so a bound prefix such as
	 * PREFIX_XMLSCHEMA must be added before one is used as a type attribute value.
	 */
	public static final String TYPE_BYTE = "byte";
	public static final String TYPE_BOOLEAN = "boolean";	
	public static final String TYPE_STRING = "string";
	public static final String TYPE_DATE = "date";
	public static final String TYPE_DATETIME = "dateTime";
	public static final String TYPE_DOUBLE = "double";
	public static final String TYPE_FLOAT = "float";
	public static final String TYPE_INT = "int";
	public static final String TYPE_LONG = "long";
	public static final String TYPE_SHORT = "short";
	public static final String TYPE_TIME = "time";
	
	// Request Parameter constants
	public static final String PARAM_TYPENAME   = "TypeName";
    /**
     * Key spellings differ in case (TypeName, FEATUREID, handle, storedquery_id), and
     * String.equals matches only the exact spelling.
     */
    public static final String PARAM_TYPENAMES  = "TypeNames";
	public static final String PARAM_NAMESPACE  = "Namespace";
    /**
     * TypeNames, Namespaces, RESOURCEID and COUNT are the WFS 2.0 counterparts of TypeName,
     * Namespace, FEATUREID and MAXFEATURES.
     */
    public static final String PARAM_NAMESPACES = "Namespaces";
	public static final String PARAM_BBOX		= "BBOX";
	public static final String PARAM_FEATUREID 	= "FEATUREID";
    public static final String PARAM_RESOURCEID = "RESOURCEID";
	public static final String PARAM_MAXFEATURES = "MAXFEATURES";
    public static final String PARAM_COUNT = "COUNT";
    public static final String PARAM_STARTINDEX = "STARTINDEX";
	public static final String PARAM_OUTPUTFORMAT = "OUTPUTFORMAT";
	public static final String PARAM_PROPERTYNAME = "PROPERTYNAME";
	public static final String PARAM_RESULTTYPE = "RESULTTYPE";
	public static final String PARAM_FILTER = "FILTER";
	public static final String PARAM_SORTBY = "SORTBY";
	public static final String PARAM_REQUEST = "REQUEST";
	/**
	 * OUTPUT_FORMAT and RESULT_TYPE are mixed-case spellings of PARAM_OUTPUTFORMAT and
	 * PARAM_RESULTTYPE, so each pair is unequal under equals.
	 */
	public static final String OUTPUT_FORMAT = "OutputFormat";
	public static final String RESULT_TYPE = "ResultType";
	public static final String PARAM_SERVICE = "SERVICE";
	public static final String PARAM_VERSION = "VERSION";
	public static final String PARAM_ACCEPTVERSIONS = "AcceptVersions";
	public static final String PARAM_SRSNAME = "SRSNAME";	
	public static final String PARAM_HANDLE = "handle";
    public static final String PARAM_VALUE_REFERENCE = "VALUEREFERENCE";
    public static final String PARAM_STORED_QUERY_ID = "storedquery_id";
    public static final String PARAM_ID = "id";
	
	// Format types
	public static final String TEXT_XML = "text/xml";
	
	// GML constants
	public static final String GML_GEOMETRY_PROPERTY = "GeometryPropertyType";
    /**
     * Same value as ELEMENT_BOUNDEDBY above.
     */
    public static final String ELEMENT_BOUNDED_BY = "boundedBy";
	public static final String ELEMENT_ENVELOPE = "Envelope";
	public static final String ATTRIBUTE_SRSNAME = "srsName";
	public static final String ATTRIBUTE_TYPENAME = "typeName";	
    public static final String ATTRIBUTE_TYPENAMES = "typeNames";
	/**
	 * lowerCorner and upperCorner are the two coordinate children of a GML Envelope, and pos holds
	 * a Point's coordinates.
	 */
	public static final String ELEMENT_LOWER_CORNER = "lowerCorner";
	public static final String ELEMENT_UPPER_CORNER = "upperCorner";
	public static final String ELEMENT_POINT = "Point";
	public static final String ELEMENT_POS = "pos";	
}
