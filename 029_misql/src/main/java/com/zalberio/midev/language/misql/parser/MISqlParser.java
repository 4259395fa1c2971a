/*
 * Wraps a parser implementation behind static entry points. Each entry point builds a new parser
 * over the UTF-8 bytes of the text, runs one grammar rule, turns a ParseException into an
 * MISqlLanguageException, and keeps the filled parser. The instance getters then read clause nodes
 * from that parser and convert them to expressions through ParserOutputNodeToExpressionFactory.
 * The static getSearch, getUpdate, getDelete and getInsert methods combine a parse with those
 * getters to build statement objects. A getter only has data for clauses that the chosen grammar
 * rule filled, for example getUpdateMap after parseUpdate.
 */
package com.zalberio.midev.language.misql.parser;

import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.language.MISqlLanguageException;
import com.zalberio.midev.language.delete.MISqlDelete;
import com.zalberio.midev.language.insert.MISqlInsert;
import com.zalberio.midev.language.misql.ColumnSpecification;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.IParserOutputNode;
import com.zalberio.midev.language.misql.InsertRow;
import com.zalberio.midev.language.misql.MISqlSearch;
import com.zalberio.midev.language.misql.OrderBySpecification;
import com.zalberio.midev.language.misql.ParserOutputExpression;
import com.zalberio.midev.language.misql.ParserOutputExpressionList;
import com.zalberio.midev.language.misql.ParserOutputNodeToExpressionFactory;
import com.zalberio.midev.language.misql.ParserOutputTable;
import com.zalberio.midev.language.misql.TableSpecification;
import com.zalberio.midev.language.misql.TableSpecificationList;
import com.zalberio.midev.language.update.MISqlUpdate;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MISql parser.
 */
public final class MISqlParser {
  //~ Static fields/initializers -------------------------------------------------------------------------------------

  private static final String UTF_8 = "UTF-8";

  //~ Instance fields ------------------------------------------------------------------------------------------------

  private MISqlParserImpl m_parser;

  //~ Constructors ---------------------------------------------------------------------------------------------------

  private MISqlParser(final MISqlParserImpl parser) {
    // Holds the parser after a successful parse. All instance getters read their clauses from it.
    m_parser = parser;
  }

  //~ Methods --------------------------------------------------------------------------------------------------------

  public static MISqlParser parseQuery(final String misql) {
    // The four parse methods differ only in which grammar rule they run on the new parser.
    final MISqlParserImpl parser = createParser(misql);
    try {
      parser.parseMISQLQuery();
    } catch (ParseException ex) {
      // Only the parse error message is carried into the language exception; the original
      // exception is not attached.
      throw new MISqlLanguageException(ex.getMessage());
    }
    return new MISqlParser(parser);
  }

  public static MISqlParser parseUpdate(final String misql) {
    final MISqlParserImpl parser = createParser(misql);
    try {
      parser.parseMISQLUpdate();
    } catch (ParseException ex) {
      throw new MISqlLanguageException(ex.getMessage());
    }
    return new MISqlParser(parser);
  }

  public static MISqlParser parseDelete(final String misql) {
    final MISqlParserImpl parser = createParser(misql);
    try {
      parser.parseMISQLDelete();
    } catch (ParseException ex) {
      throw new MISqlLanguageException(ex.getMessage());
    }
    return new MISqlParser(parser);

  }

  public static MISqlParser parseInsert(final String misql) {
    final MISqlParserImpl parser = createParser(misql);
    try {
      parser.parseMISQLInsert();
    } catch (ParseException ex) {
      throw new MISqlLanguageException(ex.getMessage());
    }
    return new MISqlParser(parser);
  }

  public static IExpression parseExpression(final String expression) {
    final MISqlParserImpl parser = createParser(expression);
    try {
      // Parses the text with the where-clause rule and returns the converted expression directly,
      // without keeping a wrapper.
      return ParserOutputNodeToExpressionFactory.toExpression((ParserOutputExpression) parser.parseWhereClause());
    } catch (ParseException ex) {
      throw new MISqlLanguageException(ex.getMessage());
    }
  }

  private static MISqlParserImpl createParser(final String misql) {
    // The text is encoded as UTF-8 and the same charset name is given to the parser. If the two
    // differed, non-ASCII characters would be read wrongly.
    final InputStream sql = new ByteArrayInputStream(misql.getBytes(StandardCharsets.UTF_8));
    return new MISqlParserImpl(sql, UTF_8);
  }

  public List<ColumnSpecification> getSelectClause() {
    // The select clause is expected to be an expression list. Each entry becomes one column
    // specification.
    return listColumnSpecFromParserOutputExpressionList((ParserOutputExpressionList) m_parser.getSelectClause());
  }

  public Integer getLimitClause() {
    return m_parser.getLimitClause();
  }

  public Integer getOffsetClause() {
    return m_parser.getOffsetClause();
  }

  public Double getScale() {
    return m_parser.getScale();
  }

  public TableSpecificationList getFromClause() {
    return listTableSpecFromParserOutputExpressionList((ParserOutputExpressionList) m_parser.getFromClause());
  }

  public IExpression getWhereClause() {
    return ParserOutputNodeToExpressionFactory.toExpression((ParserOutputExpression) m_parser.getWhereClause());
  }

  public List<IExpression> getGroupByClause() {
    return ParserOutputNodeToExpressionFactory.toExpressions((ParserOutputExpressionList) m_parser.getGroupByClause());
  }

