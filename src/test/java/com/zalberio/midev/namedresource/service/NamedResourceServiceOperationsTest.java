/*
 * Runs the static NamedResourceServiceOperations against the embedded repository of
 * EmbeddedRepositoryTestBase. The helpers serialize a routing configuration and a functionality
 * profile that points at it by path. The tests walk through add, read, list, search and reference
 * lookup, and through moves that rewrite referrers and deletes that a reference blocks unless
 * forced. They also check the exact error types and messages, and a symbol save that must not
 * overwrite a file when the input is bad.
 */
package com.zalberio.midev.namedresource.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalberio.midev.analyst.resource.BasicAuth;
import com.zalberio.midev.analyst.resource.DeploymentType;
import com.zalberio.midev.analyst.resource.functionalityprofile.FunctionalityProfile;
import com.zalberio.midev.analyst.resource.functionalityprofile.NamedFunctionalityProfile;
import com.zalberio.midev.analyst.resource.routing.ExternalRoutingConfiguration;
import com.zalberio.midev.analyst.resource.routing.NamedExternalRoutingConfiguration;
import com.zalberio.midev.repository.EmbeddedRepositoryTestBase;
import com.zalberio.midev.repository.Repository;
import com.zalberio.midev.repository.RepositoryRuntimeException;
import com.zalberio.midev.repository.Session;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The named-resource operations on an embedded repository made by the test, with a routing
 * configuration and a functionality profile that refers to it.
 */
class NamedResourceServiceOperationsTest extends EmbeddedRepositoryTestBase {
	/**
	 * Builds the content of a named routing configuration with the given URL, basic auth and
	 * on-premise deployment. That content is the text stored and later read back.
	 */
	private static String routing(String url) {
		return new NamedExternalRoutingConfiguration(new ExternalRoutingConfiguration(url, new BasicAuth("u", "p"), DeploymentType.ONPREMISE), "r").getContent();
	}

	/**
	 * Builds the content of a profile whose travel boundary reference holds the given path. After
	 * a move, the expected stored content is this helper's output with the new path.
	 */
	private static String profile(String travelBoundaryRef) {
		FunctionalityProfile profile = new FunctionalityProfile();
		profile.setTravelBoundaryRef(travelBoundaryRef);
		return new NamedFunctionalityProfile(profile, "p").getContent();
	}

	/**
	 * Reads the stored content back as UTF-8 text and closes the stream.
	 */
	private static String read(String path) throws Exception {
		try (InputStream in = NamedResourceServiceOperations.readNamedResource(path)) {
			return IOUtils.toString(in, StandardCharsets.UTF_8);
		}
	}

