package com.zalberio.midev.type;

import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.LocalDateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

/** A simple date and time value type that has no concept of a time zone. For a value
 *  that is not time zone agnostic use {@link MIDateTimeZone}.
 * <p>
 * If your computations do not involve times use {@link MIDate} instead.
 */
@PublicAPI
public final class MIDateTime implements Comparable<MIDateTime>, Serializable
{
    /**
     * Local date and time with no zone; the UTC chronology keeps field arithmetic free of daylight
     * saving gaps.
     */
    private final LocalDateTime m_date;

    /** Constructs a new MIDateTime value from the given data.
     *
     * @param year
     * @param month 1-based
     * @param day 1-based
     * @param hour 0-based
     * @param minute 0-based
     * @param seconds 0-based
     */
    public MIDateTime(final int year, final int month, final int day, final int hour, final int minute, double seconds)
    {
        // Fractional seconds are rounded to the nearest millisecond; e.g. 12.3456 gives 12 seconds
        // and 346 ms.
        final int wholeSeconds = (int) Math.floor(seconds);
        final int milliSeconds = (int)Math.round((seconds - wholeSeconds) * 1000);

        try
		{
            m_date = new LocalDateTime(year, month, day, hour, minute, wholeSeconds, 0, ISOChronology.getInstanceUTC()).plusMillis(milliSeconds);
		} catch(IllegalFieldValueException e)
		{
			// Turns the Joda field error into an IllegalArgumentException that names the
			// out-of-range field.
			throw MIDateTimeUtils.buildException(e);
        }
    }

    /** Constructs a new MIDateTime value from the given data.
     *
     * @param date the date component
     * @param time the time component
     */
    public MIDateTime(final MIDate date, final MITime time)
    {
        this(date.getYear(), date.getMonth(), date.getDay(), time.getHour(), time.getMinute(), time.getSeconds());
    }

    /** Constructs a new MIDateTime instance from the given number of milliseconds relative to the epoch.
     *
     * @param milliSeconds the number of milliseconds relative to the epoch.
     */
    public MIDateTime(final long milliSeconds)
    {
        // The instant is read in UTC, the same zone getTimeInMilliSeconds uses, so the two
        // round-trip.
        m_date = new LocalDateTime(milliSeconds, org.joda.time.chrono.ISOChronology.getInstanceUTC());
    }

    /** Constructs a new MIDateTime instance from the fields of the given date.
     *
     * @param timestamp the date to convert
     */
    @PrivateAPI
    public MIDateTime(final Date timestamp)
    {
        // Copies the Date's fields as seen in the JVM default time zone. getTimeInMilliSeconds
        // reads them as UTC, so it equals timestamp.getTime() only when the default zone has zero
        // offset.
        m_date = LocalDateTime.fromDateFields(timestamp);
    }

    /** Gets the number of milliseconds relative to the epoch.
     */
    public long getTimeInMilliSeconds()
    {
        // The local date and time are interpreted as UTC.
        final DateTime utc = m_date.toDateTime(DateTimeZone.UTC);
        return DateTimeUtils.getInstantMillis(utc);
    }

    /** Gets the year, for example 1792.
     */
    public int getYear()
    {
        return m_date.getYear();
    }

    /** Gets the month of the year, starting from 1.
     * @return the month of the year starting from 1
     */
    public int getMonth()
    {
        return m_date.getMonthOfYear();
    }

    /** Gets the day of the month, starting from 1.
     * @return the day of the month, starting from 1
     */
    public int getDay()
    {
        return m_date.getDayOfMonth();
    }

    /** Gets the hour of the day, starting from 0.
     * @return the hour of the day, starting from 0
     */
    public int getHour()
    {
        return m_date.getHourOfDay();
    }

    /** Gets the minute of the hour, starting from 0.
     * @return the minute of the hour, starting from 0
     */
    public int getMinute()
    {
        return m_date.getMinuteOfHour();
    }

    /** Gets the number of seconds, starting from 0, measured with millisecond precision.
     *
     * @return the number of seconds, starting from 0,  measured with millisecond precision.
     */
    public double getSeconds()
    {
        // E.g. 5 seconds and 250 ms gives 5.25.
        return m_date.getSecondOfMinute() + m_date.getMillisOfSecond() / 1000.0;
    }

    @Override
    public int compareTo(final MIDateTime dateTime)
    {
        return m_date.compareTo(dateTime.m_date);
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        final MIDateTime miDateTime = (MIDateTime) o;

        if (!m_date.equals(miDateTime.m_date))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        return m_date.hashCode();
    }

    @Override
    public String toString()
    {
        // Format is "M/D/YYYY H:M:S"
        StringBuilder sb = new StringBuilder();
        sb.append(getMonth()).append('/');
        sb.append(getDay()).append('/');
        sb.append(getYear()).append(' ');
        sb.append(getHour()).append(':');
        sb.append(getMinute()).append(':');
        // getSeconds is a double, so whole seconds print with a trailing ".0", e.g. "9:5:7.0".
        sb.append(getSeconds());
        return sb.toString();
    }

    @PrivateAPI
    public String toString(String pattern)
    {
        if(pattern == null) {
            return toString();
        }
        // A null pattern falls back to toString; other patterns follow Joda DateTimeFormat rules.
        return DateTimeFormat.forPattern(pattern).print(m_date);
    }

    @PrivateAPI
    public String toISO8601FormattedString() {
        // Prints date and time with milliseconds and no offset, since the value has no zone.
        return ISODateTimeFormat.dateTime().print(m_date);
    }

    @PrivateAPI
    public static MIDateTime fromISO8601FormattedString(String dateTimeString) {
        LocalDateTime dateTime = ISODateTimeFormat.dateTimeParser().parseLocalDateTime(dateTimeString);

        // Goes through java.util.Date, whose fields the Date constructor takes in the JVM default
        // zone.
        return new MIDateTime(dateTime.toDate());
    }
}
