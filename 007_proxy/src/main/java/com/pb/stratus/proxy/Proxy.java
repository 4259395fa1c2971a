package com.pb.stratus.proxy;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.beanutils.SuppressPropertiesBeanIntrospector;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicNameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Servlet proxy capable of performing GET and POST requests. Form url encoded POST parameters are
 * copied as form fields; any other POST body is sent unconverted. To avoid acting as an open proxy,
 * requests are only proxied to a configured base URL.
 * 
 * <p>GET request parameters:
 *  <ul>
 *      <li>url (REQUIRED) = URL that the call should be proxied to</li>
 *  </ul>
 * </p>
 * 
 */
public final class Proxy
{

    private static final Logger LOGGER               = LoggerFactory.getLogger(Proxy.class);
    private static final String MISSING_URL_MESSAGE = "'url' query parameter is null.";
    private final HttpClientFactory factory;        // factory to create HttpClient objects
    private final String              m_trustedBaseUrl;

    /**
     * Creates a proxy that only forwards to the configured trusted base URL.
     */
    public Proxy(HttpClientFactory factory, Configuration config)
    {
    	this.factory = factory;
        this.m_trustedBaseUrl = config.getTrustedBaseUrl();
        // This registers the introspector with BeanUtils globally, not per Proxy instance. Each
        // construction registers it again.
        PropertyUtils.addBeanIntrospector(SuppressPropertiesBeanIntrospector.SUPPRESS_CLASS);
    }

    /**
     * Handles an HTTP GET Request
     * 
     * @param request {@link HttpServletRequest}
     * @param response {@link HttpServletResponse}
     * @throws IOException if an i/o error occurs
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
    	doProxyWithHttpClient(request, response, new HttpGet());
    }
	
    /**
     * Handle an HTTP POST Request.
     * @param request {@link HttpServletRequest}
     * @param response {@link HttpServletResponse}
     * @throws IOException if an i/o error occurs
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
    	HttpPost post = new HttpPost();
    	// The body is read here, before the url check in doProxyWithHttpClient. A POST later
    	// rejected with 400 or 403 has already had its body consumed.
    	copyRequestContentParameters(request, post);
    	doProxyWithHttpClient(request, response, post);
    }

	/**
     * 
     * @param request {@link HttpServletRequest}
     * @param post {@link HttpPost}
	 * @throws IOException if an i/o error occurs
     */
    private void copyRequestContentParameters(HttpServletRequest request, HttpPost post) throws IOException
    {
        String contentType = request.getHeader("Content-Type");
        // A null Content-Type is not form encoded, so such a body is streamed raw.
        if (isFormUrlEncoded(contentType))
        {
            copyRequestParameters(request, post, getCharSet(contentType));
        }
        else
        {
            // No length is set on this entity, and the incoming Content-Length is not forwarded
            // (see shouldHeaderBeExcluded). HttpClient decides the framing itself.
            final BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(request.getInputStream());
            post.setEntity(entity);
        }
    }

    /**
     * Returns whether or not the specified value is form url encoded
     * @param contentType the content type
     * @return true if contentType is "application/x-www-form-urlencoded" or starts with same." otherwise false.
     */
    private boolean isFormUrlEncoded(String contentType) 
    {
		// This is a prefix match, so values such as "application/x-www-form-urlencoded;
		// charset=ISO-8859-1" still count. The match is case-sensitive.
		return (contentType != null && contentType.startsWith("application/x-www-form-urlencoded"));
	}

    /**
     * Returns the character set specified in the content type if it exists
     * @param contentType the content type
     * @return the character set specified in the content type if it exists; otherwise, {@code StandardCharsets.UTF_8}.
     */
	private String getCharSet(String contentType) 
	{
        String charset = null;
        // Optional whitespace may follow the ';', so both "...; charset=ISO-8859-1" and
        // "...;charset=ISO-8859-1" yield "ISO-8859-1"; quotes around the name are left out.
        Matcher m = Pattern.compile(".*;\\s*charset=\"?([^\";\\s]+)\"?.*").matcher(contentType);
        if (m.matches())
        {
            charset = m.group(1);
        }
        if (charset == null || !Charset.isSupported(charset))
        {
            // StandardCharsets.UTF_8.toString() gives "UTF-8".
            charset = StandardCharsets.UTF_8.toString();
        }
	    return charset;
	}
    
