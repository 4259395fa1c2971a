package com.zalberio.midev.xml.mws;

import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.xml.read.IXmlReader;

/**
 * Reads a named resource of type T from XML.
 */
public interface INamedResourceReader<T>
{
	T read(IXmlReader xmlReader, TableDepot tableDepot);
}
