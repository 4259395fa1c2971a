package com.zalberio.midev.security.oauth2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalberio.midev.stubs.oauth2.TokenServer;
import com.zalberio.midev.util.MapInfoRuntimeException;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The token rules of AccessTokenManager and Configuration: grant types, refresh, authorization code, settings. */
class AccessTokenManagerTest
{
	private static TokenServer tokens;

	@BeforeAll
	static void start() throws Exception
	{
		tokens = new TokenServer(0, "app", "app-secret", Map.of("anonymous", "anon-pw", "alice", "alice-pw"), 3600);
		tokens.start();
	}

	@AfterAll
	static void stop()
	{
		tokens.stop();
	}

	private static Properties settings(String... pairs)
	{
		Properties p = new Properties();
		p.setProperty("token_url", "http://127.0.0.1:" + tokens.getPort() + "/oauth2/token");
		p.setProperty("client_username", "app");
		p.setProperty("client_password", "app-secret");
		p.setProperty("anonymous_username", "anonymous");
		p.setProperty("anonymous_password", "anon-pw");
		p.setProperty("authorization_url", "http://127.0.0.1:" + tokens.getPort() + "/oauth2/authorize");
		for (int i = 0; i < pairs.length; i += 2)
		{
			if (pairs[i + 1] == null)
			{
				p.remove(pairs[i]);
			}
			else
			{
				p.setProperty(pairs[i], pairs[i + 1]);
			}
		}
		return p;
	}

	private static AccessTokenManager manager(String... pairs)
	{
		return new AccessTokenManager(new Configuration(settings(pairs)));
	}

	@Test
	void passwordAndClientCredentialsGrants()
	{
		AccessToken token = manager().getAccessToken();
		assertTrue(tokens.isValid(token.getAccessToken()));
		assertEquals("Bearer", token.getTokenType());
		assertEquals("3600", token.getExpiresIn());

		// client_credentials sends the client as Basic header and needs no portal URL
		AccessToken client = manager("grant_type", "client_credentials", "authorization_url", null, "anonymous_password", null).getAccessToken();
		assertTrue(tokens.isValid(client.getAccessToken()));

		assertThrows(MapInfoRuntimeException.class, () -> manager("anonymous_password", "wrong").getAccessToken());
		assertThrows(MapInfoRuntimeException.class, () -> manager("grant_type", "client_credentials", "client_password", "wrong").getAccessToken());
		// the password grant needs the anonymous user, every grant the token URL
		assertThrows(MapInfoRuntimeException.class, () -> manager("anonymous_username", " ").getAccessToken());
		assertThrows(MapInfoRuntimeException.class, () -> manager("token_url", null).getAccessToken());
		// every grant but client_credentials needs a portal URL
		assertThrows(MapInfoRuntimeException.class, () -> manager("authorization_url", null));
	}

	@Test
	void refreshUsesTheRefreshTokenOnceOrFallsBackToANewGrant()
	{
		AccessTokenManager manager = manager();
		AccessToken token = manager.getAccessToken();
		AccessToken refreshed = manager.getAccessToken(token);
		assertNotEquals(token.getAccessToken(), refreshed.getAccessToken());
		assertTrue(tokens.isValid(refreshed.getAccessToken()));
		assertThrows(MapInfoRuntimeException.class, () -> manager.getAccessToken(token));

		AccessToken noRefresh = manager.getAccessToken(new AccessToken("old", "0", ""));
		assertTrue(tokens.isValid(noRefresh.getAccessToken()));
	}

	@Test
	void authorizationCodeFromThePortal() throws Exception
	{
		AccessTokenManager manager = manager();
		String portal = manager.getAuthRedirectURL("s1");
		assertEquals("http://127.0.0.1:" + tokens.getPort() + "/oauth2/authorize?response_type=code&redirect_url="
				+ java.net.URLEncoder.encode("http://127.0.0.1:" + tokens.getPort() + "/oauth2/authorize", "UTF-8") + "&client_id=app&state=s1", portal);
		assertEquals("http://elsewhere/login", manager("authorization_url_redirect", "http://elsewhere/login").getAuthRedirectURL("s1"));

		// the portal sends the browser to the redirect_url with the code
		String location = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(portal)).header("Authorization", "Basic YWxpY2U6YWxpY2UtcHc=").build(),
				HttpResponse.BodyHandlers.discarding()).headers().firstValue("Location").get();
		assertTrue(location.startsWith("http://127.0.0.1:" + tokens.getPort() + "/oauth2/authorize?code="), location);
		String code = location.replaceAll(".*[?&]code=([^&]+).*", "$1");
		assertTrue(tokens.isValid(manager.getAccessToken(code).getAccessToken()));
		// a code is good for one token only
		assertThrows(MapInfoRuntimeException.class, () -> manager.getAccessToken(code));
	}
}
