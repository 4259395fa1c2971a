/*
 * Tests how a WFS configuration is read from its JAXB-bound definition. configuration() unmarshals
 * a minimal document with one namespace and one feature type T, splicing in the Service children
 * and the column list so each test varies only those. WFSConfiguration and Converters are then
 * checked to agree on the same definition.
 */
package com.zalberio.midev.wfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.service.wfs.configuration.Configuration;
import com.zalberio.midev.service.wfs.configuration.FeatureType;
import com.zalberio.midev.wfs.config.Converters;
import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.config.WFSConfiguration;
import com.zalberio.midev.wfs.config.WFSFeatureType;
import com.zalberio.midev.wfs.config.WFSNamespaceDefinition;

import java.io.StringReader;

import javax.xml.bind.JAXB;
import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The rules of reading a WFS configuration. */
class WFSConfigurationTest
{
	private static Configuration configuration(String service, String columns)
	{
		// The fixed part declares namespace urn:a with prefix a, so the type is found as a:T.
		return JAXB.unmarshal(new StringReader("<Configuration xmlns='http://www.zalberio.com/midev/service/configuration/wfs/v1'>"
				+ "<Service>" + service + "</Service><FeatureTypeList><OperationList/><Namespace><Uri>urn:a</Uri><Prefix>a</Prefix></Namespace>"
				+ "<FeatureType><Name>T</Name><Title>T</Title><ColumnList>" + columns + "</ColumnList><ResourcePath>/t</ResourcePath></FeatureType>"
				+ "</FeatureTypeList></Configuration>"), Configuration.class);
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
		"<OnlineResource>http://127.0.0.1/wfs</OnlineResource>",
		"<Title>t</Title><OnlineResource>no url</OnlineResource>",
		"<Title>t</Title><OnlineResource>http://127.0.0.1/wfs</OnlineResource><MaximumFeatures>0</MaximumFeatures>",
	})
	void invalidServiceValuesAreRejected(String service)
	{
		assertThrows(WfsConfigurationException.class, () -> new WFSConfiguration(configuration(service, ""), new TestResourceProvider()));
	}

	@Test
	void anEmptyColumnAliasMeansNoAliasOnBothReadingPaths()
	{
		Configuration definition = configuration("<Title>t</Title><OnlineResource>http://127.0.0.1/wfs</OnlineResource>",
				"<Column><Name>A</Name><Alias></Alias></Column><Column><Name>B</Name><Mandatory>true</Mandatory><Alias>x:Bee</Alias></Column>");
		// The same column list is read once through the whole configuration and once by converting
		// the feature type directly, and both must give the same results.
		IWFSFeatureType fromConfiguration = new WFSConfiguration(definition, new TestResourceProvider()).getFeatureType("a:T");
		IWFSFeatureType fromConverters = new Converters(new WFSNamespaceDefinition("urn:a", "a"), new TestResourceProvider())
				.valueOf(definition.getFeatureTypeList().getFeatureType().get(0));
		for (IWFSFeatureType featureType : new IWFSFeatureType[] {fromConfiguration, fromConverters})
		{
			// An empty Alias element reads as null, not as an empty string.
			assertNull(featureType.getColumns().get(0).getAlias());
			assertEquals("x:Bee", featureType.getColumns().get(1).getAlias());
			assertEquals(Boolean.TRUE, featureType.getColumns().get(1).getMandatory());
		}
	}

	@Test
	void aFeatureTypeWithoutAnyNamespaceIsLookedUpAndConvertedBackWithoutFailing()
	{
		Configuration definition = configuration("<Title>t</Title><OnlineResource>http://127.0.0.1/wfs</OnlineResource>", "");
		// Removing the namespace after unmarshalling leaves a feature type without one; both
		// lookups then return null instead of throwing.
		definition.getFeatureTypeList().setNamespace(null);
		WFSConfiguration wfs = new WFSConfiguration(definition, new TestResourceProvider());
		assertNull(wfs.getFeatureType("a:T"));
		assertNull(wfs.getFeatureType(new QName("urn:a", "T")));

		// Converters accepts a null namespace, and converting back keeps the name while leaving
		// the namespace null.
		WFSFeatureType featureType = new Converters(null, new TestResourceProvider()).valueOf(definition.getFeatureTypeList().getFeatureType().get(0));
		featureType.setLatLonBoundingBox(new Envelope(0, 0, 1, 1, null));
		FeatureType back = Converters.toFeatureType(featureType);
		assertEquals("T", back.getName());
		assertNull(back.getNamespace());
	}
}
