/*
 * Parses a WFS 1.1.0 DescribeFeatureType request into a DescribeFeatureTypeRequest. GET requests
 * go to the base class. A POST body is unmarshalled with JAXB from a SAX source whose reader has
 * external entities and external DTD loading switched off. Its type names are resolved to
 * configured feature types through the shared ParserSupport, and its output format string goes
 * through the base class's parseOutputFormat.
 */
package com.zalberio.midev.wfs.v1_1_0.parser;

import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.request.DescribeFeatureTypeRequest;
import com.zalberio.midev.wfs.request.parser.AbstractDescribeFeatureTypeRequestParser;
import com.zalberio.midev.wfs.request.parser.ParserSupport;
import com.zalberio.midev.wfs.rest.v1.HttpRequest;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXB;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import net.opengis.wfs.v_1_1_0.DescribeFeatureTypeType;

/**
 * Parses WFS 1.1.0 DescribeFeatureType requests.
 *
 */
public final class DescribeFeatureTypeRequestParser extends AbstractDescribeFeatureTypeRequestParser {


	/**
	 * Constructs a parser.
	 */
	public DescribeFeatureTypeRequestParser(ParserSupport parserSupport) {
		super(parserSupport);
	}



	@Override
	public DescribeFeatureTypeRequest parse(HttpRequest httpRequest) {
		if (httpRequest.isGet()) {
			return super.parseGet(httpRequest);
		} else {
			// JAXB.unmarshal reports binding or parse failures as the unchecked
			// DataBindingException, so a malformed body ends the parse here with no request built.
			DescribeFeatureTypeType describeFeatureType = JAXB
					.unmarshal(toSource(httpRequest.getPostXmlBody()),
							DescribeFeatureTypeType.class);
			String strOutputFormat = describeFeatureType.getOutputFormat();

			List<IWFSFeatureType> featureTypes = m_parserSupport
					.toFeatureTypes(describeFeatureType.getTypeName());

			return new DescribeFeatureTypeRequest(m_version,
					parseOutputFormat(strOutputFormat), featureTypes);
		}
	}

	/**
	 * A new factory and reader are made per call, so nothing is shared between concurrent
	 * requests. Namespace awareness lets elements bind to the namespace-qualified WFS classes.
	 * Configuration errors are rethrown as DataBindingException, the same type unmarshalling
	 * throws, so callers handle one failure type.
	 */
	private static SAXSource toSource(byte[] body) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return new SAXSource(factory.newSAXParser().getXMLReader(),
					new InputSource(new ByteArrayInputStream(body)));
		} catch (ParserConfigurationException | SAXException e) {
			throw new DataBindingException(e);
		}
	}


}
