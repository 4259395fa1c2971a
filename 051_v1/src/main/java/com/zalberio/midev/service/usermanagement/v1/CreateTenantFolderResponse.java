package com.zalberio.midev.service.usermanagement.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CreateTenantFolderResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateTenantFolderResponse")
public class CreateTenantFolderResponse
      implements Serializable
{
}
