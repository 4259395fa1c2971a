/*
 * Exposes the WMTS service as JAX-RS GET endpoints at the root path. KVP requests go to doGet.
 * RESTful GetCapabilities and tile URLs under /1.0.0/ are turned into request objects, and
 * anything else falls through to anyRequest and is rejected. Each handler first gives the caller's
 * authorization header and security context to the shared RSSecurityContext, then delegates to the
 * IWMTSProxy. getResponseBuilder turns the proxy's WMTSResponse into an HTTP response. The
 * /internal/ endpoints return the configuration location and tile-cache contents as JSON.
 */
package com.zalberio.midev.service.wmts.rest.v1;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.ogc.util.OGCUtilities;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;
import com.zalberio.midev.security.RSSecurityContext;
import com.zalberio.midev.security.SecurityContextHolder;
import com.zalberio.midev.service.maptiling.rest.operations.MimeMapping;
import com.zalberio.midev.service.wmts.IWMTSProxy;
import com.zalberio.midev.wmts.cache.CacheInfo;
import com.zalberio.midev.wmts.exception.ResourceNotFoundException;
import com.zalberio.midev.wmts.exception.WMTSConfigurationNotFoundException;
import com.zalberio.midev.wmts.exception.WMTSHttpCodeType;
import com.zalberio.midev.wmts.exception.WMTSRuntimeException;
import com.zalberio.midev.wmts.processor.GetTileRequest;
import com.zalberio.midev.wmts.processor.GetTileResponse;
import com.zalberio.midev.wmts.processor.SimpleProfileTileType;
import com.zalberio.midev.wmts.processor.TilePosition;
import com.zalberio.midev.wmts.processor.WMTSResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.CacheControl;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.StreamingOutput;

import org.apache.commons.lang3.StringUtils;

@Path("/")
public final class RESTWMTSService
{
    private static final Logger LOGGER = LoggerFactory.getLogger(RESTWMTSService.class);
    private static final ObjectMapper JACKSON_OBJECT_MAPPER = ObjectMapperFactory.defaultInstance();
    private final IWMTSProxy m_proxy;
    /**
     * One RSSecurityContext per service instance. It is registered with the holder once and
     * updated with the credentials of each request.
     */
    private final RSSecurityContext m_security;

    public RESTWMTSService(final IWMTSProxy proxy)
    {
        m_proxy = proxy;
        m_security = new RSSecurityContext();
        // Every constructed service adds its own context to the holder; nothing checks for one
        // already registered.
        SecurityContextHolder.getSecurityContexts().add(m_security);
        LOGGER.info("WMTS: WMTS Service is started.");
    }
    
    @GET
    @Path("{pathParam1}{pathParam2:.*}")
    @Produces(MediaType.APPLICATION_XML)
    public Response anyRequest(@Context SecurityContext securityContext,
            @HeaderParam("authorization") final String authString,
            @PathParam("pathParam1") final String pathParam1, @PathParam("pathParam2") final String pathParam2)
    { 
        // Catch any other resource and throws as resource not found exception.
        // Currently "/1.0.0/" is accepted.
        m_security.setCredential(authString, securityContext);
        // The template has a leading literal-free parameter plus a greedy remainder, so JAX-RS
        // only picks it when no more specific template, such as those under /1.0.0/, matches.
        throw new ResourceNotFoundException("Resource not found");
    }
    
    @GET
    @Path("/1.0.0/{request}.xml") 
    @Produces(MediaType.APPLICATION_XML)
    public Response getCapabilities(@Context SecurityContext securityContext,
            @HeaderParam("authorization") final String authString, 
            @PathParam("request") final String request)  
    {
        // Constructs header as "application/xml" for futher processing.
        return getCapabilities(securityContext, authString, request, MediaType.APPLICATION_XML);
    }
    
