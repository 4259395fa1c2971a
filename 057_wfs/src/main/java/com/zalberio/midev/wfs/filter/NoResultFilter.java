/*
 * Answers searches without touching the feature type's table. A count query gets a single feature
 * whose count is zero, and any other query gets an empty cursor. isFilterEmpty returns false, so
 * this filter reports itself as present even though it holds no expression.
 */
package com.zalberio.midev.wfs.filter;

import com.zalberio.midev.data.ICursor;
import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.IFeatureMetadata;
import com.zalberio.midev.feature.impl.AttributeDefinitionFactory;
import com.zalberio.midev.feature.impl.Feature;
import com.zalberio.midev.feature.impl.FeatureMetadata;
import com.zalberio.midev.language.misql.ColumnSpecification;
import com.zalberio.midev.language.misql.OrderBySpecification;
import com.zalberio.midev.language.misql.function.aggregation.CountFunctionExpression;
import com.zalberio.midev.util.EmptyFeatureCursor;
import com.zalberio.midev.util.SingleFeatureCursor;
import com.zalberio.midev.wfs.config.IWFSFeatureType;

import java.util.List;

/**
 * A filter which should return no results.  Note that on a count query this filter returns a single item with a
 * single attribute "count" corresponding to an integer value.
 */
public class NoResultFilter implements IWfsFilter {

    @Override
    public ICursor search(IWFSFeatureType featureType, List<ColumnSpecification> selectList,
        List<OrderBySpecification> orderBySpecifications, long maxFeature, int startIndex) {
        if (isCountQuery(selectList)) {
            IAttributeDefinition attributeDefinition = AttributeDefinitionFactory.createIntegerAttributeDefinition("count");
            IFeatureMetadata metadata = new FeatureMetadata(new IAttributeDefinition[]{attributeDefinition});
            IFeature feature = new Feature(metadata);
            // Index 0 is the only attribute, "count", so a count query reports zero matches.
            feature.setInt(0, 0);

            return new SingleFeatureCursor(feature);
        }

        return new EmptyFeatureCursor(0);
    }

    @Override
    public boolean isFilterEmpty() {
        return false;
    }

    private boolean isCountQuery(List<ColumnSpecification> selectList) {
        // A query counts as a count query only when the select list has exactly one column whose
        // expression is a CountFunctionExpression. A null or multi-column list falls through to
        // the empty cursor.
        return selectList != null && selectList.size() == 1 && selectList.get(0).getExpression() instanceof CountFunctionExpression;
    }
}
