/*
 * Builds an in-memory project model from an XML pull reader by walking the document from the top
 * down. read checks the root element, hands the reader to the parsers for the thumbnail, settings,
 * business-map groups and base maps, and then assembles their results. Most parse methods expect
 * the reader to sit on their element's start tag, read that tag's attributes before calling
 * readStartElement, take children in a fixed order, and finish with readEndElement or skip so the
 * reader lands on the next sibling. Since one reader is shared and consumed in sequence, the call
 * order inside each method must match the element order in the document. Optional sections yield
 * null, and missing required parts raise XmlReaderException.
 */
package com.zalberio.midev.analyst.resource.project;

import com.zalberio.midev.analyst.resource.CommonReader;
import com.zalberio.midev.analyst.resource.project.layer.BusinessFeatureLayer;
import com.zalberio.midev.analyst.resource.project.layer.FMNInfo;
import com.zalberio.midev.analyst.resource.project.map.BaseMap;
import com.zalberio.midev.analyst.resource.project.map.Condition;
import com.zalberio.midev.analyst.resource.project.map.FeatureLayerBusinessMap;
import com.zalberio.midev.analyst.resource.project.map.Group;
import com.zalberio.midev.analyst.resource.project.map.IBusinessMap;
import com.zalberio.midev.analyst.resource.project.map.MapProperties;
import com.zalberio.midev.analyst.resource.project.map.MapServiceType;
import com.zalberio.midev.analyst.resource.project.map.MapTilingBusinessMap;
import com.zalberio.midev.analyst.resource.project.map.MappingBusinessMap;
import com.zalberio.midev.analyst.resource.project.map.OperatorType;
import com.zalberio.midev.analyst.resource.project.map.QueryDetails;
import com.zalberio.midev.analyst.resource.project.map.QueryLayerBusinessMap;
import com.zalberio.midev.analyst.resource.project.map.ThematicLayerBusinessMap;
import com.zalberio.midev.analyst.resource.project.map.ThirdPartyTileServiceBusinessMap;
import com.zalberio.midev.analyst.resource.project.map.WMSBusinessMap;
import com.zalberio.midev.analyst.resource.project.style.AreaStyle;
import com.zalberio.midev.analyst.resource.project.style.BitmapSymbol;
import com.zalberio.midev.analyst.resource.project.style.CompositeStyle;
import com.zalberio.midev.analyst.resource.project.style.FontSymbol;
import com.zalberio.midev.analyst.resource.project.style.IStyle;
import com.zalberio.midev.analyst.resource.project.style.Interior;
import com.zalberio.midev.analyst.resource.project.style.LineStyle;
import com.zalberio.midev.analyst.resource.project.style.PointStyle;
import com.zalberio.midev.analyst.resource.project.theme.Bin;
import com.zalberio.midev.analyst.resource.project.theme.GeometryType;
import com.zalberio.midev.analyst.resource.project.theme.GraduatedTheme;
import com.zalberio.midev.analyst.resource.project.theme.GraduationMethodType;
import com.zalberio.midev.analyst.resource.project.theme.ITheme;
import com.zalberio.midev.analyst.resource.project.theme.IndividualValueTheme;
import com.zalberio.midev.analyst.resource.project.theme.RangeTheme;
import com.zalberio.midev.analyst.resource.project.theme.RangeValueType;
import com.zalberio.midev.analyst.resource.tiling.ImageTileMimeType;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.impl.Point;
import com.zalberio.midev.mapping.mws.PersistenceException;
import com.zalberio.midev.persistence.gml.GmlGeometryReader;
import com.zalberio.midev.util.ColorUtilities;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Creates an object model {@link com.zalberio.midev.analyst.resource.project.IProject} of a project.
 *
 */
public final class ProjectReader
{
	/**
	 * This class has only static methods.
	 */
	private ProjectReader() {}
	
