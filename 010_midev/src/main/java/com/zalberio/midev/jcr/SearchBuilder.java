/*
 * Builds and runs JCR XPath queries that find resources under a path whose name, keywords or
 * description contain any of a set of search terms, or named tables that match a data source name
 * or type. Callers configure the builder with the fluent with and in methods, then call
 * searchForPaths, which runs a name query and a metadata query, merges them in scoreResults and
 * sorts them by descending score. When a data source flag is set, the named-table query runs
 * first, and scored paths are kept only if it also found them. Query paths get the session's
 * tenant root prepended, and returned paths have it removed.
 */
package com.zalberio.midev.jcr;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.nodeproperty.NodePropertyRegistry;
import com.zalberio.midev.nodeproperty.SearchableProperty;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.repository.utils.TenantUtilities;
import com.zalberio.midev.util.MapInfoRuntimeException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResult;
import javax.jcr.query.Row;
import javax.jcr.query.RowIterator;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ComparatorUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.jackrabbit.util.ISO9075;

public final class SearchBuilder
{
    private static final Logger LOG = LoggerFactory.getLogger( SearchBuilder.class );
    /**
     * A term is either a run starting with a character that is neither a quote nor whitespace or a
     * lazily matched quoted group, and the whitespace after it is consumed. For example,
     * foo "bar baz" qux gives foo, "bar baz" and qux.
     */
    private static final java.util.regex.Pattern PHRASE_SPLITTER_REGEX = Pattern.compile( "([^\"\\s]\\S*|\".+?\")\\s*" );
    /**
     * Relative paths read from each matching metadata node to get its description and keywords for
     * scoring.
     */
    private static final String PROPERTY_NAME_KEYWORDS = "jcr:content/mi:keywords";
    private static final String PROPERTY_NAME_DESCRIPTION = "jcr:content/mi:description";
    /**
     * MessageFormat patterns: doubled single quotes give literal quotes, and {0} receives the
     * escaped, lower-cased term. For example the term Roads gives
     * jcr:like(fn:lower-case(fn:name()), '%roads%'), a case-insensitive substring match.
     */
    private static final String FILTER_NAME = "jcr:like(fn:lower-case(fn:name()), ''%{0}%'')";
    private static final String FILTER_KEYWORDS = "jcr:like(fn:lower-case(jcr:content/mi:keywords),''%{0}%'')";
    private static final String FILTER_DESCRIPTION = "jcr:like(fn:lower-case(jcr:content/mi:description),''%{0}%'')";
    private static final String OR_STRING = " or ";
    /**
     * String.format pattern that takes the normalized path and a predicate from
     * NodePropertyRegistry.
     */
    private static final String NAMEDTABLE_SEARCH_PREFIX = "/jcr:root%s//element(*, mi:NamedTable)[%s]";

    /**
     * Collects terms from withTerms and withPhrase across calls. Nothing clears it.
     */
    private final List<String> m_searchTermList = new ArrayList<>();
    /**
     * Stays null until withinPath is called. normalizePath then treats null as the root.
     */
    private String m_path;
    private boolean m_inName = false;
    private boolean m_inKeywords = false;
    private boolean m_inDescription = false;

    private boolean m_inDataSourceName = false;
    private boolean m_inDataSourceType = false;

    /**
     * Set by inDataSourceName or inDataSourceType. It selects the named-table branch in
     * searchForPaths.
     */
    private boolean m_advancedSearch = false;
    /**
     * Set by inName, inKeywords or inDescription. It is read only in the named-table branch of
     * searchForPaths.
     */
    private boolean m_freeSearch = false;
    private String m_dataSourceName;
    private String m_dataSourceType;

    /**
     * Returns results in the path given. Default is "/".
     *
     * @param path the path under which to search
     */
    public SearchBuilder withinPath( String path )
    {
        m_path = StringUtils.isEmpty( path ) ? "/" : path;
        return this;
    }

    /**
     * Search for any of the words given.
     *
     * @param searchTermList any of which must match.
     *
     * @see #withPhrase(String)
     * @see #withinPath(String)
     * @see #inName()
     * @see #inKeywords()
     * @see #inDescription()
     */
    public SearchBuilder withTerms( String... searchTermList )
    {
        // Terms are added as given, without splitting or lower-casing. Lower-casing happens when
        // filters are built and when scoring.
        Collections.addAll( m_searchTermList, searchTermList );
        return this;
    }

