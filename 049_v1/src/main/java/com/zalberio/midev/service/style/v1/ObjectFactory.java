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
     * Create an instance of {@link MapBasicLineStyle }
     * 
     * @return
     *     new instance of {@link MapBasicLineStyle }{@code }
     */
    public MapBasicLineStyle createMapBasicLineStyle() {
        return new MapBasicLineStyle();
    }

    /**
     * Create an instance of {@link MapBasicFontStyle }
     * 
     * @return
     *     new instance of {@link MapBasicFontStyle }{@code }
     */
    public MapBasicFontStyle createMapBasicFontStyle() {
        // MapBasicFontStyle appears in no @XmlSeeAlso list in these files, so when the context is
        // built from this package, JAXB learns of it through this factory.
        return new MapBasicFontStyle();
    }

    /**
     * Create an instance of {@link MapBasicCompositeStyle }
     * 
     * @return
     *     new instance of {@link MapBasicCompositeStyle }{@code }
     */
    public MapBasicCompositeStyle createMapBasicCompositeStyle() {
        return new MapBasicCompositeStyle();
    }

    /**
     * Create an instance of {@link MapBasicPointStyle }
     * 
     * @return
     *     new instance of {@link MapBasicPointStyle }{@code }
     */
    public MapBasicPointStyle createMapBasicPointStyle() {
        return new MapBasicPointStyle();
    }

    /**
     * Create an instance of {@link NamedStyle }
     * 
     * @return
     *     new instance of {@link NamedStyle }{@code }
     */
    public NamedStyle createNamedStyle() {
        return new NamedStyle();
    }

    /**
     * Create an instance of {@link MapBasicBrush }
     * 
     * @return
     *     new instance of {@link MapBasicBrush }{@code }
     */
    public MapBasicBrush createMapBasicBrush() {
        // MapBasicBrush, Inflection, MapBasicPen and InflectionListType are also absent from the
        // base types' @XmlSeeAlso lists. Removing one of these factory methods can drop that class
        // from a package-built context.
        return new MapBasicBrush();
    }

    /**
     * Create an instance of {@link Inflection }
     * 
     * @return
     *     new instance of {@link Inflection }{@code }
     */
    public Inflection createInflection() {
        return new Inflection();
    }

    /**
     * Create an instance of {@link MapBasicAreaStyle }
     * 
     * @return
     *     new instance of {@link MapBasicAreaStyle }{@code }
     */
    public MapBasicAreaStyle createMapBasicAreaStyle() {
        return new MapBasicAreaStyle();
    }

    /**
     * Create an instance of {@link MapBasicPen }
     * 
     * @return
     *     new instance of {@link MapBasicPen }{@code }
     */
    public MapBasicPen createMapBasicPen() {
        return new MapBasicPen();
    }

    /**
     * Create an instance of {@link GridStyle }
     * 
     * @return
     *     new instance of {@link GridStyle }{@code }
     */
    public GridStyle createGridStyle() {
        return new GridStyle();
    }

    /**
     * Create an instance of {@link MapBasicTextStyle }
     * 
     * @return
     *     new instance of {@link MapBasicTextStyle }{@code }
     */
    public MapBasicTextStyle createMapBasicTextStyle() {
        return new MapBasicTextStyle();
    }

    /**
     * Create an instance of {@link InflectionListType }
     * 
     * @return
     *     new instance of {@link InflectionListType }{@code }
     */
    public InflectionListType createInflectionListType() {
        return new InflectionListType();
    }

    /**
     * Create an instance of {@link MapBasicBitmapSymbol }
     * 
     * @return
     *     new instance of {@link MapBasicBitmapSymbol }{@code }
     */
    public MapBasicBitmapSymbol createMapBasicBitmapSymbol() {
        return new MapBasicBitmapSymbol();
    }

    /**
     * Create an instance of {@link MapBasic30Symbol }
     * 
     * @return
     *     new instance of {@link MapBasic30Symbol }{@code }
     */
    public MapBasic30Symbol createMapBasic30Symbol() {
        return new MapBasic30Symbol();
    }

    /**
     * Create an instance of {@link MapBasicFontSymbol }
     * 
     * @return
     *     new instance of {@link MapBasicFontSymbol }{@code }
     */
    public MapBasicFontSymbol createMapBasicFontSymbol() {
        return new MapBasicFontSymbol();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Style }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/style/v1", name = "Style")
    public JAXBElement<Style> createStyle(Style value) {
        // A null scope makes this a global element declaration. The declared type is the abstract
        // Style, so a concrete value is always written with xsi:type, which tells a reader which
        // subclass to create.
        return new JAXBElement<Style>(_Style_QNAME, Style.class, null, value);
    }

}
