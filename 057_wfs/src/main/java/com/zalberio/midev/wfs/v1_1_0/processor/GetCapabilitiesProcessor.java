/*
 * Builds a WFS 1.1.0 capabilities document from an IWFSConfiguration and returns it as marshalled
 * XML bytes. accept selects this processor for GetCapabilities requests of version 1.1.0. process
 * then fills the service identification, provider, operations metadata, feature type list and
 * filter capabilities, each from its own private builder. Every builder except the filter one
 * reads the configuration on each call, so the output reflects the configuration at request time.
 * The filter capabilities are a fixed list that does not depend on the configuration.
 */
package com.zalberio.midev.wfs.v1_1_0.processor;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.CoordSysConstants;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.GeometryUtilities;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.ogc.util.OGCUtilities;
import com.zalberio.midev.persistence.gml.DefaultCoordSysFormat;
import com.zalberio.midev.persistence.gml.ICoordSysFormat;
import com.zalberio.midev.service.wfs.configuration.ContactInformation;
import com.zalberio.midev.util.Code;
import com.zalberio.midev.wfs.WFSResponse;
import com.zalberio.midev.wfs.WFSVersion;
import com.zalberio.midev.wfs.config.IWFSConfiguration;
import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.config.WFSNamespaceDefinition;
import com.zalberio.midev.wfs.processor.IWfsRequestProcessor;
import com.zalberio.midev.wfs.request.OutputFormat;
import com.zalberio.midev.wfs.request.WFSRequest;
import com.zalberio.midev.wfs.request.WFSRequestType;
import com.zalberio.midev.wfs.request.parser.ParserSupport;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXB;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import net.opengis.filter.v_1_1_0.ComparisonOperatorType;
import net.opengis.filter.v_1_1_0.ComparisonOperatorsType;
import net.opengis.filter.v_1_1_0.EID;
import net.opengis.filter.v_1_1_0.FID;
import net.opengis.filter.v_1_1_0.FilterCapabilities;
import net.opengis.filter.v_1_1_0.GeometryOperandsType;
import net.opengis.filter.v_1_1_0.IdCapabilitiesType;
import net.opengis.filter.v_1_1_0.LogicalOperators;
import net.opengis.filter.v_1_1_0.ScalarCapabilitiesType;
import net.opengis.filter.v_1_1_0.SpatialCapabilitiesType;
import net.opengis.filter.v_1_1_0.SpatialOperatorNameType;
import net.opengis.filter.v_1_1_0.SpatialOperatorType;
import net.opengis.filter.v_1_1_0.SpatialOperatorsType;
import net.opengis.ows.v_1_0_0.AddressType;
import net.opengis.ows.v_1_0_0.CodeType;
import net.opengis.ows.v_1_0_0.ContactType;
import net.opengis.ows.v_1_0_0.DCP;
import net.opengis.ows.v_1_0_0.DomainType;
import net.opengis.ows.v_1_0_0.HTTP;
import net.opengis.ows.v_1_0_0.KeywordsType;
import net.opengis.ows.v_1_0_0.ObjectFactory;
import net.opengis.ows.v_1_0_0.OnlineResourceType;
import net.opengis.ows.v_1_0_0.Operation;
import net.opengis.ows.v_1_0_0.OperationsMetadata;
import net.opengis.ows.v_1_0_0.RequestMethodType;
import net.opengis.ows.v_1_0_0.ResponsiblePartySubsetType;
import net.opengis.ows.v_1_0_0.ServiceIdentification;
import net.opengis.ows.v_1_0_0.ServiceProvider;
import net.opengis.ows.v_1_0_0.TelephoneType;
import net.opengis.ows.v_1_0_0.WGS84BoundingBoxType;
import net.opengis.wfs.v_1_1_0.FeatureTypeListType;
import net.opengis.wfs.v_1_1_0.FeatureTypeType;
import net.opengis.wfs.v_1_1_0.OperationType;
import net.opengis.wfs.v_1_1_0.OperationsType;
import net.opengis.wfs.v_1_1_0.WFSCapabilitiesType;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Processes a GetCapabilities WFS for version 1.1.0.
 * 
 * 
 */
