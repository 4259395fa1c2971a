package com.pb.spectrum.spatial.common.util;

import com.g1.dcg.component.remote.ProductResourceSpecification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class which takes a spatial component provider and determines if the pool size value is set to an appropriate
 * value for the current system.
 */
public class SpatialPoolSizeManager {
    private static final Logger LOG = LoggerFactory.getLogger(SpatialPoolSizeManager.class);

    /**
     * @param provider resource specification to be checked.
     */
    public SpatialPoolSizeManager(ProductResourceSpecification provider) {
        // The constructor only logs a message and keeps no state; cores is used only in that
        // message.
        int cores = Runtime.getRuntime().availableProcessors();
        int maxThread = 0;
        try {
            // maxThread stays 0 if the provider throws, so a failed lookup and a reported size of
            // 0 lead to the same warning.
            maxThread = provider.getMaxActive();
        } catch (Exception ex) {
            LOG.debug(ex.getMessage(), ex);
        }

        switch (maxThread) {
        case 0:
            LOG.warn("Remote Component Pool Size was not available.");
            break;
        case 1:
            LOG.warn("Remote Component Pool Size [1/" + cores + "]. A small pool size [1] may cause poor performance. "
                    + "Please consider increasing the pool size in Management Console->Resources->Location "
                    + "Intelligence.");
            break;
        default:
            LOG.info("Remote Component Pool Size [" + maxThread + "/" + cores + "].");
        }
    }
}
