package com.zalberio.midev.io.channels;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.pool2.impl.BaseObjectPoolConfig;
import org.apache.commons.pool2.impl.GenericKeyedObjectPoolConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides some basic settings to customize pool behavior. Settings can be set
 * statically and/or as system property.
 */
public final class FileChannelPoolConfig {

    private static final Logger LOG = LoggerFactory.getLogger(FileChannelPoolConfig.class);

    /**
     * Stripped from a system property name to give the settings key; for example, pool.file.lifo
     * becomes lifo.
     */
    private static final String SYSTEM_PROP_PREFIX = "pool.file.";

    private static final String LIFO_KEY = "lifo";
    private static final String FAIRNESS_KEY = "fairness";
    private static final String MAX_WAIT_MILLIS_KEY = "maxWaitMillis";
    private static final String MIN_EVICTABLE_IDLE_TIME_MILLIS_KEY = "minEvictableIdleTimeMillis";
    private static final String SOFT_MIN_EVICTABLE_IDLE_TIME_MILLIS_KEY = "softMinEvictableIdleTimeMillis";
    private static final String NUM_TESTS_PER_EVICTION_RUN_KEY = "numTestsPerEvictionRun";
    private static final String TEST_ON_CREATE_KEY = "testOnCreate";
    private static final String TEST_ON_BORROW_KEY = "testOnBorrow";
    private static final String TEST_ON_RETURN_KEY = "testOnReturn";
    private static final String TEST_WHILE_IDLE_KEY = "testWhileIdle";
    private static final String TIME_BETWEEN_EVICTION_RUNS_MILLIS_KEY = "timeBetweenEvictionRunsMillis";
    private static final String EVICTION_POLICY_CLASS_NAME_KEY = "evictionPolicyClassName";
    private static final String BLOCK_WHEN_EXHAUSTED_KEY = "blockWhenExhausted";

    private static final String ENABLED_KEY = "enabled";
    private static final String MAX_TOTAL_KEY = "maxTotal";
    private static final String MAX_TOTAL_PER_KEY_KEY = "maxTotalPerKey";
    private static final String MIN_IDLE_PER_KEY_KEY = "minIdlePerKey";
    private static final String MAX_IDLE_PER_KEY_KEY = "maxIdlePerKey";

    private static final boolean DEFAULT_ENABLED_VALUE = true;

    private static final Map<Object, Object> DEFAULT_SETTINGS;

    static {
        Map<Object, Object> settings = new HashMap<Object, Object>();
        settings.put(ENABLED_KEY, DEFAULT_ENABLED_VALUE);
        // With maxTotal 20 and maxTotalPerKey 10, at most 10 channels are open per file and 20
        // across all files. A further borrow fails, and FileChannelPool.get then hands out a
        // non-pooled channel.
        settings.put(MAX_TOTAL_KEY, 20);
        settings.put(MAX_TOTAL_PER_KEY_KEY, 10);
        // A negative maxIdlePerKey puts no cap on idle channels per file, and a minIdlePerKey of
        // -1 keeps no idle channels in reserve.
        settings.put(MIN_IDLE_PER_KEY_KEY, -1);
        settings.put(MAX_IDLE_PER_KEY_KEY, -1);
        settings.put(LIFO_KEY, true);
        settings.put(FAIRNESS_KEY, true);
        // The 30000 ms wait applies only when blockWhenExhausted is true; with the default false,
        // borrowing never waits.
        settings.put(MAX_WAIT_MILLIS_KEY, 30000);
        // Non-positive idle times disable eviction by idle time. With both at -1, the evictor
        // running every 5000 ms closes no channel for being idle.
        settings.put(MIN_EVICTABLE_IDLE_TIME_MILLIS_KEY, -1);
        settings.put(SOFT_MIN_EVICTABLE_IDLE_TIME_MILLIS_KEY, -1);
        // Each evictor run examines at most one idle channel.
        settings.put(NUM_TESTS_PER_EVICTION_RUN_KEY, 1);
        settings.put(TEST_ON_CREATE_KEY, false);
        settings.put(TEST_ON_BORROW_KEY, false);
        settings.put(TEST_ON_RETURN_KEY, false);
        settings.put(TEST_WHILE_IDLE_KEY, false);
        settings.put(TIME_BETWEEN_EVICTION_RUNS_MILLIS_KEY, 5000);
        // The pool library's own default policy, stored by name so it can be overridden by a
        // string like the other settings.
        settings.put(EVICTION_POLICY_CLASS_NAME_KEY, BaseObjectPoolConfig.DEFAULT_EVICTION_POLICY_CLASS_NAME);
        // false makes an exhausted pool throw NoSuchElementException at once, which lets
        // FileChannelPool.get fall back without delay.
        settings.put(BLOCK_WHEN_EXHAUSTED_KEY, false);
        // Read-only so every instance starts from the same defaults; the constructor copies it
        // before overlaying settings.
        DEFAULT_SETTINGS = Collections.unmodifiableMap(settings);
    }

