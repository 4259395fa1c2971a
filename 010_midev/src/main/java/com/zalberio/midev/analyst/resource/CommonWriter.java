/*
 * Static helpers that write authentication objects, option lists, GML envelopes and points, and
 * named table references as XML, in the element layouts CommonReader parses. Each method emits
 * whole elements through the given IXmlWriter, so calls must be made in the order the elements
 * should appear. Optional pieces such as an empty option list, null geometry or an empty table
 * reference are skipped entirely rather than written empty.
 */
package com.zalberio.midev.analyst.resource;

import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.persistence.gml.GML3MinorVersions;
import com.zalberio.midev.persistence.gml.GmlGeometryWriter;
import com.zalberio.midev.persistence.gml.SequentialIdWriter;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class CommonWriter {

	private CommonWriter() {
		
	}
	
	/**
	 * Chooses the element by runtime type; the casts are needed so overload resolution picks the
	 * private variants instead of this method calling itself forever. A null argument fails with
	 * NullPointerException at getClass(), and any other IAuthentication type is rejected.
	 */
	public static void writeAuthentication(IXmlWriter xmlWriter, IAuthentication authentication) {
		if (authentication instanceof BasicAuth) {
			writeAuthentication(xmlWriter, (BasicAuth) authentication);
		}
		else if (authentication instanceof OAuth2) {
			writeAuthentication(xmlWriter, (OAuth2) authentication);
		}
		else if (authentication instanceof URIAuth) {
			writeAuthentication(xmlWriter, (URIAuth) authentication);
		}
		else
			throw new UnsupportedOperationException(authentication.getClass().getName());
	}
	
	private static void writeAuthentication(IXmlWriter xmlWriter, BasicAuth authentication) {
		xmlWriter.writeStartElement("BasicAuth", "http://www.zalberio.com/mxp");
		xmlWriter.writeElementString("User", "http://www.zalberio.com/mxp", authentication.getUser());
		xmlWriter.writeElementString("Password", "http://www.zalberio.com/mxp", authentication.getPassword());
		xmlWriter.writeEndElement();
	}
	
	private static void writeAuthentication(IXmlWriter xmlWriter, OAuth2 authentication) {
		xmlWriter.writeStartElement("OAuth2", "http://www.zalberio.com/mxp");
		xmlWriter.writeElementString("APIKey", "http://www.zalberio.com/mxp", authentication.getApiKey());
		xmlWriter.writeElementString("Secret", "http://www.zalberio.com/mxp", authentication.getSecret());
		xmlWriter.writeEndElement();
	}
	
	/**
	 * Element order matches what CommonReader.readURIAuth expects; Password and PasswordQueryParam
	 * are left out when null or empty, since the reader rejects them when present but empty.
	 */
	private static void writeAuthentication(IXmlWriter xmlWriter, URIAuth authentication) {
		xmlWriter.writeStartElement("URIAuth", "http://www.zalberio.com/mxp");
		xmlWriter.writeElementString("User", "http://www.zalberio.com/mxp", authentication.getUser());
		xmlWriter.writeElementString("UserQueryParam", "http://www.zalberio.com/mxp", authentication.getUserQueryParam());
		if (StringUtils.isNotEmpty(authentication.getPassword())) {
			xmlWriter.writeElementString("Password", "http://www.zalberio.com/mxp", authentication.getPassword());
		}
		if (StringUtils.isNotEmpty(authentication.getPasswordQueryParam())) {
			xmlWriter.writeElementString("PasswordQueryParam", "http://www.zalberio.com/mxp", authentication.getPasswordQueryParam());
		}
		xmlWriter.writeEndElement();
	}
	
	/**
	 * Writes nothing for a null or empty list, so no empty OptionList element appears; each option
	 * becomes an Option element with name and value attributes.
	 */
	public static void writeOptions(IXmlWriter xmlWriter, List<Option> options) {
		if (CollectionUtils.isEmpty(options)) {
			return;
		}
		xmlWriter.writeStartElement("OptionList", "http://www.zalberio.com/mxp");
		for (Option option : options) {
			xmlWriter.writeStartElement("Option", "http://www.zalberio.com/mxp");
			xmlWriter.writeAttributeString("name", option.getName());
			xmlWriter.writeAttributeString("value", option.getValue());
			xmlWriter.writeEndElement();
		}
		xmlWriter.writeEndElement();		
	}
	
	/**
	 * A null envelope writes nothing; each call builds a new GmlGeometryWriter with its own
	 * SequentialIdWriter and writes GML 3.0.0.
	 */
	public static void writeEnvelope(Envelope envelope, IXmlWriter xmlWriter) {
		if (envelope != null) {
			GmlGeometryWriter gmlGeometryWriter = new GmlGeometryWriter(new SequentialIdWriter());
			gmlGeometryWriter.writeEnvelope(xmlWriter, envelope, true, GML3MinorVersions.GML_3_0_0);
		}
	}
	
	public static void writePoint(IPoint point, IXmlWriter xmlWriter) {
		if (point != null) {
			GmlGeometryWriter gmlGeometryWriter = new GmlGeometryWriter(new SequentialIdWriter());
			gmlGeometryWriter.writePoint(xmlWriter, point, true, GML3MinorVersions.GML_3_0_0);
		}
	}
	
	/**
	 * A null or empty reference writes nothing; otherwise a NamedTableRef element carries the
	 * reference in its resourceID attribute only.
	 */
	public static void writeNamedTableRef(IXmlWriter xmlWriter, String namedTableRef) {
		if (StringUtils.isNotEmpty(namedTableRef)) {
			xmlWriter.writeStartElement("NamedTableRef", "http://www.zalberio.com/mxp");
			xmlWriter.writeAttributeString("resourceID", namedTableRef);
			xmlWriter.writeEndElement();
		}
	}
	
}
