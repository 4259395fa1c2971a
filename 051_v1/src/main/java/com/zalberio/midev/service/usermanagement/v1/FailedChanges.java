/*
 * Binds the XML FailedChanges type to a list of FailedChange entries that is created on first
 * access; the list may stay empty because this element is not marked required.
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
 * Java class for FailedChanges complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailedChanges", propOrder = {
      "failedChange"
})
public class FailedChanges
      implements Serializable
{
   @XmlElement(name = "FailedChange")
   protected List<FailedChange> failedChange;

   /**
    * Gets the value of the failedChange property.
    */
   public List<FailedChange> getFailedChange()
   {
      // A null field means no FailedChange entries have been read or added yet; the first call
      // stores an empty list, and every later call returns that same live list for appending.
      if (failedChange == null) {
         failedChange = new ArrayList<FailedChange>();
      }
      return failedChange;
   }
}
