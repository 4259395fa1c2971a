package com.pb.routing.internal.service.soap;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.CoordSysConstants;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IDirectPositionIterator;
import com.zalberio.midev.geometry.impl.DirectPositionArray;
import com.zalberio.midev.service.geometries.v1.Pos;
import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;
import com.zalberio.routing.service.v1.GetTravelBoundaryRequest;
import com.zalberio.routing.service.v1.GetTravelBoundaryResponse;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.service.util.CommonValidationUtil;
import com.pb.routing.internal.service.util.ErrorInfo;
import com.pb.routing.internal.service.util.RoutingUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads a SOAP travel boundary request and writes its response.
 */
final class GetTravelBoundary {

	private final GetTravelBoundaryRequest m_request;

	GetTravelBoundary(GetTravelBoundaryRequest request) {
		m_request = request;
	}

	/**
	 * Checks the point (present, with a coordinate system, on the earth), the costs (given, above zero, in a known
	 * unit), the time bucket, the destination system and the ambient speed.
	 *
	 * @throws RoutingRuntimeException with the code of the first problem
	 */
	void validateRequest() {
		if (m_request.getPoint() == null || m_request.getPoint().getPos() == null) {
			fail(CommonValidationUtil.createErrorInfo(4179, new Object[] { "point", "no position" }));
		}
		String srsName = m_request.getPoint().getSrsName();
		if (StringUtils.isBlank(srsName)) {
			fail(CommonValidationUtil.createErrorInfo(4109, null));
		}
		CoordSys coordSys;
		try {
			coordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(srsName);
		} catch (IllegalArgumentException e) {
			throw new RoutingRuntimeException(4110, e, null);
		}
		Pos pos = m_request.getPoint().getPos();
		fail(CommonValidationUtil.checkPointRange(RoutingUtils.toIPoint(pos.getX(), pos.getY(), coordSys),
				CoordSysConstants.longLatWGS84));
		if (m_request.getCosts() == null || m_request.getCosts().getCost().isEmpty()) {
			fail(CommonValidationUtil.createErrorInfo(3032, null));
		}
		for (Integer cost : m_request.getCosts().getCost()) {
			if (cost == null || cost <= 0) {
				fail(CommonValidationUtil.createErrorInfo(3032, null));
			}
		}
		if (getLinearUnit() == null && getTimeUnit() == null) {
			fail(CommonValidationUtil.createErrorInfo(3031, new Object[] { m_request.getCosts().getCostUnit() }));
		}
		fail(CommonValidationUtil.validateHistoricTrafficTimeBucket(m_request.getHistoricTrafficTimeBucket()));
		fail(CommonValidationUtil.validateDestinationCoordSys(m_request.getDestinationSrs()));
		if (m_request.getDefaultAmbientSpeed() != null) {
			try {
				CommonValidationUtil.validateDefaultAmbientSpeed(String.valueOf(m_request.getDefaultAmbientSpeed()));
			} catch (IllegalArgumentException e) {
				throw new RoutingRuntimeException(3025, e, null);
			}
		}
	}

	IsoPreferences getIsoPreferences() {
		String bucket = m_request.getHistoricTrafficTimeBucket();
		return new IsoPreferences(Boolean.TRUE.equals(m_request.getMajorRoads()),
				bucket == null ? HistoricSpeedBucket.NONE : HistoricSpeedBucket.toHistoricTrafficTimeBucket(bucket));
	}

	int[] getBoundaryCost() {
		List<Integer> costs = m_request.getCosts().getCost();
		int[] boundaryCost = new int[costs.size()];
		for (int i = 0; i < boundaryCost.length; i++) {
			boundaryCost[i] = costs.get(i);
		}
		return boundaryCost;
	}

	/** The unit of the costs when it is a distance unit, else null. */
	LinearUnit getLinearUnit() {
		try {
			LinearUnit unit = LinearUnit.valueOfIgnoreCase(m_request.getCosts().getCostUnit());
			return unit == LinearUnit.DEGREE ? null : unit;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** The unit of the costs when it is a time unit, else null. */
	TimeUnit getTimeUnit() {
		try {
			return RoutingBeanConstants.validateTimeUnit(m_request.getCosts().getCostUnit());
		} catch (RoutingRuntimeException e) {
			return null;
		}
	}

	/** The request gives no ambient speed per road type. */
	Map<RoadType, Double> getAmbientSpeed() {
		return Collections.emptyMap();
	}

	/** In meters per second; 0 when not given. */
	double getDefaultAmbientSpeed() {
		return m_request.getDefaultAmbientSpeed() == null ? 0 : m_request.getDefaultAmbientSpeed();
	}

	/**
	 * One boundary per cost of the request, in the order of the costs, in the coordinate system of the response.
	 */
	GetTravelBoundaryResponse buildTravelBoundaryResponse(IsoResponse isoResponse, GetTravelBoundaryRequest.Costs costs) {
		GetTravelBoundaryResponse response = new GetTravelBoundaryResponse();
		String srsName = isoResponse.getCoordSys().getCodes().iterator().next().toString();
		for (int i = 0; i < isoResponse.getBoundaries().size(); i++) {
			GetTravelBoundaryResponse.TravelBoundary boundary = new GetTravelBoundaryResponse.TravelBoundary();
			boundary.setCost(costs.getCost().get(i));
			boundary.setCostUnit(costs.getCostUnit());
			boundary.setSrsName(srsName);
			DirectPositionArray ring = isoResponse.getBoundaries().get(i);
			IDirectPositionIterator it = ring.getDirectPositionIterator();
			while (it.hasNext()) {
				DirectPosition position = it.nextDirectPosition(new DirectPosition());
				Pos pos = new Pos();
				pos.setX(position.getX());
				pos.setY(position.getY());
				boundary.getPos().add(pos);
			}
			response.getTravelBoundary().add(boundary);
		}
		return response;
	}

	/** Throws the error, if any, with its message. */
	static void fail(ErrorInfo errorInfo) {
		if (errorInfo != null) {
			throw new RoutingRuntimeException(errorInfo.getErrorCode(), new IllegalArgumentException(errorInfo.getErrorMessage()), null);
		}
	}
}
