/*
 * Checks the JSON that the REST serializers, registered on one shared ObjectMapper, write for a
 * formatted route matrix from the routing service and for a data set description with its
 * extension. Each test serializes the object, parses the text back into a tree and compares that
 * tree with one parsed from the expected JSON. Field order and spacing therefore do not matter.
 */
package com.pb.routing.service.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.internal.common.dbsource.DataSetMetaData;
import com.pb.routing.internal.common.dbsource.DataSetMetaDataExt;
import com.pb.routing.internal.common.dbsource.json.DataSetMetaDataExtMixin;
import com.pb.routing.internal.common.dbsource.json.JSONUnmarshaller;
import com.pb.routing.internal.service.RoutingService;
import com.pb.routing.internal.service.RoutingServiceProvider;
import com.pb.routing.internal.service.response.RouteMatrixResponse;
import com.pb.routing.service.rest.jackson.serializer.DataSetMetaDataExtSerializer;
import com.pb.routing.service.rest.jackson.serializer.DataSetMetaDataSerializer;
import com.pb.routing.service.rest.jackson.serializer.DescribeDataSetResponseSerializer;
import com.pb.routing.service.rest.jackson.serializer.GeometrySerializer;
import com.pb.routing.service.rest.jackson.serializer.HistoricSpeedBoundsSerializer;
import com.pb.routing.service.rest.jackson.serializer.HistoricTrafficTimeBucketsSerializer;
import com.pb.routing.service.rest.jackson.serializer.MatrixResponseSerializer;
import com.pb.routing.service.rest.response.DescribeDataSetResponse;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The JSON of the REST serializers, for a matrix of the routing service and for a data set description. */
class RoutingJsonSerializersTest {

	/**
	 * Only the types these serializers handle get custom JSON; any other type falls back to
	 * Jackson's default serialization.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new SimpleModule()
			.addSerializer(new MatrixResponseSerializer())
			.addSerializer(new GeometrySerializer())
			.addSerializer(new DescribeDataSetResponseSerializer())
			.addSerializer(new DataSetMetaDataSerializer())
			.addSerializer(new DataSetMetaDataExtSerializer())
			.addSerializer(new HistoricTrafficTimeBucketsSerializer())
			.addSerializer(new HistoricSpeedBoundsSerializer()));

	@Test
	void formattedMatrixOfTheRoutingServiceIsWrittenAsJson() throws Exception {
		RoutingServiceProvider provider = new RoutingServiceProvider();
		RoutingService service = provider.getRoutingService("default");
		// Both points and both coordinate systems use the provider's route system, so coordinates
		// come out exactly as given.
		List<IPoint> starts = Collections.singletonList(com.pb.routing.internal.service.util.RoutingUtils.toIPoint(0, 0, provider.getRouteCoordSys()));
		List<IPoint> ends = Collections.singletonList(com.pb.routing.internal.service.util.RoutingUtils.toIPoint(0, 10, provider.getRouteCoordSys()));
		Map<String, String> options = new HashMap<String, String>();
		options.put("DistanceUnits", "km");
		options.put("TimeUnits", "hr");

		// The service computes the matrix; formatResponse is then given the same points, options
		// and systems used for the request, and getFormattedMatrix produces what is written.
		RouteMatrixResponse matrix = RouteMatrixResponse.formatResponse(
				service.getMatrix(service.createMatrixRequest(starts, ends, service.createMatrixPreferences(OptimizeBy.TIME,
						LinearUnit.KILOMETER, TimeUnit.HOUR, false, HistoricSpeedBucket.NONE, null, false),
						provider.getRouteCoordSys(), provider.getRouteCoordSys(), null, null)),
				starts, ends, options, provider.getRouteCoordSys(), provider.getRouteCoordSys());
		// Writing to a string and reading it back yields a tree that can be compared with equals.
		JsonNode json = MAPPER.readTree(MAPPER.writeValueAsString(service.getFormattedMatrix(matrix, options)));

		// 10 degrees of a great circle: 1,111.951 km (3 fraction digits), 22.24 hours at 50 km/h (2 digits)
		assertEquals(MAPPER.readTree("[{\"warnings\":[],\"distanceUnit\":\"km\",\"distance\":1111.951,\"timeUnit\":\"hr\",\"time\":22.24,"
				+ "\"startPoint\":{\"type\":\"Point\",\"coordinates\":[0.0,0.0]},\"endPoint\":{\"type\":\"Point\",\"coordinates\":[0.0,10.0]}}]"), json);

		// the response's warnings go with each intermediate entry
		matrix.setWarnings(Collections.singletonList("w1"));
		// With one start and one end there is a single intermediate entry, index 0.
		assertEquals(Collections.singletonList("w1"), RouteMatrixResponse.toIntermediateMatrixResponse(matrix).get(0).getWarning());
	}

	@Test
	void dataSetDescriptionIsWrittenWithItsExtension(@TempDir Path dir) throws Exception {
		File ext = dir.resolve("ext.json").toFile();
		// The extension carries routingId, two of the four traffic buckets and an extra field,
		// other, which the expected output leaves out.
		Files.write(ext.toPath(), ("{\"type\":\"road\",\"locale\":\"en\",\"crs\":\"EPSG:4326\",\"bbox\":[-10,-5,10,5],\"routingId\":\"r1\","
				+ "\"cvr\":true,\"historicTrafficTimeBuckets\":{\"amPeak\":{\"lowerBound\":6,\"upperBound\":10},\"offPeak\":"
				+ "{\"lowerBound\":10,\"upperBound\":16}},\"other\":1}").getBytes("UTF-8"));
		// The mixin mapped to DataSetMetaDataExt supplies the JSON mapping used when reading the
		// file.
		DataSetMetaDataExt metaDataExt = (DataSetMetaDataExt) new JSONUnmarshaller(
				Collections.<Class, Class>singletonMap(DataSetMetaDataExt.class, DataSetMetaDataExtMixin.class)).unmarshall(ext, DataSetMetaDataExt.class);
		// The first argument, d1, does not appear in the output: the expected id is r1, the
		// extension's routingId.
		DataSetMetaData metaData = new DataSetMetaData("d1", "Demo", "demo roads", "2024", "routing", "demo", "full", metaDataExt);

		JsonNode json = MAPPER.readTree(MAPPER.writeValueAsString(new DescribeDataSetResponse(Arrays.asList(metaData))));

		// The expected bbox values have fractions, so they parse as doubles and match only if the
		// serializer writes doubles rather than the integers of the file; the missing pmPeak and
		// nightTime buckets are expected as null.
		assertEquals(MAPPER.readTree("{\"dataSets\":[{\"component\":\"routing\",\"description\":\"demo roads\",\"id\":\"r1\",\"name\":\"Demo\","
				+ "\"product\":\"demo\",\"vintage\":\"2024\",\"qualifier\":\"full\",\"ext\":{\"type\":\"road\",\"locale\":\"en\",\"crs\":\"EPSG:4326\","
				+ "\"id\":\"r1\",\"cvr\":true,\"historicTrafficTimeBuckets\":{\"amPeak\":{\"lowerBound\":6,\"upperBound\":10},\"pmPeak\":null,"
				+ "\"nightTime\":null,\"offPeak\":{\"lowerBound\":10,\"upperBound\":16}},\"bbox\":[-10.0,-5.0,10.0,5.0]}}]}"), json);
	}
}
