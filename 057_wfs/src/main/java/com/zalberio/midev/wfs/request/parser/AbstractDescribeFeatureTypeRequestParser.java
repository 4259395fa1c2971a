/*
 * Supplies the shared logic for DescribeFeatureType parsers bound to one protocol version, which
 * is taken from ParserSupport. accept matches requests by request type and version. parseGet reads
 * the type names and output format from key-value parameters, then builds the request.
 * parseOutputFormat validates the requested format against the formats supported for that version.
 */
package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.wfs.WFSVersion;
import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.processor.DescribeFeatureTypeProcessorSupport;
import com.zalberio.midev.wfs.request.DescribeFeatureTypeRequest;
import com.zalberio.midev.wfs.request.OutputFormat;
import com.zalberio.midev.wfs.request.WFSRequestType;
import com.zalberio.midev.wfs.rest.v1.HttpRequest;

import java.util.List;
import java.util.Map;

public abstract class AbstractDescribeFeatureTypeRequestParser implements IRequestParser {
	protected final ParserSupport m_parserSupport;
	protected final WFSVersion m_version;
	
	public AbstractDescribeFeatureTypeRequestParser(ParserSupport parserSupport) {
		m_parserSupport = parserSupport;
		m_version = parserSupport.getVersion();
	}
	
	@Override
	public boolean accept(HttpRequest request) {
		return (request.isRequest(WFSRequestType.DescribeFeatureType) && request.isVersion(m_version));
	}
	
	/**
	 * Versions 2.0.0 and 2.0.2 resolve type names against the Namespaces parameter and prefer
	 * TypeNames, falling back to TypeName. Other versions read only TypeName, without namespaces.
	 */
	protected DescribeFeatureTypeRequest parseGet(HttpRequest request) {
		final String strOutputFormat = request.getRequestParameters().get("OUTPUTFORMAT");

		final List<IWFSFeatureType> featureTypes;
		if (m_version == WFSVersion.VERSION_2_0_0 || m_version == WFSVersion.VERSION_2_0_2) {
			final Map<String, String> namespaces = m_parserSupport.parseNamespaceParameter(
					request.getRequestParameters().get("Namespaces"));
			String typeNames = request.getRequestParameters().get("TypeNames");
			if (typeNames == null) {
				typeNames = request.getRequestParameters().get("TypeName");
			}
			featureTypes = m_parserSupport.toFeatureTypes(typeNames, namespaces);
		} else {
			featureTypes = m_parserSupport.toFeatureTypes(request.getRequestParameters().get("TypeName"));
		}
		return new DescribeFeatureTypeRequest(m_version, parseOutputFormat(strOutputFormat), featureTypes);
	}
	
	/**
	 * XMLSCHEMA is mapped to GML2 before validation, so for 1.1.0 "XMLSCHEMA" passes only if GML2
	 * is in supportedFormats110. A null result from parsing falls back to the version default. A
	 * parsed format outside the version's supported set throws UnsupportedOutputFormatException,
	 * which reports the original string.
	 */
	protected OutputFormat parseOutputFormat(String strOutputFormat) {

		OutputFormat parsed = OutputFormat.parseDescribeFeature(strOutputFormat);
	
		if (parsed == OutputFormat.XMLSCHEMA) {
			parsed = OutputFormat.GML2;
		}
		
		if (parsed == null) {
			if (m_version == WFSVersion.VERSION_1_0_0) {
				parsed = OutputFormat.GML2;
			} else if (m_version == WFSVersion.VERSION_1_1_0) {
				parsed = OutputFormat.GML3_1;
			} else {
				parsed = OutputFormat.GML3_2;
			}
		} else {
			if (m_version == WFSVersion.VERSION_1_1_0) {
				if (!DescribeFeatureTypeProcessorSupport.supportedFormats110.contains(parsed)) {
					throw new UnsupportedOutputFormatException(strOutputFormat);
				}
			} else if (m_version == WFSVersion.VERSION_2_0_0 || m_version == WFSVersion.VERSION_2_0_2) {
				if (!DescribeFeatureTypeProcessorSupport.supportedFormats20x.contains(parsed)) {
					throw new UnsupportedOutputFormatException(strOutputFormat);
				}
			} else if (m_version == WFSVersion.VERSION_1_0_0) {
				if (!DescribeFeatureTypeProcessorSupport.supportedFormats100.contains(parsed)) {
					throw new UnsupportedOutputFormatException(strOutputFormat);
				}
			}
		}
		return parsed;
	}
}
