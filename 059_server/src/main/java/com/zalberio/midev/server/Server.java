package com.zalberio.midev.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.bind.JAXB;

import com.zalberio.midev.configuration.NamedConfigurationManager;
import com.zalberio.midev.service.wfs.configuration.Configuration;
import com.zalberio.midev.service.wfs.configuration.FeatureType;
import com.zalberio.midev.wfs.TestResourceProvider;
import com.zalberio.midev.wfs.WFSProxy;
import com.zalberio.midev.wfs.config.IWFSConfiguration;
import com.zalberio.midev.wfs.config.WFSConfiguration;
import com.zalberio.midev.wfs.config.WFSResourceProvider;
import com.zalberio.midev.wfs.rest.v1.RESTWFSService;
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
		// WFS 1.1.0 (057): the configuration XML named by wfs.configuration; TestResourceProvider hands the service the
		// tables of its feature types, opened by the stubs/ stand-ins (WFSResourceProvider, TextFileTable)
		rest.register(new RESTWFSService(new WFSProxy(new NamedConfigurationManager<IWFSConfiguration>(
				settings.getProperty("wfs.configuration"), in -> {
					Configuration definition = JAXB.unmarshal(in, Configuration.class);
					TestResourceProvider tables = new TestResourceProvider();
					for (FeatureType featureType : definition.getFeatureTypeList().getFeatureType())
					{
						tables.add(featureType.getResourcePath(), new WFSResourceProvider().getResource(featureType.getResourcePath()));
					}
					return new WFSConfiguration(definition, tables);
				}))));
	}

	public String getSetting(String key)
	{
		return settings.getProperty(key);
	}

	public void start() throws Exception
	{
		jetty.start();
	}

	public void stop() throws Exception
	{
		jetty.stop();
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
		server.jetty.join();
	}
}
