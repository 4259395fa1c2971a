package com.zalberio.midev.service.usermanagement.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Action complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Action", propOrder = {
      "userName",
      "permissions"
})
public class Action
      implements Serializable
{
   // Fields are bound directly (FIELD access), so the XML follows the annotations, not the
   // getters. propOrder fixes the child order: UserName before Permissions.
   @XmlElement(name = "UserName", required = true)
   protected String userName;
   @XmlElement(name = "Permissions", required = true)
   protected Permissions permissions;
   // recursive and type are attributes, not elements, so they stay out of propOrder. A null field
   // leaves the attribute out on marshalling.
   @XmlAttribute(name = "recursive")
   protected Boolean recursive;
   @XmlAttribute(name = "type")
   protected ActionType type;

   /**
    * Gets the value of the userName property.
    */
   public String getUserName()
   {
      return userName;
   }

   /**
    * Sets the value of the userName property.
    */
   public void setUserName(String value)
   {
      this.userName = value;
   }

   /**
    * Gets the value of the permissions property.
    */
   public Permissions getPermissions()
   {
      return permissions;
   }

   /**
    * Sets the value of the permissions property.
    */
   public void setPermissions(Permissions value)
   {
      this.permissions = value;
   }

   /**
    * Gets the value of the recursive property.
    */
   public boolean isRecursive()
   {
      // An absent attribute reads as false, and setRecursive(null) restores that default.
      if (recursive == null) {
         return false;
      } else {
         return recursive;
      }
   }

   /**
    * Sets the value of the recursive property.
    */
   public void setRecursive(Boolean value)
   {
      this.recursive = value;
   }

   /**
    * Gets the value of the type property.
    */
   public ActionType getType()
   {
      return type;
   }

   /**
    * Sets the value of the type property.
    */
   public void setType(ActionType value)
   {
      this.type = value;
   }

}
