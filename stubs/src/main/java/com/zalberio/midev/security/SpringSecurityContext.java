// Stand-in for the Spring Security sign-in context: Spring Security and its sign-in service are not part of
// this server, so this context never has a signed-in user and always answers null.
package com.zalberio.midev.security;

public final class SpringSecurityContext implements ISecurityContext
{
    @Override
    public String getUsername()
    {
        return null;
    }

    @Override
    public byte[] getPassword()
    {
        return null;
    }

    @Override
    public Object getCredentials()
    {
        return null;
    }

    @Override
    public void clearState()
    {
    }
}
