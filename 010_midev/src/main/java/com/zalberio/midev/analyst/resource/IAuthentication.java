package com.zalberio.midev.analyst.resource;

/** This interface represents the objects that can be used for authenticating a request.
 * 
 * <p>
 * The following authentication types are available:
 * <ul>
 * <li><code>BasicAuth</code> - user and password;</li>
 * <li><code>OAuth2</code> - API key and secret;</li>
 * <li><code>URIAuth</code> - user and password passed as query parameters.</li>
 * </ul>
 * </p>
 * 
 */
public interface IAuthentication {}