	@Test
	void addReadListSearchReferencesMoveAndDelete() throws Exception {
		// Both folders are created first: adding under a missing parent fails, as errorPaths
		// shows.
		assertTrue(NamedResourceServiceOperations.createFolder("/analyst"));
		assertTrue(NamedResourceServiceOperations.createFolder("/analyst/profiles"));
		String routing = routing("https://route.example.test/rest");
		assertTrue(NamedResourceServiceOperations.addNamedResource("/analyst/routing", routing));
		String profile = profile("/analyst/routing");
		// The path is given with a trailing slash, yet the resource is read back as
		// /analyst/profiles/profile.
		assertTrue(NamedResourceServiceOperations.addNamedResource("/analyst/profiles/profile/", profile));

		assertEquals(profile, read("/analyst/profiles/profile"));
		NamedExternalRoutingConfiguration resource = assertInstanceOf(NamedExternalRoutingConfiguration.class,
				NamedResourceServiceOperations.getResource("/analyst/routing"));
		assertEquals("https://route.example.test/rest", resource.getResource().getServiceURL());

		// Listing /analyst with NAMED_RESOURCE_ALL is expected to give exactly two entries.
		List<NamedResource> all = NamedResourceServiceOperations.listNamedResource("/analyst", NamedResourceType.NAMED_RESOURCE_ALL);
		assertEquals(2, all.size());
		// A type filter from the root still finds the profile two folders down.
		List<NamedResource> profiles = NamedResourceServiceOperations.listNamedResource("/", NamedResourceType.NAMED_FUNCTIONALITY_PROFILE);
		assertEquals("/analyst/profiles/profile", profiles.get(0).getPath());
		assertEquals(NamedResourceType.NAMED_FUNCTIONALITY_PROFILE, profiles.get(0).getResourceType());
		// The search text matches the host inside the routing content, so only the routing
		// resource is found.
		List<NamedResource> found = NamedResourceServiceOperations.searchNamedResource("/", "route.example.test", NamedResourceType.NAMED_RESOURCE_ALL);
		assertEquals(Arrays.asList("/analyst/routing"), NamedResourceServiceOperations.getResourceNameList(found));

		// A path without a leading slash is accepted here. The result lists what the profile
		// refers to, with its type.
		NamedResourceReference references = NamedResourceServiceOperations.searchReferences("/", Arrays.asList("analyst/profiles/profile")).get(0);
		assertEquals("/analyst/routing", references.getNamedResourceReferences().get(0).getPath());
		assertEquals(NamedResourceType.NAMED_EXTERNAL_ROUTING_CONFIGURATION, references.getNamedResourceReferences().get(0).getResourceType());
		// Two paths go in but only one entry comes back: /analyst/none has no referrer.
		List<NamedResourceReference> referencedIn = NamedResourceServiceOperations.searchReferencedIn("/", Arrays.asList("/analyst/routing", "/analyst/none"));
		assertEquals(1, referencedIn.size());
		assertEquals(Arrays.asList("/analyst/profiles/profile"), NamedResourceServiceOperations.getReferenceNameList(referencedIn));

		// Without force, the delete is refused because the profile still refers to the routing.
		// The refusal names the referrer.
		DeleteNamedResourceResult refused = NamedResourceServiceOperations.deleteNamedResource("/analyst/routing", false);
		assertFalse(refused.isDeleted());
		assertEquals(Arrays.asList("/analyst/profiles/profile"), refused.getRefs());

		// The move result lists the rewritten referrer and the moved resource. The profile must
		// then equal one built fresh with the new path.
		MoveNamedResourceResult moved = NamedResourceServiceOperations.moveNamedResources("/analyst/routing", "/analyst/profiles/routing", false);
		assertTrue(moved.isMoved());
		assertEquals(Arrays.asList("/analyst/profiles/profile", "/analyst/profiles/routing"), moved.getResources());
		assertEquals(profile("/analyst/profiles/routing"), read("/analyst/profiles/profile"));
		assertEquals(Arrays.asList("/analyst/profiles/profile"),
				NamedResourceServiceOperations.getReferenceNameList(NamedResourceServiceOperations.searchReferencedIn("/", Arrays.asList("/analyst/profiles/routing"))));

		// With force, the delete goes through even though the profile still refers to the
		// resource.
		DeleteNamedResourceResult forced = NamedResourceServiceOperations.deleteNamedResource("/analyst/profiles/routing", true);
		assertTrue(forced.isDeleted());
		// resourceExists takes a session from the caller; the try block closes it.
		try (Session session = Repository.login()) {
			assertFalse(NamedResourceServiceOperations.resourceExists("/analyst/profiles/routing", NamedResourceType.NAMED_RESOURCE_ALL, session));
		}
	}

	@Test
	void movedPathIsRewrittenInEveryReferrerWhateverItsEscaping() throws Exception {
		// A path containing & tests reference rewriting across different XML escapings.
		NamedResourceServiceOperations.createFolder("/esc");
		NamedResourceServiceOperations.addNamedResource("/esc/a&b", routing("https://r.example.test"));
		String first = profile("/esc/a&b");
		// The serializer writes the & as &amp;. p2 stores the same path with the numeric form
		// &#38;.
		assertTrue(first.contains("resourceID=\"/esc/a&amp;b\""), first);
		NamedResourceServiceOperations.addNamedResource("/esc/p1", first);
		NamedResourceServiceOperations.addNamedResource("/esc/p2", first.replace("/esc/a&amp;b", "/esc/a&#38;b"));

		// Both referrers must end up identical to a freshly built profile for /esc/c, whichever
		// escaping they held.
		assertTrue(NamedResourceServiceOperations.moveNamedResources("/esc/a&b", "/esc/c", false).isMoved());
		assertEquals(profile("/esc/c"), read("/esc/p1"));
		assertEquals(profile("/esc/c"), read("/esc/p2"));
	}