    @GET
    @Path("/1.0.0/{request}")
    @Produces(MediaType.APPLICATION_XML)
    public Response getCapabilities(@Context SecurityContext securityContext ,
            @HeaderParam("authorization") final String authString, 
            @PathParam("request") final String request, 
            @HeaderParam("accept") final String format)
    {
        m_security.setCredential(authString, securityContext);

        //Restrictions are added for GetCapabilities Request. 
        //Any other request along the GetCapabilities request is voilation of WMTS specification. 
        if(!"WMTSCapabilities".equals(request))
        {
            // Throws as resource not found exception.
            throw new ResourceNotFoundException("Resource Not Found/1.0.0/" + request);
        }
        else
        {
            if (!StringUtils.isEmpty(format) && format.contains(MediaType.APPLICATION_XML))
            {
                try
                {
                    WMTSResponse proxyResponse = m_proxy.getCapabilities();
                    return getResponseBuilder(proxyResponse).build();
                }
                catch (WMTSRuntimeException ex)
                {
                    throw ex;
                }
                catch (Exception ex)
                {
                    // Errors the proxy did not already map become internal server errors here. The
                    // tile path in getResponse maps them to not found instead.
                    throw new WMTSRuntimeException(ex, WMTSHttpCodeType.INTERNAL_SERVER_ERROR);
                }
            }
            else
            {
            // Throws as resource not found exception.
                throw new ResourceNotFoundException("Invalid Header accept: " + request);
            }
        }
    }

    @GET
    public Response doGet(@Context HttpServletRequest request, @Context HttpServletResponse response, @Context SecurityContext securityContext, @HeaderParam("Authorization") final String authString)
    {
        m_security.setCredential(authString, securityContext);
        // Only the extracted parameters reach the proxy. It parses them and decides whether the
        // request is GetCapabilities or GetTile.
        WMTSHttpRequest httpRequest = new WMTSHttpRequest(OGCUtilities.getParameters(request));
        WMTSResponse wmtsResponse = m_proxy.process(httpRequest);
        return getResponseBuilder(wmtsResponse).build();
    }

    @GET
    @Path("/1.0.0/default/tiles/{layer}/{style}/{tileMatrixSet}/{tileMatrix}/{tileCol}/{tileRow}.{ext}")
    public Response getTile(@Context SecurityContext securityContext,
            @HeaderParam(HttpHeaders.AUTHORIZATION) final String authString,
            @PathParam("layer") final String layer, @PathParam("style") final String style,
            @PathParam("tileMatrixSet") final String tileMatrixSet, @PathParam("tileMatrix") final String tileMatrix,
            @PathParam("tileCol") final String tileCol, @PathParam("tileRow") final String tileRow,
            @PathParam("ext") final String formatExtension)
    {
        m_security.setCredential(authString, securityContext);
        // The style comes from the path here. The simple-profile endpoints fall back to "default"
        // through the five-argument overload.
        GetTileRequest request = createTileRequest(layer, tileMatrix, tileCol, tileRow, formatExtension, style);
        // Only this full-form endpoint sets a tile matrix set. The simple-profile requests leave
        // it unset and carry a request type instead.
        request.setTileMatrixSet(tileMatrixSet);

        return getResponse(request);
    }
    
    @GET
    @Path("/1.0.0/simpleProfileTile/tiles/{layer}/{tileMatrix}/{tileCol}/{tileRow}.{ext}")
    public Response getSimpleProfileTile(@Context SecurityContext securityContext,
            @HeaderParam(HttpHeaders.AUTHORIZATION) final String authString,
            @PathParam("layer") final String layer,
            @PathParam("tileMatrix") final String tileMatrix, @PathParam("tileCol") final String tileCol,
            @PathParam("tileRow") final String tileRow, @PathParam("ext") final String formatExtension)
    {
        m_security.setCredential(authString, securityContext);
        GetTileRequest request = createTileRequest(layer, tileMatrix, tileCol, tileRow, formatExtension);
        request.setTileRequestType(SimpleProfileTileType.SIMPLE_PROFILE_TILE);

        return getResponse(request);
    }
    
