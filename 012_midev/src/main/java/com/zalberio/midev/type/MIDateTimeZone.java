package com.zalberio.midev.type;

import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.LocalDateTime;
import org.joda.time.format.ISODateTimeFormat;

/** A date and time value that also includes a time zone so that it can always be interpreted
 * correctly in terms of a timeline.
 * <p>
 * If your computations should not involve a TimeZone use {@link MIDateTime} instead.
 *
 */
@PublicAPI
public final class MIDateTimeZone implements Comparable<MIDateTimeZone>, Serializable
{
    /**
     * Wall-clock fields in m_timeZone, and the instant they stand for: in the hour that repeats
     * when daylight time ends, the fields alone do not tell which of the two instants is meant.
     */
    private final LocalDateTime m_date;
    private final TimeZone m_timeZone;
    private final long m_milliSeconds;

    /** Constructs a new MIDateTimeZone value from the given data.
     *
     * @param year
     * @param month 1-based
     * @param day 1-based
     * @param hour 0-based
     * @param minute 0-based
     * @param seconds 0-based
     * @param timezone
     */
    public MIDateTimeZone(final int year, final int month, final int day, final int hour, final int minute, double seconds, final TimeZone timezone)
    {
        // Rounded to the nearest millisecond, capped at 999; e.g. 0.9994 gives 0 seconds and 999 ms.
        final int wholeSeconds = (int) Math.floor(seconds);
        final int milliSeconds = (int)Math.min(999, Math.round((seconds - wholeSeconds) * 1000));

		try
		{
			// Fields are validated in the target zone; field range errors become
			// IllegalArgumentException below.
			final DateTime dateTime = new DateTime(year, month, day, hour, minute, wholeSeconds, milliSeconds, DateTimeZone.forTimeZone(timezone));
			m_date = dateTime.toLocalDateTime();
			m_timeZone = timezone;
			m_milliSeconds = dateTime.getMillis();
		} catch(IllegalFieldValueException e)
		{
			throw MIDateTimeUtils.buildException(e);
        }
    }

    /** Constructs a new MIDateTimeZone value from the given data.
     *
     * @param date the date and time components
     * @param timezone
     */
    public MIDateTimeZone(final MIDateTime date, final TimeZone timezone)
    {
        this(date.getYear(), date.getMonth(), date.getDay(), date.getHour(), date.getMinute(), date.getSeconds(), timezone);
    }

    /** Constructs a new MIDateTimeZone value from the given data.
     *
     * @param date the date component
     * @param time the time component
     * @param timezone
     */
    public MIDateTimeZone(final MIDate date, final MITime time, final TimeZone timezone)
    {
        this(date.getYear(), date.getMonth(), date.getDay(), time.getHour(), time.getMinute(), time.getSeconds(), timezone);
    }

    /** Constructs a new MIDateTimeZone instance from the given number of milliseconds relative to the epoch.
     *
     * @param milliSeconds the number of milliseconds relative to the epoch.
     */
    public MIDateTimeZone(final long milliSeconds, final TimeZone timezone)
    {
        // The instant is converted to wall-clock fields in the given zone and kept as well.
        m_date = new org.joda.time.DateTime(milliSeconds, DateTimeZone.forTimeZone(timezone)).toLocalDateTime();
        m_timeZone = timezone;
        m_milliSeconds = milliSeconds;
    }

    /** Gets the number of milliseconds relative to the epoch.
     */
    public long getTimeInMilliSeconds()
    {
        return m_milliSeconds;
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
        return m_date.getSecondOfMinute() + m_date.getMillisOfSecond() / 1000.0;
    }

    /** Gets the TimeZone
     *
     * @return the TimeZone.
     */
    public TimeZone getTimeZone()
    {
        return m_timeZone;
    }

    @Override
    public int compareTo(final MIDateTimeZone dateTime)
    {
        // Orders by instant, so values with different local times in different zones can compare
        // as 0 while equals returns false.
        return Long.compare(m_milliSeconds, dateTime.m_milliSeconds);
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

        final MIDateTimeZone that = (MIDateTimeZone) o;

        if (m_date != null ? !m_date.equals(that.m_date) : that.m_date != null)
        {
            return false;
        }
        // Zones are compared by raw offset only, so zones with the same standard offset but
        // different names or daylight rules count as equal.
        if (m_timeZone != null ? m_timeZone.getRawOffset() != that.m_timeZone.getRawOffset() : that.m_timeZone != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = m_date != null ? m_date.hashCode() : 0;
        // Uses the same raw offset as equals, so equal values hash alike.
        result = 31 * result + (m_timeZone != null ? m_timeZone.getRawOffset() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        // Format is "M/D/YYYY H:M:S Zone"
        StringBuilder sb = new StringBuilder();
        sb.append(getMonth()).append('/');
        sb.append(getDay()).append('/');
        sb.append(getYear()).append(' ');
        sb.append(getHour()).append(':');
        sb.append(getMinute()).append(':');
        sb.append(getSeconds());
        // getDisplayName uses the default locale and gives the standard-time name even during
        // daylight time.
        sb.append(' ').append(m_timeZone.getDisplayName());
        return sb.toString();
    }

    @PrivateAPI
    public String toISO8601FormattedString()
    {
        // The printed offset is the one in effect at this instant in the stored zone.
        return ISODateTimeFormat.dateTime().withZone(DateTimeZone.forTimeZone(m_timeZone)).print(getTimeInMilliSeconds());
    }

    @PrivateAPI
    public static MIDateTimeZone fromISO8601FormattedString(String isoDateTimeZone)
    {
        // withOffsetParsed keeps the parsed offset as a fixed zone, so the resulting TimeZone has
        // no daylight rules. Input without an offset gets the default zone.
        DateTime dateTime =  ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(isoDateTimeZone);
        return new MIDateTimeZone(dateTime.getMillis(), dateTime.getZone().toTimeZone());
    }
}