    /**
     * Holds every pool setting except enabled, which the pool library has no setting for and which
     * is kept in m_enabled.
     */
    private final GenericKeyedObjectPoolConfig<FileChannelPool.PooledFileChannel> m_delegate;
    private boolean m_enabled;

    private FileChannelPoolConfig() {
        // The default instance still applies pool.file. system properties.
        this(Collections.emptyMap());
    }

    private FileChannelPoolConfig(Map<Object, Object> settings) {
        HashMap<Object, Object> finalSettings = new HashMap<>(DEFAULT_SETTINGS);
        // Precedence runs from lowest to highest: DEFAULT_SETTINGS, then the given settings, then
        // system properties starting with pool.file. For example, -Dpool.file.maxTotal=50 sets
        // maxTotal to 50 whatever the properties file says. A system property key that is not a
        // String would fail the cast below.
        finalSettings.putAll(settings);

        // system properties with the prefix override both defaults and given settings
        System.getProperties().entrySet().stream().filter(prop -> ((String) prop.getKey()).startsWith(SYSTEM_PROP_PREFIX)).forEach(
                prop -> finalSettings.put(((String) prop.getKey()).substring(SYSTEM_PROP_PREFIX.length()), prop.getValue()));

        // Values from a properties file are strings, and MapUtils turns them into booleans with
        // Boolean.valueOf. Anything other than "true" in any case, such as "yes" or "1", therefore
        // reads as false.
        m_enabled = MapUtils.getBooleanValue(finalSettings, ENABLED_KEY, DEFAULT_ENABLED_VALUE);

        m_delegate = new GenericKeyedObjectPoolConfig<>();
        // MapUtils parses numeric strings. A value it cannot parse yields the
        // GenericKeyedObjectPoolConfig default passed here, not the DEFAULT_SETTINGS value,
        // because finalSettings already holds the overriding string.
        m_delegate.setMaxTotal(MapUtils.getIntValue(finalSettings, MAX_TOTAL_KEY, m_delegate.getMaxTotal()));
        m_delegate.setMaxTotalPerKey(MapUtils.getIntValue(finalSettings, MAX_TOTAL_PER_KEY_KEY, m_delegate.getMaxTotalPerKey()));
        m_delegate.setMinIdlePerKey(MapUtils.getIntValue(finalSettings, MIN_IDLE_PER_KEY_KEY, m_delegate.getMinIdlePerKey()));
        m_delegate.setMaxIdlePerKey(MapUtils.getIntValue(finalSettings, MAX_IDLE_PER_KEY_KEY, m_delegate.getMaxIdlePerKey()));

        m_delegate.setLifo(MapUtils.getBooleanValue(finalSettings, LIFO_KEY, m_delegate.getLifo()));
        m_delegate.setFairness(MapUtils.getBooleanValue(finalSettings, FAIRNESS_KEY, m_delegate.getFairness()));
        m_delegate.setMaxWaitMillis(MapUtils.getLongValue(finalSettings, MAX_WAIT_MILLIS_KEY, m_delegate.getMaxWaitMillis()));
        m_delegate.setMinEvictableIdleTimeMillis(
                MapUtils.getLongValue(finalSettings, MIN_EVICTABLE_IDLE_TIME_MILLIS_KEY, m_delegate.getMinEvictableIdleTimeMillis()));
        m_delegate.setSoftMinEvictableIdleTimeMillis(
                MapUtils.getLongValue(finalSettings, SOFT_MIN_EVICTABLE_IDLE_TIME_MILLIS_KEY, m_delegate.getSoftMinEvictableIdleTimeMillis()));
        // getInteger with a default never returns null here, so unboxing into the int setter
        // cannot fail.
        m_delegate.setNumTestsPerEvictionRun(
                MapUtils.getInteger(finalSettings, NUM_TESTS_PER_EVICTION_RUN_KEY, m_delegate.getNumTestsPerEvictionRun()));
        m_delegate.setTestOnCreate(MapUtils.getBooleanValue(finalSettings, TEST_ON_CREATE_KEY, m_delegate.getTestOnCreate()));
        m_delegate.setTestOnBorrow(MapUtils.getBooleanValue(finalSettings, TEST_ON_BORROW_KEY, m_delegate.getTestOnBorrow()));
        m_delegate.setTestOnReturn(MapUtils.getBooleanValue(finalSettings, TEST_ON_RETURN_KEY, m_delegate.getTestOnReturn()));
        m_delegate.setTestWhileIdle(MapUtils.getBooleanValue(finalSettings, TEST_WHILE_IDLE_KEY, m_delegate.getTestWhileIdle()));
        m_delegate.setTimeBetweenEvictionRunsMillis(
                MapUtils.getLongValue(finalSettings, TIME_BETWEEN_EVICTION_RUNS_MILLIS_KEY, m_delegate.getTimeBetweenEvictionRunsMillis()));
        m_delegate.setEvictionPolicyClassName(
                MapUtils.getString(finalSettings, EVICTION_POLICY_CLASS_NAME_KEY, m_delegate.getEvictionPolicyClassName()));
        m_delegate.setBlockWhenExhausted(MapUtils.getBooleanValue(finalSettings, BLOCK_WHEN_EXHAUSTED_KEY, m_delegate.getBlockWhenExhausted()));

        // JMX registration is turned off, so pools built from this config are not exposed as
        // MBeans. FileChannelPool.getStatistics is the way to read their counters.
        m_delegate.setJmxEnabled(false);
        m_delegate.setJmxNameBase(null);
        m_delegate.setJmxNamePrefix(null);
    }

