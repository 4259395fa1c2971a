package com.zalberio.midev.resource;

import com.zalberio.midev.repository.IXMLResource;
import com.zalberio.midev.xml.mws.INamedResourceReader;
import com.zalberio.midev.xml.mws.INamedResourceWriter;

import org.w3c.dom.Document;

/**
 * A named resource: an XML resource of the repository that reads and writes its own model.
 */
public interface INamedResource<T> extends IXMLResource, INamedResourceReader<T>, INamedResourceWriter<T>
{
    /** The resource type (e.g. "mi:NamedProject") when the document is of this kind, else null. */
    String getType(Document doc);
}
