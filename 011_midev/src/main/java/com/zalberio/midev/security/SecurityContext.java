package com.zalberio.midev.security;

/** This class represents a security context to be added to {@link SecurityContextHolder}.
 * <p>
 * This implementation of {@link ISecurityContext} keeps its credentials per thread.
 * 
 *
 */
public final class SecurityContext implements ISecurityContext
{
    //the username and password are held per thread, so they must be set on the thread that uses them.
    private ThreadLocal<String> m_username = new ThreadLocal<>();
    private ThreadLocal<byte[]> m_password = new ThreadLocal<>();

    public SecurityContext()
    {
    }

    /**
     * The values are stored only for the thread that runs this constructor; other threads see null
     * until they call setCredential themselves.
     */
    public SecurityContext(String username, byte[] password)
    {
        m_username.set(username == null || username.isEmpty() ? null: username);
        m_password.set(password == null ? null : password.clone());
    }

    public void setCredential(String username, byte[] password)
    {
        // An empty username is stored as null, so SecurityContextHolder.getUsername moves on to
        // the next context. The password array is copied, so later changes to the caller's array
        // do not reach it.
        m_username.set(username == null || username.isEmpty() ? null: username);
        m_password.set(password == null ? null : password.clone());
    }
    
    @Override
    public String getUsername()
    {
        return m_username.get();
    }

    /** Returns a copy of the password byte array.
     * 
     */
    @Override
    public byte[] getPassword()
    {
        byte[] pwd = m_password.get();
        return pwd == null? null:pwd.clone();
    }
    /** Returns null. */
    @Override
    public Object getCredentials()
    {
        return null;
    }

    @Override
    public void clearState()
    {
        m_username.remove();
        m_password.remove();
    }
}