    /**
     * Copies the parameters from the HTTP Servlet request to the target request
     * using the specified character encoding.
     */
    private void copyRequestParameters(HttpServletRequest request, HttpPost targetRequest, String charset)
    {
        List<NameValuePair> targetParams = new LinkedList<NameValuePair>();
        // This map also holds query-string parameters, which is why "url" must be skipped below.
        Map<?, ?> params = request.getParameterMap();
        for (Map.Entry<?, ?> entry : params.entrySet())
        {
            String paramName = entry.getKey().toString();
            // "url" is the proxy's own target parameter and is not sent on to the target.
            if (paramName.equals("url"))
            {
                continue;
            }
            addParam(paramName, entry.getValue(), targetParams);
        }

        try
        {
            // The charset was already checked with Charset.isSupported in getCharSet, so this
            // exception is only wrapped.
            targetRequest.setEntity(new UrlEncodedFormEntity(targetParams, charset));
        }
        catch (UnsupportedEncodingException uex)
        {
            // this should not happen
            throw new RuntimeException(uex);
        }
    }
    
    /**
     * Handles the upstream HttpClient proxy and does some work to configure the outgoing
     * request (http get/post).
     * 
     * @param request
     * @param response
     * @throws IOException 
     */
    private void doProxyWithHttpClient(HttpServletRequest request, HttpServletResponse response, 
    		HttpRequestBase targetRequest) throws IOException
    {
        if (LOGGER.isDebugEnabled())
        {
            log(request);
        }

        String url = request.getParameter("url");
        // A blank url gets 400 before any trust check runs.
        if (StringUtils.isBlank(url))
        {
            response.sendError(HttpStatus.SC_BAD_REQUEST);
            return;
        }
        // Only URLs under m_trustedBaseUrl are forwarded. Everything else stops here with 403.
        if (!isUrlTrusted(url))
        {
            // Send a 403 since this is not a trusted URL.
            response.sendError(HttpStatus.SC_FORBIDDEN);
            return;
        }
        
        try
        {
        	
        	// The URI must be set before copyHeaders, because setHostHeader reads the host and
        	// port from it. A URISyntaxException here ends in the 400 branch below.
        	setUrl(request, targetRequest);
            copyHeaders(request, targetRequest);
            
            ResponseHandler<?> handler = createResponseHandler(response);
            
            HttpClient client = factory.createHttpClient();
            // The handler writes the client response from inside execute.
            client.execute(targetRequest, handler);
        }
        catch (IOException iox)
        {
            // I/O failures propagate to the caller instead of becoming a 400.
            throw iox;
        }
        catch (Exception x)
        {
            try
            {
                // Any other failure becomes a 400 carrying the exception text.
                response.sendError(HttpStatus.SC_BAD_REQUEST, x.toString());
            }
            catch (IOException iox)
            {
                // If the error itself cannot be sent, only the original exception is logged.
                LOGGER.error("Failed to send error for the following exception", x);
            }
        }
	}

    /**
     * Creates an anonymous {@link ResponseHandler} to copy the response from the
     * targeted {@link HttpResponse}
     * 
     * @param response the original {@link HttpServletResponse}
     * @return {@link ResponseHandler<?>}
     */
	private ResponseHandler<?> createResponseHandler(final HttpServletResponse response) 
	{
		return new ResponseHandler<Object>() 
		{
			@Override
			public Object handleResponse(HttpResponse targetResponse) throws IOException 
			{
				copyResponse(targetResponse, response);
				return null;
			}
		};
	}

	/**
	 * Copies the {@link HttpResponse} to the original {@link HttpServletResponse}
	 * @param targetResponse
	 * @param response
	 * @throws IOException if an i/o error occurs
	 */
	private void copyResponse(HttpResponse targetResponse,
			HttpServletResponse response) throws IOException 
	{
		
		// Status mapping: 3xx except 304 becomes 501 and returns early, so no headers or body are
		// copied. 1xx, 2xx and 304 are copied as is. A status of 400 or above is also set as is,
		// so the target's headers and body still reach the client, for example 302 gives 501 and
		// 404 gives 404.
		int status = targetResponse.getStatusLine().getStatusCode();
		
		// Setup response
        if (status >= HttpStatus.SC_MULTIPLE_CHOICES && status < HttpStatus.SC_BAD_REQUEST &&
        		status != HttpStatus.SC_NOT_MODIFIED)
        {
            response.sendError(HttpStatus.SC_NOT_IMPLEMENTED, "Target server responded with status code "
                    + status
                    + ", which is currently unsupported by this proxy.");
            return;
        }
        else
        {
            response.setStatus(status);
        }

        // Headers are copied after the status is set.
        copyResponseHeaders(targetResponse, response);
        copyResponseBody(targetResponse, response);
	}

	/**
	 * Copies the headers from the {@link HttpResponse} to the original {@link HttpServletResponse}
	 * @param targetResponse
	 * @param response
	 */
	private void copyResponseHeaders(HttpResponse targetResponse,
			HttpServletResponse response) 
	{
		for (Header h : targetResponse.getAllHeaders())
		{
		    // addHeader keeps repeated headers, such as several Set-Cookie values.
		    response.addHeader(h.getName(), h.getValue());
		}
	}

