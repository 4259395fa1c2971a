package com.zalberio.tools.maptiling;

import com.pb.midev.threading.IRequestExecutor;

import java.net.URL;

/**
 * Implementation of {@link IRequestExecutor} that uses the map, level and tile position of a query to get
 * a MapTiling tile.
 */
public final class MapTilingExecutor implements IRequestExecutor<Query, Response> {


    private  ExecutorSupport m_executorSupport;

    /**
     * Constructs an instance of {@link MapTilingExecutor} with credentials.
     *
     * @param url        the base URL for the MapTiling requests.
     * @param imageType  the image type for the URL.
     * @param useCache   whether or not to use the server-side cache.
     * @param username   the username to be used.
     * @param password   the password to be used.
     * @param maxThreads the number of expected threads.
     */
    public MapTilingExecutor(URL url, String imageType, boolean useCache, String username, String password, int maxThreads) {
        m_executorSupport = new ExecutorSupport(url, imageType, useCache, username, password, maxThreads);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Response execute(Query request) {
       return m_executorSupport.processQuery(request,generateTilingUrl(request));
    }

    /**
     * Shuts down the shared HTTP client and its connection pool.
     */
    public void close()
    {
        m_executorSupport.close();
    }

    private String generateTilingUrl(Query query)
    {
        String namedMap = query.getMap();
        String baseURL = m_executorSupport.getBaseURL();
        String url;

        // A null map name fails here with NullPointerException.
        if (namedMap.startsWith("/")) {
            if (baseURL.endsWith("/")) {
                url = baseURL + namedMap.substring(1);
            } else {
                url = baseURL + namedMap;
            }
        } else if (baseURL.endsWith("/")) {
            url = baseURL + namedMap;
        } else {
            url = baseURL + '/' + namedMap;
        }

        return url + '/' + query.getLevel() + '/' + query.getTilex()
                + ':' + query.getTiley() + "/tile." + m_executorSupport.getImageType();
    }

}
