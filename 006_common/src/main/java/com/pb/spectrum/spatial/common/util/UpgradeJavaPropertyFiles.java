/*
 * Rebuilds the spatial module's java.properties and spatial.properties from backed-up
 * configuration files during an upgrade. upgradeJavaProperties starts from a fixed defaults table,
 * then layers in values read from the backup directory, in this order: selected keys from the old
 * java.properties, database pool settings, cache settings, tab/shape pool flags and file-handle
 * pool settings. A later put for the same key overrides an earlier one. spatial.properties, loaded
 * from the module directory, receives only a fixed set of filter and security keys from the old
 * java.properties. Both files are stored at the very end, so a failure before that leaves them
 * unchanged; given at least two arguments, main then runs the VM args upgrade with the same
 * arguments.
 */
package com.pb.spectrum.spatial.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UpgradeJavaPropertyFiles {

    private static final Logger LOG = LoggerFactory.getLogger(UpgradeJavaPropertyFiles.class);

    private static final String PREFIX_POOL_DATABASE = "pool.database.";
    private static final String PREFIX_POOL_FILE = "pool.file.";

    private static final String PROPERTY_JAVA_FILE = "java.properties";
    private static final String PROPERTY_SPATIAL_FILE = "spatial.properties";
    private static final String PROPERTY_POOL_DATABASE_FILE = "pooling-datasource-factory.properties";

    /**
     * Every backup file read below must exist: load throws for a missing file, and the catch at
     * the end then skips all remaining steps, including both stores.
     */
    public static void upgradeJavaProperties(String backUpDir, String spatialModuleDir) {
        printInfo("Spatial Backup Directory: " + backUpDir);
        printInfo("Spatial Module Directory: " + spatialModuleDir);
        try {
            //----------------------------------------------
            // java.properties
            //----------------------------------------------
            printInfo("==================== Upgrading Property File: java.properties ====================");
            // load old
            Properties oldJavaProperties = new Properties();
            load(oldJavaProperties, new File(backUpDir, PROPERTY_JAVA_FILE));
            // loadNew
            Properties spatialProperties = new Properties();
            // Read from the module directory, not the backup: this is the target file that
            // receives the copied keys and is written back in place.
            load(spatialProperties, new File(spatialModuleDir, PROPERTY_SPATIAL_FILE));
            // The new java.properties is built from the defaults, not from the module's current
            // file. Of the old java.properties, only the keys handled in mergeJavaProperties and
            // the entries added below end up in it.
            Properties newJavaProperties = getDefaultProperties();
            // merge
            mergeJavaProperties(oldJavaProperties, newJavaProperties, spatialProperties);
            printInfo("Upgrade of java.properties is successful.");

            //----------------------------------------------
            // pooling-datasource-factory.properties
            //----------------------------------------------
            printInfo("==================== Upgrading Property File: pooling-datasource-factory.properties ====================");
            Properties poolingDatasourceProperties = new Properties();
            load(poolingDatasourceProperties, new File(backUpDir, PROPERTY_POOL_DATABASE_FILE));
            poolingDatasourceProperties.keySet().forEach(key -> {
                String value = poolingDatasourceProperties.getProperty((String) key);
                // Every double quote is removed before the key gets the pool.database. prefix. For
                // example, maxActive="20" becomes pool.database.maxActive=20, replacing the
                // default of 10.
                value = value.replace("\"", "");
                newJavaProperties.put(PREFIX_POOL_DATABASE + key, value);
            });
            printInfo("Upgrade of pooling-datasource-factory.properties is successful.");

            //----------------------------------------------
            // cache-feature.properties
            //----------------------------------------------
            printInfo("==================== Upgrading Property File: cache-feature.properties ====================");
            String cachePropertyFile = "cache-feature.properties";
            // The old java.properties may name a different cache file; the name is resolved
            // against the backup directory like the default one.
            if (oldJavaProperties.containsKey("repository.cache.config")) {
                cachePropertyFile = oldJavaProperties.getProperty("repository.cache.config");
            }
            Properties cacheProperties = new Properties();
            load(cacheProperties, new File(backUpDir, cachePropertyFile));
            // Cache keys are copied as they are, with no prefix and no quote stripping. Same-named
            // defaults such as repository.cache.capacity are overridden.
            newJavaProperties.putAll(cacheProperties);

            printInfo("Upgrade of cache-feature.properties is successful.");

            //----------------------------------------------
            // pool*.properties
            //----------------------------------------------
            printInfo("==================== Upgrading Property Files: pool-tab.properties, pool-shape.properties ====================");
            Properties poolProperties = new Properties();
            // Both pool files are loaded into this one Properties object; after the second load it
            // holds the keys of both files.
            load(poolProperties, new File(backUpDir, "pool-tab.properties"));
            String oldEnabledString = poolProperties.getProperty("tab.cache.enabled");
            Boolean enabled = Boolean.parseBoolean(oldEnabledString);
            load(poolProperties, new File(backUpDir, "pool-shape.properties"));
            // If pool-shape.properties has no shape.cache.enabled, getProperty gives null and
            // parseBoolean turns that into false.
            oldEnabledString = poolProperties.getProperty("shape.cache.enabled");
            // File pooling stays enabled if either file says true, ignoring case. Example: tab
            // false and shape TRUE gives true, so the default is kept.
            enabled = enabled || Boolean.parseBoolean(oldEnabledString);
            // Only when both flags are false is pool.file.enabled changed, to "false", overriding
            // the default "true".
            if (!enabled) {
                newJavaProperties.put(PREFIX_POOL_FILE + "enabled", enabled.toString());
            }
            printInfo("Upgrade of pool-tab.properties, pool-shape.properties is successful.");

            //----------------------------------------------
            // {shape,tab}-file-handle-pool.properties
            //----------------------------------------------
            printInfo("==================== Upgrading Property Files: tab-file-handle-pool.properties,shape-file-handle-pool.properties ====================");
            Properties poolingFileProperties = new Properties();
            // This object is reused: after the tab file is loaded, it holds both files' keys, so
            // the second loop re-puts the shape keys as well.
            load(poolingFileProperties, new File(backUpDir, "shape-file-handle-pool.properties"));
            poolingFileProperties.keySet().forEach(key -> {
                String value = poolingFileProperties.getProperty((String) key);
                value = value.replace("\"", "");
                newJavaProperties.put(PREFIX_POOL_FILE + key, value);
            });
            // A key present in both files ends up with the tab file's value, because load
            // overwrites it. Example: maxTotal=30 in shape and 40 in tab gives
            // pool.file.maxTotal=40. A key named enabled here would also override the flag set
            // above.
            load(poolingFileProperties, new File(backUpDir, "tab-file-handle-pool.properties"));
            poolingFileProperties.keySet().forEach(key -> {
                String value = poolingFileProperties.getProperty((String) key);
                value = value.replace("\"", "");
                newJavaProperties.put(PREFIX_POOL_FILE + key, value);
            });
            printInfo("Upgrade of tab-file-handle-pool.properties, shape-file-handle-pool.properties is successful.");

            // save
            store(spatialProperties, new File(spatialModuleDir, PROPERTY_SPATIAL_FILE),
                    "Upgraded spatial.properties");
            // Stored after spatial.properties, so if this store fails, the spatial file has
            // already been rewritten.
            store(newJavaProperties, new File(spatialModuleDir, PROPERTY_JAVA_FILE),
                    "Upgraded java.properties");
            printInfo("=========================================");
            printInfo("Upgrading changes are saved successfully.");
        } catch (Exception ex) {
            // Only the message is logged; both upgraded files are written only if every earlier
            // step succeeded.
            printError("Exception caught. Reason : " + ex.getMessage());
        }
    }

    /**
     * The map step is used for its side effect: it copies maptiling.tilecache.class into newProp.
     * The filter then passes only the five listed filter and access-control keys, whose old values
     * overwrite those in spatialProp. Keys absent from the old file leave spatialProp's current
     * value in place.
     */
    private static void mergeJavaProperties(Properties oldProp, Properties newProp, Properties spatialProp) {
        oldProp.keySet().stream().map((key) -> {
            if ("maptiling.tilecache.class".equals(key)) {
                newProp.put("maptiling.tilecache.class", oldProp.getProperty((String) key));
            }
            return key;
        }).filter((key) -> ("wfs.filterResponse".equals(key)
                || "wms.filterResponse".equals(key)
                || "spatial.security.acl.enable".equals(key)
                || "spatial.security.acl.check".equals(key)
                || "repository.accesscontrol.allows".equals(key))).forEachOrdered((key) -> {
            spatialProp.put(key, oldProp.getProperty((String) key));
        });
    }

    public static void main(String[] args) throws Exception {
        // With fewer than two arguments, neither the property upgrade nor the VM args upgrade
        // runs.
        if (args.length < 2) {
            printInfo("Please specify back up directory first, spatial modules directory as a second argument");
            printError("Upgrade of java properties failed.");
            return;
        }

        try {
            upgradeJavaProperties(args[0], args[1]);
            printInfo("Upgrade of java properties is successful.");
        } catch (Exception e) {
            printError("Exception caught. Reason : " + e.getMessage());
        }
        // Runs regardless of how the property upgrade went, and reads args[0] and args[1] as the
        // backup and module directories as well.
        UpgradeJavaVMArgs.main(args);
    }
    //-------------------------------------------------------------------------
    // Utilities
    //-------------------------------------------------------------------------

    private static void printError(String message) {
        LOG.error(message);
    }

    private static void printInfo(String message) {
        LOG.info(message);
    }

    private static void load(Properties props, File file) throws IOException {
        // try-with-resources closes the stream even when load fails. load adds to props and
        // overwrites keys already present, which the reused objects above rely on.
        try (FileInputStream in = new FileInputStream(file)) {
            props.load(in);
        }
    }

    private static void store(Properties props, File file, String comments) throws IOException {
        // FileWriter truncates any existing file and uses the platform default encoding;
        // Properties.store escapes keys and values as needed.
        try (FileWriter out = new FileWriter(file)) {
            props.store(out, comments);
        }
    }

    private static Properties getDefaultProperties() throws Exception {
        // Base layer for java.properties: every value here holds unless a backup file supplies the
        // same key. For example, pool.database.maxActive stays 10 when the backup pooling file has
        // no maxActive.
        Properties configDefault = new Properties();
        // java.properties
        configDefault.put("repository.cache.capacity", "500");
        configDefault.put("repository.cache.policy", "1");
        configDefault.put("repository.cache.expire", "1000");

        configDefault.put(PREFIX_POOL_DATABASE + "maxActive", "10");
        configDefault.put(PREFIX_POOL_DATABASE + "maxIdle", "10");
        configDefault.put(PREFIX_POOL_DATABASE + "minIdle", "5");
        configDefault.put(PREFIX_POOL_DATABASE + "initialSize", "5");
        configDefault.put(PREFIX_POOL_DATABASE + "testOnBorrow", "true");

        configDefault.put(PREFIX_POOL_FILE + "enabled", "true");
        configDefault.put(PREFIX_POOL_FILE + "maxTotal", "20");
        configDefault.put(PREFIX_POOL_FILE + "maxTotalPerKey", "10");
        configDefault.put(PREFIX_POOL_FILE + "minIdlePerKey", "-1");
        configDefault.put(PREFIX_POOL_FILE + "maxIdlePerKey", "-1");
        configDefault.put(PREFIX_POOL_FILE + "maxWaitMillis", "30000");
        configDefault.put(PREFIX_POOL_FILE + "minEvictableIdleTimeMillis", "60000");
        configDefault.put(PREFIX_POOL_FILE + "numTestsPerEvictionRun", "1");
        configDefault.put(PREFIX_POOL_FILE + "testOnBorrow", "false");
        configDefault.put(PREFIX_POOL_FILE + "testWhileIdle", "false");
        configDefault.put(PREFIX_POOL_FILE + "timeBetweenEvictionRunsMillis", "10000");
        configDefault.put(PREFIX_POOL_FILE + "blockWhenExhausted", "false");
        configDefault.put("search.tab.case-insensitive", "false");
        return configDefault;
    }
}
