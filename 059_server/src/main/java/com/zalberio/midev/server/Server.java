package com.zalberio.midev.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;

/**
 * The server start: builds the services of the project, registers them in one embedded Jetty and starts it on
 * 127.0.0.1. Settings come from {@code server.properties} on the class path; a file named as the first argument
 * overrides them.
 */
public class Server
{
	private final Properties settings;
	private final org.eclipse.jetty.server.Server jetty;
	/** 003 routing: the SOAP endpoint and the HTTP server it is published on (JAX-WS RI), started with Jetty. */
	private javax.xml.ws.Endpoint routingEndpoint;
	private com.sun.net.httpserver.HttpServer routingServer;

	public Server(Properties settings)
	{
		this.settings = settings;
		this.jetty = new org.eclipse.jetty.server.Server(
				new java.net.InetSocketAddress("127.0.0.1", Integer.parseInt(settings.getProperty("server.port", "8080"))));
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/");
		ResourceConfig rest = new ResourceConfig();
		rest.register(JacksonFeature.class);
		configure(context, rest);
		context.addServlet(new ServletHolder(new ServletContainer(rest)), settings.getProperty("rest.path", "/rest") + "/*");
		jetty.setHandler(context);
	}

	/** Registers each service of the project: JAX-RS resources and providers in {@code rest}, servlets, filters and listeners in {@code context}. */
	private void configure(ServletContextHandler context, ResourceConfig rest)
	{
		// 003 routing SOAP endpoint at http://127.0.0.1:<routing.port><routing.path>; provider from routing.properties and its database JSON
		try
		{
			com.pb.routing.internal.service.soap.SoapRoutingService routing = new com.pb.routing.internal.service.soap.SoapRoutingService();
			routing.setRoutingServiceProvider(new com.pb.routing.internal.service.RoutingServiceProvider());
			routing.initialize();
			routingEndpoint = javax.xml.ws.Endpoint.create(routing);
			routingServer = com.sun.net.httpserver.HttpServer.create(
					new java.net.InetSocketAddress("127.0.0.1", Integer.parseInt(settings.getProperty("routing.port", "0"))), 0);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Cannot create the routing service", e);
		}
	}

	public String getSetting(String key)
	{
		return settings.getProperty(key);
	}

	public void start() throws Exception
	{
		jetty.start();
		routingEndpoint.publish(routingServer.createContext(settings.getProperty("routing.path", "/routing")));
		routingServer.start();
	}

	public void stop() throws Exception
	{
		jetty.stop();
		routingEndpoint.stop();
		routingServer.stop(0);
	}

	/** The port of the routing SOAP endpoint (useful when {@code routing.port} is 0). */
	public int getRoutingPort()
	{
		return routingServer.getAddress().getPort();
	}

	/** The port Jetty listens on (useful when {@code server.port} is 0). */
	public int getPort()
	{
		return ((org.eclipse.jetty.server.ServerConnector) jetty.getConnectors()[0]).getLocalPort();
	}

	public static Properties loadSettings(String file) throws IOException
	{
		Properties settings = new Properties();
		try (InputStream in = Server.class.getResourceAsStream("/server.properties"))
		{
			settings.load(in);
		}
		if (file != null)
		{
			try (InputStream in = new java.io.FileInputStream(file))
			{
				settings.load(in);
			}
		}
		return settings;
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(loadSettings(args.length > 0 ? args[0] : null));
		server.start();
		System.out.println("Listening on http://127.0.0.1:" + server.getPort() + "/");
		System.out.println("Routing SOAP endpoint at http://127.0.0.1:" + server.getRoutingPort() + server.getSetting("routing.path"));
		server.jetty.join();
	}
}
