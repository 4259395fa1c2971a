package com.zalberio.midev.xml.mws;

import com.zalberio.midev.xml.write.IXmlWriter;

/**
 * Writes a named resource of type T as XML.
 */
public interface INamedResourceWriter<T>
{
	void write(T resource, IXmlWriter xmlWriter);
}