    /**
     * Returns default instance of this config.
     * 
     * @return default instance of config
     */
    public static FileChannelPoolConfig getDefaultInstance() {
        return new FileChannelPoolConfig();
    }

    /**
     * Attempts to find and load file-channel pool settings from given classpath
     * resource. Returns null if not found or could not be loaded.
     * 
     * @param fileName classpath reference to the resource
     * @return FileChannelPoolConfig if found and could be loaded, otherwise
     *         null
     */
    public static FileChannelPoolConfig fromClasspath(String fileName) {
        FileChannelPoolConfig result = null;
        // Class.getResourceAsStream resolves a name without a leading slash relative to this
        // class's package; null means the resource was not found.
        try (InputStream in = FileChannelPoolConfig.class.getResourceAsStream(fileName)) {
            if (in == null) {
                LOG.debug("File channel pool configuration not found on classpath: " + fileName);
            } else {
                Properties properties = new Properties();
                properties.load(in);
                result = fromProperties(properties);
            }
        } catch (IOException e) {
            LOG.warn("Error loading properties from classpath: " + fileName, e);
        }
        return result;
    }

    /**
     * Attempts to find and load file-channel pool settings from given property
     * file. Returns null if not found or could not be loaded.
     * 
     * @param propertiesFile settings resource
     * @return FileChannelPoolConfig if found and could be loaded, otherwise
     *         null
     */
    static FileChannelPoolConfig fromPropertiesFile(File propertiesFile) {
        FileChannelPoolConfig result = null;
        // A missing file throws FileNotFoundException, which is an IOException, so it also ends in
        // a warning and null.
        try (InputStream in = new BufferedInputStream(new FileInputStream(propertiesFile))) {
            Properties props = new Properties();
            props.load(in);
            result = fromProperties(props);
        } catch (IOException e) {
            LOG.warn("Error loading properties from properties file: " + propertiesFile.getAbsolutePath(), e);
        }
        return result;
    }

