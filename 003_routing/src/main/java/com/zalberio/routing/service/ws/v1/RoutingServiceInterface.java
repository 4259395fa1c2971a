/*
 * Declares the two SOAP operations of the routing service with the bare parameter style, so each
 * request or response element is the whole message body and is not wrapped. Both operations take
 * their request element from the routing service namespace. Both report failure with
 * ServiceException, whose ServiceError detail carries the routing error code.
 */
package com.zalberio.routing.service.ws.v1;

import com.zalberio.routing.service.v1.GetTravelBoundaryRequest;
import com.zalberio.routing.service.v1.GetTravelBoundaryResponse;
import com.zalberio.routing.service.v1.RouteCostMatrixRequest;
import com.zalberio.routing.service.v1.RouteCostMatrixResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The SOAP interface of the routing service: travel boundaries and route cost matrices.
 */
@WebService(name = "RoutingServiceInterface", targetNamespace = "http://www.zalberio.com/routing/service/ws/v1")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface RoutingServiceInterface {

	/**
	 * SOAP clients call the operation name GetTravelBoundary, not the Java method name.
	 */
	@WebMethod(operationName = "GetTravelBoundary")
	@WebResult(name = "GetTravelBoundaryResponse", targetNamespace = "http://www.zalberio.com/routing/service/v1", partName = "response")
	GetTravelBoundaryResponse getTravelBoundary(
			@WebParam(name = "GetTravelBoundaryRequest", targetNamespace = "http://www.zalberio.com/routing/service/v1", partName = "request") GetTravelBoundaryRequest request)
			throws ServiceException;

	/**
	 * The result element is RouteCostMatrixResponse, with no Get prefix, so it matches the name of
	 * the request element rather than the operation.
	 */
	@WebMethod(operationName = "GetRouteCostMatrix")
	@WebResult(name = "RouteCostMatrixResponse", targetNamespace = "http://www.zalberio.com/routing/service/v1", partName = "response")
	RouteCostMatrixResponse getRouteCostMatrix(
			@WebParam(name = "RouteCostMatrixRequest", targetNamespace = "http://www.zalberio.com/routing/service/v1", partName = "request") RouteCostMatrixRequest request)
			throws ServiceException;
}