    /**
     * Search for any of the words contained in the phrase given.  You can use double quotes in the phrase to group words together.
     *
     * @param phrase to search for.  The words contained in it, used as the search terms (any of which must match).  Normal spaces
     *               separate different words.  Double quotes can combine multiple words into one.  In such cases they will have
     *               to match together.
     *
     * @see #withTerms(String...)
     * @see #withinPath(String)
     * @see #inName()
     * @see #inKeywords()
     * @see #inDescription()
     */
    public SearchBuilder withPhrase( String phrase )
    {
        // Quotes are removed from grouped terms, so "bar baz" is added as the single term bar baz.
        List<String> searchTerms = splitPhrase( phrase );
        m_searchTermList.addAll( searchTerms );
        return this;
    }

    /**
     * Search for a data source name
     *
     * @param dataSourceName the name of the data source name to search for
     *
     */
    public SearchBuilder withDataSourceName( String dataSourceName )
    {
        // The value is used whenever inDataSourceName or inDataSourceType is set, not only with
        // inDataSourceName. An empty value is left out of the query.
        m_dataSourceName = dataSourceName;
        return this;
    }

    /**
     * Search for a data source type
     *
     * @param dataSourceType the name of the data source type to search for
     *
     */
    public SearchBuilder withDataSourceType( String dataSourceType )
    {
        m_dataSourceType = dataSourceType;
        return this;
    }

    /**
     * Search for the word(s) in the name.
     */
    public SearchBuilder inName()
    {
        m_inName = true;
        // Also marks the search as free text. In the named-table branch this makes searchForPaths
        // rank and filter by the terms.
        m_freeSearch = true;
        return this;
    }

    /**
     * Search for the word(s) in the keywords.
     */
    public SearchBuilder inKeywords()
    {
        m_inKeywords = true;
        m_freeSearch = true;
        return this;
    }

    /**
     * Search for the word(s) in the description.
     */
    public SearchBuilder inDescription()
    {
        m_inDescription = true;
        m_freeSearch = true;
        return this;
    }

    /**
     * Search named tables by the data source name given with {@link #withDataSourceName(String)}.
     */
    public SearchBuilder inDataSourceName()
    {
        m_inDataSourceName = true;
        m_advancedSearch = true;
        return this;
    }

    /**
     * Search named tables by the data source type given with {@link #withDataSourceType(String)}.
     */
    public SearchBuilder inDataSourceType()
    {
        m_inDataSourceType = true;
        m_advancedSearch = true;
        return this;
    }

    /**
     * For example it's_50% becomes it''s\_50\% before it is put into a filter.
     */
    private static String escapeLikeSearchTerm( String searchTerm )
    {
        /*
        Make sure any ' are escaped.
         */
        searchTerm = searchTerm.replace( "'", "''" );
        /*
        Make sure LIKE wildcards % and _ are escaped with \ , because the word may actually contain % or _ .
         */
        searchTerm = searchTerm.replace( "%", "\\%" );
        searchTerm = searchTerm.replace( "_", "\\_" );
        return searchTerm;
    }

    private List<String> searchNames( Session session )
    {
        // No query runs unless inName was set and at least one term exists.
        if( m_searchTermList.isEmpty() || !m_inName )
        {
            return Collections.emptyList();
        }

        List<String> filterList = new ArrayList<>();
        for( String value : m_searchTermList )
        {
            // Escaping happens before lower-casing, and the added backslashes are not affected by
            // it.
            filterList.add( MessageFormat.format( FILTER_NAME, escapeLikeSearchTerm( value ).toLowerCase() ) );
        }
        // Each term becomes its own filter, joined with or, so a node that matches any term is
        // returned.
        String xpath = createXPathQuery( m_path, "mi:resource", filterList, session );
        if( LOG.isDebugEnabled() )
        {
            LOG.debug( "XPath search: " + xpath );
        }

        try
        {
            QueryManager qm = session.getJCRSession().getWorkspace().getQueryManager();
            Query query = qm.createQuery( xpath, Query.XPATH );
            QueryResult qr = query.execute();
            RowIterator i = qr.getRows();
            List<String> result = new ArrayList<>();
            while( i.hasNext() )
            {
                Row r = i.nextRow();
                // Metadata nodes are left out of the name results.
                if( !"mi:NamedResourceMetadata".equals( r.getValue( "jcr:primaryType" ).getString() ) )
                {
                    result.add( r.getPath() );
                }
            }
            return result;
        }
        catch( RepositoryException e )
        {
            // Repository failures are rethrown unchecked, with the original exception as the
            // cause.
            throw new MapInfoRuntimeException( e.getMessage(), e );
        }
    }

