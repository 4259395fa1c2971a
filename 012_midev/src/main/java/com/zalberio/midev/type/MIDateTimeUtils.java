/*
 * Turns Joda-Time field-range errors into IllegalArgumentException with a readable message, and
 * parses ISO 8601-style date-time strings into a Date. The parser picks a SimpleDateFormat pattern
 * by the trimmed input's length, using a map built once when the class loads and read-only after
 * that. It throws InvalidDateTimeStringException when no pattern has that length or when the
 * strict parse fails.
 */
package com.zalberio.midev.type;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTimeFieldType;
import org.joda.time.IllegalFieldValueException;

final class MIDateTimeUtils
{
	public static final String ISO_8601_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

	/**
	 * Maps the length of a matching input string to its pattern; for example, a 19-character input
	 * such as 2020-01-02T03:04:05 selects yyyy-MM-dd'T'HH:mm:ss.
	 */
	private static final Map<Integer, String> DATE_TIME_FORMATS = createDateTimeMap();

	private MIDateTimeUtils() {}

	/**
	 * Field types are compared by reference to Joda's shared instances; any other field, such as
	 * millisOfSecond, gives the message "Unknown error." with no value or range.
	 */
	public static IllegalArgumentException buildException(final IllegalFieldValueException e) {
		final String value = e.getIllegalValueAsString();
        final String upperBound = e.getUpperBound().toString();
		final String lowerBound = e.getLowerBound().toString();
		String commonMessage = null;

		final DateTimeFieldType type = e.getDateTimeFieldType();
		if (DateTimeFieldType.dayOfMonth() == type) {
			commonMessage = "Day value " + value + " is out of the range [" + lowerBound + "," + upperBound + "].";
		} else if (DateTimeFieldType.monthOfYear() == type) {
			commonMessage = "Month value " + value + " is out of the range [" + lowerBound + "," + upperBound + "].";
		} else if (DateTimeFieldType.year() == type) {
			commonMessage = "Year value " + value + " is out of the range [" + lowerBound + "," + upperBound + "].";
		} else if (DateTimeFieldType.hourOfDay() == type) {
			commonMessage = "Hour value " + value + " is out of the range [" + lowerBound + "," + upperBound + "].";
		} else if (DateTimeFieldType.minuteOfHour() == type) {
			commonMessage = "Minute value " + value + " is out of the range [" + lowerBound + "," + upperBound + "].";
		} else if (DateTimeFieldType.secondOfMinute() == type) {
			commonMessage = "Second value " + value + " is out of the range [" + lowerBound + "," + upperBound + "].";
		} else {
			commonMessage = "Unknown error.";
        }

		return new IllegalArgumentException(commonMessage);
	}

	public static Date parseISO8601FormattedString(final String dateTimeString)
    {
		if(dateTimeString == null)
        {
			throw new IllegalArgumentException("DateTimeString cannot be null");
		}

        final String trimmedDateTimeString = dateTimeString.trim();
        // Only length decides the pattern, so a string of the right length in the wrong shape
        // reaches the parser and fails there.
        final String format = DATE_TIME_FORMATS.get(trimmedDateTimeString.length());

        if (format == null)
        {
			throw new InvalidDateTimeStringException("Unexpected pattern (" + trimmedDateTimeString + ") found when parsing Date string");
		}

		try
        {
			// A new formatter is made on each call because SimpleDateFormat keeps mutable parse
			// state. The quoted 'Z' is matched only as a literal character, so all fields are read
			// in the JVM default time zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			// Strict mode rejects out-of-range fields such as month 13 instead of rolling them
			// into the next year.
			dateFormat.setLenient(false);
			return dateFormat.parse(trimmedDateTimeString);
        } catch (ParseException ex)
        {
			throw new InvalidDateTimeStringException("Parse exception when trying to parse Date string (" + trimmedDateTimeString + ")");
		}
	}

    private static void add(final Map<Integer, String> dateFormatMap, final int addition, final String strFormat)
    {
        // A second pattern with the same computed length would replace the first in the map.
        dateFormatMap.put(strFormat.length()+addition, strFormat);
    }

	private static Map<Integer, String> createDateTimeMap()
	{
        Map<Integer, String> dateFormatMap = new HashMap<Integer, String>(13);

        // Keyed by the length of a matching input string; each quoted literal
        // ('T', 'Z') is two characters longer in the pattern than in the input.
        add(dateFormatMap, -2, "yyyy-MM-dd'T'HH:mm");
        add(dateFormatMap, -2, "yyyy-MM-dd'T'HH:mm:ss");
        add(dateFormatMap, -2, "yyyy-MM-dd'T'HH:mm:ss.SSS");
        add(dateFormatMap, -4, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        add(dateFormatMap, -4, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        return Collections.unmodifiableMap(dateFormatMap);
	}

}
