package com.zalberio.midev.namedresource.service;

import java.util.List;

/** A resource with the resources that refer to it, or that it refers to (null when none were set). */
public class NamedResourceReference {
	private String m_path;
	private NamedResourceType m_resourceType;
	private List<NamedResourceReference> m_namedResourceReferences;

	public String getPath() {
		return m_path;
	}

	public void setPath(String path) {
		m_path = path;
	}

	public NamedResourceType getResourceType() {
		return m_resourceType;
	}

	public void setResourceType(NamedResourceType resourceType) {
		m_resourceType = resourceType;
	}

	public List<NamedResourceReference> getNamedResourceReferences() {
		return m_namedResourceReferences;
	}

	public void setNamedResourceReferences(List<NamedResourceReference> namedResourceReferences) {
		m_namedResourceReferences = namedResourceReferences;
	}
}
