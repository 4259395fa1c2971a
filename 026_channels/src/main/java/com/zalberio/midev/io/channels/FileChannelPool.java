/*
 * Keeps a pool of read-only file channels keyed by Path, built on a commons-pool
 * GenericKeyedObjectPool whose FileChannelFactory opens, checks and closes them. get borrows a
 * channel under m_lock and records it in m_borrowedSet, and closing that channel hands it back to
 * the pool or closes it, depending on m_enabled. When the pool is disabled, or a borrow throws
 * NoSuchElementException, callers get a channel from the non-pooling default provider instead. The
 * clear methods and a shutdown hook invalidate tracked borrowed channels and drop idle ones.
 */
package com.zalberio.midev.io.channels;

import com.zalberio.midev.io.FileNotFoundRuntimeException;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.pool2.BaseKeyedPooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.apache.commons.pool2.impl.GenericKeyedObjectPool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A thread-safe temporary read file-channel pool.
 */
public final class FileChannelPool implements IFileChannelProvider {

    private static final Logger LOG = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    private static final IFileChannelProvider DEFAULT_PROVIDER = NonCachingFileChannelProvider.getInstance();

    private final GenericKeyedObjectPool<Path, PooledFileChannel> m_pool;
    /**
     * Holds channels handed out by get and not yet closed or invalidated. It is a concurrent set
     * because close removes from it before taking the lock. A false result from remove tells close
     * that clear already invalidated the channel.
     */
    private final Set<PooledFileChannel> m_borrowedSet;
    /**
     * Must be reentrant: clear calls invalidate, and setConfiguration calls internalSetEnabled,
     * and both inner calls lock again on the same thread.
     */
    private final ReentrantLock m_lock = new ReentrantLock();
    /**
     * Volatile so get and close can read the flag without holding the lock.
     */
    private volatile boolean m_enabled;

    /**
     * Creates FileChannelPool with given configuration.
     * 
     * @param config FileChannelPoolConfig
     */
    public FileChannelPool(FileChannelPoolConfig config) {
        m_enabled = config.getEnabled();
        m_pool = new GenericKeyedObjectPool<Path, FileChannelPool.PooledFileChannel>(new FileChannelFactory(), config.asGenericKeyedObjectPoolConfig());
        config.logSettings();
        m_borrowedSet = Collections.newSetFromMap(new ConcurrentHashMap<PooledFileChannel, Boolean>());
        // Runs clear at JVM exit, so that borrowed and idle channels are closed.
        Runtime.getRuntime().addShutdownHook(new Thread(FileChannelPool.this::clear));
    }

    /**
     * Enables or disables the pool. If disabled, all idle channels are evicted.
     * 
     * @param enabled true if pool to be enabled, false otherwise
     */
    public void setEnabled(boolean enabled) {
        internalSetEnabled(enabled);
        LOG.info("enabled = " + m_enabled);
    }

    /**
     * The flag is set before the idle channels are cleared, so any get after this point bypasses
     * the pool. Borrowed channels stay open until their own close takes the disabled branch.
     */
    private void internalSetEnabled(boolean enabled) {
        m_enabled = enabled;
        if (!enabled) {
            m_lock.lock();
            try {
                m_pool.clear();
            } finally {
                m_lock.unlock();
            }
        }
    }

    /**
     * Returns true if this pool is enabled, or false otherwise.
     * 
     * @return true if this pool is enabled, or false otherwise
     */
    public boolean isEnabled() {
        return m_enabled;
    }

    /**
     * Sets the configuration for this pool based on specified properties file.
     * 
     * @param propertiesFile properties file
     */
    public void setConfiguration(File propertiesFile) {
        setConfiguration(FileChannelPoolConfig.fromPropertiesFile(propertiesFile));
    }

    /**
     * Sets the configuration for this pool to the specified configuration
     * object.
     * 
     * @param config configuration object
     */
    public void setConfiguration(FileChannelPoolConfig config) {
        m_lock.lock();
        try {
            // Applies the enabled flag first, so a disabling config clears idle channels before
            // the new limits take effect.
            internalSetEnabled(config.getEnabled());
            m_pool.setConfig(config.asGenericKeyedObjectPoolConfig());
        } finally {
            m_lock.unlock();
        }
        config.logSettings();
    }

    @Override
    public IFileChannel get(File file) {
        IFileChannel result;
        if (m_enabled) {
            m_lock.lock();
            try {
                // With blockWhenExhausted false, the FileChannelPoolConfig default, reaching
                // maxTotal (20) or maxTotalPerKey (10) throws NoSuchElementException at once, and
                // that leads to the fallback.
                result = m_pool.borrowObject(file.toPath());
                m_borrowedSet.add((PooledFileChannel) result);
            } catch (NoSuchElementException e) {
                // pool exhausted: fall back to a non-pooled channel
                result = DEFAULT_PROVIDER.get(file);
            } catch (Exception e) {
                // Any other borrow failure is wrapped in a RuntimeException, including an open
                // failure raised by the PooledFileChannel constructor.
                throw new RuntimeException(e);
            } finally {
                m_lock.unlock();    
            }
        } else {
            result = DEFAULT_PROVIDER.get(file);
        }
        return result;
    }

