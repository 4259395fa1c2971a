package com.zalberio.midev.type;

import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/** A simple date value type which has no time component or knowledge of the time zone
 * the date is in.
 *
 * Unlike the values {@link MIDateTime} and {@link MIDateTimeZone},
 *  this value has no concept of a time on that date.
 * <p>
 * If your computations involve times use one of {@link MIDateTime} or {@link MIDateTimeZone}
 *  instead.
 */
@PublicAPI
public final class MIDate implements Comparable<MIDate>, Serializable
{
    /**
     * Holds only a calendar date with no time or zone, so equality, hashing and ordering all
     * follow this field.
     */
    private final LocalDate m_date;

    /** Constructs a new MIDate instance from the given parameters.
     *
     * @param year
     * @param month 1-based
     * @param day 1-based
     */
    public MIDate(final int year, final int month, final int day)
    {
        // LocalDate.of throws DateTimeException for out-of-range fields, e.g. month 13 or February
        // 30.
        m_date = LocalDate.of(year, month, day);
    }

    /** Constructs a new MIDate instance from the given number of milliseconds relative to the epoch.
     *
     * @param milliSeconds the number of milliseconds relative to the epoch.
     */
    public MIDate(final long milliSeconds)
    {
        // The epoch milliseconds are read as UTC and the time of day is dropped; e.g. 86_399_999
        // still gives the epoch date, 86_400_000 the next day.
        m_date = Instant.ofEpochMilli(milliSeconds).atZone(ZoneId.of("UTC")).toLocalDate();
    }

    public MIDate(LocalDate date)
    {
        Objects.requireNonNull(date, "Specified date cannot be null.");
        m_date = date;
    }

    /**
     * Creates an MIDate from a Date.
     * @param date
     */
    public MIDate(Date date) {
        // Date.getYear counts from 1900 and getMonth from 0, hence the offsets. The fields are
        // those of the JVM default time zone, unlike the milliseconds constructor, which uses UTC.
        this(date.getYear() + 1900, date.getMonth() + 1, date.getDate());
    }

    public LocalDate getDate()
    {
        return m_date;
    }

    /** Gets the number of milliseconds relative to the epoch at the start of this date
     */
    public long getTimeInMilliSeconds()
    {
        // Midnight UTC at the start of this date; e.g. epoch day 2 gives 172_800_000. Dates before
        // the epoch give negative values.
        return TimeUnit.DAYS.toMillis(m_date.toEpochDay());
    }

    /**
     * Gets the year, for example 1792.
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
        return m_date.getMonthValue();
    }

    /**
     * Gets the day of the month, starting from 1.
     * @return the day of the month, starting from 1
     */
    public int getDay()
    {
        return m_date.getDayOfMonth();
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

        MIDate miDate = (MIDate) o;

        return m_date.equals(miDate.m_date);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(m_date);
    }

    @Override
    public int compareTo(MIDate date)
    {
        return m_date.compareTo(date.m_date);
    }

    /** Adds the given {@link MITimespan} to this date.
     *
     * @param timespan the timespan to add
     * @return the resulting {@link MIDate}.
     */
    public MIDate plus(final MITimespan timespan)
    {
        final long timespanInMilliSeconds = timespan.getTimespanInMilliSeconds();

        // Only whole days count and the remainder is truncated, so 36 hours adds one day and
        // anything under 24 hours returns this instance. Timespans are never negative, so this
        // never moves back.
        long timespanInDays = TimeUnit.MILLISECONDS.toDays(timespanInMilliSeconds);
        if (timespanInDays == 0)
        {
            return this;
        }

        final LocalDate result = m_date.plus(timespanInDays, ChronoUnit.DAYS);
        return new MIDate(result);
    }

    /** Subtracts the given {@link MITimespan} from this date.
     *
     * @param timespan the timespan to subtract
     * @return the resulting {@link MIDate}.
     */
    public MIDate minus(final MITimespan timespan)
    {
        final long timespanInMilliSeconds = timespan.getTimespanInMilliSeconds();

        // As in plus, only whole days count; the timespan is never negative, so this moves back or
        // not at all.
        long timespanInDays = TimeUnit.MILLISECONDS.toDays(timespanInMilliSeconds);
        if (timespanInDays == 0)
        {
            return this;
        }

        LocalDate result = m_date.minus(timespanInDays, ChronoUnit.DAYS);
        return new MIDate(result);
    }

    @Override
    public String toString()
    {
        // Format is "M/D/YYYY"
        return String.valueOf(getMonth()) + '/' + getDay() + '/' + getYear();
    }

    @PrivateAPI
    public String toString(String pattern)
    {
        // A null pattern falls back to the "M/D/YYYY" form; other patterns follow
        // DateTimeFormatter rules.
        if(pattern == null) {
            return toString();
        }
        return DateTimeFormatter.ofPattern(pattern).format(m_date);
    }

    @PrivateAPI
    public String toISO8601FormattedString() {
        // Gives yyyy-MM-dd for four-digit years, the form fromISO8601FormattedString parses.
        return m_date.toString();
    }

    @PrivateAPI
    public static MIDate fromISO8601FormattedString(String dateString) {
        LocalDate localDate = LocalDate.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE);

        return new MIDate(localDate);
    }
}