  public List<OrderBySpecification> getOrderByClause() {
    return ParserOutputNodeToExpressionFactory.toOrderBySpecifications((ParserOutputExpressionList) m_parser.getOrderByClause());
  }

  public String getUpdateTable() {
    return m_parser.getUpdateTable();
  }

  public Map<String, IExpression> getUpdateMap() {
    // Builds a new map on each call, converting each SET target's expression. A HashMap does not
    // keep the order of the assignments.
    final Map<String, IExpression> result = new HashMap<>();
    for (Map.Entry<String, IParserOutputNode> e : m_parser.getSetClause().entrySet()) {
      result.put(e.getKey(), ParserOutputNodeToExpressionFactory.toExpression((ParserOutputExpression) e.getValue()));
    }
    return result;
  }

  public Integer getCommitInterval() {
    return m_parser.getCommitInterval();
  }

  public static MISqlSearch getSearch(final String misql) {
    // The static form passes null for bound parameters. The instance form below accepts them.
    MISqlParser parser = parseQuery(misql);
    return MISqlSearch.search(parser.getSelectClause(), parser.getWhereClause(), parser.getOrderByClause(), parser.getGroupByClause(), null, parser.getLimitClause(), parser.getOffsetClause(), parser.getScale());
  }

  public MISqlSearch getSearch() {
    // The cast to List picks the bound-parameter overload. Without it, a bare null would be
    // ambiguous with getSearch(String).
    return getSearch((List<BoundParameter>) null);
  }

  public MISqlSearch getSearch(final List<BoundParameter> boundParameters) {
    return MISqlSearch.search(getSelectClause(), getWhereClause(), getOrderByClause(), getGroupByClause(), boundParameters, getLimitClause(), getOffsetClause(), getScale());
  }

  public static MISqlUpdate getUpdate(final String misql) {
    MISqlParser parser = parseUpdate(misql);
    // The original statement text is handed to MISqlUpdate along with the parsed parts, and bound
    // parameters are null.
    return new MISqlUpdate(parser.getUpdateTable(), misql, parser.getUpdateMap(), parser.getWhereClause(), null, parser.getCommitInterval());
  }

  public static MISqlDelete getDelete(final String misql) {
    // The cast chooses the list overload, for the same reason as in getSearch.
    return getDelete(misql, (List<BoundParameter>) null);
  }

  public static MISqlDelete getDelete(final String misql, final List<BoundParameter> params) {
    MISqlParser parser = parseDelete(misql);
    TableSpecificationList tableSpecificationList = parser.getFromClause();
    // A delete may name only one table; two or more tables raise a language exception.
    if (tableSpecificationList.size() > 1)
      throw new MISqlLanguageException("From clause has multiple tables");
    TableSpecification tableSpecification = tableSpecificationList.get(0);
    // Only the table name of the single specification is used, and its alias is dropped.
    return new MISqlDelete(tableSpecification.getTable(), misql, parser.getWhereClause(), params, parser.getCommitInterval());
  }

  public static MISqlInsert getInsert(final String misql, final List<BoundParameter> params) {
    MISqlParser parser = parseInsert(misql);
    // Reads the table, rows and column list from the insert parse through the instance getters.
    return new MISqlInsert(parser.getInsertTable(), parser.getInsertValues(), parser.getInsertColumnList(), params, parser.getCommitInterval());
  }

  public String getInsertTable() {
    return m_parser.getInsertTable();
  }

  public List<InsertRow> getInsertValues() {
    // Insert rows are converted straight from the parser's row data, not through an
    // expression-list cast.
    return ParserOutputNodeToExpressionFactory.toInsertRows(m_parser.getInsertRows());
  }

  public List<IExpression> getInsertColumnList() {
    return ParserOutputNodeToExpressionFactory.toExpressions((ParserOutputExpressionList) m_parser.getInsertColumnList());
  }

  /**
   * Converts each select entry to an expression and copies the alias from the parser node onto the
   * resulting column.
   */
  private List<ColumnSpecification> listColumnSpecFromParserOutputExpressionList(final ParserOutputExpressionList ipon) {
    final List<ColumnSpecification> lcs = new ArrayList<>();

    final List<IParserOutputNode> iponl = ipon.getChildren();
    for (IParserOutputNode iponi : iponl) {
      final ColumnSpecification column = new ColumnSpecification(ParserOutputNodeToExpressionFactory.toExpression((ParserOutputExpression) iponi));
      column.setAlias(((ParserOutputExpression) iponi).getAlias());
      lcs.add(column);
    }
    return lcs;
  }

  private TableSpecificationList listTableSpecFromParserOutputExpressionList(final ParserOutputExpressionList ipon) {
    final List<TableSpecification> lts = new ArrayList<>();
    final List<IParserOutputNode> iponl = ipon.getChildren();
    for (IParserOutputNode iponi : iponl) {
      // Each child must be a ParserOutputTable that is also a ParserOutputExpression, or one of
      // these casts fails.
      String alias = ((ParserOutputTable) iponi).getAlias();
      // The raw parser expression is stored unconverted, together with its alias, in the table
      // specification.
      TableSpecification table = new TableSpecification(((ParserOutputExpression) iponi).getExpression(), alias);
      lts.add(table);
    }
    return new TableSpecificationList(lts);

  }
}
