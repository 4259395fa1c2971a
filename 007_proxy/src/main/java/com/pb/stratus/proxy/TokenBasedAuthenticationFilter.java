package com.pb.stratus.proxy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalberio.midev.filter.GenericRequestWrapper;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;
import com.zalberio.midev.security.oauth2.ResponseWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.ContentType;

/**
 * This filter authenticates using SPM token based authentication.
 * Initially it checks for an existing token as cookie. 
 * If a token invalid error (Http status code 401 unauthorized) is recieved 
 * then it requests for a new token  
 * else it forwards the response to the client. 
 */

public class TokenBasedAuthenticationFilter implements Filter 
{

	/**
	 * Both prefixes include '=', so startsWith matches the whole cookie name and not just its
	 * start.
	 */
	private static final String TOKEN_HEADER = "spectrum.authentication.token=";
	private static final String SESSION      = "SESSION=";
	private String username;
	private String password;
	private URI tokenUrl;
	private HttpClientFactory factory;

	/* JacksonObjectMapper obtained from the ObjectMapperFactory. */
	private static final ObjectMapper JACKSON_OBJECT_MAPPER = ObjectMapperFactory.defaultInstance();

	/**
	 * Construct from a username, password and token url.
	 * 
	 * @param username
	 * @param password
	 * @param tokenUrl 
	 * @param factory 
	 */
	public TokenBasedAuthenticationFilter(String username, String password, URI tokenUrl, HttpClientFactory factory) 
	{
		this.username = username;
		this.password = password;
		this.tokenUrl = tokenUrl;
		this.factory = factory;
	}

	/**
	 * Filter's Init method.
	 * @param filterConfig
	 * @throws ServletException
	 */
	@Override
	public void init(FilterConfig filterConfig) throws ServletException 
	{
	}


	/**
	 * Filter's method.
	 * Initially it checks for the token as the cookie header. 
	 * If the token exists it forwards the request with a response wrapper.
	 * If the response has a 401 status error, it requests for a new token and forwards the request again.
	 * Else it requests for a new token (i.e. similar to initial call when there is no cookie header). 
	 * 
	 * @param request
	 * @param response
	 * @param chain
	 * @throws IOException
	 * @throws ServletException
	 */
	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException 
	{
		// Both the session and token cookies must be present to try the existing credentials
		// first. Otherwise a token is fetched before the chain runs at all.
		if(containsToken(request))
		{
			// The body is kept, so the second pass sends it again.
			request = new GenericRequestWrapper((HttpServletRequest) request);
			ResponseWrapper responseWrapper = new ResponseWrapper((HttpServletResponse)response);
			chain.doFilter(request, responseWrapper);
			// The status is read from the wrapper after the chain returns. Only a 401 leads to a
			// new token and a second pass.
			if(responseWrapper.getStatus()==HttpServletResponse.SC_UNAUTHORIZED)
			{
				// The retry runs the chain a second time with the original response, not the
				// wrapper.
				request = addToken(request, response);
				chain.doFilter(request,response);
			}
			else
			{
				// This is reached only when the first pass did not end in 401.
				responseWrapper.commitStatus();
			}
		}
		else
		{
			// If no token can be obtained, a ServletException is thrown and the chain never runs.
			request = addToken(request, response);
			chain.doFilter(request, response);
		}
	}

	@Override
	public void destroy() 
	{
	}

	/*
	 * This method adds (replacing if existing) the cookie header to the request header.
	 * 
	 */
	private ServletRequest addToken(ServletRequest request, ServletResponse response) throws IOException, ServletException
	{
		// The token is fetched once, when the wrapper is built, not on each getHeader call. This
		// call also adds Set-Cookie headers to the response.
		String cookieHeader = getAccessTokenFromServer(response);
		ServletRequest requestWrapper = new HttpServletRequestWrapper((HttpServletRequest) request) 
		{
			@Override
			public String getHeader(String name) 
			{
				// "cookie" matches in any casing.
				if (name.equalsIgnoreCase("cookie")) 
				{
					String oldCookies = super.getHeader(name);
					// With no incoming cookies, only the new session and token pair is returned.
					if (StringUtils.isEmpty(oldCookies)){
						return cookieHeader;
					}
					// Old SESSION and token cookies are dropped so the new ones replace them, and
					// every other cookie is kept and followed by ';'. For example, "a=1;
					// SESSION=old; x=2" becomes
					// "a=1;x=2;SESSION=new;spectrum.authentication.token=t".
					String[] cookies = oldCookies.split(";");
					StringBuilder remainingCookies =  new StringBuilder();
					for (String cookie : cookies){
						if(!StringUtils.startsWith(StringUtils.strip(cookie),SESSION) 
								&& ( !StringUtils.startsWith(StringUtils.strip(cookie), TOKEN_HEADER))){
							remainingCookies.append(StringUtils.strip(cookie));
							remainingCookies.append(";");
						}
					}
					return remainingCookies + cookieHeader;
				}
				return super.getHeader(name);
			}

			@Override
			public Enumeration<String> getHeaderNames()
			{
				// "cookie" is appended to the names when absent, so code that walks the header
				// names, such as Proxy.copyHeaders, picks it up.
				Enumeration<String> e = super.getHeaderNames();
				LinkedList<String> names = new LinkedList<String>();
				boolean cookieHeaderPresent = false;
				while (e.hasMoreElements()) {
					String name = e.nextElement();
					names.add(name);
					if (name.equalsIgnoreCase("cookie")) {
						cookieHeaderPresent = true;
					}
				}
				if (!cookieHeaderPresent) {
					names.add("cookie");
				}
				return Collections.enumeration(names);
			}
		};
		return requestWrapper;
	}


