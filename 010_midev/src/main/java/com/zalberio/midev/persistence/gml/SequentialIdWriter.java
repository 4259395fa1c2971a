package com.zalberio.midev.persistence.gml;

import com.zalberio.midev.xml.write.IXmlWriter;

/**
 * Writes gml:id attributes numbered in order of writing: "ID_1", "ID_2", ...
 */
public class SequentialIdWriter
{
	private int m_next = 1;

	void writeId(IXmlWriter xmlWriter)
	{
		xmlWriter.writeAttributeString("gml", "id", GmlGeometryReader.GML_NS, "ID_" + m_next++);
	}
}
