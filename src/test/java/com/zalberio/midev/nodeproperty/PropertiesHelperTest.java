package com.zalberio.midev.nodeproperty;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * The repository search clause built for a data-source name and type.
 */
class PropertiesHelperTest {

    @Test
    void typeClauseNamesTheMatchingTypeAndIsEmptyWhenNoneMatches() {
        SearchableProperty name = new SearchableProperty(SearchableKey.DATASOURCENAME, "Roads");
        SearchableProperty types = new SearchableProperty(SearchableKey.DATASOURCETYPE, Arrays.asList("SHP", "TAB"));

        ISearchExpression clause = PropertiesHelper.buildSearchExpressionForDataSourceType("TAB", Arrays.asList(name, types));
        assertEquals("(jcr:content/fn:lower-case(mi:datasourcename) = 'roads') and (jcr:content/fn:lower-case(mi:datasourcetype) = 'tab')",
                clause.toString());

        ISearchExpression none = PropertiesHelper.buildSearchExpressionForDataSourceType("CSV", Collections.singletonList(types));
        assertEquals("", none.toString());
        assertEquals(0, none.size());
    }
}
