/*
 * Holds one start/end pair of a route matrix result: both points, the distance and time with their
 * units, and the warnings. RouteMatrixResponse.toIntermediateMatrixResponse builds these from its
 * string map form. All fields are final and set only through the constructors.
 */
package com.pb.routing.internal.service.response;

import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds the data needed to create a marshaled response. It abstracts away from the engine classes.
 */
public final class RouteMatrixIntermediateResponse {
        
    private final IPoint m_startPoint; 
    private final IPoint m_endPoint;  
    private final Number m_distance;
    private final LinearUnit m_distanceUnit;
    private final Number m_time;
    private final TimeUnit m_timeUnit;    
    private final List<String> m_warning;
    

    public RouteMatrixIntermediateResponse(final IPoint startPoint, final IPoint endPoint, final Number distance,
			final LinearUnit distanceUnit, final Number time, final TimeUnit timeUnit, final List<String> warning) {
		super();
		m_startPoint = startPoint;
		m_endPoint = endPoint;
		m_distance = distance;
		m_distanceUnit = distanceUnit;
		m_time = time;
		m_timeUnit = timeUnit;
		m_warning = warning;
	}

	
	
	/**
	 * Supplies a new, empty, modifiable warning list, so instances built this way never report
	 * null warnings.
	 */
	public RouteMatrixIntermediateResponse(final IPoint startPoint, final IPoint endPoint, final Number distance,
			final LinearUnit distanceUnit, final Number time, final TimeUnit timeUnit) {
		this(startPoint, endPoint, distance, distanceUnit, time, timeUnit, new ArrayList<String>());
	}



	/**
	 * Returns the held list itself. RouteMatrixResponse passes one warnings list to every instance
	 * it builds, so a change made through one instance shows in all of them.
	 */
	public List<String> getWarning() {
		return m_warning;
	}
		

	public IPoint getStartPoint() {
		return m_startPoint;
	}



	public IPoint getEndPoint() {
		return m_endPoint;
	}



	public Number getDistance() {
		return m_distance;
	}



	public LinearUnit getDistanceUnit() {
		return m_distanceUnit;
	}



	public Number getTime() {
		return m_time;
	}



	public TimeUnit getTimeUnit() {
		return m_timeUnit;
	}


}
