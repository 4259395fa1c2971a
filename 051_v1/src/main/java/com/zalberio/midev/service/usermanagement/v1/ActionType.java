package com.zalberio.midev.service.usermanagement.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of an Action.
 * Its values are not known from the code (the schema is absent), and no caller names any.
 */
@XmlType(name = "ActionType")
@XmlEnum
public enum ActionType
{
}
