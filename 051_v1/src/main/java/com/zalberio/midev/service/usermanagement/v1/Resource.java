package com.zalberio.midev.service.usermanagement.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Resource complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Resource", propOrder = {
      "user"
})
public class Resource
      implements Serializable
{
   // Users are optional and may repeat. A resource with no users marshals with only its path
   // attribute.
   @XmlElement(name = "User")
   protected List<User> user;
   // Required only in schema terms. A null path is left out on marshalling rather than rejected.
   @XmlAttribute(name = "path", required = true)
   protected String path;

   /**
    * Gets the value of the user property.
    */
   public List<User> getUser()
   {
      // Created lazily and returned live. There is no setter, so users are added here.
      if (user == null) {
         user = new ArrayList<User>();
      }
      return user;
   }

   /**
    * Gets the value of the path property.
    */
   public String getPath()
   {
      return path;
   }

   /**
    * Sets the value of the path property.
    */
   public void setPath(String value)
   {
      this.path = value;
   }

}
