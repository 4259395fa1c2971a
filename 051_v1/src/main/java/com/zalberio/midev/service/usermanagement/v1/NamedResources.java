/*
 * Groups NamedResource entries, each pairing a resource path attribute with its Actions;
 * ChangePermissionsRequest carries one of these as its payload.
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
 * Java class for NamedResources complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamedResources", propOrder = {
      "namedResource"
})
public class NamedResources
      implements Serializable
{
   // There is no setter, so entries are added through the live list the getter returns.
   @XmlElement(name = "NamedResource", required = true)
   protected List<NamedResource> namedResource;

   /**
    * Gets the value of the namedResource property.
    */
   public List<NamedResource> getNamedResource()
   {
      // The field stays null until first access; the getter then stores one empty list and hands
      // back that same instance on every later call.
      if (namedResource == null) {
         namedResource = new ArrayList<NamedResource>();
      }
      return namedResource;
   }
}
