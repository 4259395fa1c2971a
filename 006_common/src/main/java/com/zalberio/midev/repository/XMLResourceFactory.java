package com.zalberio.midev.repository;

import com.zalberio.midev.resource.INamedResource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Makes the resource that an XML document describes. The kinds of resources are the named
 * resources listed in META-INF/services/com.zalberio.midev.resource.INamedResource; the first
 * whose getType(Document) recognises the document makes the resource.
 */
public final class XMLResourceFactory {
	private static final List<INamedResource> PROTOTYPES = new ArrayList<>();

	static {
		for (INamedResource prototype : ServiceLoader.load(INamedResource.class)) {
			PROTOTYPES.add(prototype);
		}
	}

	private XMLResourceFactory() {
	}

	/** Throws RepositoryRuntimeException when the XML is not well formed or of no known kind. */
	public static Resource newResource(String xml, String name) {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception ex) {
			throw new RepositoryRuntimeException("Not a resource document: " + ex.getMessage(), ex);
		}
		for (INamedResource prototype : PROTOTYPES) {
			if (prototype.getType(document) != null) {
				return prototype.newInstance(xml, name);
			}
		}
		throw new RepositoryRuntimeException("Unknown resource type: " + document.getDocumentElement().getNodeName());
	}
}