	/**
	 * Copies the body from the targeted {@link HttpResponse} to the original {@link HttpServletResponse}
	 * @param targetResponse
	 * @param response
	 * @throws IOException if an i/o error occurs
	 */
	private void copyResponseBody(HttpResponse targetResponse,
			HttpServletResponse response) throws IOException 
	{
		// copy the response body
		HttpEntity entity = targetResponse.getEntity();
        // A response without an entity, such as a 304, writes no body.
        if (entity != null)
        {
            OutputStream os = response.getOutputStream();
            entity.writeTo(os);
            os.flush();
        }
	}
    
    /**
     * Adds a NameValuePair to the params array.  If the value is an array of strings, creates
     * multiple NameValuePairs with the same name 
     */
    private void addParam(String name, Object value, List<NameValuePair> params)
    {
        // Servlet parameter values are String arrays. Each element becomes its own pair under the
        // same name, so a=1&a=2 gives two pairs.
        if (value instanceof String[])
        {
            String[] values = (String[]) value;
            for (String v : values)
            {
                addParam(name, v, params);
            }
            
        }
        else
        {
            params.add(new BasicNameValuePair(name, value.toString()));
        }
    }    
    

    private boolean isUrlTrusted(String url)
    {
        if (!StringUtils.startsWith(url, m_trustedBaseUrl))
        {
            return false;
        }
        try
        {
            URI target = new URI(url).normalize();
            URI base = new URI(m_trustedBaseUrl).normalize();
            return StringUtils.equalsIgnoreCase(target.getScheme(), base.getScheme())
                    && StringUtils.equalsIgnoreCase(target.getHost(), base.getHost())
                    && target.getPort() == base.getPort()
                    && StringUtils.equals(target.getRawUserInfo(), base.getRawUserInfo())
                    && StringUtils.startsWith(target.getRawPath(), base.getRawPath());
        }
        catch (URISyntaxException e)
        {
            // An unparsable target, or an unparsable base, means nothing is trusted.
            return false;
        }
    }
    
    /**
     * Sets the target url to be invoked
     * @param request {@link HttpServletRequest}
     * @param targetRequest {@link HttpRequestBase} targeted for proxying
     * @throws URISyntaxException 
     */
    private void setUrl(HttpServletRequest request, HttpRequestBase targetRequest) throws URISyntaxException
    {
        
        String url = request.getParameter("url");
        if (StringUtils.isEmpty(url))
        {
            LOGGER.info(MISSING_URL_MESSAGE);
            throw new IllegalStateException(MISSING_URL_MESSAGE);
        }
        LOGGER.debug("url = {}", url);
        
        // An invalid URI throws URISyntaxException, which the caller turns into 400.
        targetRequest.setURI(new URI(url));
    }

    /**
     * Copies the request headers from the {@link HttpServletRequest} to 
     * the targeted [@link HttpRequestBase}
     * @param request {@link HttpServletRequest} original request
     * @param targetRequest {@link HttpRequestBase} request to be invoked
     */
    private void copyHeaders(HttpServletRequest request, HttpRequestBase targetRequest)
    {
        // Load headers
        Enumeration<?> e = request.getHeaderNames();
        while (e.hasMoreElements())
        {
            String headerName = (String) e.nextElement();
            if (shouldHeaderBeExcluded(headerName))
            {
                 continue;
            }
            String headerValue = request.getHeader(headerName);
            targetRequest.addHeader(headerName, headerValue);
        }

        setHostHeader(targetRequest);
    }

    private boolean shouldHeaderBeExcluded(String header)
    {
        // Host is rewritten for the target in setHostHeader. Content-Length and Transfer-Encoding
        // are dropped because the body is re-encoded or streamed. All names compare case-insensitively.
        return header.equalsIgnoreCase("host") ||
        		header.equalsIgnoreCase("content-length") ||
        		header.equalsIgnoreCase("transfer-encoding");
    }

    /**
     * Sets the host header for the targeted {@link HttpRequestBase}
     * @param targetRequest
     */
    private void setHostHeader(HttpRequestBase targetRequest)
    {
        // Set Host header.
        URI u = targetRequest.getURI();
        String host = u.getHost();
        int port = u.getPort();
        if (port >= 0)
        {
            host = host + ":" + port;
        }
        
        // The incoming Host was skipped in copyHeaders, so this is the only Host header.
        targetRequest.addHeader("Host", host);
    }


    private static void log(HttpServletRequest request)
    {
        LOGGER.debug("Method: {}", request.getMethod());
        LOGGER.debug("QueryString: {}", request.getQueryString());
    }
}
