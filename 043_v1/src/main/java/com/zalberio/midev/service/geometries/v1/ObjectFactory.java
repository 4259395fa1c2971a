package com.zalberio.midev.service.geometries.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.zalberio.midev.service.geometries.v1 package. 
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

    private final static QName _Envelope_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "Envelope");
    private final static QName _Curve_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "Curve");
    private final static QName _FeatureGeometry_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "FeatureGeometry");
    private final static QName _Point_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "Point");
    private final static QName _MultiFeatureGeometry_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "MultiFeatureGeometry");
    private final static QName _MultiPoint_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "MultiPoint");
    private final static QName _Polygon_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "Polygon");
    private final static QName _LineString_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "LineString");
    private final static QName _MultiCurve_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "MultiCurve");
    private final static QName _MultiPolygon_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "MultiPolygon");
    private final static QName _LegacyText_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "LegacyText");
    private final static QName _Ring_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "Ring");
    private final static QName _Geometry_QNAME = new QName("http://www.zalberio.com/midev/service/geometries/v1", "Geometry");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.zalberio.midev.service.geometries.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link MultiPoint }
     * 
     */
    public MultiPoint createMultiPoint() {
        // Each call returns a new, empty instance. The factory holds only static constants, so one
        // instance can be reused for any number of calls.
        return new MultiPoint();
    }

    /**
     * Create an instance of {@link Curve }
     * 
     */
    public Curve createCurve() {
        return new Curve();
    }

    /**
     * Create an instance of {@link Point }
     * 
     */
    public Point createPoint() {
        return new Point();
    }

    /**
     * Create an instance of {@link MultiFeatureGeometry }
     * 
     */
    public MultiFeatureGeometry createMultiFeatureGeometry() {
        return new MultiFeatureGeometry();
    }

    /**
     * Create an instance of {@link Envelope }
     * 
     */
    public Envelope createEnvelope() {
        return new Envelope();
    }

    /**
     * Create an instance of {@link LineString }
     * 
     */
    public LineString createLineString() {
        return new LineString();
    }

    /**
     * Create an instance of {@link MultiCurve }
     * 
     */
    public MultiCurve createMultiCurve() {
        return new MultiCurve();
    }

    /**
     * Create an instance of {@link MultiPolygon }
     * 
     */
    public MultiPolygon createMultiPolygon() {
        return new MultiPolygon();
    }

    /**
     * Create an instance of {@link LegacyText }
     * 
     */
    public LegacyText createLegacyText() {
        return new LegacyText();
    }

    /**
     * Create an instance of {@link Ring }
     * 
     */
    public Ring createRing() {
        return new Ring();
    }

    /**
     * Create an instance of {@link Polygon }
     * 
     */
    public Polygon createPolygon() {
        return new Polygon();
    }

    /**
     * Create an instance of {@link PointList }
     * 
     */
    public PointList createPointList() {
        // PointList, GeometryList, InteriorList and Pos get no QName or element declaration here,
        // so this factory offers no overload to wrap them as elements.
        return new PointList();
    }

    /**
     * Create an instance of {@link GeometryList }
     * 
     */
    public GeometryList createGeometryList() {
        return new GeometryList();
    }

    /**
     * Create an instance of {@link InteriorList }
     * 
     */
    public InteriorList createInteriorList() {
        return new InteriorList();
    }

    /**
     * Create an instance of {@link Pos }
     * 
     */
    public Pos createPos() {
        return new Pos();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Envelope }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "Envelope")
    public JAXBElement<Envelope> createEnvelope(Envelope value) {
        // A null scope makes this a global element, with Envelope.class as the declared type. This
        // overload wraps an existing object for marshalling, while the no-argument form only
        // builds the bare content object.
        return new JAXBElement<Envelope>(_Envelope_QNAME, Envelope.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Curve }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "Curve")
    public JAXBElement<Curve> createCurve(Curve value) {
        return new JAXBElement<Curve>(_Curve_QNAME, Curve.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FeatureGeometry }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "FeatureGeometry")
    public JAXBElement<FeatureGeometry> createFeatureGeometry(FeatureGeometry value) {
        // The declared type is abstract, so the value must be a concrete subclass such as Point.
        // The element keeps the FeatureGeometry name, and the marshaller adds xsi:type to name the
        // real class.
        return new JAXBElement<FeatureGeometry>(_FeatureGeometry_QNAME, FeatureGeometry.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Point }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "Point")
    public JAXBElement<Point> createPoint(Point value) {
        return new JAXBElement<Point>(_Point_QNAME, Point.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MultiFeatureGeometry }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "MultiFeatureGeometry")
    public JAXBElement<MultiFeatureGeometry> createMultiFeatureGeometry(MultiFeatureGeometry value) {
        return new JAXBElement<MultiFeatureGeometry>(_MultiFeatureGeometry_QNAME, MultiFeatureGeometry.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MultiPoint }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "MultiPoint")
    public JAXBElement<MultiPoint> createMultiPoint(MultiPoint value) {
        return new JAXBElement<MultiPoint>(_MultiPoint_QNAME, MultiPoint.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Polygon }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "Polygon")
    public JAXBElement<Polygon> createPolygon(Polygon value) {
        return new JAXBElement<Polygon>(_Polygon_QNAME, Polygon.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LineString }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "LineString")
    public JAXBElement<LineString> createLineString(LineString value) {
        return new JAXBElement<LineString>(_LineString_QNAME, LineString.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MultiCurve }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "MultiCurve")
    public JAXBElement<MultiCurve> createMultiCurve(MultiCurve value) {
        return new JAXBElement<MultiCurve>(_MultiCurve_QNAME, MultiCurve.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link MultiPolygon }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "MultiPolygon")
    public JAXBElement<MultiPolygon> createMultiPolygon(MultiPolygon value) {
        return new JAXBElement<MultiPolygon>(_MultiPolygon_QNAME, MultiPolygon.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LegacyText }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "LegacyText")
    public JAXBElement<LegacyText> createLegacyText(LegacyText value) {
        return new JAXBElement<LegacyText>(_LegacyText_QNAME, LegacyText.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Ring }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "Ring")
    public JAXBElement<Ring> createRing(Ring value) {
        return new JAXBElement<Ring>(_Ring_QNAME, Ring.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Geometry }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.zalberio.com/midev/service/geometries/v1", name = "Geometry")
    public JAXBElement<Geometry> createGeometry(Geometry value) {
        // The root type follows the same pattern: any geometry, Ring or Polygon included, can be
        // wrapped under the Geometry element name, with xsi:type giving the actual class.
        return new JAXBElement<Geometry>(_Geometry_QNAME, Geometry.class, null, value);
    }

}
