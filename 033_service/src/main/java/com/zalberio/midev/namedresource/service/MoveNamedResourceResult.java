package com.zalberio.midev.namedresource.service;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a move: the resources and folders at their new paths (with the referring
 * resources that were rewritten), the referring resources that could not be rewritten, and
 * whether the move was done.
 */
public class MoveNamedResourceResult {
	private final List<String> m_resources = new ArrayList<>();
	private final List<String> m_folders = new ArrayList<>();
	private final List<String> m_cause = new ArrayList<>();
	private boolean m_moved;

	public List<String> getResources() {
		return m_resources;
	}

	public List<String> getFolders() {
		return m_folders;
	}

	public List<String> getCause() {
		return m_cause;
	}

	public boolean isMoved() {
		return m_moved;
	}

	public void setMoved(boolean moved) {
		m_moved = moved;
	}
}
