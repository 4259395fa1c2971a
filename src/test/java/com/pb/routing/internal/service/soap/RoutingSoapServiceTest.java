/*
 * Starts the whole Server once for the class, with both the Jetty port and the routing port set to
 * 0, and calls its routing SOAP endpoint through a JAX-WS client built from the published WSDL.
 * The tests send cost-matrix and travel-boundary requests. They check the costs against
 * great-circle distances at 50 km/h, the ring of a travel boundary, and the error codes and
 * messages of faulty requests. All tests share the one server and client, and the server is
 * stopped after the last test.
 */
package com.pb.routing.internal.service.soap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.pb.routing.common.util.RoutingUtils;
import com.zalberio.midev.server.Server;
import com.zalberio.midev.service.geometries.v1.Point;
import com.zalberio.midev.service.geometries.v1.Pos;
import com.zalberio.routing.service.v1.GetTravelBoundaryRequest;
import com.zalberio.routing.service.v1.GetTravelBoundaryResponse;
import com.zalberio.routing.service.v1.RouteCostMatrixRequest;
import com.zalberio.routing.service.v1.RouteCostMatrixResponse;
import com.zalberio.routing.service.ws.v1.RoutingServiceInterface;
import com.zalberio.routing.service.ws.v1.ServiceException;
import com.pb.routing.internal.service.response.types.RouteCostXml;

import java.net.URL;
import java.util.List;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The routing SOAP endpoint as the server start publishes it, over the stand-in engine (great-circle distance at
 * the 50 km/h of the "demo" database).
 */
class RoutingSoapServiceTest {

	/** One degree of a great circle, in km. */
	private static final double DEGREE_KM = 6371.0088 * Math.PI / 180;

	private static Server server;
	private static RoutingServiceInterface routing;

