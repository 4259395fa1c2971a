package com.zalberio.midev.service.style.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.zalberio.midev.service.style.v1 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Style_QNAME = new QName("http://www.zalberio.com/midev/service/style/v1", "Style");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.zalberio.midev.service.style.v1
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GridStyle }
     *
     */
    public GridStyle createGridStyle() {
        // Each create method returns a new instance on every call; nothing is cached or shared
        // between callers.
        return new GridStyle();
    }

    /**
     * Create an instance of {@link MapBasicFontStyle }
     *
     */
    public MapBasicFontStyle createMapBasicFontStyle() {
        return new MapBasicFontStyle();
    }

    /**
     * Create an instance of {@link InflectionListType }
     *
     */
    public InflectionListType createInflectionListType() {
        return new InflectionListType();
    }

    /**
     * Create an instance of {@link MapBasicPen }
     *
     */
    public MapBasicPen createMapBasicPen() {
        return new MapBasicPen();
    }

    /**
     * Create an instance of {@link MapBasicCompositeStyle }
     *
     */
    public MapBasicCompositeStyle createMapBasicCompositeStyle() {
        return new MapBasicCompositeStyle();
    }

    /**
     * Create an instance of {@link NamedStyle }
     *
     */
    public NamedStyle createNamedStyle() {
        return new NamedStyle();
    }

    /**
     * Create an instance of {@link MapBasicFontSymbol }
     *
     */
    public MapBasicFontSymbol createMapBasicFontSymbol() {
        return new MapBasicFontSymbol();
    }

    /**
     * Create an instance of {@link MapBasic30Symbol }
     *
     */
    public MapBasic30Symbol createMapBasic30Symbol() {
        return new MapBasic30Symbol();
    }

    /**
     * Create an instance of {@link Inflection }
     *
     */
    public Inflection createInflection() {
        return new Inflection();
    }

    /**
     * Create an instance of {@link MapBasicAreaStyle }
     *
     */
    public MapBasicAreaStyle createMapBasicAreaStyle() {
        return new MapBasicAreaStyle();
    }

    /**
     * Create an instance of {@link MapBasicPointStyle }
     *
     */
    public MapBasicPointStyle createMapBasicPointStyle() {
        return new MapBasicPointStyle();
    }

    /**
     * Create an instance of {@link MapBasicTextStyle }
     *
     */
    public MapBasicTextStyle createMapBasicTextStyle() {
        return new MapBasicTextStyle();
    }

    /**
     * Create an instance of {@link MapBasicLineStyle }
     *
     */
    public MapBasicLineStyle createMapBasicLineStyle() {
        return new MapBasicLineStyle();
    }

    /**
     * Create an instance of {@link MapBasicBrush }
     *
     */
    public MapBasicBrush createMapBasicBrush() {
        return new MapBasicBrush();
    }

    /**
     * Create an instance of {@link MapBasicBitmapSymbol }
     *
     */
    public MapBasicBitmapSymbol createMapBasicBitmapSymbol() {
        return new MapBasicBitmapSymbol();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Style }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/style/v1", name = "Style")
    public JAXBElement<Style> createStyle(Style value) {
        // A null scope marks a global element, matching the declaration's default scope. The
        // declared type is Style, so a subclass value such as a MapBasicAreaStyle is written with
        // an xsi:type attribute naming its own type.
        return new JAXBElement<Style>(_Style_QNAME, Style.class, null, value);
    }

}
