/*
 * Holds print options: a print-control mode, a layer flag and an ordered list of template resource
 * IDs. write emits a PrintSettings element with two attributes. When templates exist, it also adds
 * a PrintTemplates child holding one PrintTemplateRef per ID. read rebuilds an instance from that
 * layout, starting from the field defaults. An empty template list writes no child, and reading
 * that back keeps the default empty list.
 */
package com.zalberio.midev.analyst.resource.functionalityprofile;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class PrintSettings implements IWritable, Serializable {

    /**
     * These defaults stay whenever read finds no matching attribute or child: DISABLE, false, an
     * empty list.
     */
    private PrintControlOptionsType m_printControl = PrintControlOptionsType.DISABLE;
    private boolean m_layerEnabled;
    private List<String> m_printTemplates = new ArrayList<>();

    public PrintControlOptionsType getPrintControl() {
        return m_printControl;
    }

    /**
     * Rejects null with a NullPointerException, so m_printControl is never null and write can call
     * value() on it.
     */
    public void setPrintControl(PrintControlOptionsType printControl) {
        m_printControl = Objects.requireNonNull(printControl);
    }

    public boolean isLayerEnabled() {
        return m_layerEnabled;
    }

    public void setLayerEnabled(boolean layerEnabled) {
        this.m_layerEnabled = layerEnabled;
    }

    /**
     * Returns the stored list itself; changes made through it show up in write, equals and
     * hashCode.
     */
    public List<String> getPrintTemplates() {
        return m_printTemplates;
    }

    /**
     * Null becomes a new empty list, so write's isEmpty check always has a list to test; a
     * non-null list is kept as given, not copied.
     */
    public void setPrintTemplates(List<String> templates) {
        this.m_printTemplates = templates == null ? new ArrayList<>() : templates;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("PrintSettings", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("printControl", m_printControl.value());
        xmlWriter.writeAttributeString("layerEnabled", String.valueOf(m_layerEnabled));

        if (!m_printTemplates.isEmpty()) {
            xmlWriter.writeStartElement("PrintTemplates", "http://www.zalberio.com/mxp");

            for (String printTemplate : m_printTemplates) {
                xmlWriter.writeStartElement("PrintTemplateRef", "http://www.zalberio.com/mxp");
                xmlWriter.writeAttributeString("resourceID", printTemplate);
                xmlWriter.writeEndElement();
            }

            xmlWriter.writeEndElement();
        }
        xmlWriter.writeEndElement();
    }

    /**
     * Returns empty unless the reader sits on a PrintSettings start tag. Both attributes are read
     * before readStartElement is called. An unknown printControl text makes fromValue throw
     * IllegalArgumentException out of this method; a missing one leaves DISABLE.
     */
    public static Optional<PrintSettings> read(IXmlReader xmlReader) {
        if (!xmlReader.isStartElement("PrintSettings", "http://www.zalberio.com/mxp")) {
            return Optional.empty();
        }

        final PrintSettings printSettings = new PrintSettings();
        xmlReader.readString("printControl")
                 .map(PrintControlOptionsType::fromValue)
                 .ifPresent(printSettings::setPrintControl);
        xmlReader.readBoolean("layerEnabled").ifPresent(printSettings::setLayerEnabled);

        xmlReader.readStartElement("PrintSettings", "http://www.zalberio.com/mxp");
        readPrintTemplate(xmlReader).ifPresent(printSettings::setPrintTemplates);

        xmlReader.readEndElement(); // </PrintSettings>

        return Optional.of(printSettings);
    }

    /**
     * Collects each PrintTemplateRef's resourceID in document order, and a ref lacking that
     * attribute adds nothing: refs A, (none), B give [A, B]. Returns empty when no PrintTemplates
     * element comes next. A PrintTemplates element with no refs gives an empty list.
     */
    private static Optional<List<String>> readPrintTemplate(IXmlReader xmlReader) {
        if (!xmlReader.isStartElement("PrintTemplates", "http://www.zalberio.com/mxp")) {
            return Optional.empty();
        }

        final List<String> printTemplates = new ArrayList<>();
        xmlReader.readStartElement("PrintTemplates", "http://www.zalberio.com/mxp");

        // <PrintTemplateRef>
        while (xmlReader.isStartElement("PrintTemplateRef", "http://www.zalberio.com/mxp")) {
            xmlReader.readString("resourceID").ifPresent(printTemplates::add);
            xmlReader.skip();
        }

        xmlReader.skip();
        return Optional.of(printTemplates);
    }

    /**
     * Template lists count as equal only with the same IDs in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PrintSettings that = (PrintSettings) o;
        return m_layerEnabled == that.m_layerEnabled
               && m_printControl == that.m_printControl
               && m_printTemplates.equals(that.m_printTemplates);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_printControl, m_layerEnabled, m_printTemplates);
    }

    @Override
    public String toString() {
        return "PrintSettings{"
               + "m_printControl=" + m_printControl
               + ", m_layerEnabled=" + m_layerEnabled
               + ", m_printTemplates=" + m_printTemplates
               + '}';
    }

}
