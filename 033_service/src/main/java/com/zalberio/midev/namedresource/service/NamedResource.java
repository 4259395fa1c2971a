package com.zalberio.midev.namedresource.service;

/** A named resource found in the repository: its path and type. */
public class NamedResource {
	private String m_path;
	private NamedResourceType m_resourceType;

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
}