    public List<String> findNamedTables( Session session )
    {

        // Either flag triggers the query, and both stored values are passed whichever flag was
        // set.
        if( m_inDataSourceName || m_inDataSourceType )
        {

            List<String> result = new ArrayList<>();

            // Throws IllegalArgumentException when both values are empty, because no search clause
            // can be built.
            String xpath = createXPathQueryToFindNamedTables( session, m_path,
                    m_dataSourceName,
                    m_dataSourceType );

            try
            {

                QueryManager qm = session.getJCRSession().getWorkspace().getQueryManager();
                Query query = qm.createQuery( xpath, Query.XPATH );
                QueryResult qr = query.execute();
                RowIterator i = qr.getRows();
                while( i.hasNext() )
                {
                    Row r = i.nextRow();
                    // These paths still include the tenant root. searchForPaths compares them with
                    // scored paths before removing it.
                    result.add( r.getPath() );
                }
                return result;
            }
            catch( RepositoryException e )
            {
                throw new MapInfoRuntimeException( e.getMessage(), e );
            }
        }
        else
        {
            return Collections.emptyList();
        }
    }

    private Map<String, MetadataSearchResult> searchMetadata( final Session session )
    {
        // Each term adds up to two filters, one for each enabled field. With no terms, or with
        // neither inKeywords nor inDescription set, the list stays empty and no query runs.
        List<String> filterList = new ArrayList<>();
        for( String value : m_searchTermList )
        {
            if( m_inKeywords )
            {
                filterList.add( MessageFormat.format( FILTER_KEYWORDS, escapeLikeSearchTerm( value ).toLowerCase() ) );
            }

            if( m_inDescription )
            {
                filterList.add( MessageFormat.format( FILTER_DESCRIPTION, escapeLikeSearchTerm( value ).toLowerCase() ) );
            }
        }

        if( filterList.isEmpty() )
        {
            return Collections.emptyMap();
        }

        String xpath = createXPathQuery( m_path, "mi:NamedResourceMetadata", filterList, session );
        if( LOG.isDebugEnabled() )
        {
            LOG.debug( "XPath search: " + xpath );
        }

        // Result keys are resource paths taken from each metadata node's single reference, not the
        // metadata node paths. This lets them be matched against name-search paths.
        NodeIterator i = JCRUtilities.searchNodes( session.getJCRSession(), xpath );
        Map<String, MetadataSearchResult> result = new HashMap<>();
        while( i.hasNext() )
        {
            Node node = i.nextNode();
            String resourceRef = getSingleReferenceFromReferences( node );
            // Metadata with no reference, or whose referenced path no longer exists, is dropped.
            // If two metadata nodes reference the same resource, the later one in iteration order
            // replaces the earlier.
            if( resourceRef != null && session.pathExists( resourceRef ) ) // check for referential integrity
            {
                result.put(
                        resourceRef,
                        new MetadataSearchResult(
                                JCRUtilities.getOptionalStringProperty( PROPERTY_NAME_DESCRIPTION, node ),
                                JCRUtilities.getOptionalMultiValuedProperty( PROPERTY_NAME_KEYWORDS, node )
                        )
                );
            }
        }
        return result;
    }

    /**
     * Returns null for no references and the only element for one. For two or more it throws
     * IllegalStateException, which aborts the whole metadata search.
     */
    private static String getSingleReferenceFromReferences( Node node )
    {
        List<String> resourceRefList = NodeReferenceUtilities.getReferences( node );
        if( CollectionUtils.isEmpty( resourceRefList ) )
        {
            return null;
        }

        if( resourceRefList.size() == 1 )
        {
            return resourceRefList.get( 0 );
        }
        else
        {
            throw new IllegalStateException( "Found multiple metadata records for resource: " + JCRUtilities.getPath( node ) );
        }
    }

    /**
     * For example path /maps, type mi:resource and filters A and B give /jcr:root/maps//element(*,
     * mi:resource)[A or B], after the tenant root has been prepended to /maps.
     */
    private static String createXPathQuery( String path, String type, List<String> filterList, Session session )
    {
        // The filters are joined with "or" inside the predicate brackets.
        return new StringBuilder()
                .append( "/jcr:root" )
                .append( normalizePath( session, path ) )
                .append( "//element(*, " )
                .append( type )
                .append( ")" )
                .append( '[' )
                .append( StringUtils.join( filterList, OR_STRING ) )
                .append( ']' )
                .toString();
    }

