// Stand-in for the routing engine instance behind one routing database (the engine is not part of this code).
// It routes "as the crow flies": the cost from A to B is the great-circle distance, driven at the database's fixed
// speed; a travel boundary is the circle reachable within the cost. Routes, segment data and stored updates are not
// provided.
package com.pb.routing.internal;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.CoordSysConstants;
import com.zalberio.midev.coordsys.transform.CoordTransform;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.impl.DirectPositionArray;
import com.zalberio.midev.unit.Length;
import com.zalberio.midev.unit.TimeUnit;
import com.pb.routing.common.Time;
import com.pb.routing.internal.engine.PersistentUpdatesResponse;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.request.IsoDefinition;
import com.pb.routing.internal.request.IsoRequest;
import com.pb.routing.internal.request.MatrixRouteRequest;
import com.pb.routing.internal.request.MultiPointRequest;
import com.pb.routing.internal.request.RouteRequest;
import com.pb.routing.internal.request.RoutingDataRequest;
import com.pb.routing.internal.response.MultiPointResult;
import com.pb.routing.internal.response.RouteResult;
import com.pb.routing.internal.response.RoutingDataResult;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.response.matrix.MatrixRouteResponse;
import com.pb.routing.internal.response.matrix.RouteCost;
import com.pb.routing.internal.update.Update;

import java.util.ArrayList;
import java.util.List;

public class RJSInstance {

	private static final double EARTH_RADIUS = 6371008.8;
	private static final int BOUNDARY_POINTS = 36;

	private final CoordSys m_routeCoordSys;
	private final double m_metersPerSecond;

	public RJSInstance(CoordSys routeCoordSys, double metersPerSecond) {
		m_routeCoordSys = routeCoordSys;
		m_metersPerSecond = metersPerSecond;
	}

	public MatrixRouteResponse processMatrixRouteRequest(MatrixRouteRequest request) {
		MatrixRoutePreferences preferences = request.getPreferences();
		DirectPositionArray starts = request.getStartPoints();
		DirectPositionArray ends = request.getEndPoints();
		RouteCost[][] costs = new RouteCost[starts.size()][ends.size()];
		for (int i = 0; i < starts.size(); i++) {
			DirectPosition start = toLongLat(starts.getDirectPosition(i, new DirectPosition()));
			for (int k = 0; k < ends.size(); k++) {
				double meters = distance(start, toLongLat(ends.getDirectPosition(k, new DirectPosition())));
				costs[i][k] = new RouteCost(
						new Time(meters / m_metersPerSecond / seconds(preferences.getTimeUnit()), preferences.getTimeUnit()),
						new Length(meters / preferences.getDistanceUnit().getMeters(), preferences.getDistanceUnit()), true);
			}
		}
		return new MatrixRouteResponse(costs, new ArrayList<String>());
	}

	public IsoResponse processIsoRequest(IsoRequest request) {
		DirectPosition center = toLongLat(request.getStartPoint());
		IsoDefinition[] definitions = request.getIsoDefinitions();
		int[] costs = new int[definitions.length];
		List<DirectPositionArray> rings = new ArrayList<DirectPositionArray>();
		CoordTransform back = m_routeCoordSys.equivalent(CoordSysConstants.longLatWGS84) ? null
				: CoordSysConstants.longLatWGS84.createCoordTransform(m_routeCoordSys);
		for (int i = 0; i < definitions.length; i++) {
			costs[i] = definitions[i].getCost();
			double meters = definitions[i].getLinearUnit() != null ? costs[i] * definitions[i].getLinearUnit().getMeters()
					: costs[i] * seconds(definitions[i].getTimeUnit()) * m_metersPerSecond;
			DirectPositionArray ring = new DirectPositionArray(BOUNDARY_POINTS + 1);
			for (int p = 0; p <= BOUNDARY_POINTS; p++) {
				DirectPosition position = destination(center, meters, 2 * Math.PI * (p % BOUNDARY_POINTS) / BOUNDARY_POINTS);
				ring.add(back == null ? position : back.transform(position, new DirectPosition()));
			}
			rings.add(ring);
		}
		return new IsoResponse(m_routeCoordSys, costs, rings);
	}

	public RouteResult processRouteRequest(RouteRequest request) {
		throw unsupported("routes");
	}

	public MultiPointResult processMultiPointRequest(MultiPointRequest request) {
		throw unsupported("routes");
	}

	public RoutingDataResult processRoutingDataRequest(RoutingDataRequest request) {
		throw unsupported("segment data");
	}

	public PersistentUpdatesResponse writePersistentUpdates(PersistentUpdatesRequest request) {
		throw unsupported("stored updates");
	}

	public ArrayList<Update> readPersistentUpdates(PersistentUpdatesRequest request) {
		throw unsupported("stored updates");
	}

	/** Nothing is held. */
	public void destroy() {
	}

	private static UnsupportedOperationException unsupported(String what) {
		return new UnsupportedOperationException("The stand-in routing engine provides no " + what);
	}

	private DirectPosition toLongLat(DirectPosition position) {
		return m_routeCoordSys.equivalent(CoordSysConstants.longLatWGS84) ? position
				: m_routeCoordSys.createCoordTransform(CoordSysConstants.longLatWGS84).transform(position, new DirectPosition());
	}

	private static double seconds(TimeUnit unit) {
		switch (unit) {
		case MILLISECOND:
			return 0.001;
		case MINUTE:
			return 60;
		case HOUR:
			return 3600;
		default:
			return 1;
		}
	}

	/** Great-circle distance in meters (haversine). */
	private static double distance(DirectPosition a, DirectPosition b) {
		double lat1 = Math.toRadians(a.getY());
		double lat2 = Math.toRadians(b.getY());
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b.getX() - a.getX()) / 2), 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	/** The position at the given distance and bearing (radians from north) from the start. */
	private static DirectPosition destination(DirectPosition start, double meters, double bearing) {
		double d = meters / EARTH_RADIUS;
		double lat1 = Math.toRadians(start.getY());
		double lon1 = Math.toRadians(start.getX());
		double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(bearing));
		double lon2 = lon1 + Math.atan2(Math.sin(bearing) * Math.sin(d) * Math.cos(lat1), Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));
		return new DirectPosition(Math.toDegrees(lon2), Math.toDegrees(lat2));
	}
}
