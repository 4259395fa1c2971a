package com.zalberio.midev.service.usermanagement.v1;

import com.zalberio.midev.service.common.v1.Request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ChangePermissionsRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChangePermissionsRequest", propOrder = {
      "namedResources"
})
public class ChangePermissionsRequest
      extends Request
{
   // Only NamedResources is a child element. resetAll is an attribute, so it is not listed in
   // propOrder.
   @XmlElement(name = "NamedResources", required = true)
   protected NamedResources namedResources;
   // Boxed so that an absent resetAll attribute stays null and is left out again when marshalling.
   @XmlAttribute(name = "resetAll")
   protected Boolean resetAll;

   /**
    * Gets the value of the namedResources property.
    */
   public NamedResources getNamedResources()
   {
      return namedResources;
   }

   /**
    * Sets the value of the namedResources property.
    */
   public void setNamedResources(NamedResources value)
   {
      this.namedResources = value;
   }

   /**
    * Gets the value of the resetAll property.
    */
   public boolean isResetAll()
   {
      // Null means the attribute was absent and reads as false, so only an explicit true yields
      // true.
      if (resetAll == null) {
         return false;
      } else {
         return resetAll;
      }
   }

   /**
    * Sets the value of the resetAll property.
    */
   public void setResetAll(Boolean value)
   {
      this.resetAll = value;
   }

}
