/*
 * Checks the repository search clauses that PropertiesHelper and NodePropertyRegistry build for
 * data-source name and type. It also checks the properties that the registered handlers read from
 * tab and shape table definitions.
 */
package com.zalberio.midev.nodeproperty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zalberio.midev.dp.shape.ShapeTableDefinition;
import com.zalberio.midev.dp.tab.NativeTableDefinition;
import com.zalberio.midev.xml.mws.MWSDataSourceDefinition;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The repository search clauses for data-source name and type, built by the registered node-property handlers.
 */
class NodePropertySearchTest {

    /**
     * The stored name is lower-cased and compared with the lower-cased search value, so "Roads"
     * matches 'roads'.
     */
    private static final String NAME_ROADS = "(jcr:content/fn:lower-case(mi:datasourcename) = 'roads')";

    @Test
    void typeClauseNamesTheMatchingTypeAndIsEmptyWhenNoneMatches() {
        SearchableProperty name = new SearchableProperty(SearchableKey.DATASOURCENAME, "Roads");
        SearchableProperty types = new SearchableProperty(SearchableKey.DATASOURCETYPE, Arrays.asList("shp", "tab"));

        // Only the requested type "tab" from the type list goes into the clause, joined to the
        // name clause with "and".
        ISearchExpression clause = PropertiesHelper.buildSearchExpressionForDataSourceType("tab", Arrays.asList(name, types));
        assertEquals(NAME_ROADS + " and (jcr:content/fn:lower-case(mi:datasourcetype) = 'tab')", clause.toString());

        // When csv is not among the searched types, the expression is empty: its text is "" and
        // its size 0.
        ISearchExpression none = PropertiesHelper.buildSearchExpressionForDataSourceType("csv", Collections.singletonList(types));
        assertEquals("", none.toString());
        assertEquals(0, none.size());
    }

    @Test
    void registeredHandlersGiveTablePropertiesAndTheSearchClause() {
        // The tab handler gives the file's base name first ("roads") and the type second ("tab").
        List<SearchableProperty> tab = NodePropertyRegistry.getJCRNodeProperties(
                new MWSDataSourceDefinition(new NativeTableDefinition(new File("data/roads.tab"))));
        assertEquals("roads", tab.get(0).getPropertyValue());
        assertEquals("tab", tab.get(1).getPropertyValue());
        List<SearchableProperty> shp = NodePropertyRegistry.getJCRNodeProperties(
                new MWSDataSourceDefinition(new ShapeTableDefinition(new File("data/roads.shp"))));
        assertEquals("shp", shp.get(1).getPropertyValue());
        // A definition without a table gives null, not an empty list.
        assertNull(NodePropertyRegistry.getJCRNodeProperties(new MWSDataSourceDefinition(null)));

        // a search for either type is the "or" of both handlers' clauses
        String clause = NodePropertyRegistry.buildSearchClause(Arrays.asList(
                new SearchableProperty(SearchableKey.DATASOURCENAME, "Roads"),
                new SearchableProperty(SearchableKey.DATASOURCETYPE, Arrays.asList("tab", "shp"))));
        // Each handler adds its name-and-type clause. They are joined with "or" in the order tab
        // then shp, and the whole is wrapped in parentheses.
        assertEquals("(" + NAME_ROADS + " and (jcr:content/fn:lower-case(mi:datasourcetype) = 'tab') or "
                + NAME_ROADS + " and (jcr:content/fn:lower-case(mi:datasourcetype) = 'shp'))", clause);
    }
}