    @GET
    @Path("/1.0.0/simpleProfileCRS84Tile/tiles/{layer}/{tileMatrix}/{tileCol}/{tileRow}.{ext}")
    public Response getSimpleProfileCRS84Tile(@Context SecurityContext securityContext,
            @HeaderParam(HttpHeaders.AUTHORIZATION) final String authString,
            @PathParam("layer") final String layer,
            @PathParam("tileMatrix") final String tileMatrix, @PathParam("tileCol") final String tileCol,
            @PathParam("tileRow") final String tileRow, @PathParam("ext") final String formatExtension)
    {
        m_security.setCredential(authString, securityContext);
        GetTileRequest request = createTileRequest(layer, tileMatrix, tileCol, tileRow, formatExtension);
        request.setTileRequestType(SimpleProfileTileType.SIMPLE_PROFILE_CRS84_TILE);

        return getResponse(request);
    }


    @Path("/internal/configuration/location")
    @Produces(MediaType.APPLICATION_JSON)
    @GET
    public Response getServiceConfigurationLocation(@Context SecurityContext securityContext,
            @HeaderParam(HttpHeaders.AUTHORIZATION) final String theAuthString)
    {
        m_security.setCredential(theAuthString, securityContext);
        
        final String location = m_proxy.getConfigLocation();
        // Covers both a null location, from a manager that is not named, and an empty one.
        if (StringUtils.isEmpty(location))
        {
            throw new WMTSConfigurationNotFoundException(location);
        }
        // Serialization is deferred until the runtime writes the body, producing an object with a
        // single "location" key, e.g. {"location":"/wmts/config"}.
        final StreamingOutput stream = new StreamingOutput()
        {
            @Override
            public void write(OutputStream outputStream) throws IOException, WebApplicationException
            {
                JACKSON_OBJECT_MAPPER.writeValue(outputStream,
                        wrapResult("location", location));
            }
        };

        ResponseBuilder builder = Response.ok(stream, MediaType.APPLICATION_JSON_TYPE);
        return builder.build();
    }

    @Path("/internal/cache/browse")
    @Produces(MediaType.APPLICATION_JSON)
    @GET
    public Response getCacheInfo(@Context SecurityContext securityContext,
            @HeaderParam(HttpHeaders.AUTHORIZATION) final String theAuthString)
    {
        m_security.setCredential(theAuthString, securityContext);
        final ArrayNode layers = JACKSON_OBJECT_MAPPER.createArrayNode();
        // Layer objects are built before the response is returned, so a failure in getCacheInfo
        // surfaces as an error, not as a half-written body.
        for (CacheInfo info : m_proxy.getCacheInfo())
        {
            JsonNode layer = getLayerInfo(info);
            layers.add(layer);
        }
        
        final StreamingOutput stream = new StreamingOutput()
        {
            @Override
            public void write(OutputStream outputStream) throws IOException, WebApplicationException
            {
                JACKSON_OBJECT_MAPPER.writeValue(outputStream, layers);
            }
        };

        ResponseBuilder builder = Response.ok(stream, MediaType.APPLICATION_JSON_TYPE);
        return builder.build();
    }

    @Path("/internal/cache/browse/{layerId}")
    @Produces(MediaType.APPLICATION_JSON)
    @GET
    public Response getCacheInfo(@Context SecurityContext securityContext,
            @HeaderParam(HttpHeaders.AUTHORIZATION) final String theAuthString, @PathParam("layerId") String layerId)
    {
        m_security.setCredential(theAuthString, securityContext);
        if (StringUtils.isEmpty(layerId))
        {
            return Response.status(Status.NOT_FOUND).build();
        }
        
        JsonNode result = null;
        for (CacheInfo info : m_proxy.getCacheInfo())
        {
            // Names are compared case-sensitively. If several entries share the name, the last one
            // wins because the loop does not stop.
            if (info.getName().equals(layerId))
            {
                result = getLayerInfo(info);
            }
        }
        
        if (result == null)
        {
            return Response.status(Status.NOT_FOUND).build();
        }
        else
        {
            // Here the JsonNode goes straight to the runtime as the entity instead of through a
            // StreamingOutput as in the list endpoint.
            return Response.ok(result, MediaType.APPLICATION_JSON_TYPE).build();
        }
    }
    
