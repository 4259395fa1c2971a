package com.zalberio.midev.security.oauth2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pb.midev.threading.http.HttpExecutor;
import com.pb.midev.threading.http.HttpRequest;
import com.pb.midev.threading.http.HttpResponse;
import com.sun.net.httpserver.HttpServer;
import com.zalberio.midev.server.ProxyTarget;
import com.zalberio.midev.stubs.oauth2.TokenServer;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.methods.HttpGet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** AuthTokenService and TokenFallbackExecutor: Basic first, the token after a 401, renewal and logout. */
class TokenFallbackExecutorTest
{
	private static TokenServer tokens;
	private static HttpServer target;

	@BeforeAll
	static void start() throws Exception
	{
		tokens = new TokenServer(0, "app", "app-secret", Map.of("alice", "alice-pw"), 3600);
		tokens.start();
		target = ProxyTarget.start(tokens);
	}

	@AfterAll
	static void stop()
	{
		target.stop(0);
		tokens.stop();
	}

	private static AuthTokenService service(String password)
	{
		String base = "http://127.0.0.1:" + tokens.getPort() + "/oauth2/";
		return new AuthTokenService(base + "auth-token", "alice", password, base + "logout");
	}

	private static HttpRequest request(String path)
	{
		return new HttpRequest(new HttpGet("http://127.0.0.1:" + target.getAddress().getPort() + path));
	}

	private static String bearer(HttpResponse response)
	{
		Matcher m = Pattern.compile("Authorization: Bearer ([-0-9a-f]+)").matcher(new String(response.getResponseData(), StandardCharsets.UTF_8));
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	void basicFirstThenTokenRenewedAndLoggedOut()
	{
		AuthTokenService service = service("alice-pw");
		HttpExecutor http = new HttpExecutor(false, false, Collections.emptyList());
		TokenFallbackExecutor executor = new TokenFallbackExecutor(service, http, false);

		// a target that takes Basic keeps Basic
		HttpResponse open = executor.execute(request("/open"));
		assertTrue(new String(open.getResponseData(), StandardCharsets.UTF_8).contains("Authorization: Basic YWxpY2U6YWxpY2UtcHc="));

		// a 401 to Basic switches to the token for good
		HttpResponse secure = executor.execute(request("/secure"));
		assertEquals(200, secure.getStatusCode());
		String token = bearer(secure);
		assertEquals(token, bearer(executor.execute(request("/open"))));

		// a token the server no longer takes is fetched again once
		service.logout("Bearer " + token);
		HttpResponse renewed = executor.execute(request("/secure"));
		assertEquals(200, renewed.getStatusCode());
		String second = bearer(renewed);
		assertNotEquals(token, second);

		executor.close();
		assertFalse(tokens.isValid(second));
		http.close();
	}

	@Test
	void tokenServiceRefusesWrongCredentials()
	{
		assertTrue(service("alice-pw").getAuthToken().startsWith("Bearer "));
		assertThrows(RuntimeException.class, () -> service("wrong").getAuthToken());
		assertThrows(RuntimeException.class, () -> service("alice-pw").logout("Bearer unknown"));
	}
}
