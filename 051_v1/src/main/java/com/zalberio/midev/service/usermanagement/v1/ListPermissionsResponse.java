/*
 * Response holding Resource entries, each a path with the users attached to it and each user's
 * permissions; the list may be empty because this element is optional.
 */
package com.zalberio.midev.service.usermanagement.v1;

import com.zalberio.midev.service.common.v1.Response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ListPermissionsResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListPermissionsResponse", propOrder = {
      "resource"
})
public class ListPermissionsResponse
      extends Response
{
   @XmlElement(name = "Resource")
   protected List<Resource> resource;

   /**
    * Gets the value of the resource property.
    */
   public List<Resource> getResource()
   {
      // The first call swaps a null field for an empty list, so callers can iterate over the
      // result or add to it without a null check.
      if (resource == null) {
         resource = new ArrayList<Resource>();
      }
      return resource;
   }

}
