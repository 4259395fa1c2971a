// Stand-in for a routing database of the routing engine (not part of this code): its engine instance.
package com.pb.routing.internal.dbresource;

import com.pb.routing.internal.RJSInstance;

public class DBResource {

	private final RJSInstance m_instance;

	public DBResource(RJSInstance instance) {
		m_instance = instance;
	}

	public RJSInstance getRJSInstance() {
		return m_instance;
	}
}
