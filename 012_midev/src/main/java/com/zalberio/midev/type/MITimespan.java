package com.zalberio.midev.type;

import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;

import org.joda.time.Period;
import org.joda.time.format.ISOPeriodFormat;

/** A type representing some span of time -- as a number of days, hours, minutes and seconds.
 * <p>
 * The time is retained in milliseconds.
 */
@PublicAPI
public final class MITimespan implements Comparable<MITimespan>, Serializable
{
    /**
     * These fields break down m_milliseconds, so all are non-negative, hours are below 24 and
     * minutes below 60.
     */
    private final int m_days;
    private final int m_hours;
    private final int m_minutes;
    private final double m_seconds;
    private final long m_milliseconds;

    private static final double SECONDS_PER_MINUTE = 60.0;
    private static final double SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60.0;
    private static final double SECONDS_PER_DAY = SECONDS_PER_HOUR * 24.0;

    /** Constructs a new MITimespan value from the given data.
     *
     * @param days a positive or negative number of days
     * @param hours number of hours
     * @param minutes number of minutes
     * @param seconds number of seconds, with millisecond precision
     */
    public MITimespan(final int days, final int hours, final int minutes, final double seconds)
    {
        this(getTimespanInMilliSeconds(days, hours, minutes, seconds));
    }

    /** Constructs a new MITimespan value from the given number of milliseconds.
     *
     * @param milliseconds the number of milliseconds
     */
    public MITimespan(final long milliseconds)
    {
        // The sign is dropped, so -5_000 and 5_000 give equal timespans and every getter returns a
        // magnitude.
        m_milliseconds = Math.abs(milliseconds);

        // E.g. 93_784_500 ms splits into 1 day, 2 hours, 3 minutes and 4.5 seconds.
        double seconds = m_milliseconds / 1000.0;
        m_days = (int) Math.floor(seconds / SECONDS_PER_DAY);
        seconds -= m_days * SECONDS_PER_DAY;
        m_hours = (int) Math.floor(seconds / SECONDS_PER_HOUR);
        seconds -= m_hours * SECONDS_PER_HOUR;
        m_minutes = (int) Math.floor(seconds / SECONDS_PER_MINUTE);
        seconds -= m_minutes * SECONDS_PER_MINUTE;
        // Rounds the remaining seconds half-up to three decimals, shedding floating-point noise
        // from the subtractions.
        m_seconds = (long) (seconds * 1000.0 + 0.5) / 1000.0;
    }

    /** Gets the timespan in milliseconds.
     *
     * @return the timespan in milliseconds
     */
    public long getTimespanInMilliSeconds()
    {
        return m_milliseconds;
    }


    private static long getTimespanInMilliSeconds(int days, int hours, int minutes, double seconds) {
        double sec = days * SECONDS_PER_DAY + hours * SECONDS_PER_HOUR + minutes * SECONDS_PER_MINUTE;
        sec += seconds;

        // Rounds to the nearest millisecond before the constructor takes the absolute value; e.g.
        // 1.0009 seconds gives 1_001 ms, and days of -1 gives a one-day span.
        return Math.round(sec * 1000.0);
    }

    /** Gets the number of days in this timespan.  A value from 0 to
     * theoretically infinity.
     * <p>
     * For example, in a timespan of 1 day 4 hours 30 minutes that has a
     * value of 1.
     *
     * @return the absolute number of days in the timespan
     */
    public int getDays()
    {
        return m_days;
    }

    /** Gets the number of hours in this timespan.  A value from 0 that is
     * less than 24.
     * <p>
     * For example, in a timespan of 1 day 4 hours 34 minutes that has a
     * value of 4.
     *
     * @return the absolute number of hours in the timespan
     */
    public int getHours()
    {
        return m_hours;
    }

    /** Gets the number of minutes in this timespan.  A value from 0 that is
     * less than 60.
     * <p>
     * For example, in a timespan of 1 day 4 hours 34 minutes that has a
     * value of 34.
     *
     * @return the absolute number of minutes in the timespan
     */
    public int getMinutes()
    {
        return m_minutes;
    }

    /** Gets the number of seconds in this timespan.  A value from 0 that is
     * less than 60, but can have a fractional component.
     * <p>
     * For example, in a timespan of 1 day 4 hours 34 minutes 30.4 s that has a
     * value of 30.4.
     *
     * @return the absolute number of seconds in the timespan
     */
    public double getSeconds()
    {
        return m_seconds;
    }

    @Override
    public int compareTo(final MITimespan timespan)
    {
        // Compares magnitudes only, consistent with equals and hashCode.
        return Long.compare(getTimespanInMilliSeconds(), timespan.getTimespanInMilliSeconds());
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

        final MITimespan that = (MITimespan) o;

        if (m_milliseconds != that.m_milliseconds)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Same value as Long.hashCode of the milliseconds.
        return (int) (m_milliseconds ^ (m_milliseconds >>> 32));
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(getDays()).append(" Days, ");
        sb.append(getHours()).append(" Hours, ");
        sb.append(getMinutes()).append(" Minutes, ");
        sb.append(getSeconds()).append(" Seconds");
        return sb.toString();
    }

    @PrivateAPI
    public String toISO8601FormattedString()
    {
        int wholeSeconds = (int) Math.floor(m_seconds);
        // m_seconds has at most three decimals, so this recovers its milliseconds exactly.
        int milliSeconds = (int)Math.round((m_seconds - wholeSeconds) * 1000);

        // Days stay days rather than folding into weeks or months.
        Period period = new Period()
                .withDays(m_days)
                .withHours(m_hours)
                .withMinutes(m_minutes)
                .withSeconds(wholeSeconds)
                .withMillis(milliSeconds);

        return ISOPeriodFormat.standard().print(period);
    }

    @PrivateAPI
    public static MITimespan fromISO8601FormattedString(String isoPeriod)
    {
        Period period = ISOPeriodFormat.standard().parsePeriod(isoPeriod);

        // Only days, hours, minutes, seconds and millis are read; years, months and weeks in the
        // period are not used. A negative period becomes positive.
        return new MITimespan(period.getDays(),
                             period.getHours(),
                             period.getMinutes(),
                             period.getSeconds() + period.getMillis()/1000.0);
    }
}