    private JsonNode getLayerInfo(CacheInfo info)
    {
        final ObjectNode layer = JACKSON_OBJECT_MAPPER.createObjectNode();
        layer.put("identifier", info.getName());
        // creationTime is left out when the value is zero or negative, so a layer without a
        // recorded creation time yields only {"identifier": ...}.
        if (info.getCreation()>0)
        {
            layer.put("creationTime", info.getCreation());
        }
        return layer;
    }

    private GetTileRequest createTileRequest(final String layer,
            final String tileMatrix, final String tileCol,
            final String tileRow, final String formatExtension)
    {
        return this.createTileRequest(layer, tileMatrix, tileCol, tileRow, formatExtension, "default");
    }
    
    private GetTileRequest createTileRequest(final String layer,
            final String tileMatrix, final String tileCol,
            final String tileRow, final String formatExtension, String style)
    {
        // Maps a file extension to a MIME type. Unknown extensions are passed on as they are, so
        // the processor sees, say, "foo" as the format and can reject it.
        String mimeType = MimeMapping.getMimeForType(formatExtension);
        if (mimeType == null)
        {
            mimeType = formatExtension;
        }

        // TilePosition takes the row before the column, the reverse of the order of this method's
        // parameters.
        final TilePosition tilePosition = new TilePosition(tileMatrix, tileRow, tileCol);
        return new GetTileRequest(layer, tilePosition, mimeType, style);
    }

    private Response getResponse(GetTileRequest tileRequest)
    {
        try
        {
            WMTSResponse proxyResponse = m_proxy.getTile(tileRequest);
            return getResponseBuilder(proxyResponse).build();
        }
        catch (WMTSRuntimeException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Unexpected failures while fetching a tile are reported as not found rather than as a
            // server error.
            throw new WMTSRuntimeException(ex, WMTSHttpCodeType.RESOURCE_NOT_FOUND);
        }
    }

    private ResponseBuilder getResponseBuilder(WMTSResponse response)
    {
        // Every proxy response is returned with HTTP 200. Error statuses come only from
        // exceptions.
        ResponseBuilder responseBuilder = Response.ok(response.getData());
        final String contentType = response.getFormat();

        if (contentType != null)
        {
            responseBuilder.type(contentType);
        }
        else
        {
            // A response without a format is labelled text/xml.
            responseBuilder.type(MediaType.TEXT_XML_TYPE);
        }
        
        if (response instanceof GetTileResponse)
        {
            final GetTileResponse tileResponse = (GetTileResponse)response;
            Long expirationTime = tileResponse.getMapExpirationDate();
            Integer maxAge = tileResponse.getMaxAge();
            // maxAge takes precedence. With maxAge 3600 the response gets "Cache-Control:
            // max-age=3600" and no Expires header, even if an expiration date is present.
            if (maxAge != null) 
            {
                CacheControl cacheControl = new CacheControl();
                cacheControl.setMaxAge(maxAge);
                responseBuilder.cacheControl(cacheControl);
            }
            else if (expirationTime != null && expirationTime != 0)
            {
                responseBuilder.expires(new Date(expirationTime));
            }
        }

        return responseBuilder;
    }
    
    private Map<String, Object> wrapResult(String key, Object value)
    {
        // Builds an immutable one-entry map, which Jackson writes as a JSON object with that
        // single key.
        return Collections.singletonMap(key, value);
    }   
}
