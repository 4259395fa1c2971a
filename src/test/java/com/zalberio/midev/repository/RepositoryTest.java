package com.zalberio.midev.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalberio.midev.repository.utils.TenantUtilities;

import java.util.Arrays;
import java.util.List;

import javax.jcr.Node;
import javax.jcr.nodetype.ConstraintViolationException;

import org.junit.jupiter.api.Test;

/** The repository layer on an embedded repository made in a temporary folder. */
class RepositoryTest extends EmbeddedRepositoryTestBase {
	@Test
	void pathRules() {
		assertEquals("b", JCRUtilities.getName("/a/b/"));
		assertEquals("/a", JCRUtilities.getParentPath("/a/b"));
		assertEquals("/", JCRUtilities.getParentPath("/a"));
		assertThrows(IllegalArgumentException.class, () -> JCRUtilities.assertAbsolutePath("a/b"));
		assertEquals("/t/maps/a", TenantUtilities.prependTenantRoot("/t", "/maps/a"));
		assertEquals("/maps/a", TenantUtilities.removeTenantRoot("/t/", "/t/maps/a"));
		assertEquals("/", TenantUtilities.removeTenantRoot("/t", "/t"));
		assertEquals("/tx/a", TenantUtilities.removeTenantRoot("/t", "/tx/a"));
	}

	@Test
	void foldersResourcesSearchAndSave() throws Exception {
		try (Session session = Repository.login()) {
			session.addCategory("/maps/roads/");
			Node folder = session.getNode("/maps/roads");
			assertTrue(JCRUtilities.isCategory(folder));
			Node table = folder.addNode("streets", "mi:NamedTable");
			JCRUtilities.addContentNode(table, "<a/>");
			JCRUtilities.setStringArrayPropertyOnContentNode(table, "mi:references", new String[] { "/maps/conn" });
			Node connection = session.getNode("/maps").addNode("conn", "mi:NamedConnection");
			JCRUtilities.addContentNode(connection, "<b/>");
			// a folder accepts resources and folders only
			assertThrows(ConstraintViolationException.class, () -> folder.addNode("x", "nt:unstructured"));
			session.save();
		}
		// saved changes are seen by a new session, unsaved ones are dropped at logout
		try (Session session = Repository.login()) {
			assertEquals(Arrays.asList("/maps/roads/streets"), session.searchResourceName("/jcr:root/maps//element(*, mi:NamedTable)"));
			assertEquals(2, session.searchResourceName("/jcr:root//element(*, mi:resource)").size());
			assertEquals(Arrays.asList("/maps/roads/streets"), session.searchResourceName("/jcr:root//element(*, mi:resource)[jcr:content/mi:references='/maps/conn']"));
			Node table = session.getNode("/maps/roads/streets");
			assertEquals("<a/>", JCRUtilities.getContentData(table));
			assertEquals(Arrays.asList("/maps/conn"), Arrays.asList(JCRUtilities.getStringArrayPropertyFromContentNode(table, "mi:references")));
			assertFalse(session.removeCategory("/maps/roads/streets"));
			assertFalse(session.removeResource("/maps/roads"));
			assertTrue(session.removeResource("/maps/roads/streets"));
		}
		try (Session session = Repository.login()) {
			assertTrue(session.pathExists("/maps/roads/streets"));
			List<String> items = session.listCategory("/maps/");
			assertEquals(Arrays.asList("/maps/roads", "/maps/conn"), items);
			assertThrows(PathNotFoundException.class, () -> session.listCategory("/none"));
			assertThrows(javax.jcr.PathNotFoundException.class, () -> session.getNode("/none"));
		}
	}

	@Test
	void modificationAndLogout() throws Exception {
		try (Session session = Repository.login()) {
			session.addCategory("/m");
			java.util.Calendar saved = JCRUtilities.addContentNode(session.getNode("/m").addNode("r", "mi:NamedProject"), "<p/>");
			session.save();
			assertFalse(JCRUtilities.isModified(session, "/m/r", saved));
			Thread.sleep(5);
			JCRUtilities.updateContentNode(session.getNode("/m/r"), "<q/>");
			session.save();
			assertTrue(JCRUtilities.isModified("/m/r", saved));
			assertTrue(JCRUtilities.isModified(session, "/m/gone", saved));
			Repository.logout(session);
			assertFalse(session.getJCRSession().isLive());
		}
		Repository.logout(null);
	}
}
