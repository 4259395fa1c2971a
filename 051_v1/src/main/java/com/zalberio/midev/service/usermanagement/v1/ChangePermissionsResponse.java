package com.zalberio.midev.service.usermanagement.v1;

import com.zalberio.midev.service.common.v1.Response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ChangePermissionsResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChangePermissionsResponse", propOrder = {
      "failedChanges"
})
public class ChangePermissionsResponse
      extends Response
{
   // Marked required, yet the field starts null and nothing here fills it. A null value writes no
   // FailedChanges element, so set one, even an empty one.
   @XmlElement(name = "FailedChanges", required = true)
   protected FailedChanges failedChanges;

   /**
    * Gets the value of the failedChanges property.
    */
   public FailedChanges getFailedChanges()
   {
      return failedChanges;
   }

   /**
    * Sets the value of the failedChanges property.
    */
   public void setFailedChanges(FailedChanges value)
   {
      this.failedChanges = value;
   }

}
