package com.zalberio.midev.repository;

/** A resource whose content is an XML document. */
public interface IXMLResource extends Resource, ICacheableResource<IXMLResource> {

	String getContent();

	/** A new resource of the same kind made from the given XML and name. */
	IXMLResource newInstance(String content, String name);
}
