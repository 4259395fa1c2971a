package com.zalberio.midev.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zalberio.midev.stubs.oauth2.TokenServer;

import java.io.OutputStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The 017 OAuth2ServletFilter in front of the proxy at /oauth2/*, as the server start registers it. */
class OAuth2FilterServerTest
{
	private static final Pattern BEARER = Pattern.compile("Authorization: Bearer ([-0-9a-f]+)");
	private static TokenServer tokens;
	private static HttpServer target;
	private static Server server;

	@BeforeAll
	static void start() throws Exception
	{
		// tokens live two seconds, so a test can see one expire
		tokens = new TokenServer(0, "app", "app-secret", Map.of("anonymous", "anon-pw", "alice", "alice-pw"), 2);
		tokens.start();
		target = ProxyTarget.start(tokens);
		// the filter reads its settings from a class-path resource: write one that points at this test's stand-in
		Properties config = new Properties();
		config.setProperty("token_url", "http://127.0.0.1:" + tokens.getPort() + "/oauth2/token");
		config.setProperty("client_username", "app");
		config.setProperty("client_password", "app-secret");
		config.setProperty("anonymous_username", "anonymous");
		config.setProperty("anonymous_password", "anon-pw");
		config.setProperty("authorization_url", "http://127.0.0.1:" + tokens.getPort() + "/oauth2/authorize");
		Path file = Path.of(OAuth2FilterServerTest.class.getResource("/").toURI()).resolve("oauth2-filter-test.properties");
		try (OutputStream out = Files.newOutputStream(file))
		{
			config.store(out, null);
		}
		server = ProxyTarget.startServer(target, tokens, "oauth2-filter-test.properties");
	}

	@AfterAll
	static void stop() throws Exception
	{
		server.stop();
		target.stop(0);
		tokens.stop();
	}

	private static HttpResponse<String> get(HttpClient client, String path) throws Exception
	{
		return client.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getPort() + path)).build(),
				HttpResponse.BodyHandlers.ofString());
	}

	private static String secure()
	{
		return "/oauth2/?url=" + URLEncoder.encode("http://127.0.0.1:" + target.getAddress().getPort() + "/secure", StandardCharsets.UTF_8);
	}

	private static String bearer(HttpResponse<String> response)
	{
		Matcher m = BEARER.matcher(response.body());
		assertTrue(m.find(), response.body());
		return m.group(1);
	}

	@Test
	void addsTheTokenRefreshesOn401AndLogsOut() throws Exception
	{
		HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
		HttpResponse<String> first = get(browser, secure());
		assertEquals(200, first.statusCode(), first.body());
		String token = bearer(first);

		// the session keeps the token
		assertEquals(token, bearer(get(browser, secure())));

		// once it has expired the target answers 401; the filter refreshes it and runs the request again
		Thread.sleep(2100);
		HttpResponse<String> refreshed = get(browser, secure());
		assertEquals(200, refreshed.statusCode(), refreshed.body());
		assertNotEquals(token, bearer(refreshed));

		HttpResponse<String> logout = get(browser, "/oauth2/logout");
		assertEquals(200, logout.statusCode());
		assertEquals("success", logout.body());
		assertNotEquals(bearer(refreshed), bearer(get(browser, secure())));

		// a POST refreshed on a 401 sends its body again
		Thread.sleep(2100);
		HttpResponse<String> post = browser.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getPort() + secure()))
				.POST(HttpRequest.BodyPublishers.ofString("payload")).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, post.statusCode(), post.body());
		assertTrue(post.body().endsWith("\npayload"), post.body());
	}

	@Test
	void loginRedirectsToThePortalAndTakesTheCode() throws Exception
	{
		HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
		HttpResponse<String> redirect = get(browser, "/oauth2/login");
		assertEquals(302, redirect.statusCode());
		String portal = redirect.headers().firstValue("Location").get();
		assertTrue(portal.startsWith("http://127.0.0.1:" + tokens.getPort() + "/oauth2/authorize?response_type=code&"), portal);

		HttpResponse<String> portalResponse = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(portal))
				.header("Authorization", "Basic YWxpY2U6YWxpY2UtcHc=").build(), HttpResponse.BodyHandlers.ofString());
		String answer = URI.create(portalResponse.headers().firstValue("Location").get()).getRawQuery();
		// a code without the state this session sent, or in another session, is refused
		HttpResponse<String> forged = get(HttpClient.newHttpClient(), "/oauth2/login?" + answer);
		assertEquals(401, forged.statusCode());
		assertEquals("invalid_state", forged.body());
		assertEquals(401, get(browser, "/oauth2/login?" + answer.replaceAll("state=[^&]+", "state=auth")).statusCode());

		redirect = get(browser, "/oauth2/login");
		portalResponse = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(redirect.headers().firstValue("Location").get()))
				.header("Authorization", "Basic YWxpY2U6YWxpY2UtcHc=").build(), HttpResponse.BodyHandlers.ofString());
		HttpResponse<String> login = get(browser, "/oauth2/login?" + URI.create(portalResponse.headers().firstValue("Location").get()).getRawQuery());
		assertEquals("success", login.body());
		assertEquals(200, get(browser, secure()).statusCode());

		HttpResponse<String> denied = get(browser, "/oauth2/login?error=access_denied");
		assertEquals(401, denied.statusCode());
		assertEquals("access_denied", denied.body());
	}
}
