/*
 * Exposes one process-wide FileChannelPool through static methods, built when the class loads from
 * a classpath properties resource or from the default config. Callers obtain channel providers
 * through getProvider, and the enable, reconfigure, clear and statistics calls all forward to that
 * same pool, so their effects are shared by every caller.
 */
package com.zalberio.midev.dp.tab.io;

import com.zalberio.midev.io.channels.FileChannelPool;
import com.zalberio.midev.io.channels.FileChannelPoolConfig;
import com.zalberio.midev.io.channels.FileChannelPoolStatistics;
import com.zalberio.midev.io.channels.IFileChannelProvider;
import com.zalberio.midev.io.channels.NonCachingFileChannelProvider;

import java.io.File;
import java.lang.invoke.MethodHandles;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NativeFileChannelPool
{
    private static final Logger LOG = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    /**
     * Assigned once in the static initializer and never replaced; every other method and each
     * non-temp provider refers to this one instance.
     */
    private static final FileChannelPool POOL;

    static
    {
        FileChannelPoolConfig config = FileChannelPoolConfig.fromClasspath("/native-file-handle-pool.properties");
        // A null result falls back to the default instance, so the pool constructor never receives
        // null.
        if (config == null)
        {
            config = FileChannelPoolConfig.getDefaultInstance();
        }
        LOG.info("Configuring NativeFileChannelPool");
        POOL = new FileChannelPool(config);
    }

    private NativeFileChannelPool()
    {
    }

    public static boolean isEnabled()
    {
        return POOL.isEnabled();
    }

    public static void setEnabled(boolean flag)
    {
        LOG.info("Configuring NativeFileChannelPool");
        POOL.setEnabled(flag);
    }

    public static void setConfiguration(File file)
    {
        LOG.info("Configuring NativeFileChannelPool");
        POOL.setConfiguration(file);
    }

    public static void setConfiguration(FileChannelPoolConfig config)
    {
        LOG.info("Configuring NativeFileChannelPool");
        POOL.setConfiguration(config);
    }

    public static IFileChannelProvider getProvider(boolean useTemp)
    {
        // volatile files bypass the pool
        if (useTemp)
        {
           return NonCachingFileChannelProvider.getInstance();
        }
        else
        {
           // All non-temp callers share this pool, so enabling, reconfiguring or clearing it
           // affects every one of them.
           return POOL;
        }
    }

    public static void clear()
    {
        // clear the pool
        POOL.clear();
    }

    /**
     * Clears only the given files from the pool, unlike the no-argument overload.
     */
    public static void clear(List<File> files)
    {
        POOL.clear(files);
    }

    public static FileChannelPoolStatistics getStatistics()
    {
        return POOL.getStatistics();
    }
}
