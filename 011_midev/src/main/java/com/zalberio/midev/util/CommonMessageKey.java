/*
 * Holds the string constants used as message keys by exceptions built on AbstractMapInfoException
 * and AbstractMapInfoRuntimeException. When a key is passed to MapInfoRuntimeException, its text
 * is looked up in the com.zalberio.midev.util.Common bundle chain for the chosen locale. The text
 * is then formatted with any message arguments and shown as "key: text". The bundle is searched
 * for the string value, not the field name, so renaming a field is harmless but changing a value
 * breaks the match with the properties files.
 */
package com.zalberio.midev.util;

/** Common Exception resource bundle message keys. */
public class CommonMessageKey
{
	//IO
    public static final String FILE_NOT_FOUND               = "ComEx_FileNotFound";
	/**
	 * The value, such as "ComEx_FileReading" here, is what the bundle is searched for, even where
	 * it is worded differently from the field name.
	 */
	public static final String ERROR_READING_FILE           = "ComEx_FileReading";
	public static final String ERROR_WRITING_FILE           = "ComEx_FileWriting";
	public static final String ERROR_FILE_CLOSED			= "ComEx_FileClosed";
	/**
	 * getCode returns this same value, so callers can match on the key without parsing the
	 * localized text.
	 */
	public static final String ERROR_READING_FROM_STREAM    = "ComEx_StreamReading";
    public static final String ERROR_WRITING_TO_STREAM      = "ComEx_StreamWriting";
    public static final String ERROR_CLOSING_STREAM         = "ComEx_StreamClosing";
    public static final String ERROR_FLUSHING_STREAM        = "ComEx_StreamFlushing";
    
    public static final String INVALID_ENCODING             = "ComEx_InvalidEncoding";
    
    //Parsing
    public static final String TAB_PARSE_ERROR				= "ComEx_ParseError";
    public static final String SHAPE_COORD_PARSE_ERROR		= "ComEx_ShapeCoordSysParseError";

    //XML
    public static final String INVALID_XML					= "ComEx_InvalidXML";
    /**
     * These keys are distinct entries despite the shared stem, so each needs its own line in the
     * bundle.
     */
    public static final String ERROR_GETTING_VERSION		= "ComEx_GettingVersion";
    public static final String ERROR_PARSING_XML1			= "ComEx_ParsingXML1";
    public static final String ERROR_PARSING_XML2			= "ComEx_ParsingXML2";
    public static final String ERROR_TRANSFORMING_XML		= "ComEx_TransformingXML";
    public static final String INVALID_LOCALE_NAME			= "ComEx_InvalidLocalName";
    public static final String INVALID_NAMESPACE_URI		= "ComEx_InvalidNamespaceURI";
    public static final String READER_NOT_AT_ELEMENT_START = "ComEx_ReaderNotAtElementStart";
    public static final String READER_NOT_AT_ELEMENT_END = "ComEx_ReaderNotAtElementEnd";
    public static final String INVALID_ELEMENT = "ComEx_InvalidElement";
    public static final String MISSING_REQUIRED_ATTRIBUTE = "ComEx_MissingRequiredAttribute";
    public static final String INVALID_CODE_SPACE_DEFINITION1 = "ComEx_InvalidCodespaceDefinition1";
    public static final String INVALID_CODE_SPACE_DEFINITION2 = "ComEx_InvalidCodespaceDefinition2";
    public static final String CANNOT_ENCODE = "ComEx_CannotEncode";
    public static final String INVALID_XML_SPACE = "ComEx_InvalidXmlSpace";
    public static final String MISSING_NAMESPACE_FOR_PREFIX = "ComEx_MissingNamespaceForPrefix";
    public static final String MISSING_ELEMENT = "ComEx_MissingElement";
    
	//General Exceptions
	public static final String EMPTY_MESSAGE				= "ComEx_EmptyMessage";
	public static final String UNKNOWN_ERROR				= "ComEx_UnknownError";
	public static final String UNKNOWN_THING                = "ComEx_Unknown_Thing";
	
