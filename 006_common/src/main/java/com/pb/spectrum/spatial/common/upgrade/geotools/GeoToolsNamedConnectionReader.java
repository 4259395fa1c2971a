/*
 * Turns a GeoTools connection XML fragment into a GeoToolsConnectionBean with a pull reader that
 * moves forward one element at a time. read consumes the outer NamedConnection wrapper and hands
 * the inner element to readGeoToolsConnection, which the table reader also calls directly.
 */
package com.pb.spectrum.spatial.common.upgrade.geotools;

import com.zalberio.midev.xml.read.IXmlReader;

public final class GeoToolsNamedConnectionReader {

	private GeoToolsNamedConnectionReader() {
	}

	public static GeoToolsConnectionBean read(IXmlReader r) {
		r.readStartElement("NamedConnection", MXP_NS);
		GeoToolsConnectionBean bean = readGeoToolsConnection(r);
		r.readEndElement();
		return bean;
	}

	public static GeoToolsConnectionBean readGeoToolsConnection(IXmlReader r) {
		String resourceId = null;
		// resourceID has to be taken before readStartElement moves past this element. Only
		// NamedConnectionRef carries it, so every other element leaves it null.
		if (r.isStartElement("NamedConnectionRef")) {
			resourceId = r.getAttribute("resourceID");
		}
		r.readStartElement();
		GeoToolsConnectionBean bean = new GeoToolsConnectionBean();

		if (r.isStartElement("ConnectionName", MXP_NS)) {
			bean.setName(r.readElementString("ConnectionName", MXP_NS));
		}

		// Any further child is read as the GeoToolsParams block. Keys are matched exactly and by
		// case: "port" with "5432" goes to setPort, while an unknown key such as "ssl" goes into
		// the custom parameter map.
		if (r.isStartElement()) {
			r.readStartElement("GeoToolsParams", MXP_NS);
			while (r.isStartElement("GeoToolsParam", MXP_NS)) {
				String key = r.getAttribute("key");
				String strValue = r.getAttribute("value");

				if ("host".equals(key)) {
					bean.setHost(strValue);
				} else if ("port".equals(key)) {
					bean.setPort(strValue);
				} else if ("passwd".equals(key)) {
					bean.setPassword(strValue);
				} else if ("Integrated Security".equals(key)) {
					bean.setIntegratedSecurity(strValue);
				} else if ("user".equals(key)) {
					bean.setUser(strValue);
				} else if ("database".equals(key)) {
					bean.setDatabase(strValue);
				} else if ("schema".equals(key)) {
					bean.setSchema(strValue);
				} else if ("dbtype".equals(key)) {
					bean.setDbType(strValue);
				} else {
					bean.getCustomParams().put(key, strValue);
				}
				// Moves past the current parameter element so the loop tests the next sibling.
				r.skip();
			}
			r.readEndElement();
		}
		bean.setResourceId(resourceId);
		r.readEndElement();
		return bean;
	}

	private static final String MXP_NS = "http://www.zalberio.com/mxp";

}
