/*
 * Turns a Filter element into one MI SQL expression tree wrapped in an ExpressionFilter. parse
 * consumes the Filter wrapper and hands its single operator child to parseOperator. parseOperator
 * recurses through And, Or and Not and builds comparison nodes from the COMPARISONS table.
 * toColumnName maps each property name to a table column through the feature type's aliases. The
 * feature type and the filter namespace are fixed at construction, so one parser serves one type.
 */
package com.zalberio.midev.wfs.request.parser;

import com.zalberio.midev.language.misql.ExpressionFactory;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.wfs.WFSUtilities;
import com.zalberio.midev.wfs.WfsException;
import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.config.WFSColumnDefinition;
import com.zalberio.midev.wfs.filter.ExpressionFilter;
import com.zalberio.midev.wfs.filter.IWfsFilter;
import com.zalberio.midev.xml.read.IXmlReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a Filter element into an MI SQL where-clause: the binary comparisons of a property with a
 * literal, combined with And, Or and Not. Property names may be configured aliases.
 */
public class XmlFilterParser {
    /**
     * Maps the local name of a comparison element to its SQL operator. Any element that is neither
     * in this table nor And, Or or Not makes parseOperator throw.
     */
    private static final Map<String, String> COMPARISONS = new HashMap<String, String>();
    static {
        COMPARISONS.put("PropertyIsEqualTo", "=");
        COMPARISONS.put("PropertyIsNotEqualTo", "<>");
        COMPARISONS.put("PropertyIsLessThan", "<");
        COMPARISONS.put("PropertyIsGreaterThan", ">");
        COMPARISONS.put("PropertyIsLessThanOrEqualTo", "<=");
        COMPARISONS.put("PropertyIsGreaterThanOrEqualTo", ">=");
    }

    private final IWFSFeatureType m_featureType;
    private final String m_namespace;

    public XmlFilterParser(IWFSFeatureType featureType, FilterVersion filterVersion) {
        m_featureType = featureType;
        m_namespace = FilterVersion.filterVersionNamespace(filterVersion);
    }

    public IWfsFilter parse(IXmlReader reader) {
        // Only the Filter element itself is checked against the namespace of the filter version.
        // It must hold exactly one operator, because parseOperator reads one element and the next
        // call expects the closing Filter tag.
        reader.readStartElement("Filter", m_namespace);
        IExpression expression = parseOperator(reader);
        reader.readEndElement();
        return new ExpressionFilter(expression);
    }

    private IExpression parseOperator(IXmlReader reader) {
        String name = reader.getLocalName();
        IExpression expression;
        // A logical node is an identifier "AND", "OR" or "NOT" whose children are every child
        // element, parsed recursively until the reader stops on a start element. The following
        // readEndElement then closes this operator.
        if (name.equals("And") || name.equals("Or") || name.equals("Not")) {
            expression = ExpressionFactory.createIdentifierExpression(name.toUpperCase());
            reader.readStartElement();
            while (reader.isStartElement()) {
                expression.getChildren().add(parseOperator(reader));
            }
        } else if (COMPARISONS.containsKey(name)) {
            expression = ExpressionFactory.createIdentifierExpression(COMPARISONS.get(name));
            reader.readStartElement();
            // The first child element's text is taken as the property and the second as the
            // literal, so their order matters. For example, PropertyIsEqualTo with PropertyName
            // "app:Pop" and Literal "5" becomes "=" over the column for "Pop" and the literal "5".
            expression.getChildren().add(ExpressionFactory.createIdentifierExpression(toColumnName(reader.readElementString())));
            expression.getChildren().add(ExpressionFactory.createLiteralValueExpression(reader.readElementString()));
        } else {
            throw new WfsException("Unsupported filter operator " + name, WfsException.INVALID_PARAMETER_VALUE, "filter");
        }
        reader.readEndElement();
        return expression;
    }

    private String toColumnName(String propertyName) {
        // The requested name and each alias both pass through removePrefix, so they are compared
        // in the same form. A name that matches no alias is used as the column name itself.
        String name = WFSUtilities.removePrefix(propertyName.trim());
        for (WFSColumnDefinition column : m_featureType.getColumns()) {
            if (column.getAlias() != null && name.equals(WFSUtilities.removePrefix(column.getAlias()))) {
                return column.getName();
            }
        }
        return name;
    }
}
