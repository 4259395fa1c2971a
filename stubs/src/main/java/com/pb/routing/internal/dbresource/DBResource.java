// Stand-in for a routing database of the routing engine (not part of this code): a name and its engine instance.
package com.pb.routing.internal.dbresource;

import com.pb.routing.internal.RJSInstance;

public class DBResource {

	private final String m_name;
	private final RJSInstance m_instance;

	public DBResource(String name, RJSInstance instance) {
		m_name = name;
		m_instance = instance;
	}

	public String getName() {
		return m_name;
	}

	public RJSInstance getRJSInstance() {
		return m_instance;
	}
}