	@BeforeAll
	static void start() throws Exception {
		Properties settings = Server.loadSettings(null);
		// Port 0 lets the system pick free ports; getRoutingPort then reads the port that was
		// actually bound.
		settings.setProperty("server.port", "0");
		settings.setProperty("routing.port", "0");
		server = new Server(settings);
		server.start();
		// The path here must match the routing.path under which the server publishes the endpoint.
		URL wsdl = new URL("http://127.0.0.1:" + server.getRoutingPort() + "/routing?wsdl");
		// The namespace and local name must match the service declared in the WSDL, or
		// Service.create fails.
		routing = Service.create(wsdl, new QName("http://www.zalberio.com/routing/service/ws/v1", "RoutingService"))
				.getPort(RoutingServiceInterface.class);
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	private static Point point(double x, double y, String srsName) {
		Pos pos = new Pos();
		pos.setX(x);
		pos.setY(y);
		Point point = new Point();
		point.setPos(pos);
		point.setSrsName(srsName);
		return point;
	}

	private static RouteCostMatrixRequest matrixRequest() {
		RouteCostMatrixRequest request = new RouteCostMatrixRequest();
		request.getStartPoint().add(point(0, 0, "epsg:4326"));
		request.getStartPoint().add(point(0, 1, "epsg:4326"));
		// a point in another system, then one in the route system (epsg:4326)
		request.getEndPoint().add(point(0, 0, "epsg:3857"));
		request.getEndPoint().add(point(0, 2, "epsg:4326"));
		request.setDatasetResourceName("demo");
		request.setDistanceUnits("km");
		request.setTimeUnits("min");
		return request;
	}

	private static GetTravelBoundaryRequest boundaryRequest(double x, double y, String costUnit, String dataset) {
		GetTravelBoundaryRequest request = new GetTravelBoundaryRequest();
		request.setPoint(point(x, y, "epsg:4326"));
		request.setCosts(new GetTravelBoundaryRequest.Costs());
		request.getCosts().getCost().add(10);
		request.getCosts().setCostUnit(costUnit);
		request.setDatasetResourceName(dataset);
		return request;
	}

	@Test
	void routeCostMatrixGivesTheStandInCostsOfEveryPair() throws Exception {
		RouteCostMatrixResponse response = routing.getRouteCostMatrix(matrixRequest());

		assertEquals("km", response.getRouteCostMatrix().getDistanceUnits());
		assertEquals("min", response.getRouteCostMatrix().getTimeUnits());
		RouteCostXml[] costs = response.getRouteCostMatrix().getRouteCostArray();
		// Entries run start by start: i / 2 picks the start and i % 2 the end, both as one-based
		// refs. Start (0,0) is 0 and 2 degrees from the two ends, start (0,1) is 1 degree from
		// each, and the time in minutes is km / 50 * 60.
		double[] degrees = { 0, 2, 1, 1 };
		assertEquals(4, costs.length);
		for (int i = 0; i < 4; i++) {
			assertEquals(i / 2 + 1, costs[i].getStartPointRef());
			assertEquals(i % 2 + 1, costs[i].getEndPointRef());
			assertEquals(degrees[i] * DEGREE_KM, costs[i].getDistance(), 1e-6);
			assertEquals(degrees[i] * DEGREE_KM / 50 * 60, costs[i].getTime(), 1e-6);
		}
	}

	@Test
	void optimalRoutesOnlyKeepsTheShortestRouteOfEachStart() throws Exception {
		RouteCostMatrixRequest request = matrixRequest();
		request.setReturnOptimalRoutesOnly(true);
		request.setOptimizeBy("Distance");
		// A repeated TollRoad is accepted, while the list with Ferry in
		// badRequestsGiveTheirErrorCodes is rejected.
		request.setAvoid("TollRoad, TollRoad");

		RouteCostXml[] costs = routing.getRouteCostMatrix(request).getRouteCostMatrix().getRouteCostArray();

		// Start 1 keeps end 1 at distance 0, while start 2 is 1 degree from both ends.
		assertEquals(2, costs.length);
		assertEquals(1, costs[0].getEndPointRef());
		assertEquals(0, costs[0].getDistance(), 1e-9);
		// a tie: the last of equal costs wins
		assertEquals(2, costs[1].getEndPointRef());
	}

	@Test
	void travelBoundaryIsTheRingReachableWithinTheCost() throws Exception {
		GetTravelBoundaryResponse response = routing.getTravelBoundary(boundaryRequest(10, 0, "km", "demo"));

		assertEquals(1, response.getTravelBoundary().size());
		GetTravelBoundaryResponse.TravelBoundary boundary = response.getTravelBoundary().get(0);
		assertEquals(10, boundary.getCost());
		assertEquals("km", boundary.getCostUnit());
		assertEquals("epsg:4326", boundary.getSrsName());
		List<Pos> ring = boundary.getPos();
		// The first point lies due north of (10, 0) at a radius of 10 / DEGREE_KM, about 0.0899
		// degrees, and index 9 lies due east, so the points are 10 degrees apart and the 37 of
		// them run from north back to north; the last point has the first point's y.
		assertEquals(37, ring.size());
		assertEquals(10, ring.get(0).getX(), 1e-9);
		assertEquals(10 / DEGREE_KM, ring.get(0).getY(), 1e-9);
		assertEquals(10 + 10 / DEGREE_KM, ring.get(9).getX(), 1e-9);
		assertEquals(ring.get(0).getY(), ring.get(36).getY(), 1e-9);
	}

	@Test
	void travelBoundaryOfATimeCostUsesTheDatabaseSpeed() throws Exception {
		// 12 minutes at 50 km/h: 10 km
		GetTravelBoundaryRequest request = boundaryRequest(10, 0, "min", "Demo");
		// Replaces the cost 10 set by boundaryRequest with 12; the dataset is named Demo here, so
		// the lookup must accept a different case than demo.
		request.getCosts().getCost().set(0, 12);
		request.setDestinationSrs("epsg:3857");

		GetTravelBoundaryResponse.TravelBoundary boundary = routing.getTravelBoundary(request).getTravelBoundary().get(0);

		assertEquals("epsg:3857", boundary.getSrsName());
		// The first ring point is due north of longitude 10, so its x in epsg:3857 is 10 degrees
		// at 20037508.34 m per 180 degrees, about 1113194.9 m.
		assertEquals(1113194.9, boundary.getPos().get(0).getX(), 0.1);
	}

	private static int errorCode(ServiceException e) {
		return e.getFaultInfo().getErrorCode();
	}

	@Test
	void badRequestsGiveTheirErrorCodes() {
		// Longitude 200 is out of range, parsec and furlong are unknown units, and Ferry is
		// rejected in the avoid list; each case yields the error code asserted.
		assertEquals(4179, errorCode(assertThrows(ServiceException.class,
				() -> routing.getTravelBoundary(boundaryRequest(200, 10, "km", "demo")))));
		assertEquals(3031, errorCode(assertThrows(ServiceException.class,
				() -> routing.getTravelBoundary(boundaryRequest(10, 10, "parsec", "demo")))));
		RouteCostMatrixRequest matrix = matrixRequest();
		matrix.setDistanceUnits("furlong");
		assertEquals(3027, errorCode(assertThrows(ServiceException.class, () -> routing.getRouteCostMatrix(matrix))));
		RouteCostMatrixRequest avoid = matrixRequest();
		avoid.setAvoid("TollRoad, Ferry");
		assertEquals(3211, errorCode(assertThrows(ServiceException.class, () -> routing.getRouteCostMatrix(avoid))));
	}

	@Test
	void aBlankOrUnknownDatasetIsReportedByName() {
		ServiceException blank = assertThrows(ServiceException.class,
				() -> routing.getTravelBoundary(boundaryRequest(10, 10, "km", " ")));
		assertEquals(4140, errorCode(blank));
		// The message is compared with the resource bundle text for the same code, so rewording
		// the bundle does not break the test.
		assertEquals(RoutingUtils.getRoutingBundleMessage(4140, null), blank.getFaultInfo().getErrorMessage());
		// the matrix reports any failure of its execution phase as 3000, with the message of its cause
		RouteCostMatrixRequest request = matrixRequest();
		request.setDatasetResourceName(null);
		ServiceException blankMatrix = assertThrows(ServiceException.class, () -> routing.getRouteCostMatrix(request));
		assertEquals(3000, errorCode(blankMatrix));
		assertEquals(RoutingUtils.getRoutingBundleMessage(4140, null), blankMatrix.getFaultInfo().getErrorMessage());
		ServiceException unknown = assertThrows(ServiceException.class,
				() -> routing.getTravelBoundary(boundaryRequest(10, 10, "km", "nowhere")));
		// The unknown dataset's name is passed as the bundle argument, so the message names it.
		assertEquals(RoutingUtils.getRoutingBundleMessage(4157, new Object[] { "nowhere" }), unknown.getFaultInfo().getErrorMessage());
	}
}
