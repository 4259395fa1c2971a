package com.zalberio.midev.service.usermanagement.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One entry of FailedChanges.
 * Its content is not known from the code (the schema is absent), and no caller reads any.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailedChange")
public class FailedChange
      implements Serializable
{
}
