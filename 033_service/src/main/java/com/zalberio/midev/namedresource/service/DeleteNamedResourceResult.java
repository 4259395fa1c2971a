package com.zalberio.midev.namedresource.service;

import java.util.List;

/** The outcome of a delete: the resources that refer to the deleted ones, and whether it was done. */
public class DeleteNamedResourceResult {
	private List<String> m_refs;
	private boolean m_deleted;

	public List<String> getRefs() {
		return m_refs;
	}

	public void setRefs(List<String> refs) {
		m_refs = refs;
	}

	public boolean isDeleted() {
		return m_deleted;
	}

	public void setDeleted(boolean deleted) {
		m_deleted = deleted;
	}
}
