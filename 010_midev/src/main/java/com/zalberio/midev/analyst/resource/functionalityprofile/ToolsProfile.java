/*
 * Holds ten on/off tool switches plus a cap on feature-info results, and maps them to a
 * ToolsProfile element in the mxp namespace. Defaults come from the field initializer and the
 * constructor. read starts from a default instance and overwrites only the attributes present, so
 * a missing attribute keeps its default. write always emits all eleven values. equals, hashCode
 * and toString cover the same eleven fields.
 */
package com.zalberio.midev.analyst.resource.functionalityprofile;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

public final class ToolsProfile implements IWritable, Serializable {

    private boolean m_searchBarEnabled;
    private boolean m_addSpectrumSpatialLayersEnabled;
    private boolean m_addVectorLayersEnabled;
    private boolean m_measuringToolsEnabled;
    /**
     * Set by its initializer, which runs before the constructor body; the constructor leaves it
     * alone, so it still starts true.
     */
    private boolean m_annotationToolsEnabled = true; // default value
    private boolean m_travelBoundaryEnabled;
    private boolean m_addSpectrumSpatialMapsEnabled;
    private boolean m_zoomLabelsEnabled;
    private boolean m_quickSearchEnabled;
    private boolean m_endUserThematicEnabled;
    /**
     * Nothing checks the range: zero or a negative count is stored, written and parsed back as
     * given.
     */
    private int m_featureInfoMaxCount;

    /**
     * Six switches start true: search bar, the layer- and map-adding switches, measuring, zoom
     * labels and, through its initializer, annotation tools. addVectorLayers, travelBoundary,
     * quickSearch and endUserThematic keep Java's default false, and featureInfoMaxCount starts at
     * 50.
     */
    public ToolsProfile() {
        // Default values
        m_addSpectrumSpatialLayersEnabled = true;
        m_measuringToolsEnabled = true;
        m_searchBarEnabled = true;
        m_addSpectrumSpatialMapsEnabled = true;
        m_zoomLabelsEnabled = true;
        m_featureInfoMaxCount = 50;
    }

    /**
     * Each getter and setter pair reads or replaces one field with no validation or side effect;
     * only write and read tie the fields to XML attribute names.
     */
    public boolean isSearchBarEnabled() {
        return m_searchBarEnabled;
    }

    public void setSearchBarEnabled(boolean searchBarEnabled) {
        this.m_searchBarEnabled = searchBarEnabled;
    }

    public boolean isAddSpectrumSpatialLayersEnabled() {
        return m_addSpectrumSpatialLayersEnabled;
    }

    public void setAddSpectrumSpatialLayersEnabled(boolean addSpectrumSpatialLayersEnabled) {
        this.m_addSpectrumSpatialLayersEnabled = addSpectrumSpatialLayersEnabled;
    }

    public boolean isAddVectorLayersEnabled() {
        return m_addVectorLayersEnabled;
    }

    public void setAddVectorLayersEnabled(boolean addVectorLayersEnabled) {
        this.m_addVectorLayersEnabled = addVectorLayersEnabled;
    }

    public boolean isMeasuringToolsEnabled() {
        return m_measuringToolsEnabled;
    }

    public void setMeasuringToolsEnabled(boolean measuringToolsEnabled) {
        this.m_measuringToolsEnabled = measuringToolsEnabled;
    }

    public boolean isAnnotationToolsEnabled() {
        return m_annotationToolsEnabled;
    }

    public void setAnnotationToolsEnabled(boolean annotationToolsEnabled) {
        this.m_annotationToolsEnabled = annotationToolsEnabled;
    }

    public boolean isTravelBoundaryEnabled() {
        return m_travelBoundaryEnabled;
    }

    public void setTravelBoundaryEnabled(boolean travelBoundaryEnabled) {
        this.m_travelBoundaryEnabled = travelBoundaryEnabled;
    }

    public boolean isAddSpectrumSpatialMapsEnabled() {
        return m_addSpectrumSpatialMapsEnabled;
    }

