/*
 * Binds the XML Actions type to a list of Action entries that is created on first access and
 * filled in place by callers.
 */
package com.zalberio.midev.service.usermanagement.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Actions complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Actions", propOrder = {
      "action"
})
public class Actions
      implements Serializable
{
   // The schema marks this element required, but there is no setter, so entries can only be added
   // through the list the getter returns.
   @XmlElement(name = "Action", required = true)
   protected List<Action> action;

   /**
    * Gets the value of the action property.
    */
   public List<Action> getAction()
   {
      // Creates an empty list on the first call, so the getter never returns null and later calls
      // share that same list.
      if (action == null) {
         action = new ArrayList<Action>();
      }
      return action;
   }
}