    /**
     * Constructs and returns a FileChannelPoolConfig instance with settings
     * taken from given properties.
     * 
     * @param props properties holding the settings
     * @return FileChannelPoolConfig instance built from the properties
     */
    public static FileChannelPoolConfig fromProperties(Properties props) {
        // Only the recognised keys are read from the properties; any other entries are ignored.
        return new FileChannelPoolConfig(props);
    }

    /**
     * Returns a clone of the {@link GenericKeyedObjectPoolConfig} settings
     * object holding all currently stored configuration.
     * 
     * @return a clone of GenericKeyedObjectPoolConfig instance
     */
    GenericKeyedObjectPoolConfig<FileChannelPool.PooledFileChannel> asGenericKeyedObjectPoolConfig() {
        // The pool receives a copy. Setters called on this object later change nothing in an
        // existing pool until the config is passed to FileChannelPool.setConfiguration again.
        return m_delegate.clone();
    }

    /**
     * Returns the cap on the total number of active instances from the pool. If
     * negative, there is no capped on the number of active channels.
     * 
     * @see {@link GenericKeyedObjectPool#getMaxTotal()}
     * @return the cap of total active file-channel instances
     */
    public int getMaxTotal() {
        return m_delegate.getMaxTotal();
    }

    /**
     * Sets the cap on the total number of active instances from the pool. If
     * negative, there is no capped on the number of active channels.
     * 
     * @see {@link GenericKeyedObjectPool#setMaxTotal(int)}
     * @param maxTotal the cap of total active file-channel instances
     */
    public void setMaxTotal(int maxTotal) {
        m_delegate.setMaxTotal(maxTotal);
    }

    /**
     * Returns the cap on the number of active file-channel instances per key.
     * If negative, there is no capped on the number of active channels per
     * key.
     * 
     * @see {@link GenericKeyedObjectPool#getMaxTotalPerKey()}
     * @return the cap on the number of active file-channel instances per key
     */
    public int getMaxTotalPerKey() {
        return m_delegate.getMaxTotalPerKey();
    }

    /**
     * Sets the cap on the number of active file-channel instances per key. If
     * negative, there is no capped on the number of active channels per key.
     * 
     * @see {@link GenericKeyedObjectPool#setMaxTotalPerKey(int)}
     * @param maxTotalPerKey the cap on the number of active file-channel
     *            instances per key
     */
    public void setMaxTotalPerKey(int maxTotalPerKey) {
        m_delegate.setMaxTotalPerKey(maxTotalPerKey);
    }

    /**
     * Returns minimum amount of file-channel per key to keep in pool.
     * 
     * @see {@link GenericKeyedObjectPool#getMinIdlePerKey()}
     * @return minimum amount of file-channel per key
     */
    public int getMinIdlePerKey() {
        return m_delegate.getMinIdlePerKey();
    }

    /**
     * Sets minimum amount of file-channel per key to keep in pool.
     * 
     * @see {@link GenericKeyedObjectPool#setMinIdlePerKey(int)}
     * @param minIdlePerKey minimum amount of file-channel per key
     */
    public void setMinIdlePerKey(int minIdlePerKey) {
        m_delegate.setMinIdlePerKey(minIdlePerKey);
    }

    /**
     * Returns the cap on the number of idle file-channel instances per key.
     * If negative, there is no capped on the number of idle channels per key.
     * 
     * @see {@link GenericKeyedObjectPool#getMaxIdlePerKey()}
     * @return the cap on the number of idle file-channel instances per key
     */
    public int getMaxIdlePerKey() {
        return m_delegate.getMaxIdlePerKey();
    }

    /**
     * Sets the cap on the number of idle file-channel instances per key. If
     * negative, there is no capped on the number of idle channels per key.
     * 
     * @see {@link GenericKeyedObjectPool#setMaxIdlePerKey(int)}
     * @param maxIdlePerKey the cap on the number of idle file-channel
     *            instances per key
     */
    public void setMaxIdlePerKey(int maxIdlePerKey) {
        m_delegate.setMaxIdlePerKey(maxIdlePerKey);
    }

