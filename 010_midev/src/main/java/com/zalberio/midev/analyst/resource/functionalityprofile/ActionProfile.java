package com.zalberio.midev.analyst.resource.functionalityprofile;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

/**
 * <p>Java class for ActionProfile complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ActionProfile">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="annotationKmlImportExportEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="editingInTables" type="{http://www.zalberio.com/mxp}TableEditingOptionsType" default="DISABLE" />
 *       &lt;attribute name="mapProjectSwitcherEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="signInEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="saveMapProjectEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="summarizeDataInAnnotationsEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="mapLegendInitiallyCollapsedEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
public final class ActionProfile
    implements IWritable, Serializable
{
    //region Variables

    private boolean m_annotationKmlImportExportEnabled = true;
    /**
     * Each initial value matches the default in the schema fragment above. An attribute missing
     * from the XML therefore leaves the schema default in place, so changing a value here changes
     * how files without that attribute are read.
     */
    private TableEditingOptionsType m_editingInTables = TableEditingOptionsType.DISABLE;
    private boolean m_mapProjectSwitcherEnabled = true;
    private boolean m_signInEnabled = true;
    private boolean m_saveMapProjectEnabled = false;
    private boolean m_summarizeDataInAnnotationsEnabled = true;
    private boolean m_mapLegendInitiallyCollapsedEnabled = true;

    //endregion

    //region Public Methods

    /**
     * Gets the value of the AnnotationKmlImportExportEnabled property.
     *
     * @return the annotationKml import/export enabled state
     */
    public boolean isAnnotationKmlImportExportEnabled()
    {
        return m_annotationKmlImportExportEnabled;
    }

    /**
     * Sets the value of the AnnotationKmlImportExport property.
     *
     * @param annotationKmlImportExportEnabled
     *     the value to be assigned
     */
    public void setAnnotationKmlImportExportEnabled(boolean annotationKmlImportExportEnabled)
    {
        m_annotationKmlImportExportEnabled = annotationKmlImportExportEnabled;
    }

    /**
     * Gets the value of the EditingInTables property.
     *
     * @return table editing options type value
     */
    public TableEditingOptionsType getEditingInTables()
    {
        return m_editingInTables;
    }

    /**
     * Sets the value of the EditingInTables property.
     *
     * @param editingInTables
     *     the value to be assigned
     */
    public void setEditingInTables(TableEditingOptionsType editingInTables)
    {
        // write calls value() on this field, so it must never be null. A null argument throws
        // NullPointerException here rather than later during write.
        m_editingInTables = Objects.requireNonNull(editingInTables);
    }

    /**
     * Gets the value of the MapProjectSwitcherEnabled property.
     *
     * @return map project switcher enabled state
     */
    public boolean isMapProjectSwitcherEnabled()
    {
        return m_mapProjectSwitcherEnabled;
    }

    /**
     * Sets the value of the MapProjectSwitcherEnabled property.
     *
     * @param mapProjectSwitcherEnabled
     *     the value to be assigned
     */
    public void setMapProjectSwitcherEnabled(boolean mapProjectSwitcherEnabled)
    {
        m_mapProjectSwitcherEnabled = mapProjectSwitcherEnabled;
    }

    /**
     * Gets the value of the signInEnabled property.
     *
     * @return signInEnabled state
     */
    public boolean isSignInEnabled()
    {
        return m_signInEnabled;
    }

    /**
     * Sets the value of the signInEnabled property.
     *
     * @param signInEnabled
     *     the value to be assigned
     */
    public void setSignInEnabled(boolean signInEnabled)
    {
        m_signInEnabled = signInEnabled;
    }

    /**
     * Gets the value of the SaveMapProjectEnabled property.
     *
     * @return save map project enabled state
     */
    public boolean isSaveMapProjectEnabled()
    {
        return m_saveMapProjectEnabled;
    }

    /**
     * Sets the value of the saveMapProjectEnabled property.
     *
     * @param saveMapProjectEnabled
     *     the value to be assigned
     */
    public void setSaveMapProjectEnabled(boolean saveMapProjectEnabled)
    {
        m_saveMapProjectEnabled = saveMapProjectEnabled;
    }

    /**
     * Gets the value of the summarise data in annotations property.
     *
     * @return enabled state
     */
    public boolean isSummarizeDataInAnnotationsEnabled()
    {
        return m_summarizeDataInAnnotationsEnabled;
    }

    /**
     * Sets the value of the SummarizeDataInAnnotationsEnabled property.
     *
     * @param summarizeDataInAnnotationsEnabled
     *     the value to be assigned
     */
    public void setSummarizeDataInAnnotationsEnabled(boolean summarizeDataInAnnotationsEnabled)
    {
        m_summarizeDataInAnnotationsEnabled = summarizeDataInAnnotationsEnabled;
    }

    /**
     * Gets the value of the MapLegendInitiallyCollapsedEnabled property.
     *
     * @return enabled state
     */
    public boolean isMapLegendInitiallyCollapsedEnabled()
    {
        return m_mapLegendInitiallyCollapsedEnabled;
    }

    /**
     * Sets the value of the MapLegendInitiallyCollapsedEnabled property.
     *
     * @param mapLegendInitiallyCollapsedEnabled
     *     the value to be assigned
     */
    public void setMapLegendInitiallyCollapsedEnabled(boolean mapLegendInitiallyCollapsedEnabled)
    {
        m_mapLegendInitiallyCollapsedEnabled = mapLegendInitiallyCollapsedEnabled;
    }

    /**
     * Every attribute is written on every call, including those still at their defaults, so
     * reading this output never falls back on defaults. String.valueOf gives the lowercase "true"
     * or "false" that xs:boolean accepts.
     */
    @Override
    public void write(IXmlWriter xmlWriter)
    {
        // The element carries only attributes and no content, which matches read: it takes the
        // attributes and then skips the element.
        xmlWriter.writeStartElement("ActionProfile", "http://www.zalberio.com/mxp");

        xmlWriter.writeAttributeString("annotationKmlImportExportEnabled",
                                       String.valueOf(m_annotationKmlImportExportEnabled));
        xmlWriter.writeAttributeString("editingInTables", m_editingInTables.value());
        xmlWriter.writeAttributeString("mapProjectSwitcherEnabled", String.valueOf(m_mapProjectSwitcherEnabled));
        xmlWriter.writeAttributeString("signInEnabled", String.valueOf(m_signInEnabled));
        xmlWriter.writeAttributeString("saveMapProjectEnabled", String.valueOf(m_saveMapProjectEnabled));
        xmlWriter.writeAttributeString("summarizeDataInAnnotationsEnabled",
                                       String.valueOf(m_summarizeDataInAnnotationsEnabled));
        xmlWriter.writeAttributeString("mapLegendInitiallyCollapsedEnabled",
                                       String.valueOf(m_mapLegendInitiallyCollapsedEnabled));

        xmlWriter.writeEndElement();
    }

    /**
     * Attempts to read an {@link ActionProfile action profile} from the {@code xmlReader} supplied.
     *
     * @param xmlReader
     *     an {@link IXmlReader} instance to read the XML from, etc.
     * @return An {@link Optional} with the {@link ActionProfile action profile} read from the {@code xmlReader}
     * provided.
     * If the current "node" is not an {@link ActionProfile action profile} element, then an empty {@link Optional}
     * is returned.
     */
    public static Optional<ActionProfile> read(IXmlReader xmlReader)
    {
        // A missing element is not an error here. The empty result lets the caller keep its own
        // default; FunctionalityProfile keeps the instance its constructor made.
        if(!xmlReader.isStartElement("ActionProfile", "http://www.zalberio.com/mxp"))
        {
            return Optional.empty();
        }

        // Starts from the schema defaults. Each attribute below overrides one of them only when
        // that attribute is present.
        final ActionProfile obj = new ActionProfile();

        xmlReader.readBoolean("annotationKmlImportExportEnabled").ifPresent(obj::setAnnotationKmlImportExportEnabled);
        xmlReader.readBoolean("mapProjectSwitcherEnabled").ifPresent(obj::setMapProjectSwitcherEnabled);
        xmlReader.readBoolean("signInEnabled").ifPresent(obj::setSignInEnabled);
        xmlReader.readBoolean("saveMapProjectEnabled").ifPresent(obj::setSaveMapProjectEnabled);
        xmlReader.readBoolean("summarizeDataInAnnotationsEnabled")
                .ifPresent(obj::setSummarizeDataInAnnotationsEnabled);
        xmlReader.readBoolean("mapLegendInitiallyCollapsedEnabled")
                .ifPresent(obj::setMapLegendInitiallyCollapsedEnabled);

        // The string goes through fromValue before the setter, so setEditingInTables only ever
        // receives a TableEditingOptionsType. An absent attribute keeps DISABLE.
        xmlReader.readString("editingInTables").map(TableEditingOptionsType::fromValue)
                .ifPresent(obj::setEditingInTables);

        // Done last, after all attributes of the current element have been taken.
        xmlReader.skip();

        return Optional.of(obj);
    }

    /**
     * Covers the same seven fields as hashCode, toString, write and read. A new field has to be
     * added to all five, or equal objects could hash differently or fail to round-trip.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }
        final ActionProfile that = (ActionProfile) o;
        // The enum field is compared with ==, which is exact for enum constants.
        return m_annotationKmlImportExportEnabled == that.m_annotationKmlImportExportEnabled
                && m_mapProjectSwitcherEnabled == that.m_mapProjectSwitcherEnabled
                && m_signInEnabled == that.m_signInEnabled
                && m_saveMapProjectEnabled == that.m_saveMapProjectEnabled
                && m_summarizeDataInAnnotationsEnabled == that.m_summarizeDataInAnnotationsEnabled
                && m_mapLegendInitiallyCollapsedEnabled == that.m_mapLegendInitiallyCollapsedEnabled
                && m_editingInTables == that.m_editingInTables;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(m_annotationKmlImportExportEnabled, m_editingInTables, m_mapProjectSwitcherEnabled,
                            m_signInEnabled, m_saveMapProjectEnabled, m_summarizeDataInAnnotationsEnabled,
                            m_mapLegendInitiallyCollapsedEnabled);
    }

    @Override
    public String toString()
    {
        return "ActionProfile{" +
                "m_annotationKmlImportExportEnabled=" + m_annotationKmlImportExportEnabled +
                ", m_editingInTables=" + m_editingInTables +
                ", m_mapProjectSwitcherEnabled=" + m_mapProjectSwitcherEnabled +
                ", m_signInEnabled=" + m_signInEnabled +
                ", m_saveMapProjectEnabled=" + m_saveMapProjectEnabled +
                ", m_summarizeDataInAnnotationsEnabled=" + m_summarizeDataInAnnotationsEnabled +
                ", m_mapLegendInitiallyCollapsedEnabled=" + m_mapLegendInitiallyCollapsedEnabled +
                '}';
    }
    //endregion
}