	// MapInfoPreconditions Exceptions
	public static final String NULL_PARAMETER               = "ComEx_NullParameter";
	public static final String INVALID_NULL_OR_EMPTY        = "ComEx_InvalidNullOrEmpty";
	/**
	 * The four range keys differ only in their closing bracket pair, so each bound style has its
	 * own bundle entry. Brackets and parentheses need no escaping in a properties key.
	 */
	public static final String INVALID_RANGE_INCLUSIVE      = "ComEx_InvalidRange[]";
	public static final String INVALID_RANGE_EXCLUSIVE_INCLUSIVE = "ComEx_InvalidRange(]";
	public static final String INVALID_RANGE_INCLUSIVE_EXCLUSIVE = "ComEx_InvalidRange[)";
	public static final String INVALID_RANGE_EXCLUSIVE      = "ComEx_InvalidRange()";
	public static final String VALUE_GT						= "ComEx_Value_GreaterThan";
	public static final String VALUE_GE						= "ComEx_Value_GreaterOrEqual";
	public static final String VALUE_LT						= "ComEx_Value_LessThan";
	public static final String VALUE_LE						= "ComEx_Value_LessOrEqual";
	public static final String INVALID_ENUM_VALUE		    = "ComEx_InvalidEnumValue";
    public static final String NOT_NUMBER                   = "ComEx_NotANumber";
    public static final String NOT_EQUAL                    = "ComEx_NotEqual";
    public static final String EMPTY_STRING                 = "ComEx_EmptyString";
    public static final String INVALID_EXPECTED_TYPE        = "ComEx_InvalidExpectedType";
    
    // MapInfoRuntime Exceptions
    public static final String INVALID_CODE                 = "ComEx_InvalidCode";
    public static final String UNKNOWN_CODESPACE            = "ComEx_UnknownCodespace";
    
	// MapInfoLogicErrorRuntime Exceptions
	public static final String UNKNOWN_VALUE_IN_SWITCH		= "ComEx_UnknownValueInSwitch";

	// Misc
	public static final String INVALID_DATE                 = "ComEx_InvalidDate";
	public static final String INVALID_DATE_TIME            = "ComEx_InvalidDateTime";
	public static final String INVALID_DATE_TIME_ZONE	    = "ComEx_InvalidDateTimeZone";
	public static final String INVALID_DATE_YEAR            = "ComEx_InvalidDateYear";
	public static final String INVALID_DATE_MONTH           = "ComEx_InvalidDateMonth";
	public static final String INVALID_DATE_DAY             = "ComEx_InvalidDateDay";
	public static final String INVALID_TIME_HOUR            = "ComEx_InvalidTimeHour";
	public static final String INVALID_TIME_MINUTE          = "ComEx_InvalidTimeMinute";
	public static final String INVALID_TIME_SECOND          = "ComEx_InvalidTimeSecond";
	public static final String INVALID_AREA_UNIT            = "ComEx_InvalidAreaUnit";
	public static final String POINT_LIST_NESTED_TOO_DEEP	= "ComEx_PointListNestedTooDeep";
	public static final String INVALID_COEFFICIENT_ARRAY_LENGTH = "ComEx_InvalidCoefficientArrayLength";

	/**
	 * This key has a different prefix from its neighbours. Its text must still exist in the bundle
	 * the throwing exception's chain searches, since a missing key is looked up only in parent
	 * chains.
	 */
	public static final String NON_INVERTIBLE_AFFINE_TRANSFORM = "CsysEx_NonInvertibleAffineTransform";
	public static final String RESOURCE_CANNOT_BE_FOUND         = "ComEx_ResourceCannotBeFoundFromJar";

	public static final String EMPTY_COLLECTION = "ComEx_EmptyCollection";

	public static final String RESOURCE_NOT_FOUND = "ComEx_ResourceNotFound";

	public static final String NOT_ENOUGH_COLOR_STOPS = "ComEx_NotEnoughColorStops";
	
	public static final String NOT_EMPTY_OR_NULL_KEY = "ComEx_EmptyOrNullKey";
	public static final String INVALID_OR_MALFORMED_KEY = "ComEx_InvalidOrmalformedKey";
	public static final String KEY_CANNOT_CONTAIN_DELIMETERS = "ComEx_KeyCannotContainDelimeters";
	public static final String METADATA_NODE_CANNOT_DELETE_ITSELF = "ComEx_MetadataNodeCannotDeleteItself";
	public static final String ID_ALREADY_EXISTS = "ComEx_IDAlreadyExists";

	/**
	 * A key with no bundle entry still gives a readable message, because the lookup returns the
	 * bare key when the bundle yields null or throws.
	 */
	public static final String INVALID_LINEAR_UNIT = "ComEx_InvalidLinearUnit";
}
