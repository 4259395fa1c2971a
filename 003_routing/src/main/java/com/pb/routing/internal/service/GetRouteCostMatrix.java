/*
 * Builds matrix route requests for the routing engine and runs them. getMatrixRequest moves the
 * start and end points into the route coordinate system through transformPoints and getRoutePoint.
 * It then attaches the destination system, vehicle attributes and preferences, and getMatrix
 * passes the finished request to the shared RJSInstance. Preferences come either from
 * createMatrixPreferences, which turns typed enums and units into strings, or from
 * populateMatrixPrefrences, which reads REST request fields. Both end in
 * RoutingBeanConstants.setOverrideMatrixRoutingPreferences. getMatrix needs an object built with
 * the instance constructor.
 */
package com.pb.routing.internal.service;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.coordsys.transform.CoordTransform;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.geometry.impl.DirectPositionArray;
import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.exceptions.RouteException;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.request.MatrixRouteRequest;
import com.pb.routing.internal.response.matrix.MatrixRouteResponse;
import com.pb.routing.internal.service.util.MapUnitsUtil;
import com.pb.routing.internal.service.util.RoutingUtils;
import com.pb.routing.internal.update.TransientUpdate;
import com.pb.routing.internal.update.Update;
import com.pb.routing.service.rest.request.GetRouteCostMatrixRequest;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class GetRouteCostMatrix {
	
	public static final String ROUTE_COST_MATRIX_OBJECT = "Object";
	/**
	 * Static and shared by every caller of getCoordSys.
	 */
	private static CoordSysFactory csFactory = CoordSysFactory.getDefaultCoordSysFactory();
	/**
	 * Stays null when the no-argument constructor is used, so only the static helpers are usable
	 * on such an object.
	 */
	private RJSInstance rjsInstance;

	public GetRouteCostMatrix() {
		
	}
	/**
	 * @param instance
	 */
	public GetRouteCostMatrix(RJSInstance instance) {
		this.rjsInstance = instance;
	}
	
	/**
	 * Executes the request and returns the corresponding response.
	 * 
	 * @param matrixRequest
	 *            MatrixRouteRequest to be executed.
	 * @return MatrixRouteResponse corresponding to the request.
	 * @throws RoutingException
	 */
	public MatrixRouteResponse getMatrix(MatrixRouteRequest matrixRequest) throws RoutingException {
		
		// Delegates entirely to the engine instance; the request is not checked here.
		return rjsInstance.processMatrixRouteRequest(matrixRequest);
		
	}
	
	 /**
	   * @param startPoints
	   * @param endPoints
	   * @param matrixPreferences
	   * @param routeCoordSys
	   * @param destinationCoordSys
	   * @param vehicleAttr
	   * @param updates
	   * @return
	   */
	  public static MatrixRouteRequest getMatrixRequest(List<IPoint> startPoints, List<IPoint> endPoints,
	      MatrixRoutePreferences matrixPreferences, CoordSys routeCoordSys, CoordSys destinationCoordSys,
	      VehicleAttributes vehicleAttr, List<Update> updates) {
	    
	    // Both lists are converted against the same routeCoordSys, and each output index matches
	    // its input index.
	    DirectPositionArray startRoutePoints = GetRouteCostMatrix.transformPoints(startPoints, routeCoordSys);
	    DirectPositionArray endRoutePoints = GetRouteCostMatrix.transformPoints(endPoints, routeCoordSys);
	    MatrixRouteRequest matrixRequest = new MatrixRouteRequest(startRoutePoints, endRoutePoints);
	    matrixRequest.setDestinationCoordSys(destinationCoordSys);
	    matrixRequest.setVehicleAttributes(vehicleAttr);
	    // A null or empty list skips the loop. Each update is cast to TransientUpdate, so any
	    // other Update type throws ClassCastException. Updates are added to the caller's
	    // matrixPreferences object itself before it is set on the request.
	    if (CollectionUtils.isNotEmpty(updates)) {
	      for (Update update : updates) {
	        matrixPreferences.addUpdate((TransientUpdate)update);
	      }
	    }
	    matrixRequest.setPreferences(matrixPreferences);
	    return matrixRequest;
	  }
	  
	  // Converts the points into the route coordinate system.
	  public static DirectPositionArray transformPoints(List<IPoint> points, CoordSys routeCoordSys) {
		    // Sized to the input list; each slot is then filled in order by index.
		    DirectPositionArray transformedPoints = new DirectPositionArray(points.size());
		    CoordTransform csTransform = null;
		    IPoint point;
		    DirectPosition routePoint;
		    CoordSys pointCoordSys;
		    for(int counter = 0; counter < points.size(); counter++) {

		        point = points.get(counter);
		        // Reset for each point so a transform built for an earlier point is never applied
		        // to a point already in the route system.
		        csTransform = null;
		        
		        try { 
		            
		            // Only X and Y are read; Z is forced to 0.
		            routePoint = new DirectPosition(point.getX(), point.getY(), 0);
		              
		            pointCoordSys = point.getCoordSys();
		            
		            // A transform is built only when the systems differ; a null transform tells
		            // getRoutePoint to copy the coordinates unchanged.
		            if(!pointCoordSys.equivalent(routeCoordSys)) {
		                csTransform = pointCoordSys.createCoordTransform(routeCoordSys);
		            }
		            transformedPoints.add(counter, getRoutePoint(routePoint, csTransform));
		        }
		        catch (Exception e) {
		            
		            // Any failure, including a RouteException from getRoutePoint, aborts the whole
		            // list with a RuntimeException whose text is the bundle message followed by
		            // the cause's message.
		            throw new RuntimeException(RoutingBeanConstants.getBundle().getString(String.valueOf(4123))+e.getMessage());
		        
		        }
		    }
		   
		    return transformedPoints;
	  }
  /**
   * Both branches return a new position with Z set to 0, so callers get 2D route points either
   * way.
   */
  private static DirectPosition getRoutePoint(DirectPosition point, CoordTransform csTransform) throws RouteException {

      try {        
          if(csTransform == null) {
              return new DirectPosition(point.getX(), point.getY(), 0);
          }
          else {
              var source = new DirectPosition(point.getX(), point.getY());
              var transformed = new DirectPosition();
          
              // The object returned by transform is used, not necessarily the preallocated target.
              transformed = csTransform.transform(source, transformed);
                                          
              return new DirectPosition(transformed.getX(), transformed.getY(), 0);
          }
      }
      catch (Throwable e) {
          
          // Catches Throwable, so errors thrown by the transform are also turned into a
          // RouteException. The bundle message is used only when the cause has no message.
          throw new RouteException(e.getMessage() != null ? e.getMessage() : RoutingBeanConstants.getBundle().getString(String.valueOf(4110)));
      }
  }
	  
	  /**
	   * Returns the coordinate system corresponding to the specified string.
	   * @param coordsys Coordinate system.
	   * @return MapInfo CoordSys object.
	   * @throws Exception 
	   */
	  public static CoordSys getCoordSys(String coordsys) throws Exception {
	      // A null string is rejected before the factory lookup, and a null factory result is
	      // treated as an unknown system.
	      if (coordsys == null) {
	    	  throw new RuntimeException(RoutingBeanConstants.getBundle().getString(String.valueOf(4109)));
	      }

	      CoordSys cs = csFactory.getCoordSys(coordsys);

	      if (cs == null) {
	    	  throw new RuntimeException(RoutingBeanConstants.getBundle().getString(String.valueOf(4110)));
	      }

	      return cs;
	  }

	  
	public static MatrixRoutePreferences createMatrixPreferences(OptimizeBy optimizeBy,
			LinearUnit distanceUnit, TimeUnit timeUnit, boolean majorRoads,
			HistoricSpeedBucket historicTrafficTimeBucket,
			Map<String, String> roadTypePreferences,
			boolean avoidTollRoad) {
		// Every enum and unit argument is dereferenced, so a null one throws NullPointerException.
		String optimizeByVal = optimizeBy.getValue(); 
		
		String distanceUnitVal = distanceUnit.getDisplayName(); 
		String timeUnitVal = timeUnit.getDisplayName();
		// Return-actual-preferences is always built from false here.
		String returnActualpreferences = RoutingUtils.parseBooleanValue(false); 
		String  majorRoadsVal = RoutingUtils.parseBooleanValue(majorRoads);
		String historicTrafficTimeBucketVal =  historicTrafficTimeBucket.getValue();
		
		return RoutingBeanConstants.setOverrideMatrixRoutingPreferences(optimizeByVal, distanceUnitVal, timeUnitVal, returnActualpreferences, roadTypePreferences, majorRoadsVal, historicTrafficTimeBucketVal, avoidTollRoad);
	}
	
	public static MatrixRoutePreferences populateMatrixPrefrences(GetRouteCostMatrixRequest costMatrixRequest) {

		String majorRoads =	RoutingUtils.parseBooleanValue(costMatrixRequest.getMajorRoads());
		// If the parsed value is blank, major roads defaults to "N".
		if(StringUtils.isBlank(majorRoads)) {
			majorRoads = "N";				
		}

		// Unlike createMatrixPreferences, this path passes null for return-actual-preferences and
		// false for toll-road avoidance. Roads to avoid are added afterwards by isAvoidRoads on
		// the returned object.
		MatrixRoutePreferences matrixPreferences = RoutingBeanConstants.setOverrideMatrixRoutingPreferences(
							 OptimizeBy.toOptimizeBy(costMatrixRequest.getOptimizeBy()).getValue(), 
							 RoutingUtils.getLinearUnitFromCode(costMatrixRequest.getDistanceUnit()), 
							 MapUnitsUtil.getTimeUnitValue(costMatrixRequest.getTimeUnit()), 
							 null, 
							 costMatrixRequest.getRoadType(), 
							 majorRoads, 
							 costMatrixRequest.getHistoricTrafficTimeBucket(), 
							 false);
		//Add Avoid roads
		RoutingBeanConstants.isAvoidRoads(costMatrixRequest.getAvoid(), matrixPreferences);
		
		return matrixPreferences;
				
	}

}
