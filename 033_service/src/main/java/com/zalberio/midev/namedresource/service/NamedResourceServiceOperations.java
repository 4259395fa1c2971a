package com.zalberio.midev.namedresource.service;

import com.zalberio.midev.jcr.NodeReferenceUtilities;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.namedresource.service.util.NamedResourceServiceUtilities;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.PathNotFoundException;
import com.zalberio.midev.repository.Repository;
import com.zalberio.midev.repository.Resource;
import com.zalberio.midev.repository.ResourceNotFoundException;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.repository.XMLResourceFactory;
import com.zalberio.midev.repository.utils.RepositoryUtilities;
import com.zalberio.midev.repository.utils.TenantUtilities;
import com.zalberio.midev.util.AbstractMapInfoRuntimeException;
import com.zalberio.midev.util.ArgumentValidator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.jcr.AccessDeniedException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * NamedResource Service Operation class that provide the JCR based operations.
 * 
 */
final public class NamedResourceServiceOperations {

	private static final Logger LOG = LoggerFactory.getLogger(NamedResourceServiceOperations.class);

	private static final String ORACLE_TENANT_PWD = "<ORACLE_TENANT_PASSWORD>";
	
	/**
	 * These start and end tokens mark where repository paths sit inside stored resource XML. They
	 * are used when references are rewritten after a move.
	 */
	private static final String RESOURCE_ID_START = "resourceID=\"";
	private static final String RESOURCE_ID_END = "\"";
	
	private static final String RESOURCE_LOCATION_START = "<ResourceLocation>";
	private static final String RESOURCE_LOCATION_END = "</ResourceLocation>";
	
	private static final String NAMED_LABEL_SOURCE_REF_START = "namedLabelSourceRef=\"";
	private static final String NAMED_LABEL_SOURCE_REF_END = "\"";

	private static final String RESOURCE_PATH_START = "<ResourcePath>";
	private static final String RESOURCE_PATH_END = "</ResourcePath>";
	
	private static final String QUOTATION_MARKS = "\"";
	private static final String MAPINFOSQLQUERY_ELEMENT = "MapinfoSQLQuery";
	/**
	 * This is the length of "MapinfoSQLQuery", which is 15. It is added to an index so the next
	 * indexOf starts after the occurrence just found rather than finding it again.
	 */
	private static final int MAPINFOSQLQUERY_ELEMENT_OFFSET = MAPINFOSQLQUERY_ELEMENT.length();
	private static final String QUERY_ELEMENT = "<Query>";
	private static final String END_QUERY_ELEMENT = "</Query>";
	
	private static final String USERS_FOLDER_DIR_PATH = "/UserFolders/";

