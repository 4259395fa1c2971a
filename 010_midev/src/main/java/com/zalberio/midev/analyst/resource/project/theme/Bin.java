/*
 * Pairs a style with an optional expression value and writes them as a Bin element: the
 * ExpressionValue child comes first when present, then the style's own element. The style is
 * written by casting it to IWritable, so a style that does not also implement IWritable throws
 * ClassCastException when write runs.
 */
package com.zalberio.midev.analyst.resource.project.theme;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.style.IStyle;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import org.apache.commons.lang3.StringUtils;

public final class Bin implements IWritable {
    private String m_expressionValue;
    private final IStyle m_style;

    public Bin(IStyle style) {
        ArgumentValidator.assertNotEmpty("style", new Object[]{style});
        m_style = style;
    }

    public String getExpressionValue() {
        return m_expressionValue;
    }

    public void setExpressionValue(String expressionValue) {
        m_expressionValue = expressionValue;
    }

    public IStyle getStyle() {
        return m_style;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("Bin", "http://www.zalberio.com/mxp");
        // Both a null and a zero-length value leave out the ExpressionValue element.
        if (StringUtils.isNotEmpty(m_expressionValue))
            xmlWriter.writeElementString("ExpressionValue", "http://www.zalberio.com/mxp", m_expressionValue);

        ((IWritable) m_style).write(xmlWriter);
        xmlWriter.writeEndElement();
    }
}