public class GetCapabilitiesProcessor implements IWfsRequestProcessor {

	/**
	 * Source of every configurable value in the document; the constructor requires it to be
	 * non-null, and most builders dereference it without checks.
	 */
	private final IWFSConfiguration m_configuration;

	/**
	 * Fixed to GetCapabilities in the constructor and compared in accept.
	 */
	private final WFSRequestType m_type;

	/**
	 * Constructs a processor.
	 * 
	 * @param configuration
	 *            the configuration. Can't be null
	 */

	public GetCapabilitiesProcessor(IWFSConfiguration configuration) {
		m_configuration = configuration;
		m_type = WFSRequestType.GetCapabilities;
	}

	@Override
	public boolean accept(WFSRequest wfsRequest) {
		// Both the version and the request type must match; a GetCapabilities request for another
		// version is left to other processors.
		return WFSVersion.VERSION_1_1_0.equals(wfsRequest.getVersion())
				&& m_type.equals(wfsRequest.getType());
	}

	@Override
	public WFSResponse process(WFSRequest wfsRequest) {

		// The whole document is built in memory; the bytes are copied into the response once
		// marshalling finishes.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			WFSCapabilitiesType capabilitiesType = new WFSCapabilitiesType();
			capabilitiesType.setVersion(WFSVersion.VERSION_1_1_0.getValue());
			capabilitiesType.setServiceIdentification(getServiceIdentification());
			capabilitiesType.setServiceProvider(getServiceProvider());
			capabilitiesType.setOperationsMetadata(getOperationsMetadata());
			capabilitiesType.setFeatureTypeList(getFeatureTypeList());
			capabilitiesType.setFilterCapabilities(getFilterCapabilities());

			// The wrapper supplies the root element name, WFS_Capabilities in the WFS namespace,
			// that the marshalled document starts with.
			JAXBElement<WFSCapabilitiesType> response = new JAXBElement<WFSCapabilitiesType>(
					new QName("http://www.opengis.net/wfs", "WFS_Capabilities"), WFSCapabilitiesType.class,
					capabilitiesType);
			JAXB.marshal(response, stream);
			WFSResponse wfsResponse = new WFSResponse();
			wfsResponse.setResponse(stream.toByteArray());
			return wfsResponse;
		} finally {
			IOUtils.closeQuietly(stream);
		}
	}

	/**
	 * Fills the service type, the single version 1.1.0, title, abstract, fees and access
	 * constraints straight from the configuration, with no defaults.
	 */
	private ServiceIdentification getServiceIdentification() {
		// ServiceIdentification
		ServiceIdentification serviceIdentification = new ServiceIdentification();

		CodeType serviceType = new CodeType();
		serviceType.setValue("WFS");
		serviceIdentification.setServiceType(serviceType);

		serviceIdentification.getServiceTypeVersion().add(
				WFSVersion.VERSION_1_1_0.getValue());
		serviceIdentification.setTitle(m_configuration.getTitle());
		serviceIdentification.setAbstract(m_configuration.getAbstract());

		serviceIdentification.setFees(m_configuration.getFees());
		// The configured constraints string becomes one list entry as it is.
		serviceIdentification.getAccessConstraints().add(m_configuration.getAccessConstraints());

		// getKeywordList must not return null. An empty list skips the block, so no empty Keywords
		// element is written. Three configured keywords produce one Keywords element holding three
		// entries.
		if(m_configuration.getKeywordList().size()>0)
		{
			KeywordsType keywordsType = new KeywordsType();
			keywordsType.getKeyword().addAll(m_configuration.getKeywordList());
			serviceIdentification.getKeywords().add(keywordsType);
		}
		return serviceIdentification;
	}

	/**
	 * Reads the contact information once and builds the provider from it. Contact details are
	 * filled only when that information is present.
	 */
	private ServiceProvider getServiceProvider() {
		ContactInformation contactInformation = m_configuration.getContactInformation();

		ServiceProvider serviceProvider = new ServiceProvider();

		// Sets the provider name - this is the contact organization in contact
		// information
		if (contactInformation != null
				&& contactInformation.getContactPersonPrimary() != null
				&& !StringUtils.isBlank(contactInformation.getContactPersonPrimary().getContactOrganization())) {
			// Used only when the contact information, its primary person and that person's
			// organization all exist and the organization is not blank; otherwise the generic name
			// below is used.
			serviceProvider.setProviderName(contactInformation
					.getContactPersonPrimary().getContactOrganization());
		} else {
			// Sets a generic value for provider name
			serviceProvider.setProviderName("Web Feature Service Provider");
		}

		// Sets the online resource in service provider
		OnlineResourceType serviceOnlineResource = new OnlineResourceType();
		// getOnlineResource must be non-null here; it is read before the contact-information null
		// check.
		serviceOnlineResource.setHref(m_configuration.getOnlineResource().toString());

		ResponsiblePartySubsetType serviceContact = new ResponsiblePartySubsetType();
		// The contact is attached even when no contact information exists, so ServiceContact is
		// then present but empty.
		serviceProvider.setServiceContact(serviceContact);

		// Sets the contact information
		ContactType contactInfo = new ContactType();
		contactInfo.setOnlineResource(serviceOnlineResource);

		// Sets all the details from the contact information from configuration
		if (contactInformation != null) {

			// The email address goes in as one list entry. The postal fields are copied only when
			// a contact address exists, and the street address becomes a one-element
			// delivery-point list.
			AddressType address = new AddressType();
			address.getElectronicMailAddress().add(
					contactInformation.getContactElectronicMailAddress());
			if (contactInformation.getContactAddress() != null) {
				address.setDeliveryPoint(Collections
						.singletonList(contactInformation.getContactAddress()
								.getAddress()));
				address.setCity(contactInformation.getContactAddress()
						.getCity());
				address.setAdministrativeArea(contactInformation
						.getContactAddress().getStateOrProvince());
				address.setCountry(contactInformation.getContactAddress()
						.getCountry());
				address.setPostalCode(contactInformation.getContactAddress()
						.getPostCode());
			}

			// Voice and facsimile numbers each become a single list entry.
			TelephoneType phone = new TelephoneType();
			phone.getVoice().add(
					contactInformation.getContactVoiceTelephone());
			phone.getFacsimile().add(
					contactInformation.getContactFacsimileTelephone());

			contactInfo.setAddress(address);
			contactInfo.setPhone(phone);

			serviceProvider.setServiceContact(serviceContact);
			serviceContact.setContactInfo(contactInfo);
			serviceContact.setPositionName(contactInformation
					.getContactPosition());
			// The position name is set unconditionally above, but the individual name needs a
			// primary person, since it is read from that object.
			if (contactInformation.getContactPersonPrimary() != null) {
				serviceContact.setIndividualName(contactInformation
						.getContactPersonPrimary().getContactPerson());
			}
		}

		return serviceProvider;
	}

	/**
	 * Emits one Operation per configured request type, in the order the configuration returns
	 * them. Each gets an HTTP GET and POST endpoint, plus parameters for the three types the
	 * switch knows.
	 */
	private OperationsMetadata getOperationsMetadata() {
		OperationsMetadata operationsMetadata = new OperationsMetadata();

		List<Operation> operationsList = new ArrayList<Operation>();

		for (WFSRequestType requestType : m_configuration.getCapabilities()) {
			Operation operation = new Operation();
			operation.setName(requestType.name());

			DCP dcp = new DCP();
			HTTP http = new HTTP();

			// The factory wraps each RequestMethodType in a Get or Post element. The mixed
			// GetOrPost list then records which method each endpoint is for.
			ObjectFactory factory = new ObjectFactory();

			RequestMethodType get = new RequestMethodType();
			// The GET href goes through OGCUtilities.getValidKVPUrl, so key-value parameters can
			// be appended. The POST href below is the online resource text unchanged.
			get.setHref(OGCUtilities.getValidKVPUrl(m_configuration.getOnlineResource()));
			http.getGetOrPost().add(
					factory.createHTTPGet(get));

			RequestMethodType post = new RequestMethodType();
			post.setHref(m_configuration.getOnlineResource().toString());
			http.getGetOrPost().add(factory.createHTTPPost(post));

			dcp.setHTTP(http);
			operation.getDCP().add(dcp);

			// Set any specific parameters based on the operation
			switch (requestType.name()) {
			// Request types not named in this switch get endpoints but no parameters.
			case ("GetFeature"): {
				DomainType resultType = new DomainType();
				resultType.setName("ResultType");
				resultType.getValue().add("results");
				resultType.getValue().add("hits");
				operation.getParameter().add(resultType);

				DomainType outputFormat = new DomainType();
				outputFormat.setName("OutputFormat");
				outputFormat.getValue().add(OutputFormat.GML3_1.toMediaType(WFSVersion.VERSION_1_1_0));
				outputFormat.getValue().add(OutputFormat.GML2.toMediaType(WFSVersion.VERSION_1_1_0));
				// Besides the two media types, the plain enum name of GML2 is listed, so three
				// output format values are advertised.
				outputFormat.getValue().add(OutputFormat.GML2.name());
				operation.getParameter().add(outputFormat);
				break;
			}
			case ("DescribeFeatureType"): {
				DomainType outputFormat = new DomainType();
				outputFormat.setName("OutputFormat");
				outputFormat.getValue().add(OutputFormat.GML3_1.toMediaType(WFSVersion.VERSION_1_1_0));
				outputFormat.getValue().add(OutputFormat.GML2.toMediaType(WFSVersion.VERSION_1_1_0));
				// DescribeFeatureType advertises the XMLSCHEMA enum name instead of a GML2 name.
				outputFormat.getValue().add(OutputFormat.XMLSCHEMA.name());
				operation.getParameter().add(outputFormat);
				break;
			}
			case ("GetCapabilities"): {
				DomainType domain = new DomainType();
				domain.setName("AcceptVersions");
				// Every version in WFSVersion.SUPPORTED_VERSIONS is listed, not only 1.1.0.
				for (WFSVersion version : WFSVersion.SUPPORTED_VERSIONS) {
					domain.getValue().add(version.getValue());
				}
				operation.getParameter().add(domain);
				break;
			}
			}
			operationsList.add(operation);
		}
		operationsMetadata.getOperation().addAll(operationsList);

		return operationsMetadata;
	}

	/**
	 * Builds one FeatureTypeType per configured feature type, in configuration order. Service-wide
	 * operations are added only when the configuration lists any.
	 */
	private FeatureTypeListType getFeatureTypeList() {
		FeatureTypeListType featureTypeList = new FeatureTypeListType();

		if (m_configuration.getOperations().size() > 0) {
			featureTypeList.setOperations(getOperations(m_configuration.getOperations()));
		}

		List<FeatureTypeType> featureTypeTypeList = new ArrayList<FeatureTypeType>();
		// The version-specific format writes SRS names for systems with an EPSG code. The default
		// format below covers systems without one.
		ICoordSysFormat coordSysFormat = ParserSupport.createCoordsysFormatFromWfsVersion(WFSVersion.VERSION_1_1_0);
		ICoordSysFormat fallbackFormat = new DefaultCoordSysFormat();

		// Iterate over the list of feature type list and add the feature type
		// list
		for (IWFSFeatureType wfsFeatureType : m_configuration
				.getFeatureTypeList()) {
			FeatureTypeType featureTypeType = new FeatureTypeType();

			// Sets name, title and keywords
			WFSNamespaceDefinition namespace = wfsFeatureType.getNamespace();
			// The qualified name carries the namespace URI and prefix, so clients can write type
			// names with the same prefix.
			featureTypeType.setName(new QName(namespace.getUri(), wfsFeatureType.getName(), namespace.getPrefix()));

			// isEmpty covers both null and empty titles; in either case the feature type name is
			// shown as the title.
			if (StringUtils.isEmpty(wfsFeatureType.getTitle())) {
				featureTypeType.setTitle(wfsFeatureType.getName());
			} else {
				featureTypeType.setTitle(wfsFeatureType.getTitle());
			}
			featureTypeType.setAbstract(wfsFeatureType.getAbstract());

			// As at service level, keywords are grouped into one Keywords element only when the
			// list is non-empty.
			if (wfsFeatureType.getKeywords().size() > 0) {
				KeywordsType keywordsType = new KeywordsType();				
				keywordsType.getKeyword().addAll(wfsFeatureType.getKeywords());
				featureTypeType.getKeywords().add(keywordsType);
			}

			// A feature type without an SRS is marked with an explicit NoSRS element instead of a
			// DefaultSRS.
			Code srs = wfsFeatureType.getSRS();

			if (srs != null) {
				// The configured code is resolved to a full CoordSys so its EPSG code, if any, can
				// pick the formatter.
				CoordSys coordsys = CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(srs);
				if (coordsys.getCodes().getFirstCode("epsg") != null) {//$NON-NLS-1$
					featureTypeType.setDefaultSRS(coordSysFormat.format(coordsys));
				} else {
					featureTypeType.setDefaultSRS(fallbackFormat.format(coordsys));
				}
			} else {
				featureTypeType.setNoSRS(new FeatureTypeType.NoSRS());
			}

			// Per-type operations override nothing here; they are written only when the type lists
			// some.
			if (wfsFeatureType.getOperations().size() > 0) {
				featureTypeType.setOperations(getOperations(wfsFeatureType.getOperations()));
			}

			if (wfsFeatureType.getLatLongBoundingBox() != null) {
				WGS84BoundingBoxType wgs84BoundingBoxType = new WGS84BoundingBoxType();

				Envelope boundingBox = wfsFeatureType.getLatLongBoundingBox();
				// The envelope is converted into CoordSysConstants.longLatWGS84 when it is in
				// another system. The corners are then written as X followed by Y, lower-left
				// first and upper-right second.
				Envelope latLongBoundingBox = GeometryUtilities
						.convertIfNecessary(boundingBox, SpatialInfo.create(CoordSysConstants.longLatWGS84));

				wgs84BoundingBoxType.getLowerCorner().add(
						Double.valueOf(latLongBoundingBox.getLowerLeft().getX()));
				wgs84BoundingBoxType.getLowerCorner().add(
						Double.valueOf(latLongBoundingBox.getLowerLeft().getY()));

				wgs84BoundingBoxType.getUpperCorner().add(
						Double.valueOf(latLongBoundingBox.getUpperRight().getX()));
				wgs84BoundingBoxType.getUpperCorner().add(
						Double.valueOf(latLongBoundingBox.getUpperRight().getY()));

				featureTypeType.getWGS84BoundingBox().add(wgs84BoundingBoxType);
			}
			featureTypeTypeList.add(featureTypeType);
		}
		featureTypeList.getFeatureType().addAll(featureTypeTypeList);

		return featureTypeList;
	}

	/**
	 * Each string is converted with OperationType.fromValue. A string it does not accept throws,
	 * which aborts the whole capabilities build inside process.
	 */
	private OperationsType getOperations(List<String> operations) {
		OperationsType operationsType = new OperationsType();

		for (String operation : operations) {
			operationsType.getOperation().add(OperationType.fromValue(operation));
		}
		return operationsType;
	}

	/**
	 * Advertises a fixed filter capability set: ten spatial operators, four GML geometry operands,
	 * logical operators, nine comparison operators, and FID and EID identifiers. A change in the
	 * filter support elsewhere has to be mirrored here by hand.
	 */
	private FilterCapabilities getFilterCapabilities() {
		SpatialOperatorsType spatialOperatorsType = new SpatialOperatorsType();
		spatialOperatorsType.getSpatialOperator().add(getSpatialOperator(SpatialOperatorNameType.OVERLAPS));
		spatialOperatorsType.getSpatialOperator().add(getSpatialOperator(SpatialOperatorNameType.CONTAINS));
		spatialOperatorsType.getSpatialOperator().add(getSpatialOperator(SpatialOperatorNameType.DISJOINT));
		spatialOperatorsType.getSpatialOperator().add(getSpatialOperator(SpatialOperatorNameType.D_WITHIN));
		spatialOperatorsType.getSpatialOperator().add(getSpatialOperator(SpatialOperatorNameType.BBOX));
		spatialOperatorsType.getSpatialOperator().add(getSpatialOperator(SpatialOperatorNameType.BEYOND));
		spatialOperatorsType.getSpatialOperator().add(getSpatialOperator(SpatialOperatorNameType.EQUALS));
		spatialOperatorsType.getSpatialOperator().add(getSpatialOperator(SpatialOperatorNameType.WITHIN));
		spatialOperatorsType.getSpatialOperator().add(getSpatialOperator(SpatialOperatorNameType.CROSSES));
		spatialOperatorsType.getSpatialOperator().add(getSpatialOperator(SpatialOperatorNameType.INTERSECTS));

		GeometryOperandsType geometryOperandsType = new GeometryOperandsType();
		// The operands are shared by all spatial operators listed above, since each operator is
		// built with a name only.
		geometryOperandsType.getGeometryOperand().add(new QName("http://www.opengis.net/gml", "Envelope"));
		geometryOperandsType.getGeometryOperand().add(new QName("http://www.opengis.net/gml", "LineString"));
		geometryOperandsType.getGeometryOperand().add(new QName("http://www.opengis.net/gml", "Polygon"));
		geometryOperandsType.getGeometryOperand().add(new QName("http://www.opengis.net/gml", "Point"));

		SpatialCapabilitiesType spatialCapabilitiesType = new SpatialCapabilitiesType();
		spatialCapabilitiesType.setGeometryOperands(geometryOperandsType);
		spatialCapabilitiesType.setSpatialOperators(spatialOperatorsType);

		ScalarCapabilitiesType scalarCapabilitiesType = new ScalarCapabilitiesType();
		// An empty LogicalOperators element is enough; its presence is what advertises And, Or and
		// Not.
		scalarCapabilitiesType.setLogicalOperators(new LogicalOperators());
		ComparisonOperatorsType comparisonOperatorsType = new ComparisonOperatorsType();

		comparisonOperatorsType.getComparisonOperator().add(ComparisonOperatorType.NULL_CHECK);
		comparisonOperatorsType.getComparisonOperator().add(ComparisonOperatorType.BETWEEN);
		comparisonOperatorsType.getComparisonOperator().add(ComparisonOperatorType.EQUAL_TO);
		comparisonOperatorsType.getComparisonOperator().add(ComparisonOperatorType.GREATER_THAN);
		comparisonOperatorsType.getComparisonOperator().add(ComparisonOperatorType.GREATER_THAN_EQUAL_TO);
		comparisonOperatorsType.getComparisonOperator().add(ComparisonOperatorType.LESS_THAN);
		comparisonOperatorsType.getComparisonOperator().add(ComparisonOperatorType.LESS_THAN_EQUAL_TO);
		comparisonOperatorsType.getComparisonOperator().add(ComparisonOperatorType.LIKE);
		comparisonOperatorsType.getComparisonOperator().add(ComparisonOperatorType.NOT_EQUAL_TO);
		
		scalarCapabilitiesType.setComparisonOperators(comparisonOperatorsType);

		FilterCapabilities filterCapabilities = new FilterCapabilities();
		filterCapabilities.setSpatialCapabilities(spatialCapabilitiesType);
		filterCapabilities.setScalarCapabilities(scalarCapabilitiesType);

        // Both feature identifiers (FID) and GML object identifiers (EID) are advertised as usable
        // in id filters.
        IdCapabilitiesType idCapabilitiesType = new IdCapabilitiesType();
        idCapabilitiesType.getIds().add(new FID());
        idCapabilitiesType.getIds().add(new EID());
		filterCapabilities.setIdCapabilities(idCapabilitiesType);
		return filterCapabilities;
	}

	/**
	 * Sets only the name; no per-operator geometry operands are attached.
	 */
	private SpatialOperatorType getSpatialOperator(SpatialOperatorNameType name) {
		SpatialOperatorType operator = new SpatialOperatorType();
		operator.setName(name);
		return operator;
	}
}
