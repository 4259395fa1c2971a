package com.zalberio.midev.analyst.resource.print;

import com.zalberio.midev.analyst.resource.print.elements.DateElement;
import com.zalberio.midev.analyst.resource.print.elements.GraphicElement;
import com.zalberio.midev.analyst.resource.print.elements.HorizontalLineElement;
import com.zalberio.midev.analyst.resource.print.elements.LegendElement;
import com.zalberio.midev.analyst.resource.print.elements.MapElement;
import com.zalberio.midev.analyst.resource.print.elements.NorthArrowElement;
import com.zalberio.midev.analyst.resource.print.elements.RectangleElement;
import com.zalberio.midev.analyst.resource.print.elements.ScaleBarElement;
import com.zalberio.midev.analyst.resource.print.elements.ScaleTextElement;
import com.zalberio.midev.analyst.resource.print.elements.StaticTextElement;
import com.zalberio.midev.analyst.resource.print.elements.TitleElement;
import com.zalberio.midev.analyst.resource.print.elements.VerticalLineElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A print template.
 *
 */
public final class PrintTemplate implements IPrintTemplate {

    private final MapTemplate m_mapTemplate;
    private PageProperties m_pageProperties;
    /**
     * The element lists stay null until first read through a getter, filled by the Builder, or set
     * by the reader.
     */
    private List<HorizontalLineElement> m_horizontalLineElements;
    private List<VerticalLineElement> m_verticalLineElements;
    private List<RectangleElement> m_rectangleElements;
    private List<StaticTextElement> m_staticTextElements;
    private List<GraphicElement> m_graphicElements;

    /**
     * Creates a new instance of this class.
     * <p>Instances are created through the {@link Builder}.
     * @param mapTemplate the map template.
     */
    private PrintTemplate(MapTemplate mapTemplate) {
        // A null map template fails here with NullPointerException. Page properties get a default
        // so the getter never returns null.
        m_mapTemplate = Objects.requireNonNull(mapTemplate);
        m_pageProperties = new PageProperties();
    }

    /**
     * Gets the page properties.
     * @return the page properties, never null.
     */
    @Override
    public PageProperties getPageProperties() {
        return m_pageProperties;
    }

    /**
     * Sets the page properties.
     * @param pageProperties the page properties.
     */
    public void setPageProperties(PageProperties pageProperties) {
        // Null is rejected to keep the getter's never-null promise.
        m_pageProperties = Objects.requireNonNull(pageProperties, "pageProperties");
    }

    /**
     * Gets the map template.
     * <p>Each print template will have a map template.
     * @return the map template, never null.
     */
    @Override
    public MapTemplate getMapTemplate() {
        return m_mapTemplate;
    }

    /**
     * Gets the vertical line elements.
     * @return the vertical line elements, never null.
     */
    @Override
    public List<VerticalLineElement> getVerticalLineElements() {
        // The list starts null and is created on first request. The caller gets the live list, so
        // changes to it change this template; the Builder's add methods rely on that.
        if (m_verticalLineElements == null) {
            m_verticalLineElements = new ArrayList<>();
        }

        return m_verticalLineElements;
    }

    /**
     * This is package-private for the reader, which installs lists it has built. Passing null is
     * accepted, and the next get then creates a new empty list.
     */
    void setVerticalLineElements(List<VerticalLineElement> verticalLineElements) {
        m_verticalLineElements = verticalLineElements;
    }

    /**
     * Gets the horizontal line elements.
     * @return the horizontal line elements, never null.
     */
    @Override
    public List<HorizontalLineElement> getHorizontalLineElements() {
        if (m_horizontalLineElements == null) {
            m_horizontalLineElements = new ArrayList<>();
        }

        return m_horizontalLineElements;
    }

    void setHorizontalLineElements(List<HorizontalLineElement> horizontalLineElements) {
        m_horizontalLineElements = horizontalLineElements;
    }

    /**
     * Gets the rectangle elements.
     * @return the rectangle elements, never null.
     */
    @Override
    public List<RectangleElement> getRectangleElements() {
        if (m_rectangleElements == null) {
            m_rectangleElements = new ArrayList<>();
        }

        return m_rectangleElements;
    }

    void setRectangleElements(List<RectangleElement> rectangleElements) {
        m_rectangleElements = rectangleElements;
    }

    /**
     * Gets the static text elements.
     * @return the static text elements, never null.
     */
    @Override
    public List<StaticTextElement> getStaticTextElements() {
        if (m_staticTextElements == null) {
            m_staticTextElements = new ArrayList<>();
        }

        return m_staticTextElements;
    }

    void setStaticTextElements(List<StaticTextElement> staticTextElements) {
        m_staticTextElements = staticTextElements;
    }

    /**
     * Gets the  graphic elements.
     * @return the graphic elements, never null.
     */
    @Override
    public List<GraphicElement> getGraphicElements() {
        if (m_graphicElements == null) {
            m_graphicElements = new ArrayList<>();
        }

        return m_graphicElements;
    }

    void setGraphicElements(List<GraphicElement> graphicElements) {
        m_graphicElements = graphicElements;
    }

    /**
     * Builder for a {@link PrintTemplate}.
     *
     */
    public static class Builder {

