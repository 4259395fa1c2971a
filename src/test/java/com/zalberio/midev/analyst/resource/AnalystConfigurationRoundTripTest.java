/*
 * Builds external geocoding and routing configurations, writes them through XmlWriterImpl and
 * reads them back, checking every field, including authentication and values that need XML
 * escaping. It also checks the rules the geocoding writer and reader apply to authentication, and
 * the routing reader's refusal of a document missing its Url or a database name. It round-trips an
 * envelope with its coordinate system, an analyst configuration through the resource factory, and
 * a print template. Every writer output goes through the write helper, and every read goes through
 * XmlReaderUtilities.getReader on the resulting string.
 */
package com.zalberio.midev.analyst.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalberio.midev.analyst.resource.config.NamedAnalystConfiguration;
import com.zalberio.midev.analyst.resource.geocoding.ExternalGeocodingConfiguration;
import com.zalberio.midev.analyst.resource.geocoding.ExternalGeocodingConfigurationReader;
import com.zalberio.midev.analyst.resource.geocoding.ExternalGeocodingConfigurationWriter;
import com.zalberio.midev.analyst.resource.geocoding.GeocodingServiceType;
import com.zalberio.midev.analyst.resource.geocoding.IExternalGeocodingConfiguration;
import com.zalberio.midev.analyst.resource.print.IPrintTemplate;
import com.zalberio.midev.analyst.resource.print.PrintTemplate;
import com.zalberio.midev.analyst.resource.print.PrintTemplateReader;
import com.zalberio.midev.analyst.resource.print.PrintTemplateWriter;
import com.zalberio.midev.analyst.resource.print.elements.MapElement;
import com.zalberio.midev.analyst.resource.print.elements.Position;
import com.zalberio.midev.analyst.resource.print.elements.Size;
import com.zalberio.midev.analyst.resource.routing.Database;
import com.zalberio.midev.analyst.resource.routing.DefaultTravelTimeBoundary;
import com.zalberio.midev.analyst.resource.routing.DistanceUnitType;
import com.zalberio.midev.analyst.resource.routing.ExternalRoutingConfiguration;
import com.zalberio.midev.analyst.resource.routing.ExternalRoutingConfigurationReader;
import com.zalberio.midev.analyst.resource.routing.ExternalRoutingConfigurationWriter;
import com.zalberio.midev.analyst.resource.routing.IExternalRoutingConfiguration;
import com.zalberio.midev.analyst.resource.routing.TimeUnitType;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.repository.XMLResourceFactory;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;
import com.zalberio.midev.xml.read.XmlReaderUtilities;
import com.zalberio.midev.xml.write.XmlWriterImpl;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/**
 * The analyst configurations: external geocoding and routing configurations written by the 010 writers
 * through XmlWriterImpl and read back by the 010 readers; then the rules those readers and writers enforce.
 */
class AnalystConfigurationRoundTripTest {

