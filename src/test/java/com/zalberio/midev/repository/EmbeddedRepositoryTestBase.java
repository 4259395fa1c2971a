package com.zalberio.midev.repository;

import com.zalberio.midev.security.SecurityContext;
import com.zalberio.midev.security.SecurityContextHolder;

import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Base of the tests on an embedded repository made in a temporary folder, signed in as its default administrator. */
public abstract class EmbeddedRepositoryTestBase {
	@TempDir
	protected static Path home;

	@BeforeAll
	static void start() {
		SecurityContextHolder.setSecurityContexts(Collections.singletonList(new SecurityContext("admin", "admin".getBytes())));
		Repository.setDefaultURL(home.resolve("repo").toString());
	}

	@AfterAll
	static void stop() {
		Repository.shutdown();
		SecurityContextHolder.setSecurityContexts(Collections.emptyList());
	}
}
