package com.zalberio.midev.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalberio.midev.security.AccessDeniedException;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Properties;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.eclipse.jetty.servlet.ServletContextHandler;
import org.glassfish.jersey.server.ResourceConfig;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The 008 exception mappers in the server start's JAX-RS application, with a test resource added to it. */
class ExceptionMappersServerTest
{
	private static Server server;
	private static final HttpClient HTTP = HttpClient.newHttpClient();
	private static final ObjectMapper JSON = new ObjectMapper();

	public static class Bean
	{
		public int count;
	}

	@Path("test")
	public static class TestResource
	{
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		public String post(Bean bean)
		{
			return "count " + bean.count;
		}

		@GET
		@Path("denied/{resources}")
		public String denied(@PathParam("resources") String resources)
		{
			throw new IllegalStateException("wrapped", new AccessDeniedException(resources, "READ"));
		}

		@GET
		@Path("conflict")
		public String conflict()
		{
			throw new WebApplicationException(Response.status(409).entity("already there").build());
		}

		@GET
		@Path("other")
		public String other()
		{
			throw new IllegalStateException("not mapped");
		}
	}

	@BeforeAll
	static void start() throws Exception
	{
		Properties settings = Server.loadSettings(null);
		settings.setProperty("server.port", "0");
		server = new Server(settings)
		{
			@Override
			protected void configure(ServletContextHandler context, ResourceConfig rest)
			{
				super.configure(context, rest);
				rest.register(TestResource.class);
			}
		};
		server.start();
	}

	@AfterAll
	static void stop() throws Exception
	{
		server.stop();
	}

	private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception
	{
		return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	private static HttpRequest.Builder request(String path)
	{
		return HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getPort() + "/rest/test" + path));
	}

	@Test
	void badJsonBodyGives400Json() throws Exception
	{
		HttpResponse<String> ok = send(request("").header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"count\":3}")));
		assertEquals("count 3", ok.body());

		HttpResponse<String> bad = send(request("").header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"count\":\"many\"}")));
		assertEquals(400, bad.statusCode());
		assertEquals("application/json;charset=utf-8", bad.headers().firstValue("Content-Type").get());
		JsonNode json = JSON.readTree(bad.body());
		assertEquals("com.fasterxml.jackson.databind.exc.InvalidFormatException", json.get("type").asText());
		assertEquals(true, json.get("message").asText().contains("many"));
	}

	@Test
	void accessDeniedCauseGives403WithResources() throws Exception
	{
		HttpResponse<String> r = send(request("/denied/%5Bmaps,%20tiles%5D"));
		assertEquals(403, r.statusCode());
		JsonNode json = JSON.readTree(r.body());
		assertEquals("Access denied - [maps, tiles] [READ].", json.get("message").asText());
		assertEquals("maps", json.get("resource").asText());
		assertEquals("[\"maps\",\"tiles\"]", json.get("resources").toString());
	}

	@Test
	void webApplicationExceptionKeepsItsResponseAndOthersAreNotConverted() throws Exception
	{
		HttpResponse<String> r = send(request("/conflict"));
		assertEquals(409, r.statusCode());
		assertEquals("already there", r.body());
		assertEquals(500, send(request("/other")).statusCode());
	}
}