	@Test
	void errorPaths() throws Exception {
		NamedResourceServiceOperations.createFolder("/err");
		String routing = routing("https://r.example.test");
		// A path without a leading slash gives IllegalArgumentException. A missing parent gives a
		// NamedResourceRuntimeException whose message starts with the error code. Content with an
		// unknown root element gives RepositoryRuntimeException.
		assertThrows(IllegalArgumentException.class, () -> NamedResourceServiceOperations.addNamedResource("err/r", routing));
		NamedResourceRuntimeException missingParent = assertThrows(NamedResourceRuntimeException.class,
				() -> NamedResourceServiceOperations.addNamedResource("/err/none/r", routing));
		assertTrue(missingParent.getMessage().startsWith("NamedResourceEx"), missingParent.getMessage());
		assertThrows(RepositoryRuntimeException.class, () -> NamedResourceServiceOperations.addNamedResource("/err/x", "<unknown/>"));

		assertTrue(NamedResourceServiceOperations.addNamedResource("/err/r", routing));
		NamedResourceRuntimeException exists = assertThrows(NamedResourceRuntimeException.class,
				() -> NamedResourceServiceOperations.addNamedResource("/err/r", routing));
		// A second add at the same path fails with this exact message.
		assertEquals("NamedResourceEx_InvalidPathExists: The path /err/r already exists.", exists.getMessage());
		// Updating a routing resource with profile content is rejected as a node type mismatch.
		NamedResourceRuntimeException wrongType = assertThrows(NamedResourceRuntimeException.class,
				() -> NamedResourceServiceOperations.updateNamedResource("/err/r", profile(null)));
		assertTrue(wrongType.getMessage().startsWith("NamedResourceEx_InvalidNodeType"), wrongType.getMessage());
		// Reading a folder is also a node type mismatch.
		NamedResourceRuntimeException folder = assertThrows(NamedResourceRuntimeException.class, () -> NamedResourceServiceOperations.readNamedResource("/err"));
		assertTrue(folder.getMessage().startsWith("NamedResourceEx_InvalidNodeType"), folder.getMessage());
		assertThrows(NamedResourceRuntimeException.class, () -> NamedResourceServiceOperations.moveNamedResources("/err/none", "/err/y", false));
		// For a resource that refers to nothing, the reference list is null, not empty.
		assertNull(NamedResourceServiceOperations.searchReferences("/", Arrays.asList("/err/r")).get(0).getNamedResourceReferences());
	}

	@Test
	void savingASymbolWithTextThatIsNotBase64KeepsTheExistingFile(@TempDir Path root) throws Exception {
		// The folder is the only root of a class loader with no parent, and that loader becomes
		// the context class loader while saveSymbol runs.
		Path symbols = Files.createDirectories(root.resolve("SpatialSymbols"));
		byte[] existing = {1, 2, 3, 4};
		Files.write(symbols.resolve("pin.png"), existing);
		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		try (URLClassLoader loader = new URLClassLoader(new URL[] {symbols.toUri().toURL()}, null)) {
			Thread.currentThread().setContextClassLoader(loader);
			// Text that is not valid Base64 is rejected with IllegalArgumentException.
			assertThrows(IllegalArgumentException.class, () -> SymbolUtilities.saveSymbol("pin.png", "not base64!"));
		} finally {
			// The previous loader is restored in finally, so a failed assertion does not leave the
			// test loader in place for other tests.
			Thread.currentThread().setContextClassLoader(previous);
		}
		// The original four bytes must still be in the file.
		assertArrayEquals(existing, Files.readAllBytes(symbols.resolve("pin.png")));
	}
}
