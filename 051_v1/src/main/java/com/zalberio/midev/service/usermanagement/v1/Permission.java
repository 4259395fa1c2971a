package com.zalberio.midev.service.usermanagement.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Permission of a User on a Resource.
 * Its values are not known from the code (the schema is absent), and no caller names any.
 */
@XmlType(name = "Permission")
@XmlEnum
public enum Permission
{
}
