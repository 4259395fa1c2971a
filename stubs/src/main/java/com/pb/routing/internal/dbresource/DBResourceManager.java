// Stand-in for the routing engine's database manager (not part of this code). It reads the database configuration
// JSON: {"databases": [{"name": "demo", "default": true, "speed": 50, "speedUnit": "kph"}, ...]} and gives each
// database a stand-in RJSInstance that travels at that speed in the routeDefaultCoordSys of routing.properties.
// A file that does not exist (a class path resource inside a jar) is read from the class path by its name.
package com.pb.routing.internal.dbresource;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalberio.midev.coordsys.CoordSys;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.RJSInstance;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class DBResourceManager {

	private final Map<String, DBResource> m_resources = new LinkedHashMap<String, DBResource>();
	private DBResource m_default;

	public DBResourceManager(File dbConfigJSON, Properties properties) throws RoutingException {
		JsonNode config;
		try {
			config = dbConfigJSON.exists() ? new ObjectMapper().readTree(dbConfigJSON)
					: new ObjectMapper().readTree(DBResourceManager.class.getClassLoader().getResource(properties.getProperty("dbConfigJSONFile")));
		} catch (IOException e) {
			throw new RoutingException(3035, e, new Object[] { dbConfigJSON.getName(), e.getMessage() });
		}
		CoordSys routeCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(properties.getProperty("routeDefaultCoordSys"));
		boolean defaultGiven = false;
		for (JsonNode database : config.path("databases")) {
			String name = database.path("name").asText();
			String unit = database.path("speedUnit").asText("kph");
			double metersPerSecond = database.path("speed").asDouble(50) * ("mph".equalsIgnoreCase(unit) ? 1609.344 : 1000) / 3600;
			DBResource resource = new DBResource(new RJSInstance(routeCoordSys, metersPerSecond));
			m_resources.put(name.toLowerCase(Locale.ROOT), resource);
			if (m_default == null || (database.path("default").asBoolean() && !defaultGiven)) {
				m_default = resource;
				defaultGiven = database.path("default").asBoolean();
			}
		}
		if (m_default == null) {
			throw new RoutingException(4157, new Object[] { "default" });
		}
	}

	public DBResource getDefault() {
		return m_default;
	}

	public DBResource getDBResource(String name) throws RoutingException {
		DBResource resource = m_resources.get(name.toLowerCase(Locale.ROOT));
		if (resource == null) {
			throw new RoutingException(4157, new Object[] { name });
		}
		return resource;
	}
}
