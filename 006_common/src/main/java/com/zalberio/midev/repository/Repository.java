package com.zalberio.midev.repository;

import com.zalberio.midev.security.SecurityContextHolder;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.jcr.RepositoryException;
import javax.jcr.SimpleCredentials;

import org.apache.jackrabbit.commons.cnd.CndImporter;
import org.apache.jackrabbit.core.RepositoryImpl;
import org.apache.jackrabbit.core.config.RepositoryConfig;

/**
 * The repository of named resources: an embedded Jackrabbit repository in a local folder. The
 * default URL names that folder (a plain path or a file: URL); a folder without a repository.xml
 * gets the default configuration on first login. The mi namespace and its node types (resource
 * mi.cnd) are registered on first login. Sessions log in with the credentials of
 * SecurityContextHolder, or anonymously when it holds none.
 */
public final class Repository {
	private static final String NODE_TYPES = "mi.cnd";

	private static String s_defaultUrl = System.getProperty("midev.repository", "repository");
	private static RepositoryImpl s_repository;
	private static boolean s_typesRegistered;

	private Repository() {
	}

	public static synchronized void setDefaultURL(String url) {
		if (s_repository != null && !url.equals(s_defaultUrl)) {
			shutdown();
		}
		s_defaultUrl = url;
	}

	public static synchronized String getDefaultUrl() {
		return s_defaultUrl;
	}

	public static Session login() throws RepositoryException {
		String username = SecurityContextHolder.getUsername();
		byte[] password = SecurityContextHolder.getPassword();
		SimpleCredentials credentials = username == null ? null
				: new SimpleCredentials(username, password == null ? new char[0] : new String(password, StandardCharsets.UTF_8).toCharArray());
		javax.jcr.Session session = getRepository().login(credentials);
		registerNodeTypes(session);
		return new Session(session);
	}

	/** Logs the session out; a null session is ignored. */
	public static void logout(Session session) {
		if (session != null) {
			session.logout();
		}
	}

	public static synchronized void shutdown() {
		if (s_repository != null) {
			s_repository.shutdown();
			s_repository = null;
		}
	}

	private static synchronized RepositoryImpl getRepository() throws RepositoryException {
		if (s_repository == null) {
			File home = s_defaultUrl.startsWith("file:") ? new File(URI.create(s_defaultUrl)) : new File(s_defaultUrl);
			try {
				s_repository = RepositoryImpl.create(RepositoryConfig.install(home.getAbsoluteFile()));
			} catch (Exception ex) {
				throw new RepositoryException("Cannot open the repository at " + s_defaultUrl + ": " + ex.getMessage(), ex);
			}
			s_typesRegistered = false;
		}
		return s_repository;
	}

	/** Registers the mi types missing from the repository, once per start, with the first session. */
	private static synchronized void registerNodeTypes(javax.jcr.Session session) throws RepositoryException {
		if (!s_typesRegistered) {
			try (Reader cnd = new InputStreamReader(Repository.class.getResourceAsStream(NODE_TYPES), StandardCharsets.UTF_8)) {
				CndImporter.registerNodeTypes(cnd, session, false);
			} catch (Exception ex) {
				session.logout();
				throw new RepositoryException("Cannot register the node types: " + ex.getMessage(), ex);
			}
			s_typesRegistered = true;
		}
	}
}
