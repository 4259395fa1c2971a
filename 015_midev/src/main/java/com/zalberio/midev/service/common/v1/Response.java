package com.zalberio.midev.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of the response messages of the v1 services.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Response")
public class Response {
}
