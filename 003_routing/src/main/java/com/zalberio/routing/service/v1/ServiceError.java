/*
 * Binds the detail of a routing SOAP fault as the named schema type ServiceError, with ErrorCode
 * first and then ErrorMessage. RoutingUtils.buildRoutingException fills it from the exception of a
 * failed operation.
 */
package com.zalberio.routing.service.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The fault detail of a failed routing operation: the routing error code and its message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceError", propOrder = { "errorCode", "errorMessage" })
public class ServiceError {

	// A primitive int, so an unset code marshals as 0; the code for a failure that is not a
	// routing exception is 3000.
	@XmlElement(name = "ErrorCode")
	protected int errorCode;
	@XmlElement(name = "ErrorMessage")
	protected String errorMessage;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int value) {
		this.errorCode = value;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String value) {
		this.errorMessage = value;
	}
}
