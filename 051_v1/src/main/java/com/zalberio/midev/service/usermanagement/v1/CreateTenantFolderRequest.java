package com.zalberio.midev.service.usermanagement.v1;

import com.zalberio.midev.service.common.v1.Request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CreateTenantFolderRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateTenantFolderRequest", propOrder = {
      "tenantAdmin",
      "tenantFolder",
      "tenantId"
})
public class CreateTenantFolderRequest
      extends Request
{
   // All three values are elements written in propOrder order: TenantAdmin, TenantFolder,
   // TenantId. Editing propOrder changes the XML; moving the fields does not.
   @XmlElement(name = "TenantAdmin", required = true)
   protected String tenantAdmin;
   @XmlElement(name = "TenantFolder", required = true)
   protected String tenantFolder;
   // No value is checked here. required=true only marks the schema, so a null string is left out
   // on marshalling rather than rejected.
   @XmlElement(name = "TenantId", required = true)
   protected String tenantId;

   /**
    * Gets the value of the tenantAdmin property.
    */
   public String getTenantAdmin()
   {
      return tenantAdmin;
   }

   /**
    * Sets the value of the tenantAdmin property.
    */
   public void setTenantAdmin(String value)
   {
      this.tenantAdmin = value;
   }

   /**
    * Gets the value of the tenantFolder property.
    */
   public String getTenantFolder()
   {
      return tenantFolder;
   }

   /**
    * Sets the value of the tenantFolder property.
    */
   public void setTenantFolder(String value)
   {
      this.tenantFolder = value;
   }

   /**
    * Gets the value of the tenantId property.
    */
   public String getTenantId()
   {
      return tenantId;
   }

   /**
    * Sets the value of the tenantId property.
    */
   public void setTenantId(String value)
   {
      this.tenantId = value;
   }

}
