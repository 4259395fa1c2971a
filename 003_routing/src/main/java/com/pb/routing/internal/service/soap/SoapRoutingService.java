/*
 * Exposes two web-service operations, travel boundary and route cost matrix, that turn incoming
 * request objects into internal routing requests, run them on a routing service looked up by
 * dataset name, and convert the results back into response objects. Each operation first validates
 * and converts its input, then queries, and maps any failure to a ServiceException that carries a
 * message and a built routing exception. Both operations use the route coordinate system read from
 * the provider as their working system and as the default output system, so
 * setRoutingServiceProvider and then initialize must run before any request is served.
 */
package com.pb.routing.internal.service.soap;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.service.geometries.v1.Point;
import com.zalberio.midev.service.geometries.v1.Pos;
import com.zalberio.midev.unit.VelocityUnit;
import com.zalberio.routing.service.v1.GetTravelBoundaryRequest;
import com.zalberio.routing.service.v1.GetTravelBoundaryResponse;
import com.zalberio.routing.service.v1.RouteCostMatrixRequest;
import com.zalberio.routing.service.v1.RouteCostMatrixResponse;
import com.zalberio.routing.service.ws.v1.RoutingServiceInterface;
import com.zalberio.routing.service.ws.v1.ServiceException;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.request.IsoRequest;
import com.pb.routing.internal.request.MatrixRouteRequest;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.response.matrix.MatrixRouteResponse;
import com.pb.routing.internal.service.GetRouteCostMatrix;
import com.pb.routing.internal.service.RoutingService;
import com.pb.routing.internal.service.RoutingServiceProvider;
import com.pb.routing.internal.service.response.RouteMatrixResponse;
import com.pb.routing.internal.service.util.CommonValidationUtil;
import com.pb.routing.internal.update.Update;

import java.util.List;

import javax.jws.WebService;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@WebService(serviceName = "RoutingService",
portName = "RoutingServiceInterface",
endpointInterface = "com.zalberio.routing.service.ws.v1.RoutingServiceInterface",
targetNamespace = "http://www.zalberio.com/routing/service/ws/v1",
wsdlLocation = "WEB-INF/schema/routing.wsdl")
public final class SoapRoutingService implements RoutingServiceInterface {

	private static final Log log = LogFactory.getLog(SoapRoutingService.class);
	/**
	 * Stays null until initialize runs; both operations fall back to it when the request gives no
	 * destination SRS.
	 */
	private CoordSys m_routeCoordSys;
	private RoutingServiceProvider m_routingServiceProvider;
	private RJSInstance rjsInstance;
	// The default routing service
	private RoutingService m_routingService = new RoutingService(rjsInstance, m_routeCoordSys);

	/**
	 * Reads through the provider, so setRoutingServiceProvider must be called first or this throws
	 * NullPointerException.
	 */
	public void initialize() {
		m_routeCoordSys = m_routingServiceProvider.getRouteCoordSys();
	}

	/**
	 * Looks up the routing service for one dataset name through the provider. A blank name is
	 * reported with error 4140 through GetTravelBoundary.fail before the lookup. A
	 * RoutingException from the provider becomes a ServiceException: with no arguments it gets
	 * bundle message 4140, with arguments it gets message 4157 formatted from them.
	 */
	private RoutingService getRoutingService(String dbName) throws ServiceException {
		if (StringUtils.isBlank(dbName)) {
            GetTravelBoundary.fail(CommonValidationUtil.createErrorInfo(4140, new Object[] { dbName }));
        }
		RoutingService routingService;
		try {
			routingService = m_routingServiceProvider.getRoutingService(dbName);
		} catch (RoutingException e) {
			if (e.getArgs() == null) {
				throw new ServiceException(
						RoutingUtils.getRoutingBundleMessage(4140, null),
						com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(e));
			} else {
				throw new ServiceException(
						RoutingUtils.getRoutingBundleMessage(4157,
								e.getArgs()), com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(e));
			}
		}
		return routingService;
	}

	@Override
	public GetTravelBoundaryResponse getTravelBoundary(GetTravelBoundaryRequest request)
			throws ServiceException {
		GetTravelBoundary boundary = new GetTravelBoundary(request);
		try {
			// Validation errors are logged and rethrown with their root-cause message before any
			// coordinate work starts.
			boundary.validateRequest();
		} catch (RoutingRuntimeException e) {
			log.error(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e), e);
			throw new ServiceException(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(e));
		}

		Point basePoint = request.getPoint();
		Pos position = basePoint.getPos();
		CoordSys coordSys;
		// The input point's SRS name is parsed on its own; any failure here is reported as code
		// 3000 with the factory's own message.
		try {
			coordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(basePoint.getSrsName());
		} catch (Exception e) {
			RoutingRuntimeException routingRuntimeException = new RoutingRuntimeException(3000, e, null);
			throw new ServiceException(e.getMessage(),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(routingRuntimeException));
		}
		IPoint point = com.pb.routing.internal.service.util.RoutingUtils.toIPoint(position.getX(), position.getY(),coordSys);

