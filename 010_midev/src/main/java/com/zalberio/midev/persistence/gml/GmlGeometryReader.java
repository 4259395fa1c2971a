/*
 * Reads GML envelopes and points from an IXmlReader placed on their start element. The srsName
 * attribute is resolved to a coordinate system through the default CoordSysFactory, and the text
 * of each position is parsed into a DirectPosition.
 */
package com.zalberio.midev.persistence.gml;

import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.geometry.impl.Point;
import com.zalberio.midev.xml.XmlConvert;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;

/**
 * Reads gml:Envelope (two gml:pos, or gml:lowerCorner and gml:upperCorner) and gml:Point (gml:pos).
 * The srsName attribute, when present, names the coordinate system ("epsg:4326").
 */
public class GmlGeometryReader
{
	static final String GML_NS = "http://www.opengis.net/gml";

	public Envelope readEnvelope(IXmlReader r)
	{
		// The attribute is read before readStartElement because it belongs to the start tag the
		// reader currently sits on.
		SpatialInfo spatialInfo = readSpatialInfo(r);
		r.readStartElement("Envelope", GML_NS);
		DirectPosition lowerLeft;
		DirectPosition upperRight;
		// The first child decides which pair is read, so corner and pos elements are never mixed;
		// the first element of each pair becomes the lower left.
		if (r.isStartElement("lowerCorner", GML_NS))
		{
			lowerLeft = parsePos(r.readElementString("lowerCorner", GML_NS));
			upperRight = parsePos(r.readElementString("upperCorner", GML_NS));
		}
		else
		{
			lowerLeft = parsePos(r.readElementString("pos", GML_NS));
			upperRight = parsePos(r.readElementString("pos", GML_NS));
		}
		r.readEndElement();
		return new Envelope(lowerLeft, upperRight, spatialInfo);
	}

	public Point readPoint(IXmlReader r)
	{
		SpatialInfo spatialInfo = readSpatialInfo(r);
		r.readStartElement("Point", GML_NS);
		DirectPosition position = parsePos(r.readElementString("pos", GML_NS));
		r.readEndElement();
		return new Point(spatialInfo, position);
	}

	private static SpatialInfo readSpatialInfo(IXmlReader r)
	{
		String srsName = r.getAttribute("srsName");
		// A missing or empty srsName gives no SpatialInfo; any other name the factory does not
		// know throws IllegalArgumentException.
		if (srsName == null || srsName.isEmpty())
		{
			return null;
		}
		return SpatialInfo.create(CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(srsName));
	}

	private static DirectPosition parsePos(String text)
	{
		// Trimming first keeps a leading space from making an empty first token: " 10.5  20 3 "
		// splits into "10.5", "20" and "3", and the third value is dropped.
		String[] parts = text.trim().split("\\s+");
		if (parts.length < 2)
		{
			throw new XmlReaderException("Invalid gml position: " + text);
		}
		return new DirectPosition(XmlConvert.parseDouble(parts[0]), XmlConvert.parseDouble(parts[1]));
	}
}
