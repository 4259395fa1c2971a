package com.zalberio.midev.wfs.filter;

import com.zalberio.midev.data.ICursor;
import com.zalberio.midev.language.misql.ColumnSpecification;
import com.zalberio.midev.language.misql.OrderBySpecification;
import com.zalberio.midev.wfs.config.IWFSFeatureType;

import java.util.List;

/**
 * A filter used for querying a table of feature data.
 */
public interface IWfsFilter {
    /**
     * Query the underlying table.  At a minimum this should apply the values retrieved from the rest request and the
     * applicable filter.
     *
     * @param featureType the WFS feature type which has been requested
     * @param columnSpecifications the list of columns to be returned in the result
     * @param orderBySpecifications A list of columns to order the results.
     * @param maxFeature the maximum number of features to return (or negative for no limit)
     * @param startIndex the first feature in the returned results
     * @return a cursor of features corresponding to the search
     */
    ICursor search(IWFSFeatureType featureType,
            List<ColumnSpecification> columnSpecifications,
            List<OrderBySpecification> orderBySpecifications,
            long maxFeature,
            int startIndex);

    /**
     * True if the filter is empty.
     * @return true if the filter is empty, false otherwise
     */
    boolean isFilterEmpty();
}