	/**
	 * Add a Named Resource at a repository path.
	 * 
	 * @param path
	 *            the jcr path where a resource is located
	 * 
	 * @param content
	 *            the xml document describing a resource
	 * 
	 * @return boolean if adding of a resource was successful
	 * 
	 * 
	 * @throws NamedResourceRuntimeException
	 */
	public static boolean addNamedResource(String path, String content) {
		JCRUtilities.assertAbsolutePath(path);
		if (content == null || content.isEmpty()) {
			throw new NamedResourceRuntimeException("NamedResourceEx_InvalidResourceDefinition");
		}
		try (Session session = Repository.login()) {
			if (session.pathExists(path)) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathExists", path);
			}

			// The existence check above runs on the path as given, and only the stored path is
			// normalized.
			path = NamedResourceServiceUtilities.normalizePath(path);

			String name = JCRUtilities.getName(path);
			String categoryPath = JCRUtilities.getParentPath(path);

			Resource resource = XMLResourceFactory.newResource(content, name);
			session.addResource(categoryPath, resource);
			session.save();
			return true;
		} catch (AbstractMapInfoRuntimeException ex) {
			// Repository-layer runtime exceptions are rethrown unchanged unless their cause is
			// AccessDeniedException, which is reported under the JCR access-denied key.
			if (ex.getCause() instanceof AccessDeniedException) {
				throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", path);
			} else {
				throw ex;
			}

		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex, new Object[]{path});
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}

	}

	/**
	 * Create a folder at the desired repository path.
	 * 
	 * @param path
	 *            the jcr path where a named resource is located
	 * 
	 * @return boolean if creating of a folder was successful
	 * 
	 * @throws NamedResourceRuntimeException
	 */
	public static boolean createFolder(String path) {
		JCRUtilities.assertAbsolutePath(path);

		try (Session session = Repository.login()) {
			// The parent keeps its trailing slash. For example, "/maps/roads" gives "/maps/".
			String parentPath = path.substring(0, path.lastIndexOf('/') + 1);
			// Both existence checks use the tenant-prefixed path against the raw JCR session.
			String fullTenantRoot = TenantUtilities.prependTenantRoot(session.getTenantRoot(), parentPath);
			if (!session.getJCRSession().itemExists(fullTenantRoot)) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathNotExists", parentPath);
			}
			if (session.getJCRSession().itemExists(TenantUtilities.prependTenantRoot(session.getTenantRoot(), path))) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathExists", path);
			}
			session.addCategory(path);

			session.save();
			return true;
		} catch (AbstractMapInfoRuntimeException ex) {
			throw ex;
		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex);
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}

	}

	/**
	 * Create a UserFolder per user
	 * 
	 * 
	 * @throws NamedResourceRuntimeException
	 */
	public static void createUsersFolder(ArrayList<String> users) {

		try (Session session = Repository.login();) {

			for (String user : users) {

				String path = USERS_FOLDER_DIR_PATH + user + '/';

				session.addCategory(path);
				if (LOG.isDebugEnabled()) {
					LOG.debug("Folder " + path + " created");
				}
			}

			// save is reached only when every addCategory call succeeded.
			session.save();

		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex);
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}

	/**
	 * Delete UserFolder per user
	 * 
	 * @throws NamedResourceRuntimeException
	 */
	public static void deleteUsersFolder(ArrayList<String> users) {

		List<String> usersWithoutFolder = new ArrayList<>();

		List<String> paths = new ArrayList<>();

		try (Session session = Repository.login();) {

			for (String user : users) {

				String path = USERS_FOLDER_DIR_PATH + user + '/';
				paths.add(path);

				// All users are validated before any folder is removed, so one missing folder
				// leaves every folder in place.
				if (!session.pathExists(path)) {
					usersWithoutFolder.add(user);
				}
			}

			if (CollectionUtils.isNotEmpty(usersWithoutFolder)) {
				throw new IllegalArgumentException("Invalid user(s). User folder do not exist for " + usersWithoutFolder);
			}

			for (String path : paths) {
				session.removeCategory(path);
				if (LOG.isDebugEnabled()) {
					LOG.debug("Folder " + path + " deleted");
				}
			}

			session.save();

			

		} catch (IllegalArgumentException iaex) {
			throw iaex;
		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex);
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}

	}

	/**
	 * List UserFolders under UserFolders
	 * @return List<String>
	 * @throws NamedResourceRuntimeException
	 */
	public static List<String> listUsersFolder() {

		try (Session session = Repository.login();) {

			return session.listCategory(USERS_FOLDER_DIR_PATH);

		} catch (PathNotFoundException pnfe) {
			
			return new ArrayList<String>();
			
		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex);
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}

	/**
	 * Update a Named Resource at a repository path.
	 * 
	 * @param path
	 *            a string representation of an absolute repository path
	 * 
	 * @param content
	 *            the xml document describing a resource
	 * 
	 * @return boolean if updating of a resource was successful
	 * 
	 * 
	 * @throws NamedResourceRuntimeException
	 */
	public static boolean updateNamedResource(String path, String content) {
		JCRUtilities.assertAbsolutePath(path);

		if (content == null || content.isEmpty()) {
			throw new NamedResourceRuntimeException("NamedResourceEx_InvalidResourceDefinition");
		}

		try (Session session = Repository.login()) {
			if (!session.pathExists(path)) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathNotExists", path);
			}

			Node node = session.getNode(path);

			Resource resource = XMLResourceFactory.newResource(content, JCRUtilities.getName(path));
			String type = resource.getType();
			// The node type is compared ignoring case. An update cannot change the type of the
			// resource stored at a path.
			if (!node.getPrimaryNodeType().getName().equalsIgnoreCase(type)) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidNodeType", type);
			}
			session.updateResource(path, resource);
			session.save();
			return true;
		} catch (AbstractMapInfoRuntimeException ex) {
			if (ex.getCause() instanceof AccessDeniedException) {
				throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", path);
			} else {
				throw ex;
			}

		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex);
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}

	/**
	 * Delete a Named Resource at a repository path.
	 * 
	 * @param path
	 *            a string representation of an absolute repository path
	 * 
	 * @param forceDelete
	 *            override the delete checks to delete the resource
	 * 
	 * @return the references found and whether the resource was deleted
	 * 
	 * 
	 * @throws NamedResourceRuntimeException
	 */
	public static DeleteNamedResourceResult deleteNamedResource(String path, boolean forceDelete) {

		DeleteNamedResourceResult result = new DeleteNamedResourceResult();

		JCRUtilities.assertAbsolutePath(path);

		try (Session session = Repository.login()) {
			if (!session.pathExists(path)) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathNotExists", path);
			}

			Node node = session.getNode(path);
			List<String> searchList;
			boolean isFolder = JCRUtilities.isCategory(node);

			// For a folder, references to every resource inside it are collected. The reference
			// search always starts at the repository root.
			if (isFolder) {
				List<NamedResource> folderContents = listNamedResource(path, NamedResourceType.NAMED_RESOURCE_ALL);
				searchList = getResourceNameList(folderContents);
			} else {
				searchList = Collections.singletonList(path);
			}

			List<NamedResourceReference> namedResourceReferences = searchReferencedIn("/", searchList, session);

			List<String> references = getReferenceNameList(namedResourceReferences);
			result.setRefs(references);

			// Any reference blocks deletion unless forceDelete is set. The references are returned
			// to the caller either way.
			if (forceDelete || references.isEmpty()) {
				boolean isDeleted;

				if (isFolder) {
					isDeleted = session.removeCategory(path);
				} else {
					isDeleted = session.removeResource(path);
				}

				session.save();
				result.setDeleted(isDeleted);
			}

			return result;
		} catch (AbstractMapInfoRuntimeException ex) {
			if (ex.getCause() instanceof AccessDeniedException) {
				throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", path);
			} else {
				throw ex;
			}

		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex);
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}

	/**
	 * Move a Named Resource (or folder) to new location.
	 * 
	 * @param oldPath
	 *            the current path of a resource
	 * 
	 * @param newPath
	 *            a string representation of the new absolute repository path
	 * 
	 * @param forceMove
	 *            if reference(s) cannot be updated perform the move
	 * 
	 * @return MoveNamedResourceResult
	 * 
	 * 
	 * @throws NamedResourceRuntimeException
	 */
	public static MoveNamedResourceResult moveNamedResources(String oldPath, String newPath, boolean forceMove) {
		JCRUtilities.assertAbsolutePath(oldPath);
		JCRUtilities.assertAbsolutePath(newPath);

		MoveNamedResourceResult result = new MoveNamedResourceResult();

		try (Session session = Repository.login()) {
			if (!session.pathExists(oldPath)) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathNotExists", oldPath);
			}
			if (session.pathExists(newPath)) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathExists", newPath);
			}

			Node node = session.getNode(oldPath);

			// A node that is neither a folder nor a named resource is not moved. The session is
			// still saved and a result with moved unset is returned.
			if (JCRUtilities.isCategory(node)) {
				moveFolder(session, oldPath, newPath, forceMove, result);
			} else if (JCRUtilities.isNodeType(node, NamedResourceType.NAMED_RESOURCE_ALL.value())) {
				moveResource(session, oldPath, newPath, forceMove, result);
			}

			session.save();

		} catch (AbstractMapInfoRuntimeException ex) {
			if (ex.getCause() instanceof AccessDeniedException) {
				throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", ex.getMessage());
			} else {
				throw ex;
			}

		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex.getMessage());
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}

		return result;
	}

	/**
	 * Move a resource.
	 * 
	 * @param session
	 *            active session
	 * 
	 * @param oldPath
	 *            resource's old path
	 * 
	 * @param newPath
	 *            resource's new path
	 * 
	 * @param forceMove
	 *            if reference(s) cannot be updated perform the move
	 * 
	 * @param results
	 *            result from the move operation
	 * 
	 * @throws Exception
	 *             lower level runtime exceptions
	 * 
	 * @throws AccessDeniedException
	 *             lack of permissions to perform the requested operation
	 */
	private static void moveResource(Session session, String oldPath, String newPath, boolean forceMove,
			MoveNamedResourceResult results) throws Exception {

		List<String> referencesModified = new ArrayList<>();

		boolean canMove = updateAllReferences(session, oldPath, newPath, forceMove, referencesModified, results);

		for (String mod : referencesModified) {
			if (session.hasPermissions(mod, 1)) {
				results.getResources().add(mod);
			}
		}

		// newPath is reported whether or not the move goes ahead.
		results.getResources().add(newPath);
		if (canMove) {
			session.moveResource(oldPath, newPath);
			results.setMoved(true);
		} else {
			session.getJCRSession().refresh(false);
		}
	}

	/**
	 * Move a folder.
	 * 
	 * @param session
	 *            active session
	 * 
	 * @param oldPath
	 *            folder's old path
	 * 
	 * @param newPath
	 *            folder new path
	 * 
	 * @param forceMove
	 *            if reference(s) cannot be updated perform the move
	 * 
	 * @param results
	 *            result from the move operation
	 * 
	 * @throws Exception
	 *             lower level runtime exceptions
	 * 
	 * @throws AccessDeniedException
	 *             lack of privileges to perform the requested operation
	 */
	private static void moveFolder(Session session, String oldPath, String newPath, boolean forceMove,
			MoveNamedResourceResult results) throws Exception {

		boolean canMove = true;

		// The admin session is used so the folder's contents are found even where the caller
		// cannot read them. The hasPermissions checks that follow decide what is reported back.
		List<String> resources = listAllResourcesWithAdminPrivileges(session, oldPath, "mi:resource");

		for (String resource : resources) {
			// Only the first occurrence of oldPath is replaced. For example, with oldPath "/a" and
			// newPath "/b", the path "/a/x/a/y" becomes "/b/x/a/y".
			String resourceNew = StringUtils.replace(resource, oldPath, newPath, 1);

			if (session.hasPermissions(resource, 1)) {
				results.getResources().add(resourceNew);
			}

			List<String> referencesModified = new ArrayList<>();
			// The &= keeps the loop going past a failure, so every resource in the folder has its
			// references processed. A single resource whose references cannot be updated is enough
			// to stop the folder from moving.
			canMove &= updateAllReferences(session, resource, resourceNew, forceMove, referencesModified, results);

			//references may be in other folder that do not need to move
			for (String mod : referencesModified) {
				// References inside the moved folder are left out here because the loop above
				// already reports them under their new paths.
				if (!mod.startsWith(oldPath)) {

					if (session.hasPermissions(mod, 1)) {
						results.getResources().add(mod);
					}

				}
			}

		}

		// filter out folders we do not have permission to read
		results.getFolders().add(newPath);
		List<String> folders = listAllResourcesWithAdminPrivileges(session, oldPath, "nt:folder");
		for (String folder : folders) {
			if (session.hasPermissions(folder, 1)) {
				results.getFolders().add(StringUtils.replace(folder, oldPath, newPath, 1));
			}
		}

		// move the folders
		if (canMove) {
			session.moveCategory(oldPath, newPath);
			results.setMoved(true);
		} else {
			session.getJCRSession().refresh(false);
		}

	}

	/**
	 * Lists all resources for a starting location and node type
	 * 
	 * @param session
	 *            current session
	 * 
	 * @param path
	 *            starting location
	 * 
	 * @param type
	 *            resource node type
	 * 
	 * @return list of nodes in tenant root
	 * 
	 * @throws Exception
	 *             lower level exceptions
	 */
	private static List<String> listAllResourcesWithAdminPrivileges(Session session, String path, String type)
			throws Exception {

		List<String> results = new ArrayList<>();

		try (Session adminSession = JCRUtilities.impersonateAdmin(session)) {
			// The tenant root is prepended for the search and stripped from the results. A null or
			// empty search result gives an empty list.
			String searchPath = TenantUtilities.prependTenantRoot(session.getTenantRoot(), path);

			List<String> nameList = JCRUtilities.searchNodeNames(adminSession.getJCRSession(), searchPath, type);
			if (nameList != null && !nameList.isEmpty()) {
				results.addAll(TenantUtilities.removeTenantRoot(session.getTenantRoot(), nameList));
			}

		}

		return results;
	}

	/**
	 * Lists all references for a starting location and a resource type
	 * 
	 * @param session
	 *            current session
	 * 
	 * @param path
	 *            resource path
	 * 
	 * @return list of nodes in tenant root
	 * 
	 * @throws Exception
	 *             lower level exceptions
	 */
	private static List<String> listAllReferencesWithAdminPrivileges(Session session, String path) throws Exception {
		return listAllReferencesWithAdminPrivileges(session, path,
				EnumSet.allOf(NamedResourceType.class));
	}
	
	/**
	 * Lists all references for a starting location and a resource type
	 * 
	 * @param session
	 *            current session
	 * 
	 * @param path
	 *            resource path
	 * 
	 * @param ofTypes
	 * 			  only keep references of these resource types
	 * 
	 * @return list of nodes in tenant root
	 * 
	 * @throws Exception
	 *             lower level exceptions
	 */
	private static List<String> listAllReferencesWithAdminPrivileges(Session session, String path, Set<NamedResourceType> ofTypes) throws Exception {
		try (Session adminSession = JCRUtilities.impersonateAdmin(session)) {
			List<String> resourceNames = Collections.singletonList(path);
			List<NamedResourceReference> namedResourceReferences = searchReferencedIn("/", resourceNames, adminSession);

			return getReferenceNameList(namedResourceReferences, ofTypes);

		}
	}

	/**
	 * Gets List of resource names from a List of NamedResource objects
	 *
	 * @param namedResources
	 *            List of resource names
	 *
	 */
	static List<String> getResourceNameList(List<NamedResource> namedResources) {
		return getResourceNameList(namedResources, NamedResourceType.NAMED_RESOURCE_ALL);
	}

	/**
	 * Gets List of resource names from a List of NamedResource objects
	 *
	 * @param namedResources
	 *            List of resource names
	 * @param filterType
	 *            filter on this type of resource
	 */
	static List<String> getResourceNameList(List<NamedResource> namedResources, NamedResourceType filterType) {
		List<String> resourceNames = new ArrayList<>();
		// A null filter or NAMED_RESOURCE_ALL means that no filter is applied.
		boolean noFilter = filterType == null || filterType.equals(NamedResourceType.NAMED_RESOURCE_ALL);
		for (NamedResource resource : namedResources) {
			if (noFilter || filterType.equals(resource.getResourceType())) {
				resourceNames.add(resource.getPath());
			}
		}
		return resourceNames;
	}

	/**
	 * Gets List of referencing resource paths from a List of NamedResourceReference objects
	 *
	 * @param namedResourceReferences
	 *            List of resource references
	 *
	 */
	static List<String> getReferenceNameList(List<NamedResourceReference> namedResourceReferences) {
		return getReferenceNameList(namedResourceReferences, EnumSet.allOf(NamedResourceType.class));
	}

	/**
	 * Gets List of referencing resource paths from a List of NamedResourceReference objects
	 *
	 * @param namedResourceReferences
	 *            List of resource references
	 * @param ofTypes
	 *            filter on these types of resource
	 */
	private static List<String> getReferenceNameList(List<NamedResourceReference> namedResourceReferences, Set<NamedResourceType> ofTypes) {
		List<String> references = new ArrayList<>();
		for (NamedResourceReference namedResourceReference : namedResourceReferences) {
			// Only the resources that reference each entry are collected, not the entry itself.
			// Entries with null or empty reference lists add nothing.
			List<NamedResourceReference> namedResourceReferencedIn = namedResourceReference.getNamedResourceReferences();
			if (namedResourceReferencedIn != null && namedResourceReferencedIn.size() > 0) {
				for (NamedResourceReference namedResource : namedResourceReferencedIn) {
					if (ofTypes.contains(namedResource.getResourceType())) {
						references.add(namedResource.getPath());
					}
				}
			}
		}

		return references;
	}

	/**
	 * Update all the resource references from oldPath to newPath.
	 * 
	 * @param session
	 *            active session
	 * 
	 * @param oldPath
	 *            resource's old path
	 * 
	 * @param newPath
	 *            resources new path
	 * 
	 * @param forceMove
	 *            if reference(s) cannot be updated perform the move
	 * 
	 * @param referencesModified
	 *            list of references updated to the new location
	 * 
	 * @return true or false depending if the movement can be performed
	 * 
	 * @param results
	 *            info required by the client, resource that failed a move
	 * 
	 * @throws Exception
	 *             lower level exceptions
	 */
	private static boolean updateAllReferences(Session session, String oldPath, String newPath, boolean forceMove,
			List<String> referencesModified, MoveNamedResourceResult results) throws Exception {
		// resource will be moved by default, unless there is an error updating any of
		// the references
		boolean canUpdate = true;

		List<String> references = listAllReferencesWithAdminPrivileges(session, oldPath);

		// The new path is XML-escaped once, before the loop, because it is spliced directly into
		// stored XML text. For example, "/a&b" becomes "/a&amp;b". The old path is not escaped
		// here; each branch below looks it up in the document instead.
		newPath = StringEscapeUtils.escapeXml10(newPath);
		final String unescapedOldPath = oldPath;

		for (String resource : references) {

			// Permission levels 1 and 2 are passed as they stand. With forceMove, a reference
			// lacking level 2 is skipped entirely and is not added to referencesModified. Without
			// forceMove, canUpdate becomes false and stays false for the rest of the loop. Any
			// later references are then not rewritten, but they are still added to
			// referencesModified.
			if (!session.hasPermissions(resource, 2)) {
				if (forceMove) {
					continue;
				} else {
					canUpdate = false;
					if (session.hasPermissions(resource, 1))
						results.getCause().add(resource);
				}
			}

			if (canUpdate) {
				Node resourceNode = session.getNode(resource);
				// This is the expanded-form name of jcr:content. The XML of a resource is stored
				// in the data property of this child node.
				Node contentNode = resourceNode.getNode("{http://www.jcp.org/jcr/1.0}content");

				String xmlcontent = contentNode.getProperty("{http://www.jcp.org/jcr/1.0}data").getString();

				if (resourceNode.isNodeType("mi:NamedFeatureLayer")) {
					// oldPath is overwritten by each lookup with the form this resource's XML uses;
					// every lookup starts again from the unescaped original path.
					oldPath = NamedResourceServiceUtilities.findEscapedXMLStringForUnescapedString(unescapedOldPath, xmlcontent,
							NAMED_LABEL_SOURCE_REF_START, NAMED_LABEL_SOURCE_REF_END);
					String oldLabelSourceRefToken = NAMED_LABEL_SOURCE_REF_START + oldPath + NAMED_LABEL_SOURCE_REF_END;
					String newLabelSourceRefToken = NAMED_LABEL_SOURCE_REF_START + newPath + NAMED_LABEL_SOURCE_REF_END;
					// For feature layers and tiles only the first occurrence is replaced, since
					// the limit is 1. The configuration and resourceID branches below replace
					// every occurrence.
					xmlcontent = StringUtils.replace(xmlcontent, oldLabelSourceRefToken, newLabelSourceRefToken, 1);
				}

				if (resourceNode.isNodeType("mi:NamedTile")) {
					oldPath = NamedResourceServiceUtilities.findEscapedXMLStringForUnescapedString(unescapedOldPath, xmlcontent,
							RESOURCE_LOCATION_START, RESOURCE_LOCATION_END);
					String oldTokenTile = RESOURCE_LOCATION_START + oldPath + RESOURCE_LOCATION_END;
					String newTokenTile = RESOURCE_LOCATION_START + newPath + RESOURCE_LOCATION_END;
					xmlcontent = StringUtils.replace(xmlcontent, oldTokenTile, newTokenTile, 1);
				}

				if (resourceNode.isNodeType("mi:NamedWMSConfiguration")
						|| resourceNode.isNodeType("mi:NamedWFSConfiguration")
						|| resourceNode.isNodeType("mi:NamedWMTSConfiguration")) {
					oldPath = NamedResourceServiceUtilities.findEscapedXMLStringForUnescapedString(unescapedOldPath, xmlcontent,
							RESOURCE_PATH_START, RESOURCE_PATH_END);
					String oldTokenCfg = RESOURCE_PATH_START + oldPath + RESOURCE_PATH_END;
					String newTokenCfg = RESOURCE_PATH_START + newPath + RESOURCE_PATH_END;
					xmlcontent = StringUtils.replace(xmlcontent, oldTokenCfg, newTokenCfg);
				} else {
					oldPath = NamedResourceServiceUtilities.findEscapedXMLStringForUnescapedString(unescapedOldPath, xmlcontent,
							RESOURCE_ID_START, RESOURCE_ID_END);
					String oldToken = RESOURCE_ID_START + oldPath + RESOURCE_ID_END;
					String newToken = RESOURCE_ID_START + newPath + RESOURCE_ID_END;
					xmlcontent = StringUtils.replace(xmlcontent, oldToken, newToken);
				}
				
				// Query strings hold the path between double quotes rather than in the tokens
				// handled above, so they need their own rewrite pass.
				if(xmlcontent.contains(MAPINFOSQLQUERY_ELEMENT)){
					xmlcontent = updateMISQLQueryStrings(xmlcontent, oldPath, newPath);
				}

				Resource resourceNew = XMLResourceFactory.newResource(xmlcontent, JCRUtilities.getName(resource));
				session.updateResource(resource, resourceNew);
			}
			referencesModified.add(resource);
		}

		return canUpdate;
	}

	/**
	 * Update MapinfoSQLQuery Strings contained in xml content
	 *
	 * @param xmlcontent
	 *            the xml document describing a resource
	 * 
	 * @param oldPath
	 *            resource's old path
	 * 
	 * @param newPath
	 *            resources new path
	 */
	private static String updateMISQLQueryStrings(String xmlcontent, String oldPath, String newPath) {
		//Update query string
		//Each MapinfoSQLQuery node may contain multiple query nodes nested beneath
		StringBuilder workingBuffer = new StringBuilder(xmlcontent);
		int start_index = workingBuffer.indexOf(MAPINFOSQLQUERY_ELEMENT);
		while(start_index>0){
			// The loop works on one MapinfoSQLQuery block at a time: decode the quote entities
			// inside its first Query element, replace the quoted old path with the new one,
			// re-encode every double quote as &quot; and splice the text back into the buffer. A
			// match at index 0 is not processed because the loop only runs while start_index is
			// greater than 0.
			int start_query_index = workingBuffer.indexOf(QUERY_ELEMENT,start_index) + QUERY_ELEMENT.length();
			int end_query_index = workingBuffer.indexOf(END_QUERY_ELEMENT,start_index);
			if(start_query_index>0){
				String querySubstring = workingBuffer.substring(start_query_index, end_query_index);
				// Both entity forms of the double quote are decoded first, so the old path can be
				// matched between plain quotes. The replace below then writes every double quote in the
				// query back as &quot;, whichever form it had before.
				querySubstring= querySubstring.replace("&quot;", QUOTATION_MARKS).replace("&#34;", QUOTATION_MARKS);
				// The old path is unescaped before the lookup because quotes in this substring
				// have already been decoded. The result is assigned back to oldPath, so the
				// replacement below uses the form the lookup returned.
				oldPath = NamedResourceServiceUtilities.findEscapedXMLStringForUnescapedString(StringEscapeUtils.unescapeXml(oldPath), querySubstring, QUOTATION_MARKS, QUOTATION_MARKS);
				String querySubstringUpdated = querySubstring.replace(QUOTATION_MARKS+oldPath+QUOTATION_MARKS,QUOTATION_MARKS+newPath+QUOTATION_MARKS);
				String quotEscaped = querySubstringUpdated.replace(QUOTATION_MARKS, "&quot;");
				workingBuffer = workingBuffer.replace(start_query_index, end_query_index, quotEscaped);
				
				//Get next MapinfoSQLQuery (if multiple single quote case represents multiple queries)
				int end_index = workingBuffer.indexOf(MAPINFOSQLQUERY_ELEMENT,start_index + MAPINFOSQLQUERY_ELEMENT_OFFSET);
				start_index = workingBuffer.indexOf(MAPINFOSQLQUERY_ELEMENT,end_index + MAPINFOSQLQUERY_ELEMENT_OFFSET);
			}
		}
		return workingBuffer.toString();
	}

	/**
	 * Reads a content of a named resource as an Input stream
	 * 
	 * @param path
	 *            the resource location
	 * 
	 * @return an InputStream of the content
	 * 
	 * @throws NamedResourceRuntimeException
	 */
	public static InputStream readNamedResource(String path) {
		try (Session session = Repository.login()) {
			return readNamedResource(path, session);

		} catch (AbstractMapInfoRuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}

	/**
	 * Reads a content of a named resource as an Input stream
	 * 
	 * @param path
	 *            the resource location
	 * 
	 * @param session
	 *            active session
	 * 
	 * @return an InputStream of the content
	 * 
	 * @throws NamedResourceRuntimeException
	 */
	public static InputStream readNamedResource(String path, Session session) {
		JCRUtilities.assertAbsolutePath(path);
		try {
			if (!session.pathExists(path)) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathNotExists", path);
			}

			Node documentNode = session.getNode(path);

			if (JCRUtilities.isCategory(documentNode)) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidNodeType", path);
			}

			return JCRUtilities.getContentDataAsStream(documentNode);
		} catch (AbstractMapInfoRuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}

	/**
	 * Lists all the name resources at the desired jcr location
	 * 
	 * @param path
	 *            the jcr path to get the resource listing on
	 * 
	 * @param resourceType
	 *            required namedResource type
	 * 
	 * @return List of namedResource objects
	 * 
	 * @throws NamedResourceRuntimeException
	 */
	public static List<NamedResource> listNamedResource(String path, NamedResourceType resourceType) {
		JCRUtilities.assertAbsolutePath(path);
		ArgumentValidator.assertNotNullReference("NamedResourceType", resourceType);

		try (Session session = Repository.login()) {
			return listNamedResource(path, resourceType, session);
		} catch (AbstractMapInfoRuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}

	/**
	 * Lists all the name resources at the desired jcr location
	 * 
	 * @param path
	 *            the jcr path to get the resource listing on
	 * 
	 * @param resourceType
	 *            required namedResource type
	 * 
	 * @param session
	 *            active session
	 * 
	 * @return List of namedResource objects
	 * 
	 * @throws NamedResourceRuntimeException
	 */
	public static List<NamedResource> listNamedResource(String path, NamedResourceType resourceType, Session session) {
		JCRUtilities.assertAbsolutePath(path);
		ArgumentValidator.assertNotNullReference("NamedResourceType", resourceType);
		List<NamedResource> resourceList = new ArrayList<>();

		try {
			if (!session.pathExists(path)) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathNotExists", path);
			}
			String realpath = TenantUtilities.prependTenantRoot(session.getTenantRoot(), path);
			realpath = NamedResourceServiceUtilities.normalizePath(realpath);
			realpath = RepositoryUtilities.jcrSearchPathEscaping(realpath);
			StringBuilder query = new StringBuilder();
			query.append("/jcr:root");
			// The root path is skipped so the query does not become "/jcr:root///element(…)". For
			// example, a tenant path "/t/maps" and type T give "/jcr:root/t/maps//element(*, T)".
			query.append(("/".equals(realpath) ? "" : realpath));
			query.append("//");
			query.append("element(*, ");
			query.append(resourceType.value());
			query.append(")");
			List<String> resourcePaths = session.searchResourceName(query.toString());
			for (String resourcePath : resourcePaths) {
				NamedResource namedResource = new NamedResource();
				namedResource.setPath(resourcePath);
				Node node = session.getNode(resourcePath);
				String type = node.getPrimaryNodeType().getName();
				// Nodes whose primary type has no NamedResourceType are left out of the listing
				// rather than failing it.
				try {
					NamedResourceType resType = NamedResourceType.fromValue(type);
					namedResource.setResourceType(resType);
					resourceList.add(namedResource);
				} catch (IllegalArgumentException e) {
					/**
					 * Swallow unable to match NamedResourceType
					 */
				}
			}
			return resourceList;
		} catch (AbstractMapInfoRuntimeException ex) {
			throw ex;
		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex);
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}

	static List<NamedResource> searchNamedResource(String path, String contains, NamedResourceType resourceType) {
		List<NamedResource> namedResourceList;
		try (Session session = Repository.login()) {
			namedResourceList = searchNamedResource(path, contains, resourceType, session);
		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex);
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
		return namedResourceList;
	}

	private static List<NamedResource> searchNamedResource(String path, String contains, NamedResourceType resourceType,
			Session session) {
		JCRUtilities.assertAbsolutePath(path);

		ArgumentValidator.assertNotNullReference("NamedResourceType", resourceType);
		List<NamedResource> namedResourceList = new ArrayList<>();
		try {
			if (!session.pathExists(path)) {
				throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathNotExists", path);
			}
			String realpath = TenantUtilities.prependTenantRoot(session.getTenantRoot(), path);
			realpath = NamedResourceServiceUtilities.normalizePath(realpath);
			realpath = RepositoryUtilities.jcrSearchPathEscaping(realpath);

			StringBuilder query = new StringBuilder();
			String content = RepositoryUtilities.escapeXPathLiteral(resourceType.value());
			contains = RepositoryUtilities.escapeXPathLiteral(contains);
		
			// escape double quotes; the search term is wrapped in double quotes to force an exact string match
			// in the jcr:contains search
			contains = contains.replace(QUOTATION_MARKS, "\\"+QUOTATION_MARKS);

			query.append("/jcr:root");
			query.append(("/".equals(realpath) ? "" : realpath));
			query.append("//");
			query.append("element(*, ");
			query.append(content);
			query.append(")");
			query.append("[");
			// The term is wrapped in double quotes for an exact-phrase jcr:contains match, and the
			// predicate itself sits inside single quotes.
			query.append("jcr:contains(jcr:content, '\"" + contains + "\"')");
			query.append("]");
			List<String> resourcePaths = session.searchResourceName(query.toString());
			for (String resourcePath : resourcePaths) {
				String type = session.getNode(resourcePath).getPrimaryNodeType().getName();
				// Unlike listNamedResource, a node whose type does not match a NamedResourceType
				// is not skipped. The exception leaves this method, wrapped as NamedResourceEx.
				NamedResourceType returnedResourceType = NamedResourceType.fromValue(type);
				NamedResource namedResource = new NamedResource();
				namedResource.setPath(resourcePath);
				namedResource.setResourceType(returnedResourceType);
				namedResourceList.add(namedResource);
			}

			return namedResourceList;

		} catch (AbstractMapInfoRuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}

	static List<NamedResource> searchNamedResourceByReference(String searchedResourcePath, Session session,NamedResourceType type) {
		List<NamedResource> namedResourceList = new ArrayList<>();
		try {

			// There is no existence check. The query always covers the whole tenant root, and a
			// null type means all named resource types.
			String realpath = session.getTenantRoot();
			realpath = RepositoryUtilities.jcrSearchPathEscaping(realpath);

			searchedResourcePath = RepositoryUtilities.escapeXPathLiteral(searchedResourcePath);
			StringBuilder query = new StringBuilder();
			String typeString = type == null ? NamedResourceType.NAMED_RESOURCE_ALL.value() : type.value();
			query.append("/jcr:root");
			query.append(("/".equals(realpath) ? "" : realpath));
			query.append("//");
			query.append("element(*, ");
			query.append(typeString);
			query.append(")");
			query.append("[");

			query.append("jcr:content/mi:references='" + searchedResourcePath + "'");

			query.append("]");
			List<String> resourcePaths = session.searchResourceName(query.toString());
			for (String resourcePath : resourcePaths) {
				// Search results are tenant-relative, so the tenant root is prepended before
				// reading jcr:primaryType through the raw JCR session.
				String primaryType = session.getJCRSession().getProperty(
						TenantUtilities.prependTenantRoot(session.getTenantRoot(), resourcePath)
								+ "/jcr:primaryType").getString();
				NamedResourceType returnedResourceType = NamedResourceType.fromValue(primaryType);
				NamedResource namedResource = new NamedResource();
				namedResource.setPath(resourcePath);
				namedResource.setResourceType(returnedResourceType);
				namedResourceList.add(namedResource);
			}

			return namedResourceList;

		} catch (AbstractMapInfoRuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}

	/**
	 * Lists all resources that reference the searchedResource
	 * 
	 * @param path
	 *            the search location
	 * 
	 * @param namedResourcePaths
	 *            the resource that is referenced
	 * 
	 * @return List of NamedResourceReference objects
	 * 
	 * @throws NamedResourceRuntimeException
	 *             on runtime issue
	 */
	public static List<NamedResourceReference> searchReferencedIn(String path, List<String> namedResourcePaths) {
		JCRUtilities.assertAbsolutePath(path);

		ArgumentValidator.assertNotNullReference("NamedResourcePaths", namedResourcePaths);
		try(Session session = Repository.login()) {
			return searchReferencedIn(path, namedResourcePaths, session);
		} catch (NamedResourceRuntimeException ex) {
			throw ex;
		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex);
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}
	
	public static String getTenantPassword(String tenantId) {
		return ORACLE_TENANT_PWD;
	}

	/**
	 * Lists all resources that reference the searchedResource
	 * 
	 * @param path
	 *            the search location
	 * 
	 * @param namedResourcePaths
	 *            the resource that is referenced
	 * 
	 * @param session
	 *            current session
	 * 
	 * @return List of NamedResourceReference objects
	 * 
	 * @throws NamedResourceRuntimeException
	 *             on runtime issue
	 */
	private static List<NamedResourceReference> searchReferencedIn(String path, List<String> namedResourcePaths,
			Session session) {
		List<NamedResourceReference> result = new ArrayList<>();

		for (String namedResourcePath : namedResourcePaths) {
			String resourcePath = null;

			NamedResourceReference searchedResource;
			try {
				resourcePath = createResourcePath(path, namedResourcePath, session);

				String type = session.getNode(resourcePath).getPrimaryNodeType().getName();
				NamedResourceType resourceType = NamedResourceType.fromValue(type);
				searchedResource = new NamedResourceReference();
				String noTenantPath = TenantUtilities.removeTenantRoot(session.getTenantRoot(), resourcePath);
				searchedResource.setPath(noTenantPath);
				searchedResource.setResourceType(resourceType);
			} catch (IllegalArgumentException ex) {
				LOG.debug("Path Not Found:" + resourcePath, ex);
				continue;
			} catch (javax.jcr.PathNotFoundException ex) {
				LOG.debug("Path Not Found:" + resourcePath, ex);
				continue;
			} catch (RepositoryException ex) {
				throw new NamedResourceRuntimeException("NamedResourceEx", ex);
			}

			List<NamedResourceReference> referenceList = null;

			// The search runs on the tenant-relative path, because searchNamedResourceByReference
			// matches it against stored mi:references values.
			List<NamedResource> namedResources = searchNamedResourceByReference(searchedResource.getPath(),
					session, NamedResourceType.NAMED_RESOURCE_ALL);

			referenceList = new ArrayList<>();

			for (NamedResource namedResource : namedResources) {
				//Don't treat resource as its own reference when checking another resource, 
				//  ex. updating NamedWMSConfiguration_1 verify NamedWMSConfiguration_2 is not a reference
				if(searchedResource.getPath().equals(namedResource.getPath())){
					continue;
				}
				
				NamedResourceType resourceType = namedResource.getResourceType();

				NamedResourceReference reference = new NamedResourceReference();
				reference.setPath(namedResource.getPath());
				reference.setResourceType(namedResource.getResourceType());

				switch (resourceType) {

				// Tiles are recorded as leaves and are not searched further for their own
				// referrers.
				case NAMED_TILE: {
					referenceList.add(reference);
					break;
				}

				default: {

					// Resources other than tiles are expanded one more level by recursing from the
					// repository root. The recursive results are flattened, so each reference
					// carries the resources that point at it directly.
					List<NamedResourceReference> referencedIns = searchReferencedIn("/",
							Collections.singletonList(namedResource.getPath()), session);

					List<NamedResourceReference> referencedIn = new ArrayList<>();
					for (NamedResourceReference nr : referencedIns) {
						referencedIn.addAll(nr.getNamedResourceReferences());
					}
					reference.setNamedResourceReferences(referencedIn);
					referenceList.add(reference);
					break;
				}
				}
			}

			searchedResource.setNamedResourceReferences(referenceList);
			result.add(searchedResource);

		}

		return result;
	}

	/**
	 * Searches for all the resources the namedResourcePaths list contains
	 * 
	 * @param path
	 *            the search location
	 * 
	 * @param namedResourcePaths
	 *            list of relative paths to the search location where resources are
	 *            located
	 * 
	 * @return List of NamedResourceReference objects
	 * 
	 * @throws NamedResourceRuntimeException
	 *             on runtime issue
	 */
	public static List<NamedResourceReference> searchReferences(String path, List<String> namedResourcePaths) {
		JCRUtilities.assertAbsolutePath(path);

		ArgumentValidator.assertNotNullReference("NamedResourcePaths", namedResourcePaths);

		List<NamedResourceReference> result = new ArrayList<>();

		try (Session session = Repository.login()) {
			for (String namedResourcePath : namedResourcePaths) {
				String resourcePath = null;

				try {
					resourcePath = createResourcePath(path, namedResourcePath, session);

					Node repositoryNamedResource = session.getNode(resourcePath);
					// Only mi:resource nodes are reported. Failures for a single path are logged
					// and skipped.
					if (repositoryNamedResource.isNodeType("mi:resource")) {
						NamedResourceReference namedResourceReferences = searchNamedResourceReferences(
								repositoryNamedResource, session);
						result.add(namedResourceReferences);
					}

				} catch (Exception ex) {
					/**
					 * Skipping resource and log a debug message.
					 */
					LOG.debug("Referenced Resource Not Found:" + resourcePath + " - " + ex.getMessage());
				}

			}

		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex, new Object[]{adex.getMessage()});
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}

		return result;
	}

	private static String createResourcePath(String path, String namedResourcePath, Session session) {
		String resourcePath;
		// The search location and the resource path are joined with exactly one slash, and a
		// leading "//" is collapsed. For example, tenant root "/t" with path "/" and name "maps/a"
		// gives "/t/maps/a".
		resourcePath = TenantUtilities.prependTenantRoot(session.getTenantRoot(), path);
		resourcePath = resourcePath.endsWith("/") ? resourcePath.substring(0, resourcePath.length() - 1) : resourcePath;
		resourcePath += namedResourcePath.startsWith("/") ? namedResourcePath : "/" + namedResourcePath;
		resourcePath = resourcePath.startsWith("//") ? resourcePath.substring(1) : resourcePath;
		return resourcePath;
	}

	private static NamedResourceReference searchNamedResourceReferences(Node resource, Session session)
			throws Exception {

		List<NamedResourceReference> referenceList = new ArrayList<>();

		// References that cannot be loaded are logged and dropped. Each loaded reference is
		// expanded recursively.
		List<String> refs = NodeReferenceUtilities.getReferences(resource);

		for (String ref : refs) {
			try {
				Node rnode = session.getNode(ref);
				NamedResourceReference subRef = searchNamedResourceReferences(rnode, session);
				referenceList.add(subRef);

			} catch (Exception ex) {
				LOG.debug("Referenced Resource Not Found:" + ref + " - " + ex.getMessage());
			}
		}

		NamedResourceReference searchedResource = new NamedResourceReference();
		searchedResource.setPath(TenantUtilities.removeTenantRoot(session.getTenantRoot(), resource.getPath()));
		NamedResourceType resourceType = NamedResourceType.fromValue(resource.getPrimaryNodeType().getName());
		searchedResource.setResourceType(resourceType);

		// The reference list is set only when it is non-empty.
		if (!referenceList.isEmpty()) {
			searchedResource.setNamedResourceReferences(referenceList);
		}
		return searchedResource;
	}

	/**
	 * Get's a resource if one exits at the desired path
	 * 
	 * @param path
	 *            the repository path
	 * @return a resource that describes the jcr node
	 */
	public static Resource getResource(String path) {
		try (Session session = Repository.login()) {

			return session.getResource(path, null);

		} catch (AccessDeniedException adex) {
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex);
		} catch (ResourceNotFoundException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}

	}

	/**
	 * Creates folders along the specified path if they do not already exist. Note
	 * that this will create only folders and not files
	 * 
	 * @param path
	 *            path
	 * @param session
	 *            session to use to create folders
	 * @return the folder path that was created or now exists
	 */
	public static String createFolderPath(String path, Session session) {
		
		JCRUtilities.assertAbsolutePath(path);
		
		// The root already exists, so it is returned without opening an admin session.
		if (path.equals("/")) {
			return "/";
		}
		
		try (Session adminSession = JCRUtilities.impersonateAdmin(session)) {
			path = path.substring(1);
			String[] subFolders = path.split("/");
			String folderToCheck = "";
			String uniqueFolder;
			for (String subFolder : subFolders) {
				folderToCheck += "/" + subFolder;
				uniqueFolder = folderToCheck;
				int index = 0;
				// A segment taken by something that is not a folder gets " 1", " 2" and so on
				// appended until a free name or an existing folder is found. For example,
				// "/maps/roads" with a resource at "/maps" gives "/maps 1/roads". Later segments
				// are built under the adjusted name.
				while (adminSession.pathExists(uniqueFolder)
						&& !adminSession.getNode(uniqueFolder).isNodeType(NamedResourceType.FOLDER.value())) {
					uniqueFolder = folderToCheck + " " + ++index;
				}
				if (!adminSession.pathExists(uniqueFolder)) {
					// createFolder opens its own session with Repository.login; it does not use
					// adminSession.
					NamedResourceServiceOperations.createFolder(uniqueFolder);
				}
				folderToCheck = uniqueFolder;
			}
			return folderToCheck;
		} catch (AbstractMapInfoRuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}

	/**
	 * Checks the desired location using a directory style unique naming
	 * strategy (appends an incremental number), and returns the first free location.
	 * 
	 * @param suggestedPath
	 *            the suggested path for the resource
	 * @param session
	 *            session to use to check for unique names
	 * @return next available path based on the suggested path passed in
	 */
	public static String createUniqueName(String suggestedPath, Session session) {

		try (Session adminSession = JCRUtilities.impersonateAdmin(session)) {
			String uniquePath = suggestedPath;
			int index = 0;
			while (adminSession.pathExists(uniquePath)) {
				// The number is appended with no separator. For example, "/a/map" becomes
				// "/a/map1", then "/a/map2". The admin session is used so that names the caller
				// cannot see still count as taken.
				uniquePath = suggestedPath + ++index;
			}
			return uniquePath;
		} catch (Exception ex) {
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}

	}

	/**
	 * Checks if desired Named Resource Exists
	 * 
	 * @param path
	 *            path
	 * @param type
	 *            type of resource to check for
	 * @param session
	 *            session to use to check for existence
	 * @return true if resource exists
	 * @throws NamedResourceRuntimeException
	 *             if it cannot retrieve nodes from the session
	 *             passed in
	 */
	public static boolean resourceExists(String path, NamedResourceType type, Session session) {
		try (Session adminSession = JCRUtilities.impersonateAdmin(session)) {
			// getNode runs only once pathExists is true. The admin session means a resource the
			// caller cannot read is still reported as existing.
			return adminSession.pathExists(path) && adminSession.getNode(path).isNodeType(type.value());
		} catch (RepositoryException ex) {
			throw new NamedResourceRuntimeException(ex.getMessage(), ex);
		}
	}
	
	public static String getUsersFolderDirectoryPath(){
		return USERS_FOLDER_DIR_PATH;
	}

}