	/**
	 * Returns the cookie header string in the format  SESSION=<session>;spectrum.authentication.token=<token>
	 * from the token json that is retrieved from the token url. 
	 * The json contains the "access_token" and "session" fields.
	 * 
	 * @param resp
	 * @return 
	 * @throws IOException
	 * @throws ServletException
	 */
	private String getAccessTokenFromServer(ServletResponse resp) throws IOException, ServletException
	{
		String jsonString = null;
		String cookieHeader = null;

		// Set Authorization Header
		HttpClient httpClient = factory.createHttpClient();
		HttpGet httpGet = new HttpGet();
		httpGet.setURI(tokenUrl);
		// The token URL is called with Basic credentials built the same way as in
		// HttpBasicAuthenticationFilter.
		httpGet.addHeader("Authorization", "Basic " + Utils.encodeBase64(Utils
				.getClearText(username, password)));

		HttpResponse response = httpClient.execute(httpGet);
		int statusCode = response.getStatusLine().getStatusCode();
		// Any status other than 200 aborts with a ServletException.
		if (statusCode != HttpStatus.SC_OK) 
		{
			throw new ServletException("Token url request responded with status code " + statusCode 
					+ "," + response.getStatusLine().getReasonPhrase());
		}
		try
		{
			HttpEntity httpEntity = response.getEntity();
			if(httpEntity != null)
			{
				InputStream inputStream = httpEntity.getContent();
				Charset charset = ContentType.getOrDefault(httpEntity).getCharset();
				// ISO-8859-1 is used when the Content-Type gives no charset.
				if (charset == null) 
				{
					charset = StandardCharsets.ISO_8859_1;
				}
				jsonString = IOUtils.toString(inputStream, charset);
				JsonNode jsonObject = JACKSON_OBJECT_MAPPER.readTree(jsonString);
				// A missing "session" or "access_token" makes get() return null. The resulting
				// NullPointerException is wrapped as a ServletException below.
				String session = jsonObject.get("session").asText();
				String token = jsonObject.get("access_token").asText();

				//CookieHeader for the request.
				cookieHeader = new StringBuilder()
				.append(SESSION).append(session).append(";")
				.append(TOKEN_HEADER).append(token)
				.toString();

				//Adding cookies to the response header also.
				((HttpServletResponse)resp).addHeader ("Set-Cookie" , SESSION + session);
				((HttpServletResponse)resp).addHeader ("Set-Cookie" , TOKEN_HEADER + token);
			}
			if (StringUtils.isEmpty(cookieHeader))
			{
				// This ServletException is itself caught by the catch(Exception) below and
				// rewrapped.
				throw new ServletException("Please check the token request");
			}
		}
		catch(IOException iox)
		{
			// I/O failures pass through unwrapped.
			throw iox;

		}
		catch(Exception ex )
		{
			throw new ServletException("Problem with the token response" , ex);
		}
		return cookieHeader;
	}


	/**
	 * Returns true if the servlet request contains both session and token 
	 * cookie values.
	 * 
	 * @param request
	 * @return 
	 */
	private boolean containsToken(ServletRequest request) 
	{
		boolean tokenExists = false;
		boolean sessionExists = false;
		String cookie = ((HttpServletRequest)request).getHeader("cookie"); 
		// A missing or empty cookie header means no token.
		if(StringUtils.isEmpty(cookie)){
			return false;
		}
		String[] cookies = cookie.split(";"); 
		for (String strCookie : cookies) 
		{
			if (StringUtils.startsWith(StringUtils.strip(strCookie), TOKEN_HEADER)) 
			{
				tokenExists = true;
			}
			if(StringUtils.startsWith(StringUtils.strip(strCookie), SESSION)) 
			{
				sessionExists = true;
			}
		}
		// Both cookies are required. Either one alone counts as no token.
		if (tokenExists && sessionExists) {
			return true;
		} 
		else {
			return false;
		}
	}
}