    /**
     * Runs the body against a writer over an in-memory buffer and returns the bytes decoded as
     * UTF-8. The writer is closed before the bytes are taken, so the body must not close it
     * itself.
     */
    private static String write(Consumer<XmlWriterImpl> body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlWriterImpl writer = new XmlWriterImpl(out);
        body.accept(writer);
        writer.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void geocodingAndRoutingConfigurationsSurviveWriteAndRead() {
        // The ampersands in the URL and the angle brackets in the secret must come back unchanged,
        // which shows the writer escapes and the reader unescapes.
        ExternalGeocodingConfiguration geocoding = new ExternalGeocodingConfiguration(GeocodingServiceType.GGMService,
                "https://geo.example.test/v1?a=1&b=2", DeploymentType.ONPBAPIS, new OAuth2("key-1", "s3cr<et>"));
        geocoding.setGeocodeUrl("https://geo.example.test/geocode");
        geocoding.setApi(APIType.GEOSEARCH);
        // Order is kept: index 1 must read back as maxCandidates with value 5.
        geocoding.setOptionList(Arrays.asList(new Option("country", "USA"), new Option("maxCandidates", "5")));

        String geocodingXml = write(w -> ExternalGeocodingConfigurationWriter.write(geocoding, w));
        IExternalGeocodingConfiguration readGeocoding = ExternalGeocodingConfigurationReader.read(XmlReaderUtilities.getReader(geocodingXml));

        assertEquals(GeocodingServiceType.GGMService, readGeocoding.getServiceType());
        assertEquals(DeploymentType.ONPBAPIS, readGeocoding.getDeployment());
        assertEquals("https://geo.example.test/v1?a=1&b=2", readGeocoding.getUrl());
        assertEquals("https://geo.example.test/geocode", readGeocoding.getGeocodeUrl());
        assertEquals(APIType.GEOSEARCH, readGeocoding.getApi());
        // assertInstanceOf returns the value already cast, so the OAuth2 getters can be called on
        // it.
        OAuth2 oauth = assertInstanceOf(OAuth2.class, readGeocoding.getAuthentication());
        assertEquals("key-1", oauth.getApiKey());
        assertEquals("s3cr<et>", oauth.getSecret());
        assertEquals(2, readGeocoding.getOptionList().size());
        assertEquals("maxCandidates", readGeocoding.getOptionList().get(1).getName());
        assertEquals("5", readGeocoding.getOptionList().get(1).getValue());

        ExternalRoutingConfiguration routing = new ExternalRoutingConfiguration("https://route.example.test/rest",
                new BasicAuth("admin", "pw&1"), DeploymentType.ONPREMISE);
        Database usa = new Database("usa");
        // Only usa is enabled; canada keeps its default and must read back as not enabled.
        usa.setEnabled(true);
        routing.setDatabases(Arrays.asList(usa, new Database("canada")));
        routing.setDefaultDatabase("usa");
        routing.setHistoricTrafficTimeBucket(true);
        DefaultTravelTimeBoundary time = new DefaultTravelTimeBoundary();
        // The cost is a comma-separated string and must come back as the same text, not as parsed
        // numbers.
        time.setCost("10,20.5");
        time.setUnit(TimeUnitType.SECONDS);
        routing.setDefaultTravelTimeBoundary(time);
        routing.setOptions(Arrays.asList(new Option("timeout", "30")));

        String routingXml = write(w -> ExternalRoutingConfigurationWriter.write(routing, w));
        IExternalRoutingConfiguration readRouting = ExternalRoutingConfigurationReader.read(XmlReaderUtilities.getReader(routingXml));

        assertEquals("https://route.example.test/rest", readRouting.getServiceURL());
        assertEquals(DeploymentType.ONPREMISE, readRouting.getDeployment());
        BasicAuth basic = assertInstanceOf(BasicAuth.class, readRouting.getAuthentication());
        assertEquals("admin", basic.getUser());
        assertEquals("pw&1", basic.getPassword());
        assertTrue(readRouting.isHistoricTrafficTimeBucket());
        assertEquals("usa", readRouting.getDefaultDatabase());
        assertEquals(2, readRouting.getDatabases().size());
        assertTrue(readRouting.getDatabases().get(0).isEnabled());
        assertEquals("canada", readRouting.getDatabases().get(1).getName());
        assertFalse(readRouting.getDatabases().get(1).isEnabled());
        assertEquals("10,20.5", readRouting.getDefaultTravelTimeBoundary().getCost());
        assertEquals(TimeUnitType.SECONDS, readRouting.getDefaultTravelTimeBoundary().getUnit());
        // the distance boundary kept its defaults, so it was not written and reads back as the defaults
        assertFalse(routingXml.contains("DefaultTravelDistanceBoundaryCost"));
        // "2" and KILOMETERS are what the reader supplies when the distance boundary is absent.
        assertEquals("2", readRouting.getDefaultTravelDistanceBoundary().getCost());
        assertEquals(DistanceUnitType.KILOMETERS, readRouting.getDefaultTravelDistanceBoundary().getUnit());
        assertEquals("30", readRouting.getOptions().get(0).getValue());
    }

    @Test
    void authenticationRulesOfTheGeocodingServices() {
        // EGM with OAuth2 is refused before anything is written
        ExternalGeocodingConfiguration egm = new ExternalGeocodingConfiguration(GeocodingServiceType.EGMService,
                "https://egm.example.test", DeploymentType.ONPREMISE, new OAuth2("k", "s"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlWriterImpl writer = new XmlWriterImpl(out);
        // The writer is closed after the exception so that its buffer can be inspected.
        assertThrows(UnsupportedOperationException.class, () -> ExternalGeocodingConfigurationWriter.write(egm, writer));
        writer.close();
        // An empty buffer shows the refusal comes before any output.
        assertEquals(0, out.size());

        // GGM on the developer APIs needs OAuth2: a BasicAuth document is refused on reading
        ExternalGeocodingConfiguration ggm = new ExternalGeocodingConfiguration(GeocodingServiceType.GGMService,
                "https://ggm.example.test", DeploymentType.ONPBAPIS, new BasicAuth("u", "p"));
        // The writer accepts this combination; only the reader rejects it.
        String xml = write(w -> ExternalGeocodingConfigurationWriter.write(ggm, w));
        assertThrows(UnsupportedOperationException.class, () -> ExternalGeocodingConfigurationReader.read(XmlReaderUtilities.getReader(xml)));
    }

    @Test
    void routingDocumentWithoutUrlOrDatabaseNameIsRefused() {
        // The default namespace is placed on the root, so every element falls into it.
        String ns = " xmlns=\"http://www.zalberio.com/mxp\"";
        XmlReaderException noUrl = assertThrows(XmlReaderException.class, () -> ExternalRoutingConfigurationReader.read(XmlReaderUtilities.getReader(
                "<NamedExternalRoutingConfiguration" + ns + "><RoutingService deployment=\"SpectrumOnPremise\">"
                        + "<BasicAuth><User>u</User><Password>p</Password></BasicAuth></RoutingService></NamedExternalRoutingConfiguration>")));
        // The reader's message must name the missing Url element.
        assertTrue(noUrl.getMessage().contains("Url"));

        // The Database element has no name attribute, and the message must mention "name".
        XmlReaderException noName = assertThrows(XmlReaderException.class, () -> ExternalRoutingConfigurationReader.read(XmlReaderUtilities.getReader(
                "<NamedExternalRoutingConfiguration" + ns + "><RoutingService deployment=\"SpectrumOnPremise\"><Url>http://r</Url>"
                        + "<BasicAuth><User>u</User><Password>p</Password></BasicAuth>"
                        + "<DatabaseList default=\"a\"><Database enable=\"true\"/></DatabaseList></RoutingService></NamedExternalRoutingConfiguration>")));
        assertTrue(noName.getMessage().contains("name"));
    }

    @Test
    void envelopeIsWrittenAsGmlAndReadBackWithItsCoordinateSystem() {
        // The WGS 84 coordinate system comes from the default factory by its EPSG code.
        SpatialInfo wgs84 = SpatialInfo.create(CoordSysFactory.getDefaultCoordSysFactory().getCoordSys("epsg:4326"));
        Envelope envelope = new Envelope(-73.5, 40.25, -71.0, 42.75, wgs84);
        String xml = write(w -> {
            // The wrapper supplies the namespace and a root element around the envelope.
            w.writeStartElement("xmlns", "Wrapper", "http://www.zalberio.com/mxp");
            CommonWriter.writeEnvelope(envelope, w);
            w.writeEndElement();
        });
        IXmlReader reader = XmlReaderUtilities.getReader(xml);
        // The reader must consume start, envelope and end in this order; isEOF at the end shows
        // nothing was left unread.
        reader.readStartElement("Wrapper", "http://www.zalberio.com/mxp");
        Envelope read = CommonReader.readEnvelope(reader);
        reader.readEndElement();

        assertEquals(-73.5, read.getLLX());
        assertEquals(40.25, read.getLLY());
        assertEquals(-71.0, read.getURX());
        assertEquals(42.75, read.getURY());
        // Coordinate systems are compared with equivalent rather than object equality.
        assertTrue(read.getSpatialInfo().getCoordSys().equivalent(wgs84.getCoordSys()));
        assertTrue(reader.isEOF());
    }

    @Test
    void analystConfigurationIsRecognisedReadAndWrittenBack() {
        // The Url holds an escaped ampersand that must read back as a plain "&".
        String xml = "<Configuration xmlns=\"http://www.zalberio.com/midev/service/configuration/analyst/v1\"><SessionTimeout>30</SessionTimeout>"
                + "<RetainViewOnProjectSwitch>true</RetainViewOnProjectSwitch><Url>https://analyst.example.test/?a=1&amp;b=2</Url>"
                + "<GoogleMapAuth/><APIKey>k-1</APIKey></Configuration>";
        // The factory chooses the resource class from the document, here named "config".
        NamedAnalystConfiguration named = assertInstanceOf(NamedAnalystConfiguration.class, XMLResourceFactory.newResource(xml, "config"));
        // Renames the parsed configuration, then parses its content again, so the second object
        // shows that getContent produces readable XML.
        NamedAnalystConfiguration copy = new NamedAnalystConfiguration(new NamedAnalystConfiguration(named, "copy").getContent(), "copy");

        for (NamedAnalystConfiguration config : Arrays.asList(named, copy)) {
            assertEquals(30, config.getSessionTimeout());
            assertTrue(config.isRetainViewOnProjectSwitch());
            assertEquals("https://analyst.example.test/?a=1&b=2", config.getUrl());
            assertNotNull(config.getGoogleMapAuth());
            assertEquals("k-1", config.getAPIKey());
            // No DefaultBrand element is present, so the getter yields null.
            assertNull(config.getDefaultBrand());
        }
    }

    @Test
    void printTemplateIsReadToTheEndAndEqualsTheWrittenOne() {
        PrintTemplate template = new PrintTemplate.Builder(new MapElement(new Position(10f, 20f), new Size(300f, 400f))).build();
        // the writer asks the template for its (empty) element lists; the reader leaves the absent lists unset
        String xml = write(w -> PrintTemplateWriter.write(template, w));
        IXmlReader reader = XmlReaderUtilities.getReader(xml);
        IPrintTemplate read = PrintTemplateReader.read(reader);

        // Checks first that the reader consumed the whole document, then that equals and hashCode
        // treat the empty written lists and the unset read ones alike.
        assertTrue(reader.isEOF());
        assertEquals(template, read);
        assertEquals(template.hashCode(), read.hashCode());
    }
}
