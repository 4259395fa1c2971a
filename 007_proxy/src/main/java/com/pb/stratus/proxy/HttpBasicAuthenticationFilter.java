/*
 * Wraps each incoming request so that its Authorization header reads as HTTP Basic credentials
 * built from the stored username and password, then passes the wrapped request down the chain. The
 * wrapper's getHeader, getHeaders and getHeaderNames agree with each other, so code that lists
 * header names and then reads each one sees the same replaced value. Setup and teardown do
 * nothing.
 */
package com.pb.stratus.proxy;

import java.io.IOException;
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

/**
 * Filter that adds an HTTP Basic 'Authorization' header.
 */
public class HttpBasicAuthenticationFilter implements Filter
{
    /**
     * Set once at construction and combined by Utils.getClearText as "user:password"; a null or
     * empty password gives "user:".
     */
    private String         username;
    private String         password;

    /**
     * Construct from a username password combo.
     *
     * @param username
     * @param password
     */
    public HttpBasicAuthenticationFilter(String username, String password)
    {
        this.username = username;
        this.password = password;
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException
    {
    }

    @Override
    public void destroy()
    {
    }

    /**
     * Filter's method.  It adds HTTP Basic Authentication scheme and forwards the request down the chain.
     * @param request
     * @param response
     * @param chain
     * @throws IOException
     * @throws ServletException
     */
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException
    {
        // Rebuilt on every request from the stored fields, e.g. user "a" and password "b" give
        // clear text "a:b" and the header "Basic YTpi".
        final String header = "Basic " + Utils.encodeBase64(Utils.getClearText(username, password));
        // The cast requires an HTTP request; any other ServletRequest fails with
        // ClassCastException.
        request = new HttpServletRequestWrapper((HttpServletRequest) request)
        {
            @Override
            public String getHeader(String name)
            {
                // "Authorization" is replaced in any casing. Other names fall through to the
                // wrapped request.
                if (name.equalsIgnoreCase("Authorization"))
                {
                    return header;
                }
                return super.getHeader(name);
            }

            @Override
            public Enumeration<String> getHeaders(String name)
            {
                if (name.equalsIgnoreCase("Authorization"))
                {
                    // Exactly one value is returned, so any Authorization values the client sent
                    // are hidden.
                    return Collections.enumeration(Collections.singleton(header));
                }
                return super.getHeaders(name);
            }

            @Override
            public Enumeration<String> getHeaderNames()
            {
                Enumeration<String> e = super.getHeaderNames();
                LinkedList<String> names = new LinkedList<String>();
                boolean authHeaderPresent = false;
                while (e.hasMoreElements())
                {
                    String name = e.nextElement();
                    names.add(name);
                    if (name.equalsIgnoreCase("Authorization"))
                    {
                        authHeaderPresent = true;
                    }
                }
                // The name is added only when absent, so it is listed once; a client name in other
                // casing stays as sent, and getHeader on it still returns the replacement.
                if (!authHeaderPresent)
                {
                    names.add("Authorization");
                }
                return Collections.enumeration(names);
            }
        };
        chain.doFilter(request, response);
    }
}
