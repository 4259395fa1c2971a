package com.zalberio.midev.analyst.resource;

import com.zalberio.midev.xml.write.IXmlWriter;

/** This interface describes the objects that can write themselves as XML.
 * 
  */
public interface IWritable {	
	
	/**
	 * Writes this object as XML at the writer's current position.
	 */
	void write(IXmlWriter xmlWriter);
	
}