    /**
     * Returns the configuration for whether to pool behaves as an LIFO queue;
     * last borrowed first (default) or FIFO queue; first borrowed (less helpful
     * resulting in eviction). If true, treated as a stack (last in, first
     * out). If false, treated as a queue (first in, first out).
     * 
     * @see {@link GenericKeyedObjectPool#getLifo()}
     * @return whether to pool behaves as an LIFO queue
     */
    public boolean getLifo() {
        return m_delegate.getLifo();
    }

    /**
     * Sets whether to pool behaves as an LIFO queue; last borrowed first
     * (default) or FIFO queue; first borrowed (less helpful resulting in
     * eviction). If true, treated as a stack (last in, first out). If false,
     * treated as a queue (first in, first out).
     * 
     * @see {@link GenericKeyedObjectPool#setLifo(boolean)}
     * @param lifo whether pool behaves as an LIFO queue
     */
    public void setLifo(boolean lifo) {
        m_delegate.setLifo(lifo);
    }

    /**
     * Returns the configuration for whether to pool will handle waiting
     * clients.
     * 
     * @see {@link GenericKeyedObjectPool#getFairness()}
     * @return true means client threads waiting for objects from the pool will
     *         receive objects in FIFO order, false means no guarantee on the
     *         order
     */
    public boolean getFairness() {
        return m_delegate.getFairness();
    }

    /**
     * Sets whether to pool will handle waiting clients.
     * 
     * @see {@link GenericKeyedObjectPool#setFairness(boolean)}
     * @param fairness true means client threads waiting for objects from the
     *            pool will receive objects in FIFO order, false means no
     *            guarantee on the order
     */
    public void setFairness(boolean fairness) {
        m_delegate.setFairness(fairness);
    }

    /**
     * Returns the maximum amount of time (in milliseconds) blocks for a
     * file-channel to become available.
     * 
     * @see {@link GenericKeyedObjectPool#getMaxWaitMillis()}
     * @return the maximum amount of time (in milliseconds) blocks for a
     *         file-channel to become available
     */
    public long getMaxWaitMillis() {
        return m_delegate.getMaxWaitMillis();
    }

    /**
     * Sets the maximum amount of time (in milliseconds) this pool will block
     * for a file-channel to become available.
     * 
     * @see {@link GenericKeyedObjectPool#setMaxWaitMillis(long)}
     * @param maxWaitMillis the maximum amount of time (in milliseconds)
     *            blocks for a file-channel to become available
     */
    public void setMaxWaitMillis(long maxWaitMillis) {
        m_delegate.setMaxWaitMillis(maxWaitMillis);
    }

    /**
     * Returns the minimum amount of time an object may sit idle in the pool
     * before it is eligible for eviction by the idle object evictor (if any).
     * 
     * @see {@link GenericKeyedObjectPool#getMinEvictableIdleTimeMillis()}
     * @return the minimum amount of time an object may sit idle in the pool
     *         before it is eligible for eviction
     */
    public long getMinEvictableIdleTimeMillis() {
        return m_delegate.getMinEvictableIdleTimeMillis();
    }

    /**
     * Sets the minimum amount of time an object may sit idle in the pool
     * before it is eligible for eviction by the idle object evictor (if any).
     * 
     * @see {@link GenericKeyedObjectPool#setMinEvictableIdleTimeMillis(long)}
     * @param minEvictableIdleTimeMillis the minimum amount of time an object
     *            may sit idle in the pool before it is eligible for eviction
     */
    public void setMinEvictableIdleTimeMillis(long minEvictableIdleTimeMillis) {
        m_delegate.setMinEvictableIdleTimeMillis(minEvictableIdleTimeMillis);
    }

    /**
     * Returns the minimum amount of time an object may sit idle in the pool
     * before it is eligible for eviction by the idle object evictor, with the
     * extra condition that at least "minIdle" amount of object remain in the
     * pool. When {@link #getMinEvictableIdleTimeMillis()} is set to a positive
     * value, it is examined first by the idle object evictor. If the current
     * number of idle objects for the key is less than or equal to
     * {@link #getMinIdlePerKey()}, no objects will be evicted because of this
     * setting.
     * 
     * @see {@link GenericKeyedObjectPool#getSoftMinEvictableIdleTimeMillis()}
     * @return the minimum amount of time an object may sit idle in the pool
     *         before it is eligible for eviction with the idle object
     *         evictor, with the extra condition that at least
     *         "minIdlePerKey" instances remain in the pool
     */
    public long getSoftMinEvictableIdleTimeMillis() {
        return m_delegate.getSoftMinEvictableIdleTimeMillis();
    }

