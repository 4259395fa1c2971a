package com.zalberio.midev.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zalberio.midev.stubs.oauth2.TokenServer;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The 007 proxy and its filters as the server start hosts them. */
class ProxyServerTest
{
	private static TokenServer tokens;
	private static HttpServer target;
	private static Server server;
	private static final HttpClient HTTP = HttpClient.newHttpClient();

	@BeforeAll
	static void start() throws Exception
	{
		// the user of the shipped proxy.username / proxy.password settings
		tokens = new TokenServer(0, "midev-client", "midev-secret", Map.of("demo.user@mail.example", "demo"), 3600);
		tokens.start();
		target = ProxyTarget.start(tokens);
		server = ProxyTarget.startServer(target, tokens, "oauth2.properties");
	}

	@AfterAll
	static void stop() throws Exception
	{
		server.stop();
		target.stop(0);
		tokens.stop();
	}

	private static String proxied(String path, String targetPath)
	{
		String url = "http://127.0.0.1:" + target.getAddress().getPort() + targetPath;
		return "http://127.0.0.1:" + server.getPort() + path + "?url=" + URLEncoder.encode(url, StandardCharsets.UTF_8);
	}

	private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception
	{
		return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	@Test
	void forwardsGetAndPost() throws Exception
	{
		HttpResponse<String> get = send(HttpRequest.newBuilder(URI.create(proxied("/proxy/", "/maps?a=1"))));
		assertEquals(200, get.statusCode());
		assertTrue(get.body().startsWith("GET /maps?a=1\n"), get.body());

		HttpResponse<String> form = send(HttpRequest.newBuilder(URI.create(proxied("/proxy/", "/form")))
				.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString("x=1&x=2&y=%C3%A9")));
		assertTrue(form.body().startsWith("POST /form\n"), form.body());
		assertTrue(form.body().endsWith("\nx=1&x=2&y=%C3%A9"), form.body());
		HttpResponse<String> latin = send(HttpRequest.newBuilder(URI.create(proxied("/proxy/", "/form")))
				.header("Content-Type", "application/x-www-form-urlencoded;charset=ISO-8859-1").POST(HttpRequest.BodyPublishers.ofString("y=%E9")));
		assertTrue(latin.body().endsWith("\ny=%E9"), latin.body());

		HttpResponse<String> raw = send(HttpRequest.newBuilder(URI.create(proxied("/proxy/", "/raw")))
				.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"a\":1}")));
		assertTrue(raw.body().endsWith("\nContent-Type: application/json\n{\"a\":1}"), raw.body());

		// a chunked body: no length is known, so the client sends Transfer-Encoding: chunked
		HttpResponse<String> chunked = send(HttpRequest.newBuilder(URI.create(proxied("/proxy/", "/raw"))).version(HttpClient.Version.HTTP_1_1)
				.header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofInputStream(() -> new ByteArrayInputStream("{\"b\":2}".getBytes(StandardCharsets.UTF_8)))));
		assertEquals(200, chunked.statusCode(), chunked.body());
		assertTrue(chunked.body().endsWith("\nContent-Type: application/json\n{\"b\":2}"), chunked.body());
	}

	@Test
	void refusesBlankUntrustedAndOtherMethods() throws Exception
	{
		String base = "http://127.0.0.1:" + server.getPort() + "/proxy/?url=";
		assertEquals(400, send(HttpRequest.newBuilder(URI.create(base + "%20"))).statusCode());
		String untrusted = "http://127.0.0.1:" + tokens.getPort() + "/oauth2/auth-token";
		assertEquals(403, send(HttpRequest.newBuilder(URI.create(base + URLEncoder.encode(untrusted, StandardCharsets.UTF_8)))).statusCode());
		assertEquals(501, send(HttpRequest.newBuilder(URI.create(proxied("/proxy/", "/x"))).PUT(HttpRequest.BodyPublishers.noBody())).statusCode());
	}

	@Test
	void targetErrorsPassAndRedirectsAreRefused() throws Exception
	{
		assertEquals(404, send(HttpRequest.newBuilder(URI.create(proxied("/proxy/", "/status/404")))).statusCode());
		// the target's body comes with its error status
		String missing = send(HttpRequest.newBuilder(URI.create(proxied("/proxy/", "/status/404")))).body();
		assertTrue(missing.startsWith("GET /status/404\n"), missing);
		assertEquals(501, send(HttpRequest.newBuilder(URI.create(proxied("/proxy/", "/status/302")))).statusCode());
	}

	@Test
	void basicFilterReplacesTheAuthorization() throws Exception
	{
		HttpResponse<String> r = send(HttpRequest.newBuilder(URI.create(proxied("/proxy/basic/", "/b")))
				.header("Authorization", "Basic b3RoZXI6b3RoZXI="));
		assertTrue(r.body().contains("\nAuthorization: Basic ZGVtby51c2VyQG1haWwuZXhhbXBsZTpkZW1v\n"), r.body());
	}

	@Test
	void tokenFilterFetchesCookiesAndRenewsStaleOnes() throws Exception
	{
		HttpResponse<String> first = send(HttpRequest.newBuilder(URI.create(proxied("/proxy/token/", "/secure"))));
		assertEquals(200, first.statusCode(), first.body());
		List<String> cookies = first.headers().allValues("Set-Cookie");
		assertEquals(2, cookies.size());
		assertTrue(first.body().contains("\nCookie: " + cookies.get(0) + ";" + cookies.get(1) + "\n"), first.body());

		// stale cookies: the target answers 401, the filter fetches new ones, keeps the other cookies and runs again
		HttpResponse<String> again = send(HttpRequest.newBuilder(URI.create(proxied("/proxy/token/", "/secure")))
				.header("Cookie", "a=1; SESSION=old; spectrum.authentication.token=0ld"));
		assertEquals(200, again.statusCode(), again.body());
		List<String> renewed = again.headers().allValues("Set-Cookie");
		assertNotEquals(cookies, renewed);
		assertTrue(again.body().contains("\nCookie: a=1;" + renewed.get(0) + ";" + renewed.get(1) + "\n"), again.body());

		// the second pass sends the body again
		HttpResponse<String> post = send(HttpRequest.newBuilder(URI.create(proxied("/proxy/token/", "/secure")))
				.header("Cookie", "SESSION=old; spectrum.authentication.token=0ld").header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString("{\"a\":1}")));
		assertEquals(200, post.statusCode(), post.body());
		assertTrue(post.body().endsWith("\n{\"a\":1}"), post.body());
		HttpResponse<String> form = send(HttpRequest.newBuilder(URI.create(proxied("/proxy/token/", "/secure")))
				.header("Cookie", "SESSION=old; spectrum.authentication.token=0ld").header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString("x=1&y=2")));
		assertTrue(form.body().endsWith("\nx=1&y=2"), form.body());
	}
}
