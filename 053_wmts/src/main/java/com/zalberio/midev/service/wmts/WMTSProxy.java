/*
 * Connects the REST layer to the WMTS processor. Before any use of the processor or cache,
 * checkInitialization compares the configuration manager's current configuration with the last one
 * used. When it differs, it builds a new WMTSProcessor, and that one object serves as both request
 * processor and tile cache. The three volatile fields are shared by all request threads and are
 * replaced together under the object lock. The administration methods report on, or clear, the
 * same processor.
 */
package com.zalberio.midev.service.wmts;

import com.zalberio.midev.admin.IAdministration;
import com.zalberio.midev.configuration.IConfigurationManager;
import com.zalberio.midev.configuration.IConfigurationReader;
import com.zalberio.midev.configuration.NamedConfigurationManager;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.security.SecurityContextHolder;
import com.zalberio.midev.security.SpringSecurityContext;
import com.zalberio.midev.service.wmts.rest.v1.WMTSHttpRequest;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.wmts.cache.CacheClearException;
import com.zalberio.midev.wmts.cache.CacheInfo;
import com.zalberio.midev.wmts.config.IWMTSConfiguration;
import com.zalberio.midev.wmts.exception.WMTSHttpCodeType;
import com.zalberio.midev.wmts.exception.WMTSRuntimeException;
import com.zalberio.midev.wmts.processor.GetCapabilitiesRequest;
import com.zalberio.midev.wmts.processor.GetTileRequest;
import com.zalberio.midev.wmts.processor.IWMTSProcessor;
import com.zalberio.midev.wmts.processor.IWMTSRequest;
import com.zalberio.midev.wmts.processor.IWMTSTileCache;
import com.zalberio.midev.wmts.processor.WMTSProcessor;
import com.zalberio.midev.wmts.processor.WMTSResponse;

import java.util.ArrayList;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.StringUtils;

public final class WMTSProxy implements IWMTSProxy, IAdministration
{    
    private static final Logger LOGGER = LoggerFactory.getLogger(WMTSProxy.class);
    private final IConfigurationManager<IWMTSConfiguration> m_configManager;

    private volatile IWMTSConfiguration m_config;
    private volatile IWMTSProcessor m_processor;
    private volatile IWMTSTileCache m_cache;

    public WMTSProxy(final IConfigurationManager<IWMTSConfiguration> manager)
    {
        // Rejects a null manager here, because checkInitialization calls getConfig on it for every
        // request.
        ArgumentValidator.assertNotNullReference("manager", manager);
        m_configManager = manager;
        
        // Adds a SpringSecurityContext only when the holder has none, so creating more proxies
        // does not register duplicates.
        if (SecurityContextHolder.getSecurityContext(SpringSecurityContext.class)==null)
        {
            SecurityContextHolder.getSecurityContexts().add(new SpringSecurityContext());
        }
    }

    @Override
    public WMTSResponse process(WMTSHttpRequest wmtsHttpRequest)
    {
        CaseInsensitiveMap<String, String> requestParameters = wmtsHttpRequest.getRequestParameters();

        try
        {
            // Parsing runs before checkInitialization, so malformed parameters fail without
            // building or reloading the processor.
            IWMTSRequest request = WMTSRequestParser.parse(requestParameters);
            checkInitialization();
            return m_processor.process(request);
        }
        catch (final WMTSRuntimeException ex)
        {
            // A missing resource in a KVP request is reported as a bad request.
            if (ex.getStatusCode() == WMTSHttpCodeType.RESOURCE_NOT_FOUND)
            {
                // The same exception object is changed and rethrown, so its message and locator
                // are kept. Exceptions that are not WMTSRuntimeException pass through unchanged.
                ex.setStatusCode(WMTSHttpCodeType.BAD_REQUEST);
            }
            throw ex;
        }
    }

    @Override
    public WMTSResponse getCapabilities()
    {
        checkInitialization();
        return m_processor.process(new GetCapabilitiesRequest());
    }

    @Override
    public WMTSResponse getTile(final GetTileRequest tileRequest)
    {
        checkInitialization();

        return m_processor.process(tileRequest);
    }

    @Override
    public String getConfigLocation()
    {
        // Only a NamedConfigurationManager exposes a location. For any other manager this returns
        // null, which the REST layer turns into a WMTSConfigurationNotFoundException.
        if (m_configManager instanceof NamedConfigurationManager)
        {
            final String location = ((NamedConfigurationManager)m_configManager).getConfigLocation();
            // Makes the path absolute, e.g. "wmts/config" becomes "/wmts/config", while
            // "/wmts/config" is left unchanged.
            return StringUtils.prependIfMissing(location, "/");
        }
        return null;
    }

    @Override
    public String getCacheRootPath()
    {
        checkInitialization();
        // After a successful checkInitialization, m_cache holds the same WMTSProcessor object as
        // m_processor.
        if (m_cache != null)
        {
            return m_cache.getCacheRootPath();
        }
        else
        {
            return null;
        }
    } 
    
    @Override
    public void clearCache(String layerId)
    {
        checkInitialization();
        if (m_cache != null)
        {
            m_cache.clear(layerId);
        }
        else
        {
            // Without a cache there is nothing to clear, so the caller gets an exception rather
            // than a silent no-op.
            throw new CacheClearException("TileCache not found.");
        }
    }

    @Override
    public ArrayList<CacheInfo> getCacheInfo()
    {
        checkInitialization();
        if (m_cache == null)
        {
            return new ArrayList<CacheInfo>();
        }
        else
        {
            // Returns a new list, so callers can change it without touching the cache's own
            // collection.
            return new ArrayList<CacheInfo>(m_cache.getCacheInfo());
        }
    }
    
    public void requireInitialization(Iterable<IConfigurationReader> readers)
    {
    }

    private void checkInitialization()
    {
        IWMTSConfiguration newConfig = m_configManager.getConfig();
        // Unlocked fast path: once loaded, an unchanged configuration costs one equals call. On
        // the first call m_config is null, so the processor is always built.
        if (!newConfig.equals(m_config))
        {
            synchronized (this)
            {
                try
                {
                    // Checked again under the lock, so threads that raced past the first check do
                    // not each build another processor.
                    if (!newConfig.equals(m_config))
                    {
                        WMTSProcessor processor = new WMTSProcessor(newConfig);
                        m_cache = processor;
                        m_processor = processor;
                        // m_config is written last. A thread that sees the new configuration on
                        // the fast path therefore also sees the processor and cache built for it.
                        m_config = newConfig;
                    }
                    LOGGER.debug("WMTS: Service is initialized.");
                }
                catch (WMTSRuntimeException ex)
                {
                    LOGGER.fatal("WMTS: Service failed to initialize.");
                    throw ex;
                }
                catch (Exception ex)
                {
                    LOGGER.fatal("WMTS: Service failed to initialize.");
                    // Any other failure while building the processor is wrapped as an internal
                    // server error, so callers only ever handle WMTSRuntimeException.
                    throw new WMTSRuntimeException(ex, WMTSHttpCodeType.INTERNAL_SERVER_ERROR);
                }
            }
        }
    }
}
