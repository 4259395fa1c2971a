package com.pb.routing.internal.common.dbsource.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pb.routing.exceptions.RoutingException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Reads JSON configuration files into objects, with Jackson mix-ins for the classes that carry no annotations.
 */
public final class JSONUnmarshaller {

	private final ObjectMapper m_mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public JSONUnmarshaller(Map<Class, Class> mixIns) {
		for (Map.Entry<Class, Class> mixIn : mixIns.entrySet()) {
			m_mapper.addMixIn(mixIn.getKey(), mixIn.getValue());
		}
	}

	/**
	 * @throws RoutingException 3035 when the file cannot be read as the given type
	 */
	public Object unmarshall(File file, Class type) throws RoutingException {
		try {
			return m_mapper.readValue(file, type);
		} catch (IOException e) {
			throw new RoutingException(3035, e, new Object[] { file.getName(), e.getMessage() });
		}
	}
}
