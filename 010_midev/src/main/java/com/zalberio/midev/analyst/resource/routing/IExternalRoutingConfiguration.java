package com.zalberio.midev.analyst.resource.routing;

import com.zalberio.midev.analyst.resource.DeploymentType;
import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.analyst.resource.Option;

import java.io.Serializable;
import java.util.List;

/**
* An interface for managing an external routing configuration resource.
*/
public interface IExternalRoutingConfiguration extends Serializable {

   /**
    * ExternalRoutingConfiguration rejects null for the URL, authentication and deployment.
    */
   String getServiceURL();

   IAuthentication getAuthentication();

   DeploymentType getDeployment();

   /**
    * False when the persisted attribute is absent.
    */
   boolean isHistoricTrafficTimeBucket();
   
   /**
    * Get a list of options  
    *
    * @return list of options or null
    */    
   List<Option> getOptions();

   /**
    * Get a list of databases  
    *
    * @return list of databases or null
    */    
   List<Database> getDatabases();

   /**
    * Get a default database
    *
    * @return default database
    */    
   String getDefaultDatabase();

   /**
    * Gets the default boundary settings for distance query
    *
    * @return default boundary settings
    */    
   DefaultTravelDistanceBoundary getDefaultTravelDistanceBoundary();

   /**
    * Gets the default boundary settings for time query
    *
    * @return default boundary settings
    */    
   DefaultTravelTimeBoundary getDefaultTravelTimeBoundary();


   
}
