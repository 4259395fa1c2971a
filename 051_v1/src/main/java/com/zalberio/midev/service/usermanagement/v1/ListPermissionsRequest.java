/*
 * Request carrying the ResourcePath entries to list permissions for, each with a path and a
 * recursive flag that reads as false when unset; entries go into the list the getter returns.
 */
package com.zalberio.midev.service.usermanagement.v1;

import com.zalberio.midev.service.common.v1.Request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ListPermissionsRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListPermissionsRequest", propOrder = {
      "resource"
})
public class ListPermissionsRequest
      extends Request
{
   @XmlElement(name = "Resource", required = true)
   protected List<ResourcePath> resource;

   /**
    * Gets the value of the resource property.
    */
   public List<ResourcePath> getResource()
   {
      // Creating the list lazily means an unfilled request gives an empty list rather than null;
      // with field access, a null or empty list writes no Resource elements.
      if (resource == null) {
         resource = new ArrayList<ResourcePath>();
      }
      return resource;
   }

}
