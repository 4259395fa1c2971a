/*
 * Static helpers that parse parts of resource XML in the mxp namespace into authentication
 * objects, deployment types, option lists, URLs and GML envelopes. Each reader works from the
 * current position of an IXmlReader. The authentication, option and URL readers move past the
 * element they parse, so callers must invoke them in document order. Missing elements or empty
 * values raise XmlReaderException, while readAuthentication and readEnvelope return null when
 * their element is absent. The element layouts match those CommonWriter produces.
 */
package com.zalberio.midev.analyst.resource;

import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.persistence.gml.GmlGeometryReader;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class CommonReader {

	/**
	 * Static-only holder; the AssertionError makes instantiation fail even when the constructor is
	 * called reflectively.
	 */
	private CommonReader() {
		throw new AssertionError();
	}

	/**
	 * Peeks at the current element without consuming it and dispatches on its name; any other
	 * element yields null and leaves the reader where it was.
	 */
	public static IAuthentication readAuthentication(IXmlReader xmlReader) {
		IAuthentication auth = null;
		if (xmlReader.isStartElement("BasicAuth", "http://www.zalberio.com/mxp")) {
			auth = readBasicAuth(xmlReader);
		}
		else if (xmlReader.isStartElement("OAuth2", "http://www.zalberio.com/mxp")) {
			auth = readOAuth2(xmlReader);
		}
		else if (xmlReader.isStartElement("URIAuth", "http://www.zalberio.com/mxp")) {
			auth = readURIAuth(xmlReader);
		}
		return auth;
	}
	
	/**
	 * Reads the attribute from the current element without advancing; an absent or empty attribute
	 * throws here, and a non-empty unknown value makes DeploymentType.fromValue throw
	 * IllegalArgumentException, e.g. "SpectrumOnPremise" gives ONPREMISE.
	 */
	public static DeploymentType readDeployment(IXmlReader xmlReader) {
		String deployment = xmlReader.getAttribute("deployment");
		if (StringUtils.isEmpty(deployment)) {
			throw new XmlReaderException("Missing 'deployment' attribute");
		}
		return DeploymentType.fromValue(deployment);
	}
	
	/**
	 * Children must appear as User then Password, each non-empty; the isStartElement checks give a
	 * named error when an element is absent or out of order.
	 */
	private static IAuthentication readBasicAuth(IXmlReader xmlReader) {
		xmlReader.readStartElement("BasicAuth", "http://www.zalberio.com/mxp");
		if (!xmlReader.isStartElement("User", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'User' element");
		}
		String user = xmlReader.readElementString("User", "http://www.zalberio.com/mxp");
		if (StringUtils.isEmpty(user)) {
			throw new XmlReaderException("Missing 'User' value");
		}
		if (!xmlReader.isStartElement("Password", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'Password' element");
		}
		String password = xmlReader.readElementString("Password", "http://www.zalberio.com/mxp");
		if (StringUtils.isEmpty(password)) {
			throw new XmlReaderException("Missing 'Password' value");
		}
		xmlReader.readEndElement();
		return new BasicAuth(user, password);
	}
	
	/**
	 * Same shape as readBasicAuth with APIKey then Secret, both required and non-empty.
	 */
	private static IAuthentication readOAuth2(IXmlReader xmlReader) {
		xmlReader.readStartElement("OAuth2", "http://www.zalberio.com/mxp");
		if (!xmlReader.isStartElement("APIKey", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'APIKey' element");
		}
		String apiKey = xmlReader.readElementString("APIKey", "http://www.zalberio.com/mxp");
		if (StringUtils.isEmpty(apiKey)) {
			throw new XmlReaderException("Missing 'APIKey' value");
		}
		if (!xmlReader.isStartElement("Secret", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'Secret' element");
		}
		String secret = xmlReader.readElementString("Secret", "http://www.zalberio.com/mxp");
		if (StringUtils.isEmpty(secret)) {
			throw new XmlReaderException("Missing 'Secret' value");
		}
		xmlReader.readEndElement();
		return new OAuth2(apiKey, secret);
	}
	
	/**
	 * User and UserQueryParam are required, in that order; Password and PasswordQueryParam are
	 * optional but, when present, must follow in that order and be non-empty.
	 */
	private static IAuthentication readURIAuth(IXmlReader xmlReader) {
		xmlReader.readStartElement("URIAuth", "http://www.zalberio.com/mxp");
		if (!xmlReader.isStartElement("User", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'User' element");
		}
		String user = xmlReader.readElementString("User", "http://www.zalberio.com/mxp");
		if (StringUtils.isEmpty(user)) {
			throw new XmlReaderException("Missing 'User' value");
		}
		String userQueryParam = xmlReader.readElementString("UserQueryParam", "http://www.zalberio.com/mxp");
		if (StringUtils.isEmpty(userQueryParam)) {
			throw new XmlReaderException("Missing 'UserQueryParam' value");
		}
		URIAuth uriAuth = new URIAuth(user, userQueryParam);
		if (xmlReader.isStartElement("Password", "http://www.zalberio.com/mxp")) {
			String password = xmlReader.readElementString("Password", "http://www.zalberio.com/mxp");
			if (StringUtils.isEmpty(password)) {
				throw new XmlReaderException("Empty 'Password' value");
			}
			uriAuth.setPassword(password);
		}
		if (xmlReader.isStartElement("PasswordQueryParam", "http://www.zalberio.com/mxp")) {
			String passwordQueryParam = xmlReader.readElementString("PasswordQueryParam", "http://www.zalberio.com/mxp");
			if (StringUtils.isEmpty(passwordQueryParam)) {
				throw new XmlReaderException("Empty 'PasswordQueryParam' value");
			}
			uriAuth.setPasswordQueryParam(passwordQueryParam);
		}
		xmlReader.readEndElement();
		return uriAuth;
	}

	/**
	 * Collects consecutive Option children until a non-Option element appears; an OptionList with
	 * no Option children yields an empty list.
	 */
	public static List<Option> readOptions(IXmlReader xmlReader) {
		xmlReader.readStartElement("OptionList", "http://www.zalberio.com/mxp");
		List<Option> options = new ArrayList<Option>();
		while (xmlReader.isStartElement("Option", "http://www.zalberio.com/mxp")) {
			String name = xmlReader.getAttribute("name");
			// The name must be non-empty, whereas an empty value attribute is allowed; only an
			// absent value (null) is rejected.
			if (StringUtils.isEmpty(name)) {
				throw new XmlReaderException("Missing 'name' attribute in 'Option' element");
			}
			String value = xmlReader.getAttribute("value");
			if (value == null) {
				throw new XmlReaderException("Missing 'value' attribute in 'Option' element");
			}
			Option param = new Option(name, value);
			options.add(param);
			// Moves past the whole Option element, since its data lives only in attributes;
			// without this the loop would keep seeing the same element.
			xmlReader.skip();
		}
		xmlReader.readEndElement();
		return options;
	}
	
	public static String readUrl(IXmlReader xmlReader) {
		if (!xmlReader.isStartElement("Url", "http://www.zalberio.com/mxp")) {
			throw new XmlReaderException("Missing 'Url' element");
		}
		String serviceURL = xmlReader.readElementString("Url", "http://www.zalberio.com/mxp");
		// the service URL must not be empty
		if (StringUtils.isEmpty(serviceURL)) {
			throw new XmlReaderException("Invalid Url: " + serviceURL);
		}
		return serviceURL;
	}
	
	/**
	 * Returns null without reading when the current element is not gml:Envelope, so the envelope
	 * is optional; otherwise parsing is left to GmlGeometryReader.
	 */
	public static Envelope readEnvelope(IXmlReader r) {
		if (!r.isStartElement("Envelope", "http://www.opengis.net/gml")) {
			return null;
		}
		GmlGeometryReader gmlGeometryReader = new GmlGeometryReader();
		return gmlGeometryReader.readEnvelope(r);
	}
	
}