	/**
	 * Reads a project from the XML resource.
	 */
	public static IProject read(IXmlReader r) {
		// The root must be Project in the mxp namespace. Anything else fails before any child is
		// read, so no partial project is ever built.
		if (!r.isStartElement("Project", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'Project' element");
		}
		
		r.readStartElement("Project", "http://www.zalberio.com/mxp");
		
		// The sections are read in the order they must appear: an optional Thumbnail, a required
		// ProjectSettings, an optional BusinessMapGroupList and a required BaseMapList. Reordering
		// these calls would make each presence check look at the wrong element.
		final String thumbnail = parseThumbnail(r);
		final ProjectSettings settings = parseSettings(r);
		final List<Group> businessMaps = parseBusinessMaps(r);
		final List<BaseMap> baseMaps = parseBaseMaps(r);
					
		// Consumes the Project end tag once all four sections have been read.
		r.readEndElement();
						
		// Settings and base maps go through the constructor, while the thumbnail and groups are
		// set afterwards. Either setter can receive null when its element was absent.
		final Project project = new Project(settings, baseMaps);
		project.setThumbnail(thumbnail);
		project.setBusinessMapGroups(businessMaps);
		
		return project;
	}
	
	/**
	 * Parses the Thumbnail element and its sub elements from XML if it is present. 
	 */
	private static String parseThumbnail(IXmlReader r)
	{
		// A missing Thumbnail is allowed and yields null. The reader is left where it was, so
		// parseSettings sees the same element next.
		if (!r.isStartElement("Thumbnail", "http://www.zalberio.com/mxp")) {
			return null;
		}
		
		r.readStartElement("Thumbnail", "http://www.zalberio.com/mxp");
		
		// Once Thumbnail is open, Base64String must be its first child. Its text is returned
		// exactly as read and is not decoded here.
		if (!r.isStartElement("Base64String", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Invalid element '" + r.getLocalName() + "' in Thumbnail");
		}
		
		String base64String = r.readElementString("Base64String", "http://www.zalberio.com/mxp");
		
		// Closes the Thumbnail element after its single child has been consumed.
		r.readEndElement();
		
		return base64String;
	}
	
	/**
	 * Parses the ProjectSettings element and its sub elements from XML.
	 */
	private static ProjectSettings parseSettings(final IXmlReader r) {
		if (!r.isStartElement("ProjectSettings", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'ProjectSettings' element");
		}
		r.readStartElement("ProjectSettings", "http://www.zalberio.com/mxp");
		
		String parentMapProjectRef = null;
		
		// ParentMapProjectRef is optional and carries its value only in the resourceID attribute.
		// After that attribute is read, skip moves the reader past the element so the next check
		// sees the following sibling.
		if (r.isStartElement("ParentMapProjectRef", "http://www.zalberio.com/mxp")) {
			parentMapProjectRef = parseResourceID(r, r.getLocalName());
			r.skip();
		}
		
		// NamedFunctionalityProfileRef is required and must come directly after the optional
		// parent reference, or be first if that reference is absent.
		if (!r.isStartElement("NamedFunctionalityProfileRef", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'NamedFunctionalityProfileRef' element in 'ProjectSettings' element");
		}
		
		String namedFunctionalityProfileRef = parseResourceID(r, r.getLocalName());
		
		r.skip();
		
		// These calls follow the document order DataBindList, NamedQueryList, MapView. The two
		// lists are optional and return null when absent, while parseMapView throws if MapView is
		// missing.
		final List<String> dataBinds = parseDataBinds(r);
		final List<String> namedQueries = parseNamedQueries(r);
		final MapView mapView = parseMapView(r);

		String brand = null;

		// Brand is optional and is only recognised after MapView. When it is absent the value
		// stays null.
		if (r.isStartElement("Brand", "http://www.zalberio.com/mxp")) {
			brand = r.readElementString("Brand", "http://www.zalberio.com/mxp");
		}

		r.readEndElement();
		
		// Only the profile reference and the map view are constructor arguments. The other four
		// values, any of which may be null, are applied through setters.
		final ProjectSettings projectSettings = new ProjectSettings(namedFunctionalityProfileRef, mapView);
		projectSettings.setDataBinds(dataBinds);
		projectSettings.setNamedQueries(namedQueries);
		projectSettings.setParentMapProjectRef(parentMapProjectRef);
		projectSettings.setBrand(brand);
	
		return projectSettings;
	}

	/**
	 * Parses the Business Map Groups and its sub elements from XML if they are present.
	 */
	private static List<Group> parseBusinessMaps(final IXmlReader r){
		
		// Returns null rather than an empty list when the whole group list is absent.
		if (!r.isStartElement("BusinessMapGroupList", "http://www.zalberio.com/mxp")) {
			return null;
		}

		r.readStartElement("BusinessMapGroupList", "http://www.zalberio.com/mxp");

		// A BusinessMapGroupList that is present must start with a Group, so an empty list element
		// fails here instead of producing an empty result.
		if (!r.isStartElement("Group", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'Group' element in BusinessMapGroupList");
		}

		final List<Group> groups = new ArrayList<>();

		// The loop runs while the next node is a start element, so the list's end tag stops it.
		// Any sibling that is not a Group raises an error inside the loop.
		while (r.isStartElement()) {

			if (!r.isStartElement("Group", "http://www.zalberio.com/mxp")) {
				throw new XmlReaderException("Missing 'Group' element in BusinessMapGroupList");
			}

			// The name is read while the reader is still on the Group start tag.
			// StringUtils.isEmpty treats null and "" alike, so an absent name and name="" both
			// fail.
			String groupName = r.getAttribute("name");

			if (StringUtils.isEmpty(groupName)) {
				throw new XmlReaderException("Missing 'name' attribute in Group");
			}

			r.readStartElement("Group", "http://www.zalberio.com/mxp");

			// parseBusinessMap consumes every map child and stops at the Group end tag, which
			// readEndElement then consumes. A Group with no map children gets an empty list.
			List<IBusinessMap> businessMaps = parseBusinessMap(r);

			Group group = new Group(businessMaps, groupName);

			groups.add(group);

			r.readEndElement();
		}

		r.readEndElement();

		return groups;
	}

	/**
	 * Turns each child element into a business map by matching its local name to one of seven
	 * parsers, in document order, until the enclosing end tag. Any other name raises
	 * PersistenceException with that name as its argument and aborts the whole read. Each parser
	 * consumes its entire element, which is what lets the loop move on to the next child.
	 */
	private static List<IBusinessMap> parseBusinessMap(final IXmlReader r) {

		final List<IBusinessMap> businessMaps = new ArrayList<>();

		while (r.isStartElement()) {

			final IBusinessMap businessMap;

			if (r.isStartElement("MappingBusinessMap", "http://www.zalberio.com/mxp")) {
				businessMap = parseMappingBusinessMap(r);
			} else if (r.isStartElement("MapTilingBusinessMap", "http://www.zalberio.com/mxp")) {
				businessMap = parseTileBusinessMap(r);
			} else if (r.isStartElement("WMSBusinessMap", "http://www.zalberio.com/mxp")) {
				businessMap = parseWebMappingMap(r);
			} else if (r.isStartElement("ThirdPartyTileServiceBusinessMap", "http://www.zalberio.com/mxp")) {
				businessMap = parseThirdPartyTileMap(r);
			} else if (r.isStartElement("ThematicLayerBusinessMap", "http://www.zalberio.com/mxp")) {
				businessMap = parseThematicMap(r);
			} else if (r.isStartElement("QueryLayerBusinessMap", "http://www.zalberio.com/mxp")) {
				businessMap = parseQueryLayerMap(r);
			} else if (r.isStartElement("FeatureLayerBusinessMap", "http://www.zalberio.com/mxp")) {
				businessMap = parseFeatureBusinessMap(r);
			} else {
				throw new PersistenceException("UnsupportedBusinessMapType", new Object[]{r.getLocalName()});
			}

			businessMaps.add(businessMap);
		}

		return businessMaps;
	}

	private static MappingBusinessMap parseMappingBusinessMap(final IXmlReader r) {

		MapProperties mapProperties = parseMapAttributes(r, r.getLocalName());
		String resourceID = parseResourceID(r, r.getLocalName());
		String friendlyName = parseFriendlyName(r, r.getLocalName());

		// The attributes must be gathered before this call, because afterwards the reader sits on
		// the first child rather than on the MappingBusinessMap start tag.
		r.readStartElement("MappingBusinessMap", "http://www.zalberio.com/mxp");

		String copyright = parseCopyright(r);
		Envelope envelope = CommonReader.readEnvelope(r);
		List<BusinessFeatureLayer> businessFeatureLayers = parseBusinessFeatureLayers(r);

		r.readEndElement();

		MappingBusinessMap mappingBusinessMap = new MappingBusinessMap(mapProperties, friendlyName, resourceID, businessFeatureLayers);
		mappingBusinessMap.setCopyright(copyright);
		mappingBusinessMap.setEnvelope(envelope);

		return mappingBusinessMap;
	}

	/**
	 * Has the same shape as parseMappingBusinessMap and differs only in the element name it opens
	 * and the MapTilingBusinessMap it builds.
	 */
	private static MapTilingBusinessMap parseTileBusinessMap(final IXmlReader r) {

		MapProperties mapProperties = parseMapAttributes(r, r.getLocalName());
		String resourceID = parseResourceID(r, r.getLocalName());
		String friendlyName = parseFriendlyName(r, r.getLocalName());

		r.readStartElement("MapTilingBusinessMap", "http://www.zalberio.com/mxp");

		String copyright = parseCopyright(r);
		Envelope envelope = CommonReader.readEnvelope(r);
		List<BusinessFeatureLayer> businessFeatureLayers = parseBusinessFeatureLayers(r);

		r.readEndElement();

		MapTilingBusinessMap tileBusinessMap = new MapTilingBusinessMap(mapProperties, friendlyName, resourceID, businessFeatureLayers);
		tileBusinessMap.setCopyright(copyright);
		tileBusinessMap.setEnvelope(envelope);

		return tileBusinessMap;
	}

	private static WMSBusinessMap parseWebMappingMap(final IXmlReader r) {

		MapProperties mapProperties = parseMapAttributes(r, r.getLocalName());
		String resourceID = parseResourceID(r, r.getLocalName());
		String friendlyName = parseFriendlyName(r, r.getLocalName());
		int searchWidth = parseSearchWidth(r, r.getLocalName());
		boolean mapInformationEnabled = parseMapInformation(r, r.getLocalName());

		r.readStartElement("WMSBusinessMap", "http://www.zalberio.com/mxp");

		String copyright = parseCopyright(r);
		Envelope envelope = CommonReader.readEnvelope(r);

		r.readEndElement();

		// searchWidth and mapInformationEnabled come from the start-tag attributes read before the
		// element was opened.
		WMSBusinessMap wmsBusinessMap = new WMSBusinessMap(mapProperties, friendlyName, resourceID,
			searchWidth, mapInformationEnabled);
		wmsBusinessMap.setCopyright(copyright);
		wmsBusinessMap.setEnvelope(envelope);

		return wmsBusinessMap;
	}

	/**
	 * Uses the same attributes and children as parseWebMappingMap but opens
	 * ThirdPartyTileServiceBusinessMap and builds that type.
	 */
	private static ThirdPartyTileServiceBusinessMap parseThirdPartyTileMap(final IXmlReader r) {

		MapProperties mapProperties = parseMapAttributes(r, r.getLocalName());
		String resourceID = parseResourceID(r, r.getLocalName());
		String friendlyName = parseFriendlyName(r, r.getLocalName());
		int searchWidth = parseSearchWidth(r, r.getLocalName());
		boolean mapInformationEnabled = parseMapInformation(r, r.getLocalName());

		r.readStartElement("ThirdPartyTileServiceBusinessMap", "http://www.zalberio.com/mxp");

		String copyright = parseCopyright(r);
		Envelope envelope = CommonReader.readEnvelope(r);

		r.readEndElement();

		ThirdPartyTileServiceBusinessMap thirdPartyTileServiceBusinessMap =
			new ThirdPartyTileServiceBusinessMap(mapProperties, friendlyName, resourceID,
				searchWidth, mapInformationEnabled);
		thirdPartyTileServiceBusinessMap.setCopyright(copyright);
		thirdPartyTileServiceBusinessMap.setEnvelope(envelope);

		return thirdPartyTileServiceBusinessMap;
	}

	/**
	 * A feature-layer map has no friendlyName but requires searchWidth and five boolean flags.
	 * Each flag must be non-empty and is converted with Boolean.parseBoolean, so "TRUE" gives
	 * true, while "1" or "yes" give false without any error.
	 */
	private static FeatureLayerBusinessMap parseFeatureBusinessMap(final IXmlReader r) {

		MapProperties mapProperties = parseMapAttributes(r, r.getLocalName());
		String resourceID = parseResourceID(r, r.getLocalName());
		int searchWidth = parseSearchWidth(r, r.getLocalName());

		// The mapInformationEnabled flag is checked inline here rather than through
		// parseMapInformation.
		String enableMapInformation = r.getAttribute("mapInformationEnabled");

		if (StringUtils.isEmpty(enableMapInformation)) {
			throw new XmlReaderException("Missing 'mapInformationEnabled' attribute in 'BusinessFeatureLayer' element");
		}

		boolean mapInformationEnabled = Boolean.parseBoolean(enableMapInformation);

		String enableQuery = r.getAttribute("queryEnabled");

		if (StringUtils.isEmpty(enableQuery)) {
			throw new XmlReaderException("Missing 'queryEnabled' attribute in 'BusinessFeatureLayer' element");
		}

		// The queryEnabled attribute becomes adminQueryEnabled in the model.
		boolean adminQueryEnabled = Boolean.parseBoolean(enableQuery);

		String enableCSVExport = r.getAttribute("csvExportEnabled");

		if (StringUtils.isEmpty(enableCSVExport)) {
			throw new XmlReaderException("Missing 'csvExportEnabled' attribute in 'BusinessFeatureLayer' element");
		}

		boolean csvExportEnabled = Boolean.parseBoolean(enableCSVExport);

		String enableCaseSensitiveSearch = r.getAttribute("caseSensitiveSearchEnabled");

		if (StringUtils.isEmpty(enableCaseSensitiveSearch)) {
			throw new XmlReaderException("Missing 'caseSensitiveSearchEnabled' attribute in 'BusinessFeatureLayer' element");
		}

		boolean caseSensitiveSearchEnabled = Boolean.parseBoolean(enableCaseSensitiveSearch);

		String enableLabelVisibility = r.getAttribute("labelVisibilityEnabled");

		if (StringUtils.isEmpty(enableLabelVisibility)) {
			throw new XmlReaderException("Missing 'labelVisibilityEnabled' attribute in 'BusinessFeatureLayer' element");
		}

		boolean labelVisibilityEnabled = Boolean.parseBoolean(enableLabelVisibility);

		r.readStartElement("FeatureLayerBusinessMap", "http://www.zalberio.com/mxp");

		String copyright = parseCopyright(r);
		Envelope envelope = CommonReader.readEnvelope(r);
		FMNInfo fmnInfo = parseFMNOptions(r);
		String tableRef = parseTableRef(r);

		r.readEndElement();

		// The constructor takes the flags in the order query, CSV export, map information,
		// case-sensitive search, label visibility. This differs from the order they were read in,
		// and since all five are booleans, a misplaced argument would go unnoticed.
		FeatureLayerBusinessMap featureLayerBusinessMap = new FeatureLayerBusinessMap(mapProperties, resourceID,
				searchWidth, adminQueryEnabled, csvExportEnabled, mapInformationEnabled, caseSensitiveSearchEnabled, labelVisibilityEnabled);
		featureLayerBusinessMap.setEnvelope(envelope);
		featureLayerBusinessMap.setCopyright(copyright);
		featureLayerBusinessMap.setFMNInfo(fmnInfo);
		featureLayerBusinessMap.setTableRef(tableRef);

		return featureLayerBusinessMap;
	}

	/**
	 * A thematic map requires one theme element after the envelope. parseThemeDetails throws if it
	 * is not a GraduatedTheme, RangeTheme or IndividualValueTheme.
	 */
	private static ThematicLayerBusinessMap parseThematicMap(final IXmlReader r) {

		MapProperties mapProperties = parseMapAttributes(r, r.getLocalName());
		String resourceID = parseResourceID(r, r.getLocalName());
		int searchWidth = parseSearchWidth(r, r.getLocalName());

		r.readStartElement("ThematicLayerBusinessMap", "http://www.zalberio.com/mxp");

		String copyright = parseCopyright(r);
		Envelope envelope = CommonReader.readEnvelope(r);
		ITheme theme = parseThemeDetails(r);
		String tableRef = parseTableRef(r);

		r.readEndElement();

		ThematicLayerBusinessMap thematicLayerBusinessMap = new ThematicLayerBusinessMap(mapProperties, resourceID, searchWidth, theme);
		thematicLayerBusinessMap.setEnvelope(envelope);
		thematicLayerBusinessMap.setCopyright(copyright);
		thematicLayerBusinessMap.setTableRef(tableRef);

		return thematicLayerBusinessMap;
	}

	private static QueryLayerBusinessMap parseQueryLayerMap(final IXmlReader r) {

		MapProperties mapProperties = parseMapAttributes(r, r.getLocalName());
		String resourceID = parseResourceID(r, r.getLocalName());
		int searchWidth = parseSearchWidth(r, r.getLocalName());

		r.readStartElement("QueryLayerBusinessMap", "http://www.zalberio.com/mxp");

		String copyright = parseCopyright(r);
		Envelope envelope = CommonReader.readEnvelope(r);

		if (!r.isStartElement("QueryDetails", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'QueryDetails' element in 'QueryLayerBusinessMap' element");
		}

		QueryDetails queryDetails = parseQueryDetails(r);
		String tableRef = parseTableRef(r);

		r.readEndElement();

		QueryLayerBusinessMap queryLayerBusinessMap = new QueryLayerBusinessMap(mapProperties, resourceID, searchWidth, queryDetails);
		queryLayerBusinessMap.setEnvelope(envelope);
		queryLayerBusinessMap.setCopyright(copyright);
		queryLayerBusinessMap.setTableRef(tableRef);

		return queryLayerBusinessMap;
	}

	/**
	 * NamedTableRef is optional and contributes only its required resourceID attribute. skip then
	 * moves past the element, and null means no table reference.
	 */
	private static String parseTableRef(IXmlReader r) {

		if (!r.isStartElement("NamedTableRef", "http://www.zalberio.com/mxp")) {
			return null;
		}

		String resourceID = parseResourceID(r, r.getLocalName());
		r.skip();

		return resourceID;
	}

	/**
	 * The start tag is matched by local name only. The expected children are an optional
	 * ConditionList, an envelope, an optional QueryRegionList and a required Color.
	 */
	private static QueryDetails parseQueryDetails(final IXmlReader r) {
		r.readStartElement("QueryDetails");

		final List<Condition> conditions = parseConditions(r);
		final Envelope envelope = CommonReader.readEnvelope(r);
		final List<String> queryRegions = parseQueryRegions(r);

		// Color is required even when both lists are absent.
		if (!r.isStartElement("Color")) {
			throw new XmlReaderException("Missing 'Color' element in 'QueryDetails'");
		}

		// readElementString consumes the whole Color element, so the readEndElement that follows
		// closes QueryDetails itself.
		final String colorText = r.readElementString("Color" ,"http://www.zalberio.com/mxp");
		r.readEndElement();
		Color color = null;

		// The colour stays null only if no text was returned. Otherwise the text is converted by
		// ColorUtilities.createColor.
		if (colorText != null) {
			color = ColorUtilities.createColor(colorText);
		}

		final QueryDetails queryDetails = new QueryDetails(queryRegions, color);
		queryDetails.setEnvelope(envelope);
		queryDetails.setConditions(conditions);

		return queryDetails;
	}

	/**
	 * GeometryType is optional. Its raw text is returned and converted by callers through
	 * GeometryType.fromValue, which therefore may receive null.
	 */
	private static String parseGeometryType(final IXmlReader r) {
		if (!r.isStartElement("GeometryType", "http://www.zalberio.com/mxp")) {
			return null;
		}

		return r.readElementString("GeometryType", "http://www.zalberio.com/mxp");
	}

	/**
	 * QueryRegionList is optional, but when present its first child must be QueryRegion. Region
	 * texts that are empty or null are dropped, so the regions "A", "" and "B" yield the list [A,
	 * B].
	 */
	private static List<String> parseQueryRegions(final IXmlReader r) {
		if (!r.isStartElement("QueryRegionList", "http://www.zalberio.com/mxp")) {
			return null;
		}

		r.readStartElement("QueryRegionList");

		if (!r.isStartElement("QueryRegion", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'QueryRegion' element in 'QueryRegionList'");
		}

		final List<String> queryRegions = new ArrayList<>();

		while (r.isStartElement()) {
			final String queryRegion = r.readElementString("QueryRegion", "http://www.zalberio.com/mxp");

			if (StringUtils.isNotEmpty(queryRegion)) {
				queryRegions.add(queryRegion);
			}
		}

		r.readEndElement();

		return queryRegions;
	}

	/**
	 * Each Condition may hold an optional Description, then a Column, a required ValueList and an
	 * optional Operator. The list returns null when ConditionList is absent and throws when it is
	 * present but empty.
	 */
	private static List<Condition> parseConditions(final IXmlReader r) {
		if (!r.isStartElement("ConditionList", "http://www.zalberio.com/mxp")) {
			return null;
		}

		r.readStartElement("ConditionList");

		if (!r.isStartElement("Condition", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'Condition' element in ConditionList");
		}

		final List<Condition> conditions = new ArrayList<>();

		while (r.isStartElement()) {
			r.readStartElement("Condition");

			String description = null;

			if (r.isStartElement("Description", "http://www.zalberio.com/mxp")) {
				description = r.readElementString("Description", "http://www.zalberio.com/mxp");
			}

			// parseColumnInfo only reads the Column attributes without moving the reader. skip
			// then advances past that element to reach ValueList.
			final ColumnInfo columnType = parseColumnInfo(r);

			r.skip();

			if (!r.isStartElement("ValueList", "http://www.zalberio.com/mxp")) {
				throw new XmlReaderException("Missing 'ValueList' element in Condition");
			}

			r.readStartElement("ValueList", "http://www.zalberio.com/mxp");

			final List<String> values = new ArrayList<>();

			// Every ValueList child must be a Value. Values are kept as read, including empty
			// strings, unlike query regions. An empty ValueList gives the condition an empty list.
			while (r.isStartElement()) {
				if (!r.isStartElement("Value", "http://www.zalberio.com/mxp")) {
					throw new XmlReaderException("Missing 'Value' element in ValueList");
				}

				final String value = r.readElementString("Value", "http://www.zalberio.com/mxp");
				values.add(value);
			}

			r.readEndElement();

			// Operator is optional and stays null when absent. When present, its text is mapped
			// through OperatorType.fromValue.
			OperatorType operatorType = null;

			if (r.isStartElement("Operator", "http://www.zalberio.com/mxp")) {
				final String operator = r.readElementString("Operator", "http://www.zalberio.com/mxp");
				operatorType = OperatorType.fromValue(operator);
			}

			final Condition condition = new Condition(columnType, values);
			condition.setDescription(description);
			condition.setOperatorType(operatorType);

			conditions.add(condition);

			// Closes the current Condition so the loop can look at the next sibling or the
			// ConditionList end tag.
			r.readEndElement();
		}

		r.readEndElement();

		return conditions;
	}


	/**
	 * BusinessMapLayerList is optional. Unlike BusinessMapGroupList, a present but empty list is
	 * accepted here and produces an empty list.
	 */
	private static List<BusinessFeatureLayer> parseBusinessFeatureLayers(final IXmlReader r) {

		if (!r.isStartElement("BusinessMapLayerList", "http://www.zalberio.com/mxp")) {
			return null;
		}

		r.readStartElement("BusinessMapLayerList", "http://www.zalberio.com/mxp");

		final List<BusinessFeatureLayer> businessFeatureLayers = new ArrayList<>();

		while (r.isStartElement()) {

			if (!r.isStartElement("BusinessFeatureLayer", "http://www.zalberio.com/mxp")) {
				throw new XmlReaderException("Missing 'BusinessFeatureLayer' element in 'BusinessMapLayerList' element");
			}

			BusinessFeatureLayer featureLayer = parseBusinessFeatureLayer(r);

			businessFeatureLayers.add(featureLayer);
		}

		r.readEndElement();

		return businessFeatureLayers;
	}

	/**
	 * A BusinessFeatureLayer requires visible, searchWidth, resourceID and five boolean flags on
	 * its start tag, while name is optional and may be null. All of these are read before the
	 * element is opened.
	 */
	private static BusinessFeatureLayer parseBusinessFeatureLayer(final IXmlReader r) {
		String layerVisibility = r.getAttribute("visible");

		if (StringUtils.isEmpty(layerVisibility)) {
			throw new XmlReaderException("Missing 'visible' attribute in 'BusinessFeatureLayer' element");
		}

		final boolean visible = Boolean.parseBoolean(layerVisibility);

		final String name = r.getAttribute("name");

		final String layerSearchWidth = r.getAttribute("searchWidth");

		if (StringUtils.isEmpty(layerSearchWidth)) {
			throw new XmlReaderException("Missing 'searchWidth' attribute in 'BusinessFeatureLayer' element");
		}

		// searchWidth must be an integer string: "5" gives 5, while "5.0" or "abc" throw
		// NumberFormatException, which is not wrapped in XmlReaderException.
		final int searchWidth = Integer.parseInt(layerSearchWidth);

		final String resourceID = parseResourceID(r, r.getLocalName());

		final String enableMapInformation = r.getAttribute("mapInformationEnabled");

		if (StringUtils.isEmpty(enableMapInformation)) {
			throw new XmlReaderException("Missing 'mapInformationEnabled' attribute in 'BusinessFeatureLayer' element");
		}

		final boolean mapInformationEnabled = Boolean.parseBoolean(enableMapInformation);

		final String enableQuery = r.getAttribute("queryEnabled");

		if (StringUtils.isEmpty(enableQuery)) {
			throw new XmlReaderException("Missing 'queryEnabled' attribute in 'BusinessFeatureLayer' element");
		}

		final boolean adminQueryEnabled = Boolean.parseBoolean(enableQuery);

		final String enableCSVExport = r.getAttribute("csvExportEnabled");

		if (StringUtils.isEmpty(enableCSVExport)) {
			throw new XmlReaderException("Missing 'csvExportEnabled' attribute in 'BusinessFeatureLayer' element");
		}

		final boolean csvExportEnabled = Boolean.parseBoolean(enableCSVExport);

		final String enableCaseSensitiveSearch = r.getAttribute("caseSensitiveSearchEnabled");

		if (StringUtils.isEmpty(enableCaseSensitiveSearch)) {
			throw new XmlReaderException("Missing 'caseSensitiveSearchEnabled' attribute in 'BusinessFeatureLayer' element");
		}

		final boolean caseSensitiveSearchEnabled = Boolean.parseBoolean(enableCaseSensitiveSearch);

		final String enableLabelVisibility = r.getAttribute("labelVisibilityEnabled");

		if (StringUtils.isEmpty(enableLabelVisibility)) {
			throw new XmlReaderException("Missing 'labelVisibilityEnabled' attribute in 'BusinessFeatureLayer' element");
		}

		final boolean labelVisibilityEnabled = Boolean.parseBoolean(enableLabelVisibility);

		// From here on, the child elements of the layer are read: an envelope, then the optional
		// FMNOptions and NamedTableRef.
		r.readStartElement("BusinessFeatureLayer", "http://www.zalberio.com/mxp");

		final Envelope envelope = CommonReader.readEnvelope(r);
		final FMNInfo fmnInfo = parseFMNOptions(r);
		final String tableRef = parseTableRef(r);

		r.readEndElement();

		// The flags are passed in the same constructor order as in parseFeatureBusinessMap. The
		// optional parts are set afterwards and may be null.
		BusinessFeatureLayer featureLayer = new BusinessFeatureLayer(name, visible, searchWidth, resourceID, adminQueryEnabled, csvExportEnabled, mapInformationEnabled, caseSensitiveSearchEnabled, labelVisibilityEnabled);
		featureLayer.setEnvelope(envelope);
		featureLayer.setFMNInfo(fmnInfo);
		featureLayer.setTableRef(tableRef);

		return featureLayer;
	}

	/**
	 * FMNOptions is optional and returns null when absent. friendlyName may be missing, but
	 * fmnCategoryEnabled is required, and the first child must be a Bitmap with non-empty uri and
	 * size attributes.
	 */
	private static FMNInfo parseFMNOptions(final IXmlReader r) {
		if (!r.isStartElement("FMNOptions", "http://www.zalberio.com/mxp")) {
			return null;
		}

		final String friendlyName = r.getAttribute("friendlyName");
		
		final String fmnCategoryEnabled = r.getAttribute("fmnCategoryEnabled");
		
		if (StringUtils.isEmpty(fmnCategoryEnabled)) {
			throw new XmlReaderException("Missing 'fmnCategoryEnabled' attribute in 'FMNOptions' element");
		}

		final boolean fmnEnabled = Boolean.parseBoolean(fmnCategoryEnabled);
		
		r.readStartElement("FMNOptions", "http://www.zalberio.com/mxp");
		
		if (!r.isStartElement("Bitmap", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Invalid element '" + r.getLocalName() + "' in FMNOptions");
		}
		
		final String uri = r.getAttribute("uri");
		
		if (StringUtils.isEmpty(uri)) {
			throw new XmlReaderException("Missing 'uri' attribute in 'Bitmap' element");
		}
		
		final String bitmapSize = r.getAttribute("size");
		
		if (StringUtils.isEmpty(bitmapSize)) {
			throw new XmlReaderException("Missing 'size' attribute in 'Bitmap' element");
		}
		
		// The size is parsed as a double, so "24" gives 24.0. Non-numeric text throws
		// NumberFormatException.
		final double size = Double.parseDouble(bitmapSize);
		
		// Bitmap contributes only its attributes. It is opened and then closed by the first
		// readEndElement, and the second readEndElement closes FMNOptions.
		r.readStartElement("Bitmap", "http://www.zalberio.com/mxp");
		
		final BitmapSymbol bitmap = new BitmapSymbol(uri, size);
		
		r.readEndElement();
		
		r.readEndElement();
		
		final FMNInfo fmnInfo = new FMNInfo(bitmap, fmnEnabled);
		fmnInfo.setFriendlyName(friendlyName);
		
		return fmnInfo;
	}

	private static String parseCopyright(final IXmlReader r) {
		if (!r.isStartElement("Copyright", "http://www.zalberio.com/mxp")) {
			return null;
		}

		return r.readElementString("Copyright", "http://www.zalberio.com/mxp");
	}

	/**
	 * Reads the name and dataType attributes of Column without moving the reader, and returns null
	 * if the next element is not Column. Every caller follows this with skip to pass the element.
	 */
	private static ColumnInfo parseColumnInfo(final IXmlReader r) {
		if (!r.isStartElement("Column", "http://www.zalberio.com/mxp")) {
			return null;
		}

		final String name = r.getAttribute("name");
		final String dataType = r.getAttribute("dataType");

		final ColumnInfo columnInfo = new ColumnInfo(name);
		columnInfo.setDataType(dataType);

		return columnInfo;
	}

	/**
	 * Picks the theme parser by the element's local name. Any other element raises
	 * XmlReaderException, which makes a thematic layer without a known theme fail.
	 */
	private static ITheme parseThemeDetails(final IXmlReader r) {
		if (r.isStartElement("GraduatedTheme", "http://www.zalberio.com/mxp")) {
			return parseGraduatedTheme(r);
		} else if (r.isStartElement("RangeTheme", "http://www.zalberio.com/mxp")) {
			return parseRangeTheme(r);
		} else if (r.isStartElement("IndividualValueTheme", "http://www.zalberio.com/mxp")) {
			return parseIndividualValueTheme(r);
		} else {
			throw new XmlReaderException("Error parsing thematic layer");
		}
	}

	/**
	 * A graduated theme requires valueAtSize as an integer and both show flags, while
	 * graduationMethod is passed to GraduationMethodType.fromValue without a presence check. All
	 * of these come from the start tag before it is opened.
	 */
	private static ITheme parseGraduatedTheme(final IXmlReader r) {
		final String graduatedValueAtSize = r.getAttribute("valueAtSize");

		if (StringUtils.isEmpty(graduatedValueAtSize)) {
			throw new XmlReaderException("Missing 'valueAtSize' attribute in GraduatedTheme");
		}

		final int valueAtSize = Integer.parseInt(graduatedValueAtSize);
		final String graduationMethod = r.getAttribute("graduationMethod");
		final GraduationMethodType graduatedMethodType = GraduationMethodType.fromValue(graduationMethod);
		final String graduatedShowPositiveSymbol = r.getAttribute("showPositiveSymbol");

		if (StringUtils.isEmpty(graduatedShowPositiveSymbol)) {
			throw new XmlReaderException("Missing 'showPositiveSymbol' attribute in GraduatedTheme");
		}

		final boolean showPositiveSymbol = Boolean.parseBoolean(graduatedShowPositiveSymbol);
		final String graduatedShowNegativeSymbol = r.getAttribute("showNegativeSymbol");

		if (StringUtils.isEmpty(graduatedShowNegativeSymbol)) {
			throw new XmlReaderException("Missing 'showNegativeSymbol' attribute in GraduatedTheme");
		}

		final boolean showNegativeSymbol = Boolean.parseBoolean(graduatedShowNegativeSymbol);

		r.readStartElement("GraduatedTheme", "http://www.zalberio.com/mxp");

		if (!r.isStartElement("Column", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'Column' element in 'GraduatedTheme' element");
		}

		final ColumnInfo columnType = parseColumnInfo(r);

		// parseColumnInfo leaves the reader on Column, so skip is needed to reach the optional
		// GeometryType.
		r.skip();

		final String geometry = parseGeometryType(r);
		final GeometryType geometryType = GeometryType.fromValue(geometry);

		// The positive symbol element is required when showPositiveSymbol is true. When the flag
		// is false, the element is still parsed if present, so showPositiveSymbol="false" with a
		// PositiveSymbolStyle yields a theme that carries the symbol.
		if (showPositiveSymbol && !r.isStartElement("PositiveSymbolStyle", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'PositiveSymbolStyle' element in 'GraduatedTheme' element");
		}

		FontSymbol positiveSymbol = null;

		if (r.isStartElement("PositiveSymbolStyle", "http://www.zalberio.com/mxp")) {
			// parseFontSymbolStyle reads only attributes, so skip passes the whole
			// PositiveSymbolStyle element.
			positiveSymbol = parseFontSymbolStyle(r);

			r.skip();
		}

		// The same rule applies to the negative symbol: it is required when showNegativeSymbol is
		// true and optional otherwise.
		if (showNegativeSymbol && !r.isStartElement("NegativeSymbolStyle", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'NegativeSymbolStyle' element in 'GraduatedTheme' element");
		}

		FontSymbol negativeSymbol = null;

		if (r.isStartElement("NegativeSymbolStyle", "http://www.zalberio.com/mxp")) {
			negativeSymbol = parseFontSymbolStyle(r);

			r.skip();
		}

		r.readEndElement();

		// The positive symbol goes through the constructor and the negative one through a setter,
		// so either may be null.
		GraduatedTheme graduatedTheme = new GraduatedTheme(valueAtSize, graduatedMethodType, showPositiveSymbol, showNegativeSymbol, columnType, positiveSymbol);
		graduatedTheme.setGeometryType(geometryType);
		graduatedTheme.setNegativeSymbol(negativeSymbol);

		return graduatedTheme;
	}

	/**
	 * A range theme requires type and rangeCount. startColor and endColor are optional, and only a
	 * missing attribute leaves a colour null, because an empty value is still passed to
	 * createColor.
	 */
	private static ITheme parseRangeTheme(final IXmlReader r) {
		final String type = r.getAttribute("type");

		if (StringUtils.isEmpty(type)) {
			throw new XmlReaderException("Missing 'type' attribute in 'RangeTheme' element");
		}

		final RangeValueType rangeValueType = RangeValueType.fromValue(type);
		final String count = r.getAttribute("rangeCount");

		if (StringUtils.isEmpty(count)) {
			throw new XmlReaderException("Missing 'RangeCount' attribute in 'RangeTheme' element");
		}

		// rangeCount must be integer text, so "5" gives 5.
		final int rangeCount = Integer.parseInt(count);
		final String startColorText = r.getAttribute("startColor");
		final String endColorText = r.getAttribute("endColor");

		Color startColor = null;

		if (startColorText != null) {
			startColor = ColorUtilities.createColor(startColorText);
		}

		Color endColor = null;

		if (endColorText != null) {
			endColor = ColorUtilities.createColor(endColorText);
		}

		r.readStartElement("RangeTheme", "http://www.zalberio.com/mxp");

		if (!r.isStartElement("Column", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'Column' element in 'RangeTheme' element");
		}

		final ColumnInfo columnType = parseColumnInfo(r);

		r.skip();

		final String geometry = parseGeometryType(r);
		final GeometryType geometryType = GeometryType.fromValue(geometry);
		// Exactly one style element is expected after GeometryType. parseStyle throws if the next
		// element is not one of the four thematic styles.
		final IStyle styleType = parseStyle(r);

		r.readEndElement();

		RangeTheme rangeTheme = new RangeTheme(styleType, rangeValueType, rangeCount, startColor, endColor, columnType);
		rangeTheme.setGeometryType(geometryType);

		return rangeTheme;
	}

	/**
	 * An individual-value theme has no attributes. It requires a Column and a BinList, with an
	 * optional GeometryType in between.
	 */
	private static ITheme parseIndividualValueTheme(final IXmlReader r) {
		r.readStartElement("IndividualValueTheme", "http://www.zalberio.com/mxp");

		if (!r.isStartElement("Column", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'Column' element in 'IndividualValueTheme' element");
		}

		final ColumnInfo columnType = parseColumnInfo(r);

		r.skip();

		final String geometry = parseGeometryType(r);
		final GeometryType geometryType = GeometryType.fromValue(geometry);

		if (!r.isStartElement("BinList", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'BinList' element in 'IndividualValueTheme' element");
		}

		// BinList may be empty, which produces a theme with no bins.
		final List<Bin> bins = new ArrayList<>();

		r.readStartElement("BinList", "http://www.zalberio.com/mxp");

		while (r.isStartElement()) {

			if (!r.isStartElement("Bin", "http://www.zalberio.com/mxp")) {
				throw new XmlReaderException("Missing 'Bin' element in 'BinList' element");
			}

			r.readStartElement("Bin", "http://www.zalberio.com/mxp");

			String expressionValue = null;

			// ExpressionValue is optional per Bin and stays null when absent. A style element must
			// follow it.
			if (r.isStartElement("ExpressionValue", "http://www.zalberio.com/mxp")) {
				expressionValue = r.readElementString("ExpressionValue", "http://www.zalberio.com/mxp");
			}

			IStyle style = parseStyle(r);

			Bin bin = new Bin(style);
			bin.setExpressionValue(expressionValue);

			bins.add(bin);

			// After the style has been parsed, skip moves past the rest of the Bin, so the loop
			// next sees a sibling Bin or the BinList end tag.
			r.skip();
		}

		// The first call closes BinList and the second closes IndividualValueTheme.
		r.readEndElement();

		r.readEndElement();

		IndividualValueTheme individualValueTheme = new IndividualValueTheme(bins, columnType);
		individualValueTheme.setGeometryType(geometryType);

		return individualValueTheme;
	}

	/**
	 * Dispatches on the element name to one of four style parsers. An unknown style raises
	 * UnsupportedOperationException rather than XmlReaderException, so code catching only the
	 * latter will not see it.
	 */
	private static IStyle parseStyle(final IXmlReader r) {
		if (r.isStartElement("ThematicLineStyle", "http://www.zalberio.com/mxp")) {
			return parseLineStyle(r);
		} else if (r.isStartElement("ThematicAreaStyle", "http://www.zalberio.com/mxp")) {
			return parseAreaStyle(r);
		} else if (r.isStartElement("ThematicPointStyle", "http://www.zalberio.com/mxp")) {
			return parsePointStyle(r);
		} else if (r.isStartElement("ThematicCompositeStyle", "http://www.zalberio.com/mxp")) {
			return parseCompositeStyle(r);
		}

		throw new UnsupportedOperationException("Unknown style: " + r.getLocalName());
	}

	/**
	 * A point style must contain a FontSymbol. Its attributes are read first, then FontSymbol is
	 * opened and closed, and the last readEndElement closes ThematicPointStyle.
	 */
	private static PointStyle parsePointStyle(final IXmlReader r) {
		r.readStartElement("ThematicPointStyle", "http://www.zalberio.com/mxp");

		if (!r.isStartElement("FontSymbol", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing FontSymbol information in ThematicPointStyle");
		}

		final FontSymbol fontSymbol = parseFontSymbolStyle(r);

		r.readStartElement("FontSymbol", "http://www.zalberio.com/mxp");
		r.readEndElement();
		r.readEndElement();

		return new PointStyle(fontSymbol);
	}

	/**
	 * Reads style children until the end tag, handing each to the composite by its runtime type.
	 * Point, line and area parts are accepted. A nested composite is fully parsed before being
	 * rejected with IllegalArgumentException.
	 */
	private static IStyle parseCompositeStyle(final IXmlReader r)
	{
		r.readStartElement("ThematicCompositeStyle", "http://www.zalberio.com/mxp");

		final CompositeStyle compositeStyle = new CompositeStyle();

		while (r.isStartElement()) {
			final IStyle partStyle = parseStyle(r);

			if (partStyle instanceof AreaStyle) {
				compositeStyle.setAreaStyle((AreaStyle) partStyle);
			} else if (partStyle instanceof LineStyle) {
				compositeStyle.setLineStyle((LineStyle) partStyle);
			} else if (partStyle instanceof PointStyle) {
				compositeStyle.setPointStyle((PointStyle) partStyle);
			} else if (partStyle instanceof CompositeStyle) {
				throw new IllegalArgumentException("CompositeStyle cannot contain another CompositeStyle: "
						+ partStyle.toString());
			}
		}

		r.readEndElement();

		return compositeStyle;
	}

	/**
	 * Only size is required and is parsed as a double, so "12" gives 12.0. name, shape and border
	 * may be null, and color stays null only when the attribute is absent. The reader is not
	 * moved, so callers must skip or close the element.
	 */
	private static FontSymbol parseFontSymbolStyle(final IXmlReader r) {
		final String fontName = r.getAttribute("name");
		final String shape = r.getAttribute("shape");
		final String size = r.getAttribute("size");
		final String colorText = r.getAttribute("color");
		final String border = r.getAttribute("border");

		if (StringUtils.isEmpty(size)) {
			throw new XmlReaderException("Missing 'size' attribute in FontSymbol");
		}

		final double fontSymbolSize = Double.parseDouble(size);

		Color color = null;

		if (colorText != null) {
			color = ColorUtilities.createColor(colorText);
		}

		FontSymbol fontSymbol = new FontSymbol(fontName, shape, fontSymbolSize, border);
		fontSymbol.setColor(color);

		return fontSymbol;
	}

	/**
	 * The first child of an area style is handed to parseLineStyle as its border, and
	 * parseLineStyle then opens it as ThematicLineStyle. An Interior element must follow.
	 */
	private static AreaStyle parseAreaStyle(final IXmlReader r) {
		r.readStartElement("ThematicAreaStyle", "http://www.zalberio.com/mxp");

		final LineStyle borderStyle = parseLineStyle(r);

		if (!r.isStartElement("Interior", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'Interior' element in ThematicAreaStyle");
		}

		// pattern and fillColor are optional Interior attributes and are read before Interior is
		// opened.
		final String pattern = r.getAttribute("pattern");
		final String fillColor = r.getAttribute("fillColor");

		r.readStartElement("Interior", "http://www.zalberio.com/mxp");

		Color color = null;

		if (fillColor != null) {
			color = ColorUtilities.createColor(fillColor);
		}

		Interior interior = new Interior(pattern);
		interior.setFillColor(color);

		// The first call closes Interior and the second closes ThematicAreaStyle.
		r.readEndElement();
		r.readEndElement();

		return new AreaStyle(borderStyle, interior);
	}

	/**
	 * Requires a width, parsed as a double so "1.5" gives 1.5. color and pattern are optional. The
	 * element contributes only attributes: it is opened and then closed directly.
	 */
	private static LineStyle parseLineStyle(final IXmlReader r) {
		final String colorText = r.getAttribute("color");
		final String pattern = r.getAttribute("pattern");
		final String width = r.getAttribute("width");

		if (StringUtils.isEmpty(width)) {
			throw new XmlReaderException("Missing 'width' element in ThematicLineStyle");
		}

		final double lineWidth = Double.parseDouble(width);

		r.readStartElement("ThematicLineStyle", "http://www.zalberio.com/mxp");

		Color color = null;

		if (colorText != null) {
			color = ColorUtilities.createColor(colorText);
		}

		r.readEndElement();

		LineStyle lineStyle = new LineStyle(pattern, lineWidth);
		lineStyle.setColor(color);

		return lineStyle;
	}

	/**
	 * BaseMapList is required but may be empty. Every child must be a BaseMap.
	 */
	private static List<BaseMap> parseBaseMaps(final IXmlReader r) {
		if (!r.isStartElement("BaseMapList", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'BaseMapList' element in Project");
		}

		r.readStartElement("BaseMapList", "http://www.zalberio.com/mxp");

		final List<BaseMap> baseMaps = new ArrayList<>();

		while (r.isStartElement()) {
			if (!r.isStartElement("BaseMap", "http://www.zalberio.com/mxp")) {
				throw new XmlReaderException("Missing 'BaseMap' element in BaseMapList");
			}

			final MapProperties mapProperties = parseMapAttributes(r, r.getLocalName());

			// resourceID is read directly here and may be null, unlike business maps, which
			// require it. friendlyName and service are required, and service is mapped through
			// MapServiceType.fromValue.
			final String resourceID = r.getAttribute("resourceID");
			final String friendlyName = parseFriendlyName(r, r.getLocalName());
			final String serviceType = r.getAttribute("service");

			if (StringUtils.isEmpty(serviceType)) {
				throw new XmlReaderException("Attribute \"service\" missing in " + r.getLocalName());
			}

			final MapServiceType mapServiceType = MapServiceType.fromValue(serviceType);

			r.readStartElement("BaseMap", "http://www.zalberio.com/mxp");

			final String copyright = parseCopyright(r);
			final Envelope envelope = CommonReader.readEnvelope(r);

			BaseMap baseMap = new BaseMap(mapProperties, friendlyName, mapServiceType);
			baseMap.setResourceID(resourceID);
			baseMap.setEnvelope(envelope);
			baseMap.setCopyright(copyright);

			baseMaps.add(baseMap);

			// skip, rather than readEndElement, moves past the rest of the BaseMap so the loop
			// sees the next sibling or the list end tag.
			r.skip();
		}

		r.readEndElement();

		return baseMaps;
	}

	/**
	 * MapView is required. unit is passed to UnitType.fromValue without a presence check, while
	 * the four zoom attributes are required integers. The children InitialCentre, EntireBounds and
	 * RestrictedBounds are each required and must appear in that order.
	 */
	private static MapView parseMapView(final IXmlReader r) {
		if (!r.isStartElement("MapView", "http://www.zalberio.com/mxp"))
		{
			throw new XmlReaderException("Missing 'MapView' attribute in ProjectSettings");
		}

		final String mapViewUnit = r.getAttribute("unit");
		final UnitType unit = UnitType.fromValue(mapViewUnit);

		final String mapInitialZoom = r.getAttribute("initialZoom");

		if (StringUtils.isEmpty(mapInitialZoom)) {
			throw new XmlReaderException("Missing 'initialZoom' attribute in MapView");
		}

		final int initialZoom = Integer.parseInt(mapInitialZoom);

		final String mapSearchZoom = r.getAttribute("searchZoom");

		if (StringUtils.isEmpty(mapSearchZoom)) {
			throw new XmlReaderException("Missing 'searchZoom' attribute in MapView");
		}

		final int searchZoom = Integer.parseInt(mapSearchZoom);

		final String mapMinZoom = r.getAttribute("minZoomLevel");

		if (StringUtils.isEmpty(mapMinZoom)) {
			throw new XmlReaderException("Missing 'minZoomLevel' attribute in MapView");
		}

		final int minZoomLevel = Integer.parseInt(mapMinZoom);

		final String mapMaxZoom = r.getAttribute("maxZoomLevel");

		if (StringUtils.isEmpty(mapMaxZoom)) {
			throw new XmlReaderException("Missing 'maxZoomLevel' attribute in MapView");
		}

		final int maxZoomLevel = Integer.parseInt(mapMaxZoom);

		r.readStartElement("MapView", "http://www.zalberio.com/mxp");

		if (!r.isStartElement("InitialCentre", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'InitialCentre' element in ProjectSettings");
		}

		r.readStartElement("InitialCentre", "http://www.zalberio.com/mxp");

		// Each geometry is read by its own GmlGeometryReader, which consumes the GML content
		// inside the wrapper element just opened.
		final GmlGeometryReader gmlGeometryReader = new GmlGeometryReader();
		Point point = gmlGeometryReader.readPoint(r);

		// Closes InitialCentre after the point has been read.
		r.readEndElement();

		if (!r.isStartElement("EntireBounds", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'EntireBounds' element in ProjectSettings");
		}

		r.readStartElement("EntireBounds", "http://www.zalberio.com/mxp");

		final GmlGeometryReader entireBoundsReader = new GmlGeometryReader();
		Envelope entireBounds = new Envelope(entireBoundsReader.readEnvelope(r));

		r.readEndElement();

		if (!r.isStartElement("RestrictedBounds", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'RestrictedBounds' element in ProjectSettings");
		}

		r.readStartElement("RestrictedBounds", "http://www.zalberio.com/mxp");

		final GmlGeometryReader restrictedBoundsReader = new GmlGeometryReader();
		Envelope restrictedBounds = new Envelope(restrictedBoundsReader.readEnvelope(r));

		r.readEndElement();

		// Closes MapView after all three wrapper elements.
		r.readEndElement();

		// The zoom values are passed as parsed, with no check that minZoomLevel is less than or
		// equal to maxZoomLevel.
		return new MapView(entireBounds, restrictedBounds, unit, point, initialZoom,
				searchZoom, minZoomLevel, maxZoomLevel);
	}

	/**
	 * DataBindList is optional and returns null when absent. Each child must be a NamedDataBindRef
	 * whose required resourceID is collected, and an empty list element yields an empty list.
	 */
	private static List<String> parseDataBinds(final IXmlReader r) {
		if (!r.isStartElement("DataBindList", "http://www.zalberio.com/mxp")) {
			return null;
		}

		r.readStartElement("DataBindList", "http://www.zalberio.com/mxp");

		final List<String> dataBinds = new ArrayList<>();

		while (r.isStartElement()) {
			if (!r.isStartElement("NamedDataBindRef", "http://www.zalberio.com/mxp")) {
				throw new XmlReaderException("Invalid element '" + r.getLocalName() + "' in DataBindList");
			}

			final String resourceID = parseResourceID(r, r.getLocalName());
			dataBinds.add(resourceID);

			r.skip();
		}

		r.readEndElement();

		return dataBinds;
	}

	/**
	 * Follows the same pattern as parseDataBinds for NamedQueryList and its NamedQueryRef
	 * children.
	 */
	private static List<String> parseNamedQueries(final IXmlReader r) {
		if (!r.isStartElement("NamedQueryList", "http://www.zalberio.com/mxp")) {
			return null;
		}

		r.readStartElement("NamedQueryList", "http://www.zalberio.com/mxp");

		final List<String> namedQueries = new ArrayList<>();

		while (r.isStartElement()) {
			if (!r.isStartElement("NamedQueryRef", "http://www.zalberio.com/mxp")) {
				throw new XmlReaderException("Invalid element '" + r.getLocalName() + "' in NamedQueryList");
			}

			final String resourceID = parseResourceID(r, r.getLocalName());
			namedQueries.add(resourceID);

			r.skip();
		}

		r.readEndElement();

		return namedQueries;
	}

	/**
	 * Reads the resourceID attribute of the current start tag without moving the reader. The
	 * element name is used only in the error message, so callers pass r.getLocalName().
	 */
	private static String parseResourceID(IXmlReader r, String elementName) {
		final String resourceID = r.getAttribute("resourceID");

		if (StringUtils.isEmpty(resourceID)) {
			throw new XmlReaderException("Attribute \"resourceID\" missing in " + elementName);
		}

		return resourceID;
	}

	/**
	 * Reads the required friendlyName attribute of the current start tag. An empty value is
	 * rejected the same way as a missing one.
	 */
	private static String parseFriendlyName(IXmlReader r, String elementName) {
		final String friendlyName = r.getAttribute("friendlyName");

		if (StringUtils.isEmpty(friendlyName)) {
			throw new XmlReaderException("Attribute \"friendlyName\" missing in " + elementName);
		}

		return friendlyName;
	}

	/**
	 * Reads the required searchWidth of the current start tag as an int. For example, "3" gives 3,
	 * and non-integer text throws NumberFormatException.
	 */
	private static int parseSearchWidth(IXmlReader r, String elementName) {
		final String layerSearchWidth = r.getAttribute("searchWidth");

		if (StringUtils.isEmpty(layerSearchWidth)) {
			throw new XmlReaderException("Attribute \"searchWidth\" missing in " + elementName);
		}

		return Integer.parseInt(layerSearchWidth);
	}

	/**
	 * Reads the required mapInformationEnabled flag. Any value other than "true", ignoring case,
	 * gives false.
	 */
	private static boolean parseMapInformation(IXmlReader r, String elementName) {
		final String mapInformationEnabled = r.getAttribute("mapInformationEnabled");

		if (StringUtils.isEmpty(mapInformationEnabled)) {
			throw new XmlReaderException("Attribute \"mapInformationEnabled\" missing in " + elementName);
		}

		return Boolean.parseBoolean(mapInformationEnabled);
	}

	/**
	 * Builds MapProperties from the current start tag's attributes. visible, opacity, tileHeight
	 * and tileWidth are required, and name may be null. Five optional attributes are applied only
	 * when non-empty, so for absent ones MapProperties keeps whatever it holds after construction.
	 */
	private static MapProperties parseMapAttributes(final IXmlReader r, final String localName) {

		final String mapName = r.getAttribute("name");
		final String mapVisibility = r.getAttribute("visible");

		if (StringUtils.isEmpty(mapVisibility)) {
			throw new XmlReaderException(String.format("Missing visible attribute in %s", localName));
		}

		boolean visible = Boolean.parseBoolean(mapVisibility);

		final String mapOpacity = r.getAttribute("opacity");

		if (StringUtils.isEmpty(mapOpacity)) {
			throw new XmlReaderException(String.format("Missing opacity attribute in %s", localName));
		}

		// opacity is parsed as a float, so "0.75" gives 0.75f.
		float opacity = Float.parseFloat(r.getAttribute("opacity"));

		final String mapTileHeight = r.getAttribute("tileHeight");

		if (StringUtils.isEmpty(mapTileHeight)) {
			throw new XmlReaderException(String.format("Missing tileHeight attribute in %s", localName));
		}

		// The tile sizes must be integer text. For example, tileHeight="256" gives 256, and
		// "256px" throws NumberFormatException.
		int tileHeight = Integer.parseInt(mapTileHeight);


		final String mapTileWidth = r.getAttribute("tileWidth");

		if (StringUtils.isEmpty(mapTileWidth)) {
			throw new XmlReaderException(String.format("Missing tileWidth attribute in %s", localName));
		}

		int tileWidth = Integer.parseInt(mapTileWidth);

		MapProperties mapProperties = new MapProperties(visible, mapName, opacity, tileHeight, tileWidth);

		// projection and fmnCategory are stored as text, cacheAge and maxZoom as integers, and
		// imageMimeType through ImageTileMimeType.fromValue.
		final String projection = r.getAttribute("projection");

		if (StringUtils.isNotEmpty(projection)) {
			mapProperties.setProjection(projection);
		}

		final String mapCacheAge = r.getAttribute("cacheAge");

		if (StringUtils.isNotEmpty(mapCacheAge)) {
			mapProperties.setCacheAge(Integer.parseInt(mapCacheAge));
		}

		final String mapMaxZoom = r.getAttribute("maxZoom");

		if (StringUtils.isNotEmpty(mapMaxZoom)) {
			mapProperties.setMaxZoom(Integer.parseInt(mapMaxZoom));
		}

		final String mapMimeType = r.getAttribute("imageMimeType");

		if (StringUtils.isNotEmpty(mapMimeType)) {
			mapProperties.setImageMimeType(ImageTileMimeType.fromValue(mapMimeType));
		}

		final String fmnCategory = r.getAttribute("fmnCategory");

		if (StringUtils.isNotEmpty(fmnCategory)) {
			mapProperties.setFmnCategory(fmnCategory);
		}


		return mapProperties;
	}
}
