package com.zalberio.midev.service.usermanagement.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Permissions of an Action.
 * Its content is not known from the code (the schema is absent), and no caller reads any.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Permissions")
public class Permissions
      implements Serializable
{
}
