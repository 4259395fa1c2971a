package com.zalberio.midev.analyst.resource.print;

import com.zalberio.midev.analyst.resource.print.elements.GraphicElement;
import com.zalberio.midev.analyst.resource.print.elements.HorizontalLineElement;
import com.zalberio.midev.analyst.resource.print.elements.RectangleElement;
import com.zalberio.midev.analyst.resource.print.elements.StaticTextElement;
import com.zalberio.midev.analyst.resource.print.elements.VerticalLineElement;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a print template.
 * <p>
 * Print templates define the overall look and feel of a printed report/map.
 * <p>
 * Print templates contain Elements. All elements are optional, except map.
 */
public interface IPrintTemplate extends Serializable
{
    PageProperties getPageProperties();

    List<VerticalLineElement> getVerticalLineElements();

    List<HorizontalLineElement> getHorizontalLineElements();

    List<StaticTextElement> getStaticTextElements();

    List<GraphicElement> getGraphicElements();

    List<RectangleElement> getRectangleElements();

    /**
     * A template must always carry a map template, since MapTemplate rejects a null map element
     * when it is built.
     */
    MapTemplate getMapTemplate();
}
