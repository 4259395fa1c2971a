package com.zalberio.routing.service.ws.v1;

import com.zalberio.routing.service.v1.ServiceError;

import javax.xml.ws.WebFault;

/**
 * The SOAP fault of the routing service; its detail carries the routing error code.
 */
@WebFault(name = "ServiceError", targetNamespace = "http://www.zalberio.com/routing/service/v1")
public class ServiceException extends Exception {

	private final ServiceError faultInfo;

	public ServiceException(String message, ServiceError faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public ServiceException(String message, ServiceError faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	public ServiceError getFaultInfo() {
		return faultInfo;
	}
}
