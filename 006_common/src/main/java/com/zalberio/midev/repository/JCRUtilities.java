package com.zalberio.midev.repository;

import com.zalberio.midev.repository.utils.RepositoryUtilities;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.SimpleCredentials;
import javax.jcr.Value;
import javax.jcr.query.Query;

/**
 * Static helpers over the JCR API for resource nodes: a resource node keeps its XML in the
 * jcr:data property of its jcr:content child, next to jcr:lastModified and the mi properties.
 * Failures of the JCR API become RepositoryRuntimeException unless a method declares them.
 */
public final class JCRUtilities {
	private static final String CONTENT = "jcr:content";
	private static final String DATA = "jcr:data";
	private static final String LAST_MODIFIED = "jcr:lastModified";
	private static final String FOLDER = "nt:folder";
	private static final String ADMIN = "admin";

	private JCRUtilities() {
	}

	/** Throws IllegalArgumentException unless the path is absolute. */
	public static void assertAbsolutePath(String path) {
		if (path == null || !path.startsWith("/")) {
			throw new IllegalArgumentException("Not an absolute repository path: " + path);
		}
	}

	/** The last segment of the path; a trailing slash is ignored, so "/a/b/" gives "b". */
	public static String getName(String path) {
		String p = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
		return p.substring(p.lastIndexOf('/') + 1);
	}

	public static String getName(Node node) {
		try {
			return node.getName();
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	/** The path of the parent folder, "/" for a top-level item: "/a/b" and "/a/b/" give "/a". */
	public static String getParentPath(String path) {
		String p = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
		int index = p.lastIndexOf('/');
		return index <= 0 ? "/" : p.substring(0, index);
	}

	public static String getPath(Node node) {
		try {
			return node.getPath();
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	/** The CND line that declares a resource node type, e.g. "[mi:NamedProject] > mi:resource". */
	public static String getCNDString(String type) {
		return "[" + type + "] > mi:resource";
	}

	/** Adds the content child holding the XML; returns its modification time. */
	public static Calendar addContentNode(Node resourceNode, String content) throws RepositoryException {
		return setContent(resourceNode.addNode(CONTENT, "nt:unstructured"), content);
	}

	/** Replaces the XML of the content child; returns the new modification time. */
	public static Calendar updateContentNode(Node resourceNode, String content) throws RepositoryException {
		return setContent(resourceNode.getNode(CONTENT), content);
	}

	private static Calendar setContent(Node contentNode, String content) throws RepositoryException {
		Calendar lastModified = Calendar.getInstance();
		contentNode.setProperty(DATA, content);
		contentNode.setProperty(LAST_MODIFIED, lastModified);
		return lastModified;
	}

	public static String getContentData(Node resourceNode) {
		try {
			return resourceNode.getProperty(CONTENT + "/" + DATA).getString();
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	public static InputStream getContentDataAsStream(Node resourceNode) {
		return getStreamProperty(CONTENT + "/" + DATA, resourceNode);
	}

	public static InputStream getStreamProperty(String relPath, Node node) {
		try {
			return node.getProperty(relPath).getBinary().getStream();
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	/** A date property of the content child, or null when the child or the property is missing. */
	public static Calendar getDatePropertyFromContentNode(Node resourceNode, String name) {
		try {
			if (!resourceNode.hasNode(CONTENT) || !resourceNode.getNode(CONTENT).hasProperty(name)) {
				return null;
			}
			return resourceNode.getNode(CONTENT).getProperty(name).getDate();
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	/** A single-valued property at relPath, or null when it is missing. */
	public static String getOptionalStringProperty(String relPath, Node node) {
		try {
			return node.hasProperty(relPath) ? node.getProperty(relPath).getString() : null;
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	/** The values of a multi-valued property at relPath, or null when it is missing. */
	public static List<String> getOptionalMultiValuedProperty(String relPath, Node node) {
		try {
			return node.hasProperty(relPath) ? Arrays.asList(toStrings(node.getProperty(relPath))) : null;
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	/** The values of a multi-valued property of the content child, or null when it is missing. */
	public static String[] getStringArrayPropertyFromContentNode(Node resourceNode, String name) {
		String relPath = CONTENT + "/" + name;
		try {
			return resourceNode.hasProperty(relPath) ? toStrings(resourceNode.getProperty(relPath)) : null;
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	public static void setStringArrayPropertyOnContentNode(Node resourceNode, String name, String[] values) {
		try {
			resourceNode.getNode(CONTENT).setProperty(name, values);
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	private static String[] toStrings(Property property) throws RepositoryException {
		if (!property.isMultiple()) {
			return new String[] { property.getString() };
		}
		Value[] values = property.getValues();
		String[] strings = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			strings[i] = values[i].getString();
		}
		return strings;
	}

	/** A category is a folder (nt:folder). */
	public static boolean isCategory(Node node) {
		return isNodeType(node, FOLDER);
	}

	public static boolean isNodeType(Node node, String type) {
		try {
			return node.isNodeType(type);
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	/** Same as {@link #isModified(Session, String, Calendar)} in a session of its own. */
	public static boolean isModified(String path, Calendar lastModified) {
		return isModified(null, path, lastModified);
	}

	/**
	 * True when the resource at path was saved after lastModified, was removed, or was never
	 * loaded (no path or time). A null session means one is opened for the check.
	 */
	public static boolean isModified(Session session, String path, Calendar lastModified) {
		if (path == null || lastModified == null) {
			return true;
		}
		Session s = session;
		try {
			if (s == null) {
				s = Repository.login();
			}
			if (!s.pathExists(path)) {
				return true;
			}
			Calendar stored = getDatePropertyFromContentNode(s.getNode(path), LAST_MODIFIED);
			return stored == null || stored.after(lastModified);
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		} finally {
			if (session == null) {
				Repository.logout(s);
			}
		}
	}

	/** Runs an XPath query and returns the nodes found. */
	public static NodeIterator searchNodes(javax.jcr.Session session, String xpath) {
		try {
			return session.getWorkspace().getQueryManager().createQuery(xpath, Query.XPATH).execute().getNodes();
		} catch (RepositoryException ex) {
			throw new RepositoryRuntimeException(ex.getMessage(), ex);
		}
	}

	/** The paths of the nodes of the given type below path (path itself excluded). */
	public static List<String> searchNodeNames(javax.jcr.Session session, String path, String type) {
		String root = RepositoryUtilities.jcrSearchPathEscaping(path);
		root = root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
		NodeIterator nodes = searchNodes(session, "/jcr:root" + root + "//element(*, " + type + ")");
		List<String> names = new ArrayList<>();
		while (nodes.hasNext()) {
			names.add(getPath(nodes.nextNode()));
		}
		return names;
	}

	/** A session of the administrator on the same repository, impersonated from the given session. */
	public static Session impersonateAdmin(Session session) throws RepositoryException {
		return new Session(session.getJCRSession().impersonate(new SimpleCredentials(ADMIN, new char[0])));
	}
}
