package com.zalberio.midev.security;

/** An implementor of this interface supplies the credentials that clients use for service security.
 * 
 *
 */
public interface ISecurityContext 
{
    /**
     * Obtain the username for the client to connect to the remote service.
     *
     * @return the user name.
     */
    public String getUsername();

    /**
     * Obtain the password for the client to connect to the remote service.
     *
     * @return the password.
     */
    public byte[] getPassword();

    /**
     * Obtain custom credentials that are sent to the remote service.
     */
    public Object getCredentials();

    /**
     * Clear any state maintained by this security manager.
     */
    public void clearState();
}