        /**
         * The builder holds the final object from the start. Nothing is copied when build() is
         * called.
         */
        private final PrintTemplate m_printTemplate;

        /**
         * Creates a new instance of this class.
         * <p>A default {@link MapTemplate} will be created.
         * @param mapElement the map element.
         */
        public Builder(MapElement mapElement) {
            // Every template built this way gets a newly created MapTemplate.
            this(new MapTemplate(mapElement));
        }

        /**
         * Creates a new instance of this class.
         * @param mapTemplate the map template.
         */
        public Builder(MapTemplate mapTemplate) {
            m_printTemplate = new PrintTemplate(mapTemplate);
        }

        /**
         * Sets the north arrow element.
         * @param northArrowElement the north arrow element
         * @return this object for method chaining.
         */
        public Builder northArrow(NorthArrowElement northArrowElement) {
            // This is applied straight to the map template of the template being built. With the
            // MapTemplate constructor, that is the caller's own object. The other single-element
            // methods below behave the same way.
            m_printTemplate.m_mapTemplate.setNorthArrowElement(northArrowElement);
            return this;
        }

        /**
         * Sets the title element.
         * @param titleElement the title element.
         * @return this object for method chaining.
         */
        public Builder title(TitleElement titleElement) {
            m_printTemplate.m_mapTemplate.setTitleElement(titleElement);
            return this;
        }

        /**
         * Sets the scale bar element.
         * @param scaleBarElement the scale bar element.
         * @return this object for method chaining.
         */
        public Builder scaleBar(ScaleBarElement scaleBarElement) {
            m_printTemplate.m_mapTemplate.setScaleBarElement(scaleBarElement);
            return this;
        }

        /**
         * Sets the scale text element.
         * @param scaleTextElement the scale text element.
         * @return this object for method chaining.
         */
        public Builder scaleText(ScaleTextElement scaleTextElement){
            m_printTemplate.m_mapTemplate.setScaleTextElement(scaleTextElement);
            return this;
        }

        /**
         * Sets the date element.
         * @param dateElement the date element.
         * @return this object for method chaining.
         */
        public Builder date(DateElement dateElement) {
            m_printTemplate.m_mapTemplate.setDateElement(dateElement);
            return this;
        }

        /**
         * Sets the legend element.
         * @param legendElement the legend element.
         * @return this object for method chaining.
         */
        public Builder legend(LegendElement legendElement) {
            m_printTemplate.m_mapTemplate.setLegendElement(legendElement);
            return this;
        }

        /**
         * Add a vertical line element.
         * @param verticalLineElement the vertical line element.
         * @return this object for method chaining.
         */
        public Builder addVerticalLine(VerticalLineElement verticalLineElement) {
            // This goes through the getter so the list is created on first use. A null element is
            // stored as given.
            m_printTemplate.getVerticalLineElements().add(verticalLineElement);
            return this;
        }

        /**
         * Add a horizontal line element.
         * @param horizontalLineElement the horizontal line element.
         * @return this object for method chaining.
         */
        public Builder addHorizontalLine(HorizontalLineElement horizontalLineElement) {
            m_printTemplate.getHorizontalLineElements().add(horizontalLineElement);
            return this;
        }

        /**
         * Add a static text element.
         * @param staticTextElement the static text element.
         * @return this object for method chaining.
         */
        public Builder addStaticText(StaticTextElement staticTextElement) {
            m_printTemplate.getStaticTextElements().add(staticTextElement);
            return this;
        }

        /**
         * Add a graphic element.
         * @param graphicElement the graphic element.
         * @return this object for method chaining.
         */
        public Builder addGraphic(GraphicElement graphicElement) {
            m_printTemplate.getGraphicElements().add((graphicElement));
            return this;
        }

        /**
         * Add a rectangle element.
         * @param rectangleElement the rectangle element.
         * @return this object for method chaining.
         */
        public Builder addRectangle(RectangleElement rectangleElement) {
            m_printTemplate.getRectangleElements().add(rectangleElement);
            return this;
        }

        /**
         * Builds the print template.
         * @return the print template, never null.
         */
        public PrintTemplate build() {
            // This returns the same instance on every call, not a copy. Builder calls made after
            // build() still change templates already returned.
            return m_printTemplate;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PrintTemplate that = (PrintTemplate) o;
        // Lists are compared through the getters, so a list never created (null) and an empty
        // list compare equal, since both templates hold no elements.
        return m_mapTemplate.equals(that.m_mapTemplate) &&
            m_pageProperties.equals(that.m_pageProperties) &&
            getHorizontalLineElements().equals(that.getHorizontalLineElements()) &&
            getVerticalLineElements().equals(that.getVerticalLineElements()) &&
            getRectangleElements().equals(that.getRectangleElements()) &&
            getStaticTextElements().equals(that.getStaticTextElements()) &&
            getGraphicElements().equals(that.getGraphicElements());
    }

    @Override
    public int hashCode() {
        // This must hash the same fields that equals compares. Because the lists are mutable, the
        // hash changes whenever an element is added or a list is replaced.
        return Objects.hash(m_mapTemplate, m_pageProperties, getHorizontalLineElements(), getVerticalLineElements(), getRectangleElements(),
            getStaticTextElements(), getGraphicElements());
    }
}
