package com.zalberio.midev.service.usermanagement.v1;

import com.zalberio.midev.service.common.v1.Response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Message of the GetPermissionsResponse element (ObjectFactory).
 * Its content is not known from the code (the schema is absent), and no caller reads any.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPermissionsResponse")
public class GetPermissionsResponse
      extends Response
{
}