    public void setAddSpectrumSpatialMapsEnabled(boolean addSpectrumSpatialMapsEnabled) {
        this.m_addSpectrumSpatialMapsEnabled = addSpectrumSpatialMapsEnabled;
    }

    public boolean isZoomLabelsEnabled() {
        return m_zoomLabelsEnabled;
    }

    public void setZoomLabelsEnabled(boolean zoomLabelsEnabled) {
        this.m_zoomLabelsEnabled = zoomLabelsEnabled;
    }

    public boolean isQuickSearchEnabled() {
        return m_quickSearchEnabled;
    }

    public void setQuickSearchEnabled(boolean enableQuickSearch) {
        this.m_quickSearchEnabled = enableQuickSearch;
    }

    public int getFeatureInfoMaxCount() {
        return m_featureInfoMaxCount;
    }

    public void setFeatureInfoMaxCount(int featureInfoMaxCount) {
        this.m_featureInfoMaxCount = featureInfoMaxCount;
    }

    public boolean isEndUserThematicEnabled() {
        return m_endUserThematicEnabled;
    }

    public void setEndUserThematicEnabled(boolean endUserThematicEnabled) {
        this.m_endUserThematicEnabled = endUserThematicEnabled;
    }

    /**
     * Writes one attribute per field in a fixed order and no child elements, with booleans through
     * String.valueOf and the count through Integer.toString. A default instance gives
     * annotationToolsEnabled="true" and addVectorLayersEnabled="false", and so on, ending with
     * featureInfoMaxCount="50".
     */
    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("ToolsProfile", "http://www.zalberio.com/mxp");
        // These attribute names must match the ones read looks up exactly; a name changed on one
        // side only reads back as the default.
        xmlWriter.writeAttributeString("annotationToolsEnabled", String.valueOf(m_annotationToolsEnabled));
        xmlWriter.writeAttributeString("addVectorLayersEnabled", String.valueOf(m_addVectorLayersEnabled));
        xmlWriter.writeAttributeString("addSpectrumSpatialLayersEnabled",
                String.valueOf(m_addSpectrumSpatialLayersEnabled));
        xmlWriter.writeAttributeString("measuringToolsEnabled", String.valueOf(m_measuringToolsEnabled));
        xmlWriter.writeAttributeString("searchBarEnabled", String.valueOf(m_searchBarEnabled));
        xmlWriter.writeAttributeString("travelBoundaryEnabled", String.valueOf(m_travelBoundaryEnabled));
        xmlWriter.writeAttributeString("zoomLabelsEnabled", String.valueOf(m_zoomLabelsEnabled));
        xmlWriter.writeAttributeString("addSpectrumSpatialMapsEnabled", String.valueOf(m_addSpectrumSpatialMapsEnabled));
        xmlWriter.writeAttributeString("quickSearchEnabled", String.valueOf(m_quickSearchEnabled));
        xmlWriter.writeAttributeString("endUserThematicEnabled", String.valueOf(m_endUserThematicEnabled));
        xmlWriter.writeAttributeString("featureInfoMaxCount", Integer.toString(m_featureInfoMaxCount));
        xmlWriter.writeEndElement();
    }

    /**
     * Returns empty unless the reader is on a ToolsProfile start tag. Every attribute is read
     * while still on that tag, and no readStartElement or readEndElement is used.
     */
    public static Optional<ToolsProfile> read(IXmlReader xmlReader) {
        if (!xmlReader.isStartElement("ToolsProfile", "http://www.zalberio.com/mxp")) {
            return Optional.empty();
        }

        final ToolsProfile obj = new ToolsProfile();
        xmlReader.readBoolean("annotationToolsEnabled").ifPresent(obj::setAnnotationToolsEnabled);
        xmlReader.readBoolean("addVectorLayersEnabled").ifPresent(obj::setAddVectorLayersEnabled);
        xmlReader.readBoolean("addSpectrumSpatialLayersEnabled")
                 .ifPresent(obj::setAddSpectrumSpatialLayersEnabled);
        xmlReader.readBoolean("measuringToolsEnabled").ifPresent(obj::setMeasuringToolsEnabled);
        xmlReader.readBoolean("searchBarEnabled").ifPresent(obj::setSearchBarEnabled);
        xmlReader.readBoolean("travelBoundaryEnabled").ifPresent(obj::setTravelBoundaryEnabled);
        xmlReader.readBoolean("zoomLabelsEnabled").ifPresent(obj::setZoomLabelsEnabled);
        xmlReader.readBoolean("addSpectrumSpatialMapsEnabled")
                 .ifPresent(obj::setAddSpectrumSpatialMapsEnabled);
        xmlReader.readBoolean("quickSearchEnabled").ifPresent(obj::setQuickSearchEnabled);
        xmlReader.readBoolean("endUserThematicEnabled").ifPresent(obj::setEndUserThematicEnabled);
        // The count arrives as text and is parsed inside map, so "25" sets 25, while a non-numeric
        // value throws NumberFormatException before ifPresent runs.
        xmlReader.readString("featureInfoMaxCount").map(Integer::parseInt).ifPresent(obj::setFeatureInfoMaxCount);
        // One skip consumes the whole element, which write leaves without children.
        xmlReader.skip();
        return Optional.of(obj);
    }

    /**
     * Compares all eleven fields by value, so two freshly constructed instances are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ToolsProfile that = (ToolsProfile) o;
        return m_searchBarEnabled == that.m_searchBarEnabled
               && m_addSpectrumSpatialLayersEnabled == that.m_addSpectrumSpatialLayersEnabled
               && m_addVectorLayersEnabled == that.m_addVectorLayersEnabled
               && m_measuringToolsEnabled == that.m_measuringToolsEnabled
               && m_annotationToolsEnabled == that.m_annotationToolsEnabled
               && m_travelBoundaryEnabled == that.m_travelBoundaryEnabled
               && m_addSpectrumSpatialMapsEnabled == that.m_addSpectrumSpatialMapsEnabled
               && m_zoomLabelsEnabled == that.m_zoomLabelsEnabled
               && m_quickSearchEnabled == that.m_quickSearchEnabled
               && m_endUserThematicEnabled == that.m_endUserThematicEnabled
               && m_featureInfoMaxCount == that.m_featureInfoMaxCount;
    }

    /**
     * Hashes the same eleven fields equals compares, so equal profiles hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                m_searchBarEnabled,
                m_addSpectrumSpatialLayersEnabled,
                m_addVectorLayersEnabled,
                m_measuringToolsEnabled,
                m_annotationToolsEnabled,
                m_travelBoundaryEnabled,
                m_addSpectrumSpatialMapsEnabled,
                m_zoomLabelsEnabled,
                m_quickSearchEnabled,
                m_endUserThematicEnabled,
                m_featureInfoMaxCount);
    }

    /**
     * Prints every field under its member name, e.g. m_featureInfoMaxCount=50 for a default
     * instance.
     */
    @Override
    public String toString() {
        return "ToolsProfile{"
               + "m_searchBarEnabled=" + m_searchBarEnabled
               + ", m_addSpectrumSpatialLayersEnabled=" + m_addSpectrumSpatialLayersEnabled
               + ", m_addVectorLayersEnabled=" + m_addVectorLayersEnabled
               + ", m_measuringToolsEnabled=" + m_measuringToolsEnabled
               + ", m_annotationToolsEnabled=" + m_annotationToolsEnabled
               + ", m_travelBoundaryEnabled=" + m_travelBoundaryEnabled
               + ", m_addSpectrumSpatialMapsEnabled=" + m_addSpectrumSpatialMapsEnabled
               + ", m_zoomLabelsEnabled=" + m_zoomLabelsEnabled
               + ", m_quickSearchEnabled=" + m_quickSearchEnabled
               + ", m_endUserThematicEnabled=" + m_endUserThematicEnabled
               + ", m_featureInfoMaxCount=" + m_featureInfoMaxCount
               + '}';
    }

}