    /**
     * Sets the minimum amount of time an object may sit idle in the pool
     * before it is eligible for eviction by the idle object evictor, with the
     * extra condition that at least "minIdle" amount of object remain in the
     * pool.
     * 
     * @see {@link GenericKeyedObjectPool#setSoftMinEvictableIdleTimeMillis(long)}
     * @param softMinEvictableIdleTimeMillis the minimum amount of time an
     *            object may sit idle in the pool before it is eligible for
     *            eviction by the idle object evictor, with the extra
     *            condition that at least "minIdle" instances remain in the
     *            pool
     * @see #getSoftMinEvictableIdleTimeMillis
     */
    public void setSoftMinEvictableIdleTimeMillis(long softMinEvictableIdleTimeMillis) {
        m_delegate.setSoftMinEvictableIdleTimeMillis(softMinEvictableIdleTimeMillis);
    }

    /**
     * Returns the number of objects to examine during each run of the idle
     * object evictor thread (if any).
     * <p>
     * When a negative value is supplied, {@code ceil(numIdle
     * / abs(numTestsPerEvictionRun))} tests will be
     * performed. I.e., when the value is {@code -n}, roughly one {@code n} th
     * of the idle objects will be tested per run. When the value is positive,
     * the number of tests actually performed in each run will be the minimum
     * of this value and the number of idle objects.
     * </p>
     * <p>
     * When the magnitude of this value is greater than or equal to the pool
     * capacity, the idle object evictor thread will visit and test all idle
     * objects in the pool. Applications using expensive passivation or
     * destruction should set this value to be less than the pool capacity.
     * </p>
     * 
     * @see {@link GenericKeyedObjectPool#getNumTestsPerEvictionRun()}
     * @return the number of objects examined for each run of the idle object
     *         evictor thread
     */
    public int getNumTestsPerEvictionRun() {
        return m_delegate.getNumTestsPerEvictionRun();
    }

    /**
     * Sets the number of objects to examine during each run of the idle object
     * evictor thread (if any).
     * <p>
     * When a negative value is supplied, {@code ceil(numIdle
     * / abs(numTestsPerEvictionRun))} tests will be
     * performed. I.e., when the value is {@code -n}, roughly one {@code n} th
     * of the idle objects will be tested per run. When the value is positive,
     * the number of tests actually performed in each run will be the minimum
     * of this value and the number of idle objects.
     * </p>
     * <p>
     * When the magnitude of this value is greater than or equal to the pool
     * capacity, the idle object evictor thread will visit and test all idle
     * objects in the pool. Applications using expensive passivation or
     * destruction should set this value to be less than the pool capacity.
     * </p>
     * 
     * @see {@link GenericKeyedObjectPool#setNumTestsPerEvictionRun(int)}
     * @param numTestsPerEvictionRun the number of objects to examine for each
     *            run of the idle object evictor thread
     */
    public void setNumTestsPerEvictionRun(int numTestsPerEvictionRun) {
        m_delegate.setNumTestsPerEvictionRun(numTestsPerEvictionRun);
    }

    /**
     * Returns whether newly created file-channels will be validated before
     * being returned. If the object fails to validate, a
     * {@link java.util.NoSuchElementException} exception will be thrown to the
     * caller.
     * 
     * @see {@link GenericKeyedObjectPool#getTestOnCreate()}
     * @return true if newly created file-channel instances that will be
     *         validated before being returned.
     */
    public boolean getTestOnCreate() {
        return m_delegate.getTestOnCreate();
    }

    /**
     * Sets whether newly created file-channels will be validated before being
     * returned. If the object fails to validate, a
     * {@link java.util.NoSuchElementException} exception will be thrown to the
     * caller.
     * 
     * @see {@link GenericKeyedObjectPool#setTestOnCreate(boolean)}
     * @param testOnCreate true means objects will be validated after being
     *            created
     */
    public void setTestOnCreate(boolean testOnCreate) {
        m_delegate.setTestOnCreate(testOnCreate);
    }