    /**
     * Prepends the tenant root, then ISO 9075-encodes the path so that characters not valid in
     * XPath names are escaped.
     */
    private static String normalizePath( Session session, String path )
    {
        if( StringUtils.isEmpty( path ) )
        {
            path = "/";
        }
        path = TenantUtilities.prependTenantRoot( session.getTenantRoot(), path );
        path = ISO9075.encodePath( path );
        return "/".equals( path ) ? "" : path; // XPath does not support a single "/" for the top path, so use the empty string instead.
    }


    private static String createXPathQueryToFindNamedTables( Session session, String path,
                                                            String dataSourceName,
                                                            String dataSourceType )
    {
        List<SearchableProperty> properties = new ArrayList<>();

        if( StringUtils.isNotEmpty( dataSourceName ) )
        {
            // Values are lower-cased here. How they are matched is decided by
            // NodePropertyRegistry.buildSearchClause.
            properties.add( new SearchableProperty( "mi:datasourcename", dataSourceName.toLowerCase() ) );
        }

        if( StringUtils.isNotEmpty( dataSourceType ) )
        {
            properties.add( new SearchableProperty( "mi:datasourcetype", dataSourceType.toLowerCase() ) );
        }


        String queryFromDataProvider = NodePropertyRegistry.buildSearchClause( properties );

        if( StringUtils.isNotEmpty( queryFromDataProvider ) )
        {
            // For example, an empty normalized path and clause C give /jcr:root//element(*,
            // mi:NamedTable)[C].
            return String.format( NAMEDTABLE_SEARCH_PREFIX, normalizePath( session, path ), queryFromDataProvider );
        }
        else
        {
            throw new IllegalArgumentException( "Could not create query" );
        }

    }

    /**
     * A path found both by name and by metadata is scored once, from its metadata.
     */
    private List<PathAndScore> scoreResults( List<String> nameResults, Map<String, MetadataSearchResult> metadataResults )
    {
        // Scoring uses the same field flags as the queries, so a term counts only in the fields
        // the search asked for.
        List<PathAndScore> result = new ArrayList<>();
        Scorer scorer = new Scorer( m_inName, m_inDescription, m_inKeywords );
        scorer.addSearchTerms( m_searchTermList );
        // Metadata hits are scored on the resource name plus the metadata description and
        // keywords.
        for( Map.Entry<String, MetadataSearchResult> metadataResult : metadataResults.entrySet() )
        {
            double score = scorer.score(
                    JCRUtilities.getName( metadataResult.getKey() ),
                    metadataResult.getValue().getDescription(),
                    metadataResult.getValue().getKeywords() );
            result.add( new PathAndScore( score, metadataResult.getKey() ) );
        }
        for( String path : nameResults )
        {
            if( !metadataResults.containsKey( path ) )
            {
                // Name-only hits are scored on the name alone. A null description and null
                // keywords add nothing.
                double score = scorer.score( JCRUtilities.getName( path ), null, null );
                result.add( new PathAndScore( score, path ) );
            }
        }
        // Sorted by descending score, with ties broken by ascending path; see
        // PathAndScore.compareTo.
        Collections.sort( result );
        return result;
    }

    /**
     * Results are relative to the tenant root.
     *
     * @param session the session to search in
     *
     * @see TenantUtilities
     */
    public List<String> searchForPaths( Session session )
    {
        if( m_advancedSearch )
        {
            List<String> findResults = findNamedTables( session );

            // Terms narrow and rank named tables only when at least one was found. Otherwise the
            // unranked named-table paths are returned, which is an empty list when none were
            // found.
            if( m_freeSearch && findResults.size() > 0 )
            {
                List<String> nameResults = searchNames( session );
                Map<String, MetadataSearchResult> metadataResults = searchMetadata( session );
                List<PathAndScore> pathAndScoreList = scoreResults( nameResults, metadataResults );
                List<String> result = new ArrayList<>();

                for( PathAndScore pas : pathAndScoreList )
                {
                    // Keeps score order, but only for paths the named-table query also found. A
                    // named table that no term matched is dropped.
                    if( findResults.contains( pas.getPath() ) )
                    {
                        result.add( TenantUtilities.removeTenantRoot( session.getTenantRoot(), pas.getPath() ) );
                    }
                }

                return result;
            }
            else
            {
                // Query order is kept, and no scoring happens in this case.
                return TenantUtilities.removeTenantRoot( session.getTenantRoot(), findResults );
            }
        }
        else
        {
            // Without data source flags, the result is the union of name and metadata hits in
            // score order.
            List<String> nameResults = searchNames( session );
            Map<String, MetadataSearchResult> metadataResults = searchMetadata( session );
            List<PathAndScore> pathAndScoreList = scoreResults( nameResults, metadataResults );
            List<String> result = new ArrayList<>( pathAndScoreList.size() );
            for( PathAndScore pas : pathAndScoreList )
            {
                result.add( TenantUtilities.removeTenantRoot( session.getTenantRoot(), pas.getPath() ) );
            }
            return result;
        }
    }

