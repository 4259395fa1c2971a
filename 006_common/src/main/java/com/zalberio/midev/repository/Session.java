package com.zalberio.midev.repository;

import com.zalberio.midev.repository.utils.TenantUtilities;
import com.zalberio.midev.tabledepot.TableDepot;

import java.util.ArrayList;
import java.util.List;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;

/**
 * A user's session on the repository, wrapping a JCR session. Paths are absolute and relative to
 * the tenant root; a trailing slash is allowed. Folders ("categories") are nt:folder nodes,
 * resources are mi:resource nodes. Changes are kept until save(). Obtain it from
 * {@link Repository#login()}; close() logs out.
 */
public final class Session implements AutoCloseable {
	private static final String FOLDER = "nt:folder";
	private static final String TENANT_ROOT = "/";

	private final javax.jcr.Session m_session;

	Session(javax.jcr.Session session) {
		m_session = session;
	}

	public javax.jcr.Session getJCRSession() {
		return m_session;
	}

	/** The embedded repository holds a single tenant, rooted at "/". */
	public String getTenantRoot() {
		return TENANT_ROOT;
	}

	public boolean pathExists(String path) {
		try {
			return m_session.nodeExists(toAbsolute(path));
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	/** Throws javax.jcr.PathNotFoundException when nothing is at the path. */
	public Node getNode(String path) throws RepositoryException {
		return m_session.getNode(toAbsolute(path));
	}

	/** Level 1 asks for reading, level 2 for changing the item at the path. */
	public boolean hasPermissions(String path, int level) throws RepositoryException {
		return m_session.hasPermission(toAbsolute(path), level >= 2 ? "add_node,set_property,remove" : "read");
	}

	/** Creates the folder and any missing folder above it; existing folders are kept. */
	public void addCategory(String path) throws RepositoryException {
		Node node = m_session.getRootNode();
		for (String name : toAbsolute(path).substring(1).split("/")) {
			if (!name.isEmpty()) {
				node = node.hasNode(name) ? node.getNode(name) : node.addNode(name, FOLDER);
			}
		}
	}

	/** Removes the folder with its content; false when the path is not a folder. */
	public boolean removeCategory(String path) throws RepositoryException {
		Node node = getNode(path);
		if (!node.isNodeType(FOLDER)) {
			return false;
		}
		node.remove();
		return true;
	}

	public void moveCategory(String oldPath, String newPath) throws RepositoryException {
		m_session.move(toAbsolute(oldPath), toAbsolute(newPath));
	}

	/** The paths of the items in the folder; PathNotFoundException when it does not exist. */
	public List<String> listCategory(String path) throws RepositoryException {
		if (!pathExists(path)) {
			throw new PathNotFoundException(path);
		}
		List<String> paths = new ArrayList<>();
		for (NodeIterator i = getNode(path).getNodes(); i.hasNext();) {
			paths.add(TenantUtilities.removeTenantRoot(TENANT_ROOT, i.nextNode().getPath()));
		}
		return paths;
	}

	/** Adds the resource to the folder; false when the folder already holds an item of that name. */
	public boolean addResource(String parentPath, Resource resource) throws RepositoryException {
		Node parent = getNode(parentPath);
		if (parent.hasNode(resource.getId())) {
			return false;
		}
		resource.saveTo(parent);
		return true;
	}

	/** Writes the resource into the node at the path. */
	public void updateResource(String path, Resource resource) throws RepositoryException {
		resource.updateTo(getNode(path));
	}

	/** The resource at the path, read through XMLResourceFactory; ResourceNotFoundException when there is none. */
	public Resource getResource(String path, TableDepot tableDepot) throws RepositoryException {
		if (!pathExists(path) || !getNode(path).isNodeType("mi:resource")) {
			throw new ResourceNotFoundException(path);
		}
		Node node = getNode(path);
		Resource resource = XMLResourceFactory.newResource(JCRUtilities.getContentData(node), node.getName());
		resource.loadFrom(node, tableDepot);
		return resource;
	}

	/** Removes the resource; false when the path is not a resource. */
	public boolean removeResource(String path) throws RepositoryException {
		Node node = getNode(path);
		if (!node.isNodeType("mi:resource")) {
			return false;
		}
		node.remove();
		return true;
	}

	public void moveResource(String oldPath, String newPath) throws RepositoryException {
		m_session.move(toAbsolute(oldPath), toAbsolute(newPath));
	}

	/** Runs an XPath query and returns the paths of the nodes found, relative to the tenant root. */
	public List<String> searchResourceName(String xpath) {
		List<String> paths = new ArrayList<>();
		for (NodeIterator i = JCRUtilities.searchNodes(m_session, xpath); i.hasNext();) {
			paths.add(TenantUtilities.removeTenantRoot(TENANT_ROOT, JCRUtilities.getPath(i.nextNode())));
		}
		return paths;
	}

	public void save() throws RepositoryException {
		m_session.save();
	}

	/** Drops unsaved changes and ends the session. */
	public void logout() {
		if (m_session.isLive()) {
			m_session.logout();
		}
	}

	@Override
	public void close() {
		logout();
	}

	private static String toAbsolute(String path) {
		String absolute = TenantUtilities.prependTenantRoot(TENANT_ROOT, path);
		return absolute.length() > 1 && absolute.endsWith("/") ? absolute.substring(0, absolute.length() - 1) : absolute;
	}
}
