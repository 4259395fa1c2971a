/*
 * Checks the string converters: a distance is a number, a space and a unit code; a point is x, y
 * and an SRS; an envelope is four numbers and an SRS. Malformed input throws
 * IllegalArgumentException.
 */
package com.zalberio.geometry.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalberio.midev.service.geometries.v1.Envelope;
import com.zalberio.midev.service.geometries.v1.Point;
import com.zalberio.midev.service.units.v1.Distance;
import com.zalberio.midev.service.units.v1.DistanceUnit;

import org.junit.jupiter.api.Test;

/** The 008 string converters: distances with units, points and envelopes with their SRS. */
class MarshallersTest
{
	@Test
	void distances()
	{
		Distance d = Marshallers.toDistance("2.5 NM");
		assertEquals(2.5, d.getValue());
		assertEquals(DistanceUnit.NAUTICAL_MILE, d.getUom());
		// The unit code is trimmed and matched without regard to case.
		assertEquals(DistanceUnit.FOOT, Marshallers.toDistanceUnit(" Ft "));
		// Without a space between number and unit the text is refused, as is the unknown unit
		// "yd".
		assertThrows(IllegalArgumentException.class, () -> Marshallers.toDistance("10mi"));
		assertThrows(IllegalArgumentException.class, () -> Marshallers.toDistance("10 yd"));
	}

	@Test
	void pointsAndEnvelopes()
	{
		Point p = Marshallers.toPoint("1.5, -2,epsg:4326");
		assertEquals(1.5, p.getPos().getX());
		assertEquals(-2, p.getPos().getY());
		assertEquals("epsg:4326", p.getSrsName());
		assertThrows(IllegalArgumentException.class, () -> Marshallers.toPoint("a,2,epsg:4326"));
		// A numeric but unusable code such as epsg:0 is refused.
		assertThrows(IllegalArgumentException.class, () -> Marshallers.toPoint("1,2,epsg:0"));

		com.zalberio.midev.geometry.impl.Point g = Marshallers.toPointGeometry("3,4,EPSG:3857");
		assertEquals(3, g.getX());
		assertEquals(4, g.getY());

		// Four numbers become two positions, lower corner then upper, so position 1 has x 10.
		Envelope e = Marshallers.toEnvelope("0,1,10,11,epsg:4326");
		assertEquals(2, e.getPos().size());
		assertEquals(10, e.getPos().get(1).getX());
		assertEquals("epsg:4326", e.getSrsName());
	}
}