		IsoPreferences preferences = boundary.getIsoPreferences();
		try {
			int[] costs = boundary.getBoundaryCost();
			String destinationCoordSysString = request.getDestinationSrs();
			// A non-blank destination SRS replaces the route system as output, so an empty or
			// whitespace-only value keeps the route system.
			CoordSys destinationCoordSys = m_routeCoordSys;
			if (StringUtils.isNotBlank(destinationCoordSysString)) {
				destinationCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(destinationCoordSysString);
			}
			// The iso request is built by the field-level service with VelocityUnit.MTPS as the
			// speed unit, while the query itself goes to the service for the requested dataset.
			IsoRequest isoRequest = m_routingService.createIsoRequest(point, costs,
					boundary.getLinearUnit(), boundary.getTimeUnit(), preferences,
					boundary.getAmbientSpeed(), destinationCoordSys, m_routeCoordSys, VelocityUnit.MTPS,
					boundary.getDefaultAmbientSpeed());
			IsoResponse isoResponse = getRoutingService(request.getDatasetResourceName())
					.getIso(isoRequest);
			// The response gets the costs exactly as they came in the request, not the int array
			// derived from them above.
			return boundary.buildTravelBoundaryResponse(isoResponse, request.getCosts());
		} catch (RoutingRuntimeException e) {
			// A RoutingRuntimeException keeps its own code and root-cause message.
			log.error(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e), e);
			throw new ServiceException(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(e));
		} catch (Exception e) {
			// Any other exception, such as a destination SRS the factory rejects, is wrapped under
			// code 3100.
			log.error(e.getMessage(), e);
			RoutingRuntimeException routingRuntimeException = new RoutingRuntimeException(3100, e, null);
			throw new ServiceException(e.getMessage(),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(routingRuntimeException));
		}
	}

	public void setRoutingServiceProvider(RoutingServiceProvider routingServiceProvider) {
		m_routingServiceProvider = routingServiceProvider;
	}

	@Override
	public RouteCostMatrixResponse getRouteCostMatrix(RouteCostMatrixRequest request)
			throws ServiceException {
		// Declared outside the first try so the second phase can use what the first one built;
		// both catch blocks throw, so matrix is always assigned when the second try starts.
		MatrixRouteRequest matrixRequest = null;
		CoordSys destCoordSys = m_routeCoordSys;
		RouteCostMatrix matrix;
		// First phase: builds the point lists, preferences and transient updates from the request,
		// with updates in the route coordinate system.
		try {
			matrix = new RouteCostMatrix(request);

			List<IPoint> startPoints = matrix.getStartPointList();
			List<IPoint> endPoints = matrix.getEndPointList();
			MatrixRoutePreferences matrixPreferences = matrix.populateMatrixPrefrences();
			List<Update> updateList = matrix.getTransientUpdates(m_routeCoordSys);
			String destCoordSysString = request.getDestinationSrs();
			if (StringUtils.isNotBlank(destCoordSysString)) {
				destCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(destCoordSysString);
			}
			matrixRequest = GetRouteCostMatrix.getMatrixRequest(startPoints, endPoints,
					matrixPreferences, m_routeCoordSys, destCoordSys,
					null, updateList);
		} catch (RoutingRuntimeException e) {
			// Errors from building the request keep their own code; other exceptions are wrapped
			// under code 3000.
			log.error(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e), e);
			throw new ServiceException(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(e));
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
			RoutingRuntimeException e = new RoutingRuntimeException(3000, ex, null);
			throw new ServiceException(ex.getMessage(),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(e));
		}
		try {
			// Second phase: the point lists are read again because the first phase's locals are
			// out of scope here.
			List<IPoint> startPoints = matrix.getStartPointList();
			List<IPoint> endPoints = matrix.getEndPointList();
			MatrixRouteResponse mrr = getRoutingService(request.getDatasetResourceName()).getMatrix(
					matrixRequest);
			// Formatting uses the same start and end lists and option map as the request, along
			// with both the route and destination systems.
			RouteMatrixResponse routeMatrixResp = RouteMatrixResponse.formatResponse(mrr,
					startPoints, endPoints, matrix.getOptionsMap(), m_routeCoordSys, destCoordSys);
			return matrix.buildMatrixResponse(routeMatrixResp);
		} catch (Exception e) {
			// Every exception in this phase, whatever its type, is reported as code 3000 with its
			// own message.
			log.error(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e), e);
			RoutingRuntimeException routingRuntimeException = new RoutingRuntimeException(3000, e, null);
			throw new ServiceException(e.getMessage(),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(routingRuntimeException));
		}
	}
}