    /**
     * Clears this pool and evicts all file channels.
     */
    public void clear() {
        m_lock.lock();
        try {
            // Invalidates channels even while callers still hold them. A later close on such a
            // channel finds it missing from the set: with the pool enabled it does nothing, and
            // with the pool disabled it closes the channel directly.
            Iterator<PooledFileChannel> iterator = m_borrowedSet.iterator();
            while (iterator.hasNext()) {
                invalidate(iterator.next());
                iterator.remove();
            }
            m_pool.clear();
        } finally {
            m_lock.unlock();
        }
    }

    /**
     * Closes only the specified opened file-channel and evicts the specified
     * files for the pool.
     * 
     * @param files files to evict
     */
    public void clear(List<File> files) {
        m_lock.lock();
        try {
            Iterator<PooledFileChannel> iterator = m_borrowedSet.iterator();
            while (iterator.hasNext()) {
                PooledFileChannel fileChannel = iterator.next();
                File pooledFile = fileChannel.getFile();
                // Uses File equality, which compares path names, so a differently spelled path to
                // the same file is not matched.
                if (files.contains(pooledFile)) {
                    invalidate(fileChannel);
                    iterator.remove();
                }
            }
            for (File file : files) {
                // Only drops the idle channels for this key; borrowed ones were handled above.
                m_pool.clear(file.toPath());
            }
        } finally {
            m_lock.unlock();
        }
    }

    private void invalidate(PooledFileChannel fileChannel) {
        m_lock.lock();
        try {
            // The pool destroys the object through FileChannelFactory.destroyObject. If
            // invalidation throws, the channel is closed directly so it is not left open.
            m_pool.invalidateObject(fileChannel.m_file, fileChannel);
        } catch (Exception e) {
            fileChannel.destroy();
        } finally {
            m_lock.unlock();
        }
    }

    /**
     * Creates and returns a FileChannelPoolStatistics object which provides
     * permanent snapshot of this pool. Returned instance is not registered as a
     * JMX bean!
     * 
     * @return the statistics data
     */
    public FileChannelPoolStatistics getStatistics() {
        return new FileChannelPoolStatistics(
                m_pool.getNumActive(),
                m_pool.getNumIdle(),
                m_pool.getBorrowedCount(),
                m_pool.getReturnedCount(),
                m_pool.getCreatedCount(),
                m_pool.getDestroyedCount(),
                m_pool.getDestroyedByEvictorCount(),
                m_pool.getDestroyedByBorrowValidationCount(),
                m_pool.getMeanActiveTimeMillis(),
                m_pool.getMeanIdleTimeMillis(),
                m_pool.getMeanBorrowWaitTimeMillis(),
                m_pool.getMaxBorrowWaitTimeMillis());
    }
    
    private class FileChannelFactory extends BaseKeyedPooledObjectFactory<Path, PooledFileChannel> {

        @Override
        public PooledFileChannel create(Path key) {
            return new PooledFileChannel(key);
        }

        @Override
        public PooledObject<PooledFileChannel> wrap(PooledFileChannel value) {
            return new DefaultPooledObject<>(value);
        }

        @Override
        public void destroyObject(Path key, PooledObject<PooledFileChannel> p) {
            p.getObject().destroy();
        }

        @Override
        public boolean validateObject(Path key, PooledObject<PooledFileChannel> p) {
            // Validation only checks that the channel is still open. It is used when the
            // testOnCreate, testOnBorrow, testOnReturn or testWhileIdle settings are true.
            return p.getObject().isOpen();
        }
    }
    
    /**
     * A pooled channel that closes itself through the outer pool's state, so close returns the
     * channel to the pool rather than closing the file.
     */
    class PooledFileChannel implements IFileChannel {

        private final Path m_file;
        private final FileChannel m_fileChannel;

        private PooledFileChannel(Path file) {
            m_file = file;
            try {
                // Opened read-only; a failure surfaces as FileNotFoundRuntimeException for the
                // given file.
                m_fileChannel = FileChannel.open(file, StandardOpenOption.READ);
            } catch (IOException e) {
                throw new FileNotFoundRuntimeException(file.toFile(), e);
            }
        }

        boolean isOpen() {
            return m_fileChannel.isOpen();
        }
        
        @Override
        public int read(ByteBuffer dst, long position) throws IOException {
            return m_fileChannel.read(dst, position);
        }

        @Override
        public void close() {
            // There are four cases. Enabled and tracked: the channel is returned to the pool for
            // reuse. Enabled and untracked: it was already invalidated, so nothing happens.
            // Disabled and tracked: it is invalidated so the pool's active count drops. Disabled
            // and untracked: it is closed directly.
            if (m_enabled) {
                if (m_borrowedSet.remove(this)) {
                    m_lock.lock();
                    try {
                        m_pool.returnObject(m_file, this);
                    } finally {
                        m_lock.unlock();
                    }
                }
            } else {
                if (m_borrowedSet.remove(this)) {
                    invalidate(this);
                } else {
                    destroy();
                }
            }
        }

        @Override
        public File getFile() {
            return m_file.toFile();
        }
        
        /**
         * Errors from closing the channel are ignored.
         */
        private void destroy() {
            try {
                if (m_fileChannel != null) {
                    m_fileChannel.close();
                }
            } catch (Exception e) {
            }
        }

    }

}
