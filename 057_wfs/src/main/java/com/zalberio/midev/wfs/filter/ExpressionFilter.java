/*
 * Runs a MISql search on the feature type's table, using the stored expression as the filter
 * condition. The no-argument constructor stores a null expression, which isFilterEmpty reports as
 * empty.
 */
package com.zalberio.midev.wfs.filter;

import com.zalberio.midev.data.ICursor;
import com.zalberio.midev.language.misql.ColumnSpecification;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.MISqlSearch;
import com.zalberio.midev.language.misql.OrderBySpecification;
import com.zalberio.midev.wfs.config.IWFSFeatureType;

import java.util.List;

public class ExpressionFilter implements IWfsFilter {
    private final IExpression m_filterExpression;

    public ExpressionFilter() {
        this(null);
    }

    public ExpressionFilter(IExpression filterExpression) {
        m_filterExpression = filterExpression;
    }

    @Override
    public ICursor search(IWFSFeatureType featureType, List<ColumnSpecification> selectList,
                          List<OrderBySpecification> orderBySpecifications, long maxFeatures, int startIndex) {

        // A negative limit or start index is passed as null. For example, maxFeatures -1 with
        // startIndex 10 searches with no limit from index 10. maxFeatures is narrowed to int.
        MISqlSearch sql = MISqlSearch.search(selectList,
                                             m_filterExpression,
                                             orderBySpecifications,
                                             null,
                                             null,
                                             maxFeatures >= 0 ? (int)maxFeatures : null,
                                             startIndex >= 0 ? startIndex : null);
        // The cursor is returned open, and closing it is left to the caller.
        ICursor cursor = featureType.getTable().search(sql);
        return cursor;
    }

    @Override
    public boolean isFilterEmpty() {
        return m_filterExpression == null;
    }
}
