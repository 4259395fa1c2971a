package com.zalberio.midev.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The security context of a JAX-RS service: each request sets the caller's Authorization header and JAX-RS
 * security context, held per thread like {@link SecurityContext}.
 */
public final class RSSecurityContext implements ISecurityContext
{
    private final ThreadLocal<String> m_username = new ThreadLocal<>();
    private final ThreadLocal<byte[]> m_password = new ThreadLocal<>();
    private final ThreadLocal<String> m_credentials = new ThreadLocal<>();

    /**
     * A "Basic" header gives the user name and password; any other header is kept as the credentials. The
     * principal of the JAX-RS context, when there is one, names the user.
     */
    public void setCredential(String authHeader, javax.ws.rs.core.SecurityContext securityContext)
    {
        clearState();
        m_credentials.set(authHeader == null || authHeader.isEmpty() ? null : authHeader);
        if (authHeader != null && authHeader.regionMatches(true, 0, "Basic ", 0, 6))
        {
            String pair = new String(Base64.getDecoder().decode(authHeader.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            m_username.set(colon < 0 ? pair : pair.substring(0, colon));
            m_password.set(colon < 0 ? null : pair.substring(colon + 1).getBytes(StandardCharsets.UTF_8));
        }
        if (securityContext != null && securityContext.getUserPrincipal() != null)
        {
            m_username.set(securityContext.getUserPrincipal().getName());
        }
    }

    @Override
    public String getUsername()
    {
        return m_username.get();
    }

    @Override
    public byte[] getPassword()
    {
        byte[] pwd = m_password.get();
        return pwd == null ? null : pwd.clone();
    }

    @Override
    public Object getCredentials()
    {
        return m_credentials.get();
    }

    @Override
    public void clearState()
    {
        m_username.remove();
        m_password.remove();
        m_credentials.remove();
    }
}
