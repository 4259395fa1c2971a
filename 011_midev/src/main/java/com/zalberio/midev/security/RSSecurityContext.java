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
     * The header is kept as the credentials; a "Basic" one also gives the user name and password. The
     * principal of the JAX-RS context, when there is one, names the user.
     */
    public void setCredential(String authHeader, javax.ws.rs.core.SecurityContext securityContext)
    {
        clearState();
        m_credentials.set(authHeader == null || authHeader.isEmpty() ? null : authHeader);
        if (authHeader != null && authHeader.regionMatches(true, 0, "Basic ", 0, 6))
        {
            String pair;
            try
            {
                pair = new String(Base64.getDecoder().decode(authHeader.substring(6).trim()), StandardCharsets.UTF_8);
            }
            catch (IllegalArgumentException e)
            {
                // not Base64: no user name or password, the header stays the credentials
                pair = null;
            }
            int colon = pair == null ? -1 : pair.indexOf(':');
            m_username.set(pair == null || colon < 0 ? pair : pair.substring(0, colon));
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
