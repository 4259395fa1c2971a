package com.zalberio.midev.analyst.resource.routing;

import com.zalberio.midev.analyst.resource.DeploymentType;
import com.zalberio.midev.analyst.resource.IAuthentication;
import com.zalberio.midev.analyst.resource.Option;

import java.util.List;
import java.util.Objects;

/**
 * Defines an external routing service.
 */
public final class ExternalRoutingConfiguration implements IExternalRoutingConfiguration {
    private final String m_serviceURL;

    private final IAuthentication m_auth;

    private final DeploymentType m_deployment; 

    /**
     * Optional, and not checked against the names in the database list.
     */
    private String m_defaultDatabase;
        
    private  boolean m_historicTrafficTimeBucket;

    /**
     * Null until setOptions is called. The reader calls it only when an OptionList element exists.
     */
    private List<Option> m_options;

    /**
     * Null until setDatabases is called. The reader calls it only when a DatabaseList element
     * exists.
     */
    private List<Database> m_databases;

    /**
     * Never null: it is created in the constructor, and the setter rejects null.
     */
    private DefaultTravelDistanceBoundary m_defaultTravelDistanceBoundary;

    /**
     * Never null: it is created in the constructor, and the setter rejects null.
     */
    private DefaultTravelTimeBoundary m_defaultTravelTimeBoundary;

    /**
     * Create external routing configuration resource with default settings
     *
     * @param url to routing service
     * @param auth implementation to interact with service
     * @param deployment deployment type
     */
    public ExternalRoutingConfiguration(String url, IAuthentication auth, DeploymentType deployment){
        // The URL, authentication and deployment are required and fixed for the object's lifetime.
        // A null value throws NullPointerException naming the field.
        m_serviceURL = Objects.requireNonNull(url, "serviceURL");
        m_auth = Objects.requireNonNull(auth, "auth");
        m_deployment = Objects.requireNonNull(deployment, "deployment");

        // Boundaries start at their defaults (2 kilometers, 5 minutes), so a configuration without
        // boundary elements still returns usable values.
        m_defaultTravelDistanceBoundary = new DefaultTravelDistanceBoundary();

        m_defaultTravelTimeBoundary = new DefaultTravelTimeBoundary();
    }

    /**
     * Get the service URL
     *
     * @return URL to routing service
     */	
    @Override
    public String getServiceURL() {
        return m_serviceURL;
    }

    /**
     * Get the authorization implementation
     *
     * @return authorization implementation
     */	    
    @Override
    public IAuthentication getAuthentication() {
        return m_auth;
    }

    /**
     * Get the deployment type
     *
     * @return deployment type
     */	    
    @Override
    public DeploymentType getDeployment() {
        return m_deployment;
    }

    /**
     * Check whether historic traffic time bucket is enabled
     *
     * @return true or false
     */	  
    @Override
    public boolean isHistoricTrafficTimeBucket() {
            return m_historicTrafficTimeBucket;
    }
    
    /**
     * Set whether historic traffic time bucket is enabled
     *
     * @param value
     */	       
    public void setHistoricTrafficTimeBucket(boolean value) {
    	m_historicTrafficTimeBucket = value;
    }    
    
    /**
     * Get vendor specific settings
     *
     * @return option
     */	       
    @Override
    public List<Option> getOptions() {
        return m_options;
    }

    /**
     * Set vendor specific settings
     *
     * @param options options to set
     */	    
    public void setOptions(List<Option> options) {
        // Null is rejected, so once set, options cannot go back to null. An empty list is
        // accepted.
        m_options = Objects.requireNonNull(options, "options");
    }

    /**
     * Get databases
     *
     * @return databases
     */	       
    @Override
    public List<Database> getDatabases(){
    	return m_databases;
    }

    /**
     * Set databases
     *
     * @param databases to set
     */	       
    public void setDatabases(List<Database> databases){
    	// Null is rejected, so once set, databases cannot go back to null. An empty list is
    	// accepted.
    	m_databases = Objects.requireNonNull(databases, "databases");
    }

    /**
     * Get default travel distance boundary
     *
     * @return default travel distance boundary
     */	       
    @Override
    public DefaultTravelDistanceBoundary getDefaultTravelDistanceBoundary(){
        return m_defaultTravelDistanceBoundary;
    }

    /**
     * Set default travel distance boundary
     *
     * @param defaultTravelDistanceBoundary to set
     */	    
    public void setDefaultTravelDistanceBoundary(DefaultTravelDistanceBoundary defaultTravelDistanceBoundary){
    	m_defaultTravelDistanceBoundary = Objects.requireNonNull(defaultTravelDistanceBoundary, "defaultTravelDistanceBoundary");
    }

    /**
     * Get default travel time boundary
     *
     * @return default travel time boundary
     */	       
    @Override
    public DefaultTravelTimeBoundary getDefaultTravelTimeBoundary(){
        return m_defaultTravelTimeBoundary;
    }

    /**
     * Set default travel time boundary
     *
     * @param defaultTravelTimeBoundary to set
     */	    
    public void setDefaultTravelTimeBoundary(DefaultTravelTimeBoundary defaultTravelTimeBoundary){
    	m_defaultTravelTimeBoundary = Objects.requireNonNull(defaultTravelTimeBoundary, "defaultTravelTimeBoundary");
    }

    /**
     * Set default database
     *
     * @param defaultDatabase 
     */	           
    public void setDefaultDatabase(String defaultDatabase){
    	// Unlike the other setters, this accepts null.
    	m_defaultDatabase = defaultDatabase;
    }

    /**
     * Get default database
     *
     * @return default database
     */	       
    @Override
    public String getDefaultDatabase(){
    	return m_defaultDatabase;
    }

}
