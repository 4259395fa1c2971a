package com.zalberio.midev.server;

import com.sun.net.httpserver.HttpServer;
import com.zalberio.midev.stubs.oauth2.TokenServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helpers: a local HTTP target that echoes what it receives (/status/NNN answers NNN; paths under /secure answer 401
 * unless the request carries a token the token stand-in still accepts), and a server start with settings pointing at the test's servers.
 */
public final class ProxyTarget
{
	private static final Pattern TOKEN = Pattern.compile("(?:Bearer |spectrum\\.authentication\\.token=)([-0-9a-f]+)");

	private ProxyTarget()
	{
	}

	public static HttpServer start(TokenServer tokens) throws IOException
	{
		HttpServer target = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		target.createContext("/", ex -> {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String auth = ex.getRequestHeaders().getFirst("Authorization");
			String cookie = ex.getRequestHeaders().getFirst("Cookie");
			int status = 200;
			if (ex.getRequestURI().getPath().startsWith("/status/"))
			{
				status = Integer.parseInt(ex.getRequestURI().getPath().substring(8));
			}
			else if (ex.getRequestURI().getPath().startsWith("/secure"))
			{
				Matcher m = TOKEN.matcher(auth != null ? auth : String.valueOf(cookie));
				status = m.find() && tokens.isValid(m.group(1)) ? 200 : 401;
			}
			byte[] out = (ex.getRequestMethod() + " " + ex.getRequestURI() + "\nAuthorization: " + auth + "\nCookie: " + cookie
					+ "\nContent-Type: " + ex.getRequestHeaders().getFirst("Content-Type") + "\n" + body).getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(status, out.length);
			try (OutputStream os = ex.getResponseBody())
			{
				os.write(out);
			}
		});
		target.start();
		return target;
	}

	static Server startServer(HttpServer target, TokenServer tokens, String oauth2Config) throws Exception
	{
		Properties settings = Server.loadSettings(null);
		settings.setProperty("server.port", "0");
		settings.setProperty("proxy.trustedBaseUrl", "http://127.0.0.1:" + target.getAddress().getPort() + "/");
		settings.setProperty("proxy.tokenUrl", "http://127.0.0.1:" + tokens.getPort() + "/oauth2/auth-token");
		settings.setProperty("oauth2.config", oauth2Config);
		Server server = new Server(settings);
		server.start();
		return server;
	}
}
