package com.zalberio.midev.persistence.gml;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.util.Code;
import com.zalberio.midev.xml.write.IXmlWriter;

/**
 * Writes gml:Envelope and gml:Point (GML 3.0.0); srsName is the coordinate system's code ("epsg:4326").
 */
public class GmlGeometryWriter
{
	private final SequentialIdWriter m_idWriter;

	public GmlGeometryWriter(SequentialIdWriter idWriter)
	{
		m_idWriter = idWriter;
	}

	/**
	 * @param writeSrsName whether the srsName attribute is written (when the envelope has a coordinate system)
	 */
	public void writeEnvelope(IXmlWriter xmlWriter, Envelope envelope, boolean writeSrsName, GML3MinorVersions version)
	{
		xmlWriter.writeStartElement("gml", "Envelope", GmlGeometryReader.GML_NS);
		if (writeSrsName)
		{
			writeSrsName(xmlWriter, envelope.getSpatialInfo() == null ? null : envelope.getSpatialInfo().getCoordSys());
		}
		writePos(xmlWriter, envelope.getLLX(), envelope.getLLY());
		writePos(xmlWriter, envelope.getURX(), envelope.getURY());
		xmlWriter.writeEndElement();
	}

	/**
	 * @param writeSrsName whether the srsName attribute is written (when the point has a coordinate system)
	 */
	public void writePoint(IXmlWriter xmlWriter, IPoint point, boolean writeSrsName, GML3MinorVersions version)
	{
		xmlWriter.writeStartElement("gml", "Point", GmlGeometryReader.GML_NS);
		m_idWriter.writeId(xmlWriter);
		if (writeSrsName)
		{
			writeSrsName(xmlWriter, point.getSpatialInfo() == null ? null : point.getCoordSys());
		}
		writePos(xmlWriter, point.getX(), point.getY());
		xmlWriter.writeEndElement();
	}

	private static void writeSrsName(IXmlWriter xmlWriter, CoordSys coordSys)
	{
		if (coordSys != null)
		{
			Code code = coordSys.getCodes().getFirstCode("epsg");
			if (code != null)
			{
				xmlWriter.writeAttributeString("srsName", code.toString());
			}
		}
	}

	private static void writePos(IXmlWriter xmlWriter, double x, double y)
	{
		xmlWriter.writeElementString("pos", GmlGeometryReader.GML_NS, Double.toString(x) + " " + Double.toString(y));
	}
}