    /**
     * An empty or whitespace-only phrase gives an empty list. A lone opening quote matches neither
     * alternative and is skipped, so "foo bar gives foo and bar.
     */
    public static List<String> splitPhrase( String phrase )
    {
        java.util.regex.Matcher m = PHRASE_SPLITTER_REGEX.matcher( phrase );
        List<String> result = new ArrayList<>();
        while( m.find() )
        {
            // Every double quote in the term is removed, including quotes inside an unquoted word,
            // so foo"bar becomes foobar.
            result.add( m.group( 1 ).replace( "\"", "" ) );
        }
        return result;
    }

    /**
     * Description and keyword list read from one metadata node and kept for scoring. Scorer
     * accepts either one being null.
     */
    private static class MetadataSearchResult
    {
        private final String m_description;
        private final List<String> m_keywords;

        public MetadataSearchResult( String description, List<String> keywords )
        {
            m_description = description;
            m_keywords = keywords;
        }

        public String getDescription()
        {
            return m_description;
        }

        public List<String> getKeywords()
        {
            return m_keywords;
        }
    }

    private static class PathAndScore implements Comparable<PathAndScore>
    {
        /**
         * Reversed natural order puts higher scores first. PATH_COMPARATOR breaks ties
         * alphabetically, so the order is deterministic.
         */
        private static final Comparator<Double> SCORE_COMPARATOR = ComparatorUtils.reversedComparator( ComparatorUtils.<Double>naturalComparator() );
        private static final Comparator<String> PATH_COMPARATOR = ComparatorUtils.naturalComparator();
        private final double m_score;
        private final String m_path;

        public PathAndScore( double score, String path )
        {
            m_score = score;
            m_path = path;
        }

        public double getScore()
        {
            return m_score;
        }

        public String getPath()
        {
            return m_path;
        }

        @Override
        public int compareTo( PathAndScore o )
        {
            int result = SCORE_COMPARATOR.compare( getScore(), o.getScore() );
            if( result == 0 )
            {
                result = PATH_COMPARATOR.compare( getPath(), o.getPath() );
            }
            return result;
        }
    }

    /**
     * Sums the non-overlapping occurrences of each lower-cased term in the enabled fields of one
     * result. For example, the term road with name Roads_Road (2 matches) and description road map
     * (1 match) scores 3 when both fields are enabled.
     */
    static final class Scorer
    {
        private final List<String> m_searchTerms = new ArrayList<>();
        private final boolean m_inName;
        private final boolean m_inKeywords;
        private final boolean m_inDescription;

        /**
         * Parameters come in the order name, description, keywords, which differs from the field
         * order. scoreResults passes them in that order.
         */
        public Scorer( boolean inName, boolean inDescription, boolean inKeywords )
        {
            m_inName = inName;
            m_inDescription = inDescription;
            m_inKeywords = inKeywords;
        }

        public void addSearchTerm( String searchTerm )
        {
            m_searchTerms.add( searchTerm.toLowerCase() );
        }

        public void addSearchTerms( Iterable<String> searchTerm )
        {
            for( String term : searchTerm )
            {
                addSearchTerm( term );
            }
        }

        public double score( String name, String description, List<String> keywords )
        {
            // Lower-casing both sides makes matching case-insensitive. The caller's keyword list
            // is copied, not modified.
            name = name != null ? name.toLowerCase() : null;
            description = description != null ? description.toLowerCase() : null;
            if( keywords != null )
            {
                List<String> keywordsCopy = new ArrayList<>( keywords.size() );
                for( String keyword : keywords )
                {
                    keywordsCopy.add( keyword.toLowerCase() );
                }
                keywords = keywordsCopy;
            }
            double result = 0;
            for( String searchTerm : m_searchTerms )
            {
                result += m_inName ? StringUtils.countMatches( name, searchTerm ) : 0;
                result += m_inDescription ? StringUtils.countMatches( description, searchTerm ) : 0;
                // Each keyword is counted separately, so a term found in three keywords adds 3.
                if( keywords != null && m_inKeywords )
                {
                    for( String keyword : keywords )
                    {
                        result += StringUtils.countMatches( keyword, searchTerm );
                    }
                }
            }
            return result;
        }
    }

}
