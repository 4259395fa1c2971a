package com.zalberio.midev.security;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.util.ArgumentValidator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class as a holder to help manage one or more ISecurityContext objects. For most applications, only one ISecurity is
 * added and would look like this:
 * 
 * <pre>
 * {@code
 * ISecurityContext security = new SecurityContext(username, password);
 * SecurityContextHolder.setSecurityContexts(Collections.singletonList(security));
 * }
 * </pre>
 * 
 * All operation in this class performed in the context that is passed into this class as the first SecruityContext in the
 * list. If the context cannot handle the request, this class would call the next one in the list up until a working state
 * is found. In most cases, only one context is necessary, but scenarios may arise where more complex context scenarios
 * is necessary.
 * 
 * Additionally, it also allows the management of the tenant ID for this thread.
 * 
 */
public final class SecurityContextHolder
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SecurityContextHolder.class);
    /**
     * The list is copy-on-write, so a lookup that is iterating keeps its snapshot while the list
     * is replaced.
     */
    private static List<ISecurityContext> m_contexts = new CopyOnWriteArrayList<>();
    private static final ThreadLocal<String> m_tenantID = new ThreadLocal<>();

    private SecurityContextHolder()
    {
    }

    /**
     * This method allows setting of one or more context.
     * 
     * @param contexts list of security contexts. Use collection method to return one or more contexts.
     */
    public static void setSecurityContexts(List<ISecurityContext> contexts)
    {
        ArgumentValidator.assertNotNullReference("contexts", contexts);
        // This replaces the whole list instead of adding to it. Contexts are consulted in the
        // order the given list returns them.
        synchronized(SecurityContextHolder.class)
        {
            int oldSize = m_contexts.size();
            m_contexts.addAll(0, contexts);
            m_contexts.subList(m_contexts.size() - oldSize, m_contexts.size()).clear();
        }
        if(LOGGER.isDebugEnabled())
        {
            LOGGER.debug("SecurityContexts were set [" + contexts + "].");
        }
    }

    public static List<ISecurityContext> getSecurityContexts()
    {
        // This returns the live list, so changes made through it affect every later lookup.
        return m_contexts;
    }

    public static ISecurityContext getSecurityContext(Class clazz)
    {
        for(ISecurityContext context: m_contexts)
        {
            // The match is on the exact class, so a subclass of clazz does not match. The result
            // is null when no context has that class.
            if(context.getClass().equals(clazz))
            {
                return context;
            }
        }
        return null;
    }

    /**
     * Returns the username if any of the security contexts are set, or null if the next security context can handle
     * security for this service.
     * 
     * @return the username.
     */
    public static String getUsername()
    {
        // The first non-null username wins. A context that throws is logged at debug level and
        // treated like one returning null. The result is null when no contexts are set.
        String username = null;
        for(ISecurityContext context: m_contexts)
        {
            try
            {
                username = context.getUsername();
            }
            catch(Exception exp)
            {
                if(LOGGER.isDebugEnabled())
                {
                    LOGGER.debug("Get Username [ServiceContext:" + context + "] - " + exp.getMessage());
                }
            }

            if(username != null)
            {
                break;
            }
        }
        return username;
    }

    /**
     * Returns the password if any of the security contexts are set, or null if the next security context can handle
     * security for this service.
     * 
     * @return the password.
     */
    public static byte[] getPassword()
    {
        // This uses the same first-non-null rule as getUsername. Whether the array is a copy
        // depends on the context; SecurityContext returns a copy.
        byte[] password = null;
        for(ISecurityContext context: m_contexts)
        {
            try
            {
                password = context.getPassword();
            }
            catch(Exception exp)
            {
                if(LOGGER.isDebugEnabled())
                {
                    LOGGER.debug("Get Password [ServiceContext:" + context + "] - " + exp.getMessage());
                }
            }

            if(password != null)
            {
                break;
            }
        }
        return password;
    }

    /**
     * Returns the credentials if any of the security contexts are set, or null if the next security context can handle
     * security for this service.
     * 
     * @return the credentials.
     */
    public static Object getCredentials()
    {
        // A null result or an exception moves on to the next context. Only a non-null value
        // reaches the break.
        Object credentials = null;
        for(ISecurityContext context: m_contexts)
        {
            try
            {
                credentials = context.getCredentials();
                if(credentials == null)
                {
                    continue;
                }
            }
            catch(Exception exp)
            {
                if(LOGGER.isDebugEnabled())
                {
                    LOGGER.debug("Get credentials [ServiceContext:" + context + "] - " + exp.getMessage());
                }
                continue;
            }
            break;
        }
        return credentials;
    }

    /**
     * This method allows the setting of a tenantID on the context of the current thread.
     *
     * @param tenantID The ID of the tenant.
     */
    public static void setTenantID(String tenantID)
    {
        // The tenant ID is held per thread. Only this thread sees it, until clearState or another
        // set.
        m_tenantID.set(tenantID);
    }

    /**
     * This method returns the current tenantID if it has been set using setTenantID. If not, then null will be returned
     * to indicate that a tenantID has not been set.
     *
     * @return The tenantID
     */
    public static String getTenantID()
    {
        return m_tenantID.get();
    }
   
    /**
     * Clears tenant ID and security contexts data.
     */
    public static void clearState()
    {
        // Each context clears its own state; SecurityContext clears only the calling thread's
        // values. If a context throws here, the loop stops and the tenant ID is not removed.
        for(ISecurityContext ctx : m_contexts)
        {
            ctx.clearState();
        }
        m_tenantID.remove();
    }
}