    /**
     * Returns borrowed file-channel will be validated before being returned to
     * the caller. If the object fails to validate, it will be dropped from the
     * pool, and we will attempt to borrow another.
     * 
     * @see {@link GenericKeyedObjectPool#getTestOnBorrow()}
     * @return true if file-channel instances borrowed from the pool will be
     *         validated before being returned
     */
    public boolean getTestOnBorrow() {
        return m_delegate.getTestOnBorrow();
    }

    /**
     * Sets whether borrowed file-channel will be validated before being
     * returned to the caller. If the object fails to validate, it will be
     * dropped from the pool, and we will attempt to borrow another.
     * 
     * @see {@link GenericKeyedObjectPool#setTestOnBorrow(boolean)}
     * @param testOnBorrow whether borrowed file-channel will be validated
     *            before being returned
     */
    public void setTestOnBorrow(boolean testOnBorrow) {
        m_delegate.setTestOnBorrow(testOnBorrow);
    }

    /**
     * Returns file-channel will be validated before being returned to the
     * pool. If the object fails to validate, it will be dropped from the pool.
     * 
     * @see {@link GenericKeyedObjectPool#getTestOnReturn()}
     * @return true if file-channels will be validated before being returned to
     *         the pool
     */
    public boolean getTestOnReturn() {
        return m_delegate.getTestOnReturn();
    }

    /**
     * Sets whether file-channel will be validated before being returned to the
     * pool. If the object fails to validate, it will be dropped from the pool.
     * 
     * @see {@link GenericKeyedObjectPool#setTestOnReturn(boolean)}
     * @param testOnReturn whether returned file-channel will be validated
     *            before being returned to the pool
     */
    public void setTestOnReturn(boolean testOnReturn) {
        m_delegate.setTestOnReturn(testOnReturn);
    }

    /**
     * Returns the configuration for whether file-channels will be tested while
     * idle.
     * 
     * @see {@link GenericKeyedObjectPool#getTestWhileIdle()}
     * @return true if file-channel instances will be validated by the idle
     *         channel evictor (if any). If an object fails to validate, it
     *         will be dropped from the pool.
     */
    public boolean getTestWhileIdle() {
        return m_delegate.getTestWhileIdle();
    }

    /**
     * Sets the configuration for whether file-channels will be tested while
     * idle.
     * 
     * @see {@link GenericKeyedObjectPool#setTestWhileIdle(boolean)}
     * @param testWhileIdle whether file-channels will be tested while idle
     */
    public void setTestWhileIdle(boolean testWhileIdle) {
        m_delegate.setTestWhileIdle(testWhileIdle);
    }

    /**
     * Returns the time (in milliseconds) to sleep between runs of the idle
     * object evictor thread. When non-positive, no idle object evictor thread
     * will be run.
     * 
     * @see {@link GenericKeyedObjectPool#getTimeBetweenEvictionRunsMillis()}
     * @return the time (in milliseconds) to sleep between runs of the idle
     *         object evictor thread
     */
    public long getTimeBetweenEvictionRunsMillis() {
        return m_delegate.getTimeBetweenEvictionRunsMillis();
    }

    /**
     * Sets the time to sleep between runs of the idle object evictor thread.
     * <p>
     * When non-positive, no idle object evictor thread will be run.
     * </p>
     * 
     * @see {@link GenericKeyedObjectPool#setTimeBetweenEvictionRunsMillis(long)}
     * @param timeBetweenEvictionRunsMillis the time (in milliseconds) to
     *            sleep between runs of the idle object evictor thread
     */
    public void setTimeBetweenEvictionRunsMillis(long timeBetweenEvictionRunsMillis) {
        m_delegate.setTimeBetweenEvictionRunsMillis(timeBetweenEvictionRunsMillis);
    }

    /**
     * Returns the name of the {@link EvictionPolicy} implementation that is
     * used by this pool.
     * 
     * @see {@link GenericKeyedObjectPool#getEvictionPolicyClassName()}
     * @return the fully qualified class name
     */
    public String getEvictionPolicyClassName() {
        return m_delegate.getEvictionPolicyClassName();
    }

