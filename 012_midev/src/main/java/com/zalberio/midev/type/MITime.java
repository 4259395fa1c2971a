package com.zalberio.midev.type;

import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/** A simple date and time value type which has no concept of the date -- it merely represents a "time".
 * <p>
 * The purpose of this class is to allow a type-safe time value while hiding the underlying referenced date value.
 * This differs from {@link MIDateTime} and {@link MIDateTimeZone} in that those types are based on a specific date and time
 */
@PublicAPI
public class MITime implements Comparable<MITime>, Serializable
{
    /**
     * Time of day only, with nanosecond precision; equality, hashing and ordering follow this
     * field.
     */
    private final LocalTime m_time;

    /**
     * Constructs a new MITime value from the given data.
     *
     * @param hour 0-based
     * @param minute 0-based
     * @param seconds 0-based
     */
    @Deprecated
    public MITime(final int hour, final int minute, double seconds) {

        final int wholeSeconds = (int) Math.floor(seconds);
        // Fractions are kept to the nanosecond, capped at 999_999_999; e.g. 1.5 gives 1 second and 500_000_000 ns.
        final int nanoSeconds = (int)Math.min(999_999_999L, Math.round((seconds - wholeSeconds) * 1_000_000_000));

        try {
            m_time = LocalTime.of(hour, minute, wholeSeconds, nanoSeconds);
        }
        catch(DateTimeException ex) {
            // Range errors such as hour 24 surface as IllegalArgumentException wrapping the
            // DateTimeException.
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * Constructs a new MITime instance from the given number of milliseconds.
     *
     * @param milliSeconds the number of milliseconds relative to the epoch.
     */
    @Deprecated
    public MITime(final long milliSeconds) {
        Instant instant = Instant.ofEpochMilli(milliSeconds);
        // Only the UTC time of day is kept; e.g. 90_000_000 ms (25 hours) gives 01:00, and -1
        // gives 23:59:59.999.
        ZonedDateTime zonedDateTime = ZonedDateTime.ofInstant(instant, ZoneOffset.UTC);
        m_time = zonedDateTime.toLocalTime();
    }

    /**
     * Creates an MITime from either a {@link Timestamp} or {@link Time}.
     *
     * For a {@link Timestamp}, the time will be based on the JVM default timezone.
     * For a {@link Time}, the time will be based on the {@link Time#Time(int, int, int, int) locale} as the Time class
     * does not have an associated timezone.
     */
    @Deprecated
    public MITime(final Date date)
    {
        if(date instanceof Timestamp)
        {
            Timestamp timestamp = (Timestamp)date;
            // Timestamp.toLocalDateTime keeps the nanoseconds, so sub-millisecond precision
            // survives this branch.
            LocalDateTime localDateTime = timestamp.toLocalDateTime();
            m_time = localDateTime.toLocalTime();
        }
        else if(date instanceof Time)
        {
            // java.sql.Time carries no time zone, so the hour, minute and second
            //  fields are taken as the Time instance reports them.

            int nanoOfSeconds = (int) TimeUnit.MILLISECONDS.toNanos(Math.floorMod(date.getTime(), 1_000L));

            // The fraction comes from the millisecond part of getTime; e.g. a getTime of 1_234
            // gives 234_000_000 ns.
            m_time = LocalTime.of(date.getHours(), date.getMinutes(), date.getSeconds(), nanoOfSeconds);
        }
        else
        {
            // Only Timestamp and Time are accepted. A plain Date throws here, and so does null,
            // through getClass.
            throw new UnsupportedOperationException("Unable to create an MIDate from an instance of " + date.getClass());
        }
    }

    public MITime(LocalTime localTime)
    {
        Objects.requireNonNull(localTime, "Specified localTime cannot be null.");
        m_time = localTime;
    }

    /**
     * Gets the hour of the day.
     *
     * @return the hour of the day, 0-based
     */
    public int getHour()
    {
        return m_time.getHour();
    }

    /**
     * Gets the minute of the hour.
     *
     * @return the minute of the hour. 0-based
     */
    public int getMinute()
    {
        return m_time.getMinute();
    }

    /**
     * Gets the number of milliseconds into the day.
     */
    public long getTimeInMilliSeconds()
    {
        long nanoOfDay = m_time.toNanoOfDay();
        // Truncates any sub-millisecond part; e.g. 00:00:01.0009 gives 1_000.
        return TimeUnit.NANOSECONDS.toMillis(nanoOfDay);
    }

    /**
     * Gets the number of seconds into the minute, including the fractional part.
     *
     * @return the number of seconds into the minute, including the fractional part.
     */
    public double getSeconds()
    {
        int second = m_time.getSecond();
        int nano = m_time.getNano();
        return second + nano / 1_000_000_000.0;
    }

    /**
     * Gets the LocalTime which backs this MITime instance.
     *
     * @return the LocalTime which backs this MITime instance.
     */
    public LocalTime getLocalTime()
    {
        return m_time;
    }

    @Override
    public int compareTo(final MITime time)
    {
        return m_time.compareTo(time.m_time);
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        // MITime is not final, so with this getClass check a subclass instance never equals an
        // MITime.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        final MITime miTime = (MITime) o;

        return m_time.equals(miTime.m_time);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(m_time);
    }

    @Override
    public String toString()
    {
        // No zero padding; e.g. 9:05:03.5 prints as "9:5:3.5".
        return getHour() + ":" + getMinute() + ":" + getSeconds();
    }

    @PrivateAPI
    public String toString(String pattern)
    {
        if(pattern == null) {
            return toString();
        }

        return m_time.format(DateTimeFormatter.ofPattern(pattern));
    }

    @PrivateAPI
    public String toISO8601FormattedString()
    {
        // Seconds are always printed, and the fraction only when it is non-zero, e.g. 10:15:30 or
        // 10:15:30.5.
        return m_time.format(DateTimeFormatter.ISO_LOCAL_TIME);
    }

    @PrivateAPI
    public static MITime fromISO8601FormattedString(String timeString)
    {
        LocalTime localTime = LocalTime.parse(timeString, DateTimeFormatter.ISO_LOCAL_TIME);
        return new MITime(localTime);
    }
}
