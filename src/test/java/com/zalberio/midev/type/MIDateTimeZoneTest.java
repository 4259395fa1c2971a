/*
 * Checks that MIDateTimeZone keeps each instant's own UTC offset when the New York wall clock
 * repeats an hour, and orders the two by instant.
 */
package com.zalberio.midev.type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/**
 * MIDateTimeZone, which the symbol listing writes its ISO dates with.
 */
class MIDateTimeZoneTest
{
	@Test
	void bothInstantsOfTheRepeatedHourKeepTheirOffset()
	{
		TimeZone newYork = TimeZone.getTimeZone("America/New_York");
		// 2026-11-01 01:30 comes twice: at 05:30 UTC (-04:00) and at 06:30 UTC (-05:00)
		MIDateTimeZone daylight = new MIDateTimeZone(1793511000000L, newYork);
		// The two millisecond values differ by 3600000, one hour, yet show the same local time.
		MIDateTimeZone standard = new MIDateTimeZone(1793514600000L, newYork);
		assertEquals(1793514600000L, standard.getTimeInMilliSeconds());
		assertEquals("2026-11-01T01:30:00.000-05:00", standard.toISO8601FormattedString());
		assertEquals("2026-11-01T01:30:00.000-04:00", daylight.toISO8601FormattedString());
		assertTrue(daylight.compareTo(standard) < 0);
	}
}