    /**
     * Sets the name of the {@link EvictionPolicy} implementation that is used
     * by this pool.
     * 
     * @see {@link GenericKeyedObjectPool#setEvictionPolicyClassName(String)}
     * @param evictionPolicyClassName the fully qualified class name
     *            of the {@link EvictionPolicy} implementation
     */
    public void setEvictionPolicyClassName(String evictionPolicyClassName) {
        m_delegate.setEvictionPolicyClassName(evictionPolicyClassName);
    }

    /**
     * Returns whether to block when the borrowObject() method is invoked when
     * the pool is exhausted (the maximum number of "active" objects has been
     * reached).
     * 
     * @see {@link GenericKeyedObjectPool#getBlockWhenExhausted()}
     * @return whether to block when the borrowObject() method is invoked when
     *         the pool is exhausted
     */
    public boolean getBlockWhenExhausted() {
        return m_delegate.getBlockWhenExhausted();
    }

    /**
     * Sets whether to block when the borrowObject() method is invoked when the
     * pool is exhausted (the maximum number of "active" objects has been
     * reached).
     * 
     * @see {@link GenericKeyedObjectPool#setBlockWhenExhausted(boolean)}
     * @param blockWhenExhausted whether block when the borrowObject() method
     *            is invoked
     */
    public void setBlockWhenExhausted(boolean blockWhenExhausted) {
        m_delegate.setBlockWhenExhausted(blockWhenExhausted);
    }

    /**
     * Returns whether the pool is enabled, or not.
     * 
     * @return true if pool is enabled, or false otherwise
     */
    public boolean getEnabled() {
        return m_enabled;
    }

    /**
     * Sets whether the pool is enabled, or not.
     * 
     * @param enabled true if pool is enabled, or false otherwise
     */
    public void setEnabled(boolean enabled) {
        // Like the other setters, this reaches a pool only when the config is next passed to it.
        m_enabled = enabled;
    }

    /**
     * Logs the merged values after defaults, given settings and system properties have been
     * applied.
     */
    void logSettings() {
        LOG.info(ENABLED_KEY + " = " + m_enabled);
        LOG.info(MAX_TOTAL_KEY + " = " + getMaxTotal());
        LOG.info(MAX_TOTAL_PER_KEY_KEY + " = " + getMaxTotalPerKey());
        LOG.info(MIN_IDLE_PER_KEY_KEY + " = " + getMinIdlePerKey());
        LOG.info(MAX_IDLE_PER_KEY_KEY + " = " + getMaxIdlePerKey());
        LOG.info(LIFO_KEY + " = " + getLifo());
        LOG.info(FAIRNESS_KEY + " = " + getFairness());
        LOG.info(MAX_WAIT_MILLIS_KEY + " = " + getMaxWaitMillis());
        LOG.info(MIN_EVICTABLE_IDLE_TIME_MILLIS_KEY + " = " + getMinEvictableIdleTimeMillis());
        LOG.info(SOFT_MIN_EVICTABLE_IDLE_TIME_MILLIS_KEY + " = " + getSoftMinEvictableIdleTimeMillis());
        LOG.info(NUM_TESTS_PER_EVICTION_RUN_KEY + " = " + getNumTestsPerEvictionRun());
        LOG.info(TEST_ON_CREATE_KEY + " = " + getTestOnCreate());
        LOG.info(TEST_ON_BORROW_KEY + " = " + getTestOnBorrow());
        LOG.info(TEST_ON_RETURN_KEY + " = " + getTestOnReturn());
        LOG.info(TEST_WHILE_IDLE_KEY + " = " + getTestWhileIdle());
        LOG.info(TIME_BETWEEN_EVICTION_RUNS_MILLIS_KEY + " = " + getTimeBetweenEvictionRunsMillis());
        LOG.info(EVICTION_POLICY_CLASS_NAME_KEY + " = " + getEvictionPolicyClassName());
        LOG.info(BLOCK_WHEN_EXHAUSTED_KEY + " = " + getBlockWhenExhausted());
    }

}
