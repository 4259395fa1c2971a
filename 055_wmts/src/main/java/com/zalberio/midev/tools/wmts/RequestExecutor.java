package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.security.oauth2.TokenFallbackExecutor;
import com.pb.midev.threading.IRequestExecutor;
import com.pb.midev.threading.http.HttpRequest;

import org.apache.http.client.methods.HttpGet;

/**
 * Executor for the tile requests. The responses will be processed later
 * on using a response processor.
 *
 */
final class RequestExecutor implements IRequestExecutor<RequestInfo, Response>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(RequestExecutor.class);
    private final String m_tileUrl;
    private final TokenFallbackExecutor m_httpExecutor;


    /**
     * tileUrl is a template holding {TileMatrix}, {TileCol} and {TileRow}.
     */
    RequestExecutor(final String tileUrl, final TokenFallbackExecutor httpExecutor)
    {
        LOGGER.info("Tile URL: " + tileUrl);
        m_tileUrl= tileUrl;
        m_httpExecutor = httpExecutor;
    }

    /**
     * Every call goes through the one TokenFallbackExecutor given at construction; this class does
     * not own it.
     */
    @Override
    public Response execute(final RequestInfo request)
    {
        String tileUrl = createTileUrl(request);

        //request the tile
        LOGGER.debug(tileUrl);
        HttpRequest httpRequest = new HttpRequest(new HttpGet(tileUrl));
        return new Response(request,m_httpExecutor.execute(httpRequest));
    }

    public void close()
    {
        // do nothing - expect caller will deal with closing the http client
    }

    /**
     * Creates tile query - substitutes TileMatrix, TileRow and TileCol in the
     * basic URL with the actual values.
     *
     * @param request RequestInfo which holds TileMatrix, TileRow and TileCol
     * @return URL for the tile
     */
    private String createTileUrl(final RequestInfo request)
    {
        // The braces are escaped because the placeholders are passed as patterns. Example:
        // .../{TileMatrix}/{TileCol}/{TileRow}.png with matrix 3, column 5, row 7 gives
        // .../3/5/7.png.
        String url = Utilities.replace(m_tileUrl,"\\{TileMatrix\\}",String.valueOf(request.getMatrixId()));
        url = Utilities.replace(url,"\\{TileCol\\}",String.valueOf(request.getTileCol()));
        return Utilities.replace(url,"\\{TileRow\\}",String.valueOf(request.getTileRow()));
    }
}
