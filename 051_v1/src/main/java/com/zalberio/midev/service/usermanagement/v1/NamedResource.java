package com.zalberio.midev.service.usermanagement.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for NamedResource complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamedResource", propOrder = {
      "actions"
})
public class NamedResource
      implements Serializable
{
   // Actions is a wrapper element around the repeated Action entries, so the nesting is
   // NamedResource, then Actions, then Action.
   @XmlElement(name = "Actions", required = true)
   protected Actions actions;
   // resourcePath is an attribute here, while ResourcePath keeps its path as a child element. A
   // null value omits the attribute.
   @XmlAttribute(name = "resourcePath")
   protected String resourcePath;

   /**
    * Gets the value of the actions property.
    */
   public Actions getActions()
   {
      return actions;
   }

   /**
    * Sets the value of the actions property.
    */
   public void setActions(Actions value)
   {
      this.actions = value;
   }

   /**
    * Gets the value of the resourcePath property.
    */
   public String getResourcePath()
   {
      return resourcePath;
   }

   /**
    * Sets the value of the resourcePath property.
    */
   public void setResourcePath(String value)
   {
      this.resourcePath = value;
   }

}
