package com.zalberio.midev.service.usermanagement.v1;

import com.zalberio.midev.service.common.v1.Request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Message of the Add/Remove/SetPermissionsRequest elements (ObjectFactory).
 * Its content is not known from the code (the schema is absent), and no caller reads any.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionsRequest")
public class PermissionsRequest
      extends Request
{
}
