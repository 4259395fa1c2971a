package com.zalberio.midev.security.oauth2;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalberio.midev.stubs.oauth2.TokenServer;
import com.zalberio.midev.util.MapInfoRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** OAuth2Util with the shipped oauth2.properties, against the token stand-in. */
class OAuth2UtilTest
{
	@Test
	void printsATokenFromTheServer() throws Exception
	{
		TokenServer tokens = new TokenServer(0, "midev-client", "midev-secret", Map.of("someone", "secret"), 3600);
		tokens.start();
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
			OAuth2Util.main(new String[] { "someone", "secret", "http://127.0.0.1:" + tokens.getPort() + "/oauth2/token", "-v" });
		}
		finally
		{
			System.setOut(stdout);
			tokens.stop();
		}
		String text = out.toString(StandardCharsets.UTF_8);
		// -v logs the request and the response through the proxied client
		assertTrue(text.contains("grant_type=password&client_id=midev-client&client_secret=midev-secret&username=someone&password=secret"), text);
		Matcher m = Pattern.compile("\nAuthorization: Bearer ([-0-9a-f]+)\\s*$").matcher(text);
		assertTrue(m.find(), text);
		assertTrue(text.contains("\"access_token\":\"" + m.group(1) + "\""), text);
	}

	@Test
	void aWrongPasswordFailsWithTheTokenError() throws Exception
	{
		TokenServer tokens = new TokenServer(0, "midev-client", "midev-secret", Map.of("someone", "secret"), 3600);
		tokens.start();
		PrintStream stdout = System.out;
		try
		{
			System.setOut(new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
			String url = "http://127.0.0.1:" + tokens.getPort() + "/oauth2/token";
			// with and without -v, the handler's own exception comes through the proxied client unwrapped
			for (String[] args : new String[][] { { "someone", "wrong", url }, { "someone", "wrong", url, "-v" } })
			{
				MapInfoRuntimeException x = assertThrows(MapInfoRuntimeException.class, () -> OAuth2Util.main(args));
				assertInstanceOf(MapInfoRuntimeException.class, x.getCause(), String.join(" ", args));
			}
		}
		finally
		{
			System.setOut(stdout);
			tokens.stop();
		}
	}
}
