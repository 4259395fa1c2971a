package com.zalberio.midev.service.theme.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.zalberio.midev.service.theme.v1 package. 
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

    /**
     * These QNames must match the schema's global Theme and LabelTheme declarations for the
     * element factory methods to bind.
     */
    private final static QName _Theme_QNAME = new QName("http://www.zalberio.com/midev/service/theme/v1", "Theme");
    private final static QName _LabelTheme_QNAME = new QName("http://www.zalberio.com/midev/service/theme/v1", "LabelTheme");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.zalberio.midev.service.theme.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link LabelBin }
     * 
     */
    public LabelBin createLabelBin() {
        // Each no-argument creator returns a bean with every field unset.
        return new LabelBin();
    }

    /**
     * Create an instance of {@link LabelIndividualValueTheme }
     * 
     */
    public LabelIndividualValueTheme createLabelIndividualValueTheme() {
        // Theme and LabelTheme have no no-argument creator because both are abstract. Only
        // concrete subclasses such as this one do.
        return new LabelIndividualValueTheme();
    }

    /**
     * Create an instance of {@link RangeBin }
     * 
     */
    public RangeBin createRangeBin() {
        return new RangeBin();
    }

    /**
     * Create an instance of {@link DotDensityTheme }
     * 
     */
    public DotDensityTheme createDotDensityTheme() {
        return new DotDensityTheme();
    }

    /**
     * Create an instance of {@link ThemeList }
     * 
     */
    public ThemeList createThemeList() {
        return new ThemeList();
    }

    /**
     * Create an instance of {@link OverrideTheme }
     * 
     */
    public OverrideTheme createOverrideTheme() {
        return new OverrideTheme();
    }

    /**
     * Create an instance of {@link LabelRangeBinList }
     * 
     */
    public LabelRangeBinList createLabelRangeBinList() {
        return new LabelRangeBinList();
    }

    /**
     * Create an instance of {@link LabelCustomRangeTheme }
     * 
     */
    public LabelCustomRangeTheme createLabelCustomRangeTheme() {
        return new LabelCustomRangeTheme();
    }

    /**
     * Create an instance of {@link BinList }
     * 
     */
    public BinList createBinList() {
        return new BinList();
    }

    /**
     * Create an instance of {@link RangeBinList }
     * 
     */
    public RangeBinList createRangeBinList() {
        return new RangeBinList();
    }

    /**
     * Create an instance of {@link CustomRangeTheme }
     * 
     */
    public CustomRangeTheme createCustomRangeTheme() {
        return new CustomRangeTheme();
    }

    /**
     * Create an instance of {@link Bin }
     * 
     */
    public Bin createBin() {
        return new Bin();
    }

    /**
     * Create an instance of {@link LabelRangeTheme }
     * 
     */
    public LabelRangeTheme createLabelRangeTheme() {
        return new LabelRangeTheme();
    }

    /**
     * Create an instance of {@link LabelBinList }
     * 
     */
    public LabelBinList createLabelBinList() {
        return new LabelBinList();
    }

    /**
     * Create an instance of {@link RangeTheme }
     * 
     */
    public RangeTheme createRangeTheme() {
        return new RangeTheme();
    }

    /**
     * Create an instance of {@link LabelRangeBin }
     * 
     */
    public LabelRangeBin createLabelRangeBin() {
        return new LabelRangeBin();
    }

    /**
     * Create an instance of {@link LabelOverrideTheme }
     * 
     */
    public LabelOverrideTheme createLabelOverrideTheme() {
        return new LabelOverrideTheme();
    }

    /**
     * Create an instance of {@link IndividualValueTheme }
     * 
     */
    public IndividualValueTheme createIndividualValueTheme() {
        return new IndividualValueTheme();
    }

    /**
     * Create an instance of {@link RangeThemeProperties }
     * 
     */
    public RangeThemeProperties createRangeThemeProperties() {
        return new RangeThemeProperties();
    }

    /**
     * Create an instance of {@link LabelThemeList }
     * 
     */
    public LabelThemeList createLabelThemeList() {
        return new LabelThemeList();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Theme }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/theme/v1", name = "Theme")
    public JAXBElement<Theme> createTheme(Theme value) {
        // Theme is abstract, so the value must be a concrete subclass such as RangeTheme. The
        // declared type stays Theme, so marshalling records the subclass with xsi:type.
        return new JAXBElement<Theme>(_Theme_QNAME, Theme.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LabelTheme }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/theme/v1", name = "LabelTheme")
    public JAXBElement<LabelTheme> createLabelTheme(LabelTheme value) {
        // LabelTheme is abstract, so the value must be one of its concrete subclasses. JAXB
        // records that subclass with xsi:type.
        return new JAXBElement<LabelTheme>(_LabelTheme_QNAME, LabelTheme.class, null, value);
    }

}
