/*
 * Serves map tiling operations as GET endpoints under /RESTService. Each handler first stores the
 * request's Authorization header and security context in one shared RSSecurityContext. It then
 * copies the non-null query parameters into a Properties bag keyed by MapTilingKeys and hands the
 * bag to the proxy. Most handlers wrap the proxy result in a one-entry map under
 * "EnvinsaResponse", with a MIME type taken from the output parameter. getTile differs: it adds
 * cache flags, returns the tile response unwrapped and may set an Expires header.
 */
package com.zalberio.midev.service.maptiling.rest;

import static com.zalberio.midev.service.maptiling.rest.MapTilingKeys.*;

import com.zalberio.midev.security.RSSecurityContext;
import com.zalberio.midev.security.SecurityContextHolder;
import com.zalberio.midev.service.maptiling.IMapTilingServiceProxy;
import com.zalberio.midev.service.maptiling.rest.operations.GetTileResponse;
import com.zalberio.midev.service.maptiling.rest.operations.MimeMapping;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

/**
 * EnvinsaMapTilingService RESTful web services implementation
 */

@Path("/RESTService")

public final class EnvinsaMapTilingService {

    
    /**
     * Every handler delegates its actual work to this proxy, passing the Properties bag it built.
     */
    private IMapTilingServiceProxy m_proxy;
    
    /**
     * One context object serves every request handled by this instance; each handler overwrites
     * its credential before calling the proxy.
     */
    private RSSecurityContext m_restSecurityContext;
  
    /**
     * Registers the context with SecurityContextHolder once per constructed instance, so each new
     * instance adds another entry to that list.
     */
    public EnvinsaMapTilingService(IMapTilingServiceProxy mapTilingServiceProxy) {
            m_proxy = mapTilingServiceProxy;

			m_restSecurityContext = new RSSecurityContext();
			SecurityContextHolder.getSecurityContexts().add(m_restSecurityContext);
	}
    /**
     * Get all of the map names available from the
     * Envinsa Map Tiling service
     */
    @GET
    @Path("/getMaps/")
    public Response getMaps(
    		@QueryParam( KEY_OUTPUT ) final String out,
    		@Context SecurityContext securityContext,
    		@HeaderParam("Authorization") String theAuthString) {
		// Credentials are set before the proxy call, so the registered context holds this
		// request's values while the proxy runs.
		m_restSecurityContext.setCredential(theAuthString, securityContext);

    	Properties in = new Properties();
		// safePut skips nulls because Properties, being a Hashtable, throws NullPointerException
		// on a null value; an absent output parameter simply leaves the key out.
		safePut(in, KEY_OUTPUT, out);
		Object result = m_proxy.getEnvinsaMaps(in);
		// getMime falls back to DEFAULT_MIME when no output parameter was sent.
		return Response.ok(wrapResult(result), getMime(out)).build();
    }

  /**
   * Get a description for a specified map.
   *
   * @param name The map we wish to retrieve information for.
   */

    @GET
    @Path("/getDescription/")
    public Response getDescription(
    		@QueryParam( KEY_NAME ) final String name,
    		@QueryParam( KEY_OUTPUT ) final String out,
    		@Context SecurityContext securityContext,
    		@HeaderParam("Authorization") String theAuthString) {
    	
		m_restSecurityContext.setCredential(theAuthString, securityContext);
    	Properties in = new Properties();
		safePut(in, KEY_NAME, name);
		safePut(in, KEY_OUTPUT, out);
		Object result = m_proxy.getEnvinsaDescription(in);
		return Response.ok(wrapResult(result), getMime(out)).build();
    }

