package com.zalberio.midev.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Properties;

import javax.servlet.DispatcherType;
import javax.xml.bind.JAXB;

import com.pb.stratus.proxy.HttpBasicAuthenticationFilter;
import com.pb.stratus.proxy.HttpClientFactory;
import com.pb.stratus.proxy.Proxy;
import com.pb.stratus.proxy.ProxyServletHandler;
import com.pb.stratus.proxy.TokenBasedAuthenticationFilter;
import com.zalberio.midev.configuration.NamedConfigurationManager;
import com.zalberio.midev.jaxrs.CustomWebApplicationExceptionMapper;
import com.zalberio.midev.jaxrs.JacksonInputExceptionMapper;
import com.zalberio.midev.maptiling.CacheConfiguration;
import com.zalberio.midev.security.AccessDeniedExceptionConverter;
import com.zalberio.midev.security.oauth2.OAuth2ServletFilter;
import com.zalberio.midev.service.maptiling.MapTilingServiceProxyStandIn;
import com.zalberio.midev.service.maptiling.rest.CacheManagementListener;
import com.zalberio.midev.service.maptiling.rest.EnvinsaMapTilingService;
import com.zalberio.midev.service.maptiling.rest.TileCache;
import com.zalberio.midev.service.wfs.configuration.Configuration;
import com.zalberio.midev.service.wfs.configuration.FeatureType;
import com.zalberio.midev.service.wmts.WMTSProxy;
import com.zalberio.midev.service.wmts.rest.v1.RESTWMTSService;
import com.zalberio.midev.service.wmts.rest.v1.WMTSExceptionProvider;
import com.zalberio.midev.wfs.TestResourceProvider;
import com.zalberio.midev.wfs.WFSProxy;
import com.zalberio.midev.wfs.config.IWFSConfiguration;
import com.zalberio.midev.wfs.config.WFSConfiguration;
import com.zalberio.midev.wfs.config.WFSResourceProvider;
import com.zalberio.midev.wfs.rest.v1.RESTWFSService;
import com.zalberio.midev.wmts.config.IWMTSConfiguration;
import com.zalberio.midev.wmts.config.WMTSConfiguration;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.GenericWebApplicationContext;
import org.springframework.web.context.support.HttpRequestHandlerServlet;
import org.springframework.web.filter.DelegatingFilterProxy;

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
	protected void configure(ServletContextHandler context, ResourceConfig rest)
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
		// 008: JAX-RS exception mappers
		rest.register(CustomWebApplicationExceptionMapper.class);
		rest.register(JacksonInputExceptionMapper.class);
		rest.register(AccessDeniedExceptionConverter.class);

		// 007 proxy at /proxy/*: ProxyServletHandler is the Spring bean "proxy" served by HttpRequestHandlerServlet; the
		// auth filters are Spring beans behind DelegatingFilterProxy, at /proxy/basic/* and /proxy/token/*
		GenericWebApplicationContext spring = new GenericWebApplicationContext();
		com.pb.stratus.proxy.Configuration proxyConfig = new com.pb.stratus.proxy.Configuration();
		proxyConfig.setTrustedBaseUrl(settings.getProperty("proxy.trustedBaseUrl"));
		HttpClientFactory httpClients = new HttpClientFactory();
		spring.registerBean("proxy", ProxyServletHandler.class, () -> new ProxyServletHandler(new Proxy(httpClients, proxyConfig)));
		spring.registerBean("proxyBasicAuth", HttpBasicAuthenticationFilter.class,
				() -> new HttpBasicAuthenticationFilter(settings.getProperty("proxy.username"), settings.getProperty("proxy.password")));
		spring.registerBean("proxyTokenAuth", TokenBasedAuthenticationFilter.class, () -> new TokenBasedAuthenticationFilter(
				settings.getProperty("proxy.username"), settings.getProperty("proxy.password"), URI.create(settings.getProperty("proxy.tokenUrl")), httpClients));
		context.addEventListener(new ContextLoaderListener(spring));
		ServletHolder proxy = new ServletHolder("proxy", HttpRequestHandlerServlet.class);
		context.addServlet(proxy, "/proxy/*");
		context.addFilter(new FilterHolder(new DelegatingFilterProxy("proxyBasicAuth", spring)), "/proxy/basic/*", EnumSet.of(DispatcherType.REQUEST));
		context.addFilter(new FilterHolder(new DelegatingFilterProxy("proxyTokenAuth", spring)), "/proxy/token/*", EnumSet.of(DispatcherType.REQUEST));

		// 017 OAuth2ServletFilter (settings: the class-path resource named by oauth2.config) in front of the proxy at /oauth2/*
		FilterHolder oauth2 = new FilterHolder(OAuth2ServletFilter.class);
		oauth2.setInitParameter("config", settings.getProperty("oauth2.config", "oauth2.properties"));
		context.addFilter(oauth2, "/oauth2/*", EnumSet.of(DispatcherType.REQUEST));
		context.addServlet(proxy, "/oauth2/*");
		// 053 WMTS: its own Jersey servlet at wmts.path, configuration read from wmts.configuration (a file, else a class-path resource)
		ResourceConfig wmts = new ResourceConfig();
		wmts.register(new RESTWMTSService(new WMTSProxy(new NamedConfigurationManager<IWMTSConfiguration>(
				settings.getProperty("wmts.configuration"), this::readWMTSConfiguration))));
		wmts.register(WMTSExceptionProvider.class);
		wmts.register(JacksonFeature.class);
		// the 008 mappers too, as for every resource under /rest; a WMTSRuntimeException stays with WMTSExceptionProvider (the closer type)
		wmts.register(CustomWebApplicationExceptionMapper.class);
		wmts.register(JacksonInputExceptionMapper.class);
		wmts.register(AccessDeniedExceptionConverter.class);
		context.addServlet(new ServletHolder(new ServletContainer(wmts)), settings.getProperty("wmts.path") + "/*");
		// 046 map tiling: REST service over the engine stand-in; the listener starts the tile cache set here
		TileCache.setCacheConfiguration(new CacheConfiguration(Boolean.parseBoolean(settings.getProperty("maptiling.cache.enabled")),
				Collections.singletonMap("directory", settings.getProperty("maptiling.cache.directory"))));
		rest.register(new EnvinsaMapTilingService(new MapTilingServiceProxyStandIn(Arrays.asList(settings.getProperty("maptiling.maps").split(",")),
				Integer.parseInt(settings.getProperty("maptiling.maxLevel")))));
		context.addEventListener(new CacheManagementListener());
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

	/** The WMTS configuration; without a serviceUrl its ResourceURL templates point at this server. */
	private IWMTSConfiguration readWMTSConfiguration(InputStream in) throws IOException
	{
		Properties properties = new Properties();
		properties.load(in);
		if (properties.getProperty("serviceUrl", "").trim().isEmpty())
		{
			properties.setProperty("serviceUrl", "http://127.0.0.1:" + getPort() + settings.getProperty("wmts.path"));
		}
		return new WMTSConfiguration(properties);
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
