package com.pb.stratus.proxy;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.springframework.web.HttpRequestHandler;

/**
 * Implements the HttpRequestHandler interface to provide http request handling to the servlet proxy class.
 * @see Proxy for more information.
 *
 */
public class ProxyServletHandler implements HttpRequestHandler {

	private Proxy proxy;
	
	/**
	 * Creates a handler that delegates to the given proxy.
	 * @param proxy the servlet proxy to use for proxy operations
	 */
	public ProxyServletHandler(Proxy proxy) {
		this.proxy = proxy;
	}
	
    /* (non-Javadoc)
     * @see org.springframework.web.HttpRequestHandler#handleRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public void handleRequest(HttpServletRequest req, HttpServletResponse resp) 
            throws ServletException, IOException {
        
        // Method names are compared exactly. Anything other than GET or POST, including HEAD and
        // PUT, gets 501 without reaching the proxy.
        if (req.getMethod().equals(HttpGet.METHOD_NAME)) {
            proxy.doGet(req, resp);
        } else if (req.getMethod().equals(HttpPost.METHOD_NAME)) {
            proxy.doPost(req, resp);
        } else {
            resp.sendError(HttpStatus.SC_NOT_IMPLEMENTED);
        }
    }

}