  /**
   * Get the level description
   * @param name The map we wish to retrieve information for.
   * @param level The map level we wish to retrieve information for.
   */
    @GET
    @Path("/getLevelDescription/")
    public Response getLevelDescription(
    					@QueryParam( KEY_NAME ) final String name,
    					@QueryParam( KEY_LEVEL ) final String level,
    					@QueryParam( KEY_OUTPUT ) final String out,
    		    		@Context SecurityContext securityContext,
    		    		@HeaderParam("Authorization") String theAuthString) {
    	
		m_restSecurityContext.setCredential(theAuthString, securityContext);
    	Properties in = new Properties();
		safePut(in, KEY_NAME, name);
		safePut(in, KEY_LEVEL, level);
		safePut(in, KEY_OUTPUT, out);
		// Same pattern as getDescription, with the level parameter added to the bag.
		Object result = m_proxy.getLevelDescription(in);
	    return Response.ok(wrapResult(result), getMime(out)).build();
 }
/**
 * Returns one tile. Unlike the other handlers, it also passes cache state to the proxy and returns
 * the GetTileResponse itself rather than a wrapped map.
 */
@GET
@Path("/getTile/")
public Response getTile( 
		@HeaderParam( KEY_CACHE_CONTROL ) final String cache,
		@QueryParam( KEY_NAME )  final String name, 
		@QueryParam( KEY_LEVEL ) final String level, 
		@QueryParam( KEY_COLUMN ) final String col, 
		@QueryParam( KEY_ROW ) final String row, 
		@QueryParam( KEY_OUTPUT ) final String out, 					    		
		@Context SecurityContext securityContext,
	    @HeaderParam("Authorization") String theAuthString) {
	m_restSecurityContext.setCredential(theAuthString, securityContext);
    
	Properties in = new Properties();
    safePut(in, KEY_NAME, name);
    safePut(in, KEY_LEVEL, level);
    safePut(in, KEY_COLUMN, col);
    safePut(in, KEY_ROW, row);
    safePut(in, KEY_OUTPUT, out);	
    // The value is an autoboxed Boolean rather than a String, so Properties.getProperty would
    // return null for this key; readers must use get.
    safePut(in, KEY_CACHE_ENABLED, m_proxy.isCacheEnabled());
						    
    // The match is a case-sensitive substring test: "no-cache, max-age=0" contains it at index 0
    // and sets the flag, while "No-Cache" or "max-age=0" give -1 and leave it unset.
    if(cache != null && cache.indexOf(NO_CACHE_KEY) != -1){
			// This key is a literal rather than a MapTilingKeys constant, so the proxy must look
			// it up by this exact spelling.
			in.put("RefreshCache", NO_CACHE_KEY);
		}
	GetTileResponse tileResponse = m_proxy.getEnvinsaTile(in);
	Response.ResponseBuilder rb = Response.ok(tileResponse, getMime(out));

	// add Expires header if expiration date is valid
	Long expirationTime = tileResponse.getMapExpirationDate();
	// A null or 0 value means no expiry, and the header is left off. Any other value is taken as
	// milliseconds since the epoch, so 1000 becomes one second past it.
	if(expirationTime != null && expirationTime != 0) {
		// The framework writes the HTTP date in GMT.
		rb.expires(new Date(expirationTime));
	}

	return rb.build();
}

/**
 * Takes the same tile address as getTile (name, level, col, row) but adds no cache handling, and
 * the result is wrapped like the other handlers'.
 */
@GET
@Path("/getTileBounds/")
public Response getTileBounds(
		@QueryParam( KEY_NAME ) final String name,
		@QueryParam( KEY_LEVEL ) final String level,
		@QueryParam( KEY_COLUMN ) final String col,
		@QueryParam( KEY_ROW ) final String row,
		@QueryParam( KEY_OUTPUT ) final String out,
		@Context SecurityContext securityContext,
	    @HeaderParam("Authorization") String theAuthString) {
	
	m_restSecurityContext.setCredential(theAuthString, securityContext);
	Properties in = new Properties();
	safePut(in, KEY_NAME, name);
	safePut(in, KEY_LEVEL, level);
	safePut(in, KEY_COLUMN, col);
	safePut(in, KEY_ROW, row);
	safePut(in, KEY_OUTPUT, out);
	Object result = m_proxy.getTileBounds(in);
	return Response.ok(wrapResult(result), getMime(out)).build();
}

/**
 * Sends screen x/y plus the view parameter through to the proxy's screen-to-map conversion.
 */
@GET
@Path("/convertScreenToMapCoord/")
public Response convertScreenToMapCoord(
		@QueryParam( KEY_NAME ) final String name,
		@QueryParam( KEY_LEVEL ) final String level,
		@QueryParam( KEY_SCREENX ) final String screenX,
		@QueryParam( KEY_SCREENY ) final String screenY,
		@QueryParam( KEY_VIEW ) final String view,
		@QueryParam( KEY_OUTPUT ) final String out,
		@Context SecurityContext securityContext,
		@HeaderParam("Authorization") String theAuthString) {
	m_restSecurityContext.setCredential(theAuthString, securityContext);
	Properties in = new Properties();
	safePut(in, KEY_NAME, name);
	safePut(in, KEY_LEVEL, level);
	safePut(in, KEY_SCREENX, screenX);
	safePut(in, KEY_SCREENY, screenY);
	safePut(in, KEY_VIEW, view);
	safePut(in, KEY_OUTPUT, out);
	Object result = m_proxy.convertScreenToMapCoordOperation(in);
	return Response.ok(wrapResult(result), getMime(out)).build();
}

/**
 * Same inputs as convertScreenToMapCoord; only the proxy operation differs.
 */
@GET
@Path("/convertScreenToTileCoord/")
public Response convertScreenToTileCoord(
		@QueryParam( KEY_NAME ) final String name,
		@QueryParam( KEY_LEVEL ) final String level,
		@QueryParam( KEY_SCREENX ) final String screenX,
		@QueryParam( KEY_SCREENY ) final String screenY,
		@QueryParam( KEY_VIEW ) final String view,
		@QueryParam( KEY_OUTPUT ) final String out,
		@Context SecurityContext securityContext,
	    @HeaderParam("Authorization") String theAuthString) {
	
	m_restSecurityContext.setCredential(theAuthString, securityContext);
	Properties in = new Properties();
    safePut(in, KEY_NAME, name);
    safePut(in, KEY_LEVEL, level);
    safePut(in, KEY_SCREENX, screenX);
    safePut(in, KEY_SCREENY, screenY);
    safePut(in, KEY_VIEW, view);
    safePut(in, KEY_OUTPUT, out);
	Object result = m_proxy.convertScreenToTileCoordOperation(in);
	return Response.ok(wrapResult(result), getMime(out)).build();
}

/**
 * Sends world x/y to the proxy's map-to-tile conversion.
 */
@GET
@Path("/convertMapToTileCoord/")
public Response convertMapToTileCoord(
		@QueryParam( KEY_NAME ) final String name,
		@QueryParam( KEY_LEVEL ) final String level,
		@QueryParam( KEY_WORLDX ) final String worldX,
		@QueryParam( KEY_WORLDY ) final String worldY,
		@QueryParam( KEY_OUTPUT ) final String out,
		@Context SecurityContext securityContext,
		@HeaderParam("Authorization") String theAuthString) {
	m_restSecurityContext.setCredential(theAuthString, securityContext);
	Properties in = new Properties();
	safePut(in, KEY_NAME, name);
	safePut(in, KEY_LEVEL, level);
	safePut(in, KEY_WORLDX, worldX);
	safePut(in, KEY_WORLDY, worldY);
	safePut(in, KEY_OUTPUT, out);
	Object result = m_proxy.convertMapToTileCoordOperation(in);
	return Response.ok(wrapResult(result), getMime(out)).build();
}


/**
 * Sends world x/y to the proxy's map-to-screen conversion operation.
 */
@GET
@Path("/convertMapToVirtualPixelCoord/")
public Response convertMapToVirtualPixelCoord(
		@QueryParam( KEY_NAME ) final String name,
		@QueryParam( KEY_LEVEL ) final String level,
		@QueryParam( KEY_WORLDX ) final String worldX,
		@QueryParam( KEY_WORLDY ) final String worldY,
		@QueryParam( KEY_OUTPUT ) final String out,
		@Context SecurityContext securityContext,
		@HeaderParam("Authorization") String theAuthString) {
	m_restSecurityContext.setCredential(theAuthString, securityContext);
	Properties in = new Properties();
	safePut(in, KEY_NAME, name);
	safePut(in, KEY_LEVEL, level);
	safePut(in, KEY_WORLDX, worldX);
	safePut(in, KEY_WORLDY, worldY);
	safePut(in, KEY_OUTPUT, out);
	Object result = m_proxy.convertMapToScreenCoordOperation (in);
	return Response.ok(wrapResult(result), getMime(out)).build();
}

	/**
	 * Only a null output uses the default; any other value, known or not, is resolved by
	 * MimeMapping.
	 */
	private String getMime(String out) {
		if (out == null) {
			return DEFAULT_MIME;
		}
		return MimeMapping.getMimeForType(out);
	}

	/**
	 * Skips the entry when either key or value is null, so optional query parameters simply stay
	 * absent from the bag.
	 */
	private void safePut(Properties prop, Object key, Object value) {
		if (key != null && value != null) {
			prop.put(key, value);
		}
	}

	/**
	 * The map holds exactly one entry and cannot be modified, so a null result still appears under
	 * the "EnvinsaResponse" key.
	 */
	private Map<String, Object> wrapResult(Object result) {
		return Collections.singletonMap("EnvinsaResponse", result);
	}
}
