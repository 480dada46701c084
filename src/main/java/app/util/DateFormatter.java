/*
 * Formats and parses Joda-Time values for display, mostly as labels relative to the current
 * moment. Fixed-pattern formatters are held as static constants. Two ordered lists of them drive
 * the parsers, which try each pattern in turn and return the first match or null. Display methods
 * move values into the device's default zone and choose a form by comparing against now: "just
 * now", minutes ago, time of day, day and month, or full date. Several format methods delegate to
 * DateUtils.formatDateTime with flag sets, and isSameDay and isSameYear underpin most of the
 * choices.
 */
package app.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import app.util.DateUtils;
import com.welleno.android.calderstewart.R;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.format.PeriodFormatterBuilder;
import timber.log.Timber;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();
    /**
     * This pattern expects six fractional-second digits and a literal Z, always in UTC, and is
     * used both for printing and as the first ISO parse attempt.
     */
    public static final DateTimeFormatter ISO_DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZoneUTC();
    public static final DateTimeFormatter ISO_8601_FORMATTER = ISODateTimeFormat.dateTime();
    public static final DateTimeFormatter TIME_FORMATTER = DateTimeFormat.forPattern("HH:mm:ss").withZoneUTC();
    public static final DateTimeFormatter TIME_FORMATTER_NO_ZONE = DateTimeFormat.forPattern("HH:mm:ss");
    public static final DateTimeFormatter HTTP_DATE_FORMATTER = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZoneUTC();
    private static final DateTimeFormatter SHORT_DATE_FORMATTER = DateTimeFormat.forPattern("dd MMM").withZoneUTC();
    private static final DateTimeFormatter RFC_2822_FORMATTER = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss Z").withZoneUTC();
    /**
     * This is the same as the RFC 2822 pattern, but with a parenthesised zone name after the
     * numeric offset.
     */
    private static final DateTimeFormatter RFC_2822_ZONE_FORMATTER = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss Z '('z')'").withZoneUTC();
    // ISO-like format with an unpadded month and a literal zero milliseconds part
    private static final DateTimeFormatter ISO_NO_PAD_FORMATTER = DateTimeFormat.forPattern("yyyy-M-dd'T'HH:mm:ss.'000Z'").withZoneUTC();

    /**
     * Order matters, because parseDateTime returns the first successful parse, so the plain RFC
     * 2822 form wins over the later ones.
     */
    private static final ArrayList<DateTimeFormatter> PARSE_FORMATTERS =
            CollectionsKt.arrayListOf(RFC_2822_FORMATTER, ISO_NO_PAD_FORMATTER, RFC_2822_ZONE_FORMATTER);
    private static final ArrayList<DateTimeFormatter> ISO_PARSE_FORMATTERS =
            CollectionsKt.arrayListOf(ISO_DATE_TIME_FORMATTER, ISO_8601_FORMATTER);

    public static final String formatTimestamp(DateTime time) {
        // The result is empty for null or for a time on today's date, so only other days get a
        // day-and-month label.
        return time != null && !isSameDay(time, DateTime.now()) ? DateUtilsKt.formatDateNoYear(time) : "";
    }

    public static final String formatRelativeDateTime(Context context, DateTime dateTime, DateTime now) {
        // The value is moved to the device zone first, so the day label and day number match the
        // user's calendar rather than the zone the value arrived in.
        DateTime localisedDateTime = dateTime.withZone(DateTimeZone.getDefault());
        DateFormatter formatter = INSTANCE;
        String s;
        // In a GB locale this reads as the day number and then the full month name, e.g. "Today, 5
        // March"; elsewhere the abbreviated no-year form follows the label.
        if (formatter.isUkLocale()) {
            s = formatDayLabel(context, localisedDateTime, now) + ", "
                    + formatDayOfMonth(context, localisedDateTime) + " "
                    + localisedDateTime.monthOfYear().getAsText(Locale.getDefault());
        } else {
            s = formatDayLabel(context, localisedDateTime, now) + ", " + formatter.formatNoYear(localisedDateTime);
        }
        return s;
    }

    public static final String formatDayOfMonth(Context context, DateTime localisedDateTime) {
        return String.valueOf(localisedDateTime.getDayOfMonth());
    }

    public static final DateTime parseDateTime(String dateTimeString) {
        if (dateTimeString == null) {
            return null;
        }

        // Each failing pattern is logged and the next is tried, and null means every pattern
        // failed.
        for (DateTimeFormatter formatter : PARSE_FORMATTERS) {
            try {
                return formatter.parseDateTime(dateTimeString);
            } catch (IllegalArgumentException e) {
                Timber.e("cannot parse this date");
            }
        }

        return null;
    }

    public static final DateTime parseHttpDate(String dateTimeString) {
        if (dateTimeString == null) {
            return null;
        }

        // The six-digit ISO pattern is tried first, then the general ISO 8601 parser, and the
        // first success is returned.
        for (DateTimeFormatter formatter : ISO_PARSE_FORMATTERS) {
            try {
                return formatter.parseDateTime(dateTimeString);
            } catch (IllegalArgumentException e) {
                Timber.e("cannot parse this date");
            }
        }

        return null;
    }

    public static final String formatRelativeTime(Context context, DateTime time) {
        if (time == null) {
            return "";
        }
        DateTime now = new DateTime();

        DateTime localTime = new DateTime(time.withZone(DateTimeZone.getDefault()));
        // The period runs from the localized time to now, so its fields are positive for past
        // times and negative for future ones.
        Period period = new Period(localTime, now);

        String result;
        // The branches run in order. A same-day time 30 seconds ago has a minutes field of 0 and
        // gives "just now", and 10 minutes ago gives "10m". A time 3 hours ago fails isWithinDay
        // and shows the time of day. Another day this year gives day and month, and another year
        // the full date.
        if (isSameDay(localTime, now) && isWithinDay(period) && period.getMinutes() < 1 && period.getMinutes() > -1) {
            result = context.getResources().getString(R.string.just_now);
        } else if (isSameDay(localTime, now) && isWithinDay(period) && !localTime.isAfterNow()) {
            // Only the minutes field is printed, which suffices because the branch above has
            // already required a zero or negative hours field and a time not after now.
            result = new PeriodFormatterBuilder().appendMinutes().appendSuffix("m").toFormatter().print(period);
        } else if (isSameDay(localTime, now)) {
            result = formatTimeLowercase(context, localTime);
        } else if (isSameYear(localTime, now)) {
            result = INSTANCE.formatNoYear(localTime);
        } else {
            result = INSTANCE.formatAbbrevMonth(localTime);
        }
        return result;
    }

    /**
     * Formats a day, using a one-line format that varies based on whether the day in question
     * is today, yesterday or other.
     *
     *
     * For example, if datetime is today then "Today"; if it's yesterday then "Yesterday"; if it's
     * any other day, returns day of week like "Monday" etc.
     */
    public static final String formatDayLabel(Context context, DateTime dateTime, DateTime now) {
        if (isSameYear(dateTime, now)) {
            if (isSameDay(dateTime, now)) {
                return context.getString(R.string.today);
            }
            // Yesterday is only recognised within the same year, so on January 1 the previous day
            // falls through to its weekday name.
            if (dateTime.getDayOfYear() == now.getDayOfYear() - 1) {
                return context.getString(R.string.yesterday);
            }
        }
        return dateTime.dayOfWeek().getAsText(Locale.getDefault());
    }

    public static final boolean isWithinDay(Period period) {
        // Only the hours field is checked, not days or larger fields, so callers pair this with
        // isSameDay.
        return period.getHours() < 1;
    }

    public static final boolean isSameMinute(DateTime firstDate, DateTime secondDate) {
        // Both values must be under a minute apart and share date, year and hour, so 10:59:30 and
        // 11:00:10 do not count as the same minute.
        return Math.abs(Minutes.minutesBetween(firstDate, secondDate).getMinutes()) < 1
                && isSameDay(firstDate, secondDate)
                && isSameYear(firstDate, secondDate)
                && Objects.equals(firstDate.hourOfDay(), secondDate.hourOfDay());
    }

    public static final String formatTimeLowercase(Context context, DateTime time) {
        if (time != null) {
            // 1 = FORMAT_SHOW_TIME
            String formatted = DateUtils.formatDateTime(context, time.withZone(DateTimeZone.getDefault()), 1);
            // The text is lowercased so any AM/PM marker appears as lowercase.
            return formatted.toLowerCase();
        }
        return "";
    }

    public static final boolean isSameYear(DateTime firstDate, DateTime now) {
        return firstDate.getYear() == now.getYear();
    }

    // FORMAT_ABBREV_MONTH | FORMAT_SHOW_DATE | FORMAT_SHOW_YEAR
    public final String formatAbbrevMonth(DateTime dateTime) {
        return DateUtils.formatDateTime(null, dateTime, 65556);
    }

    // FORMAT_ABBREV_MONTH | FORMAT_NO_MONTH_DAY | FORMAT_SHOW_YEAR
    public final String formatNoMonthDay(DateTime dateTime) {
        return DateUtils.formatDateTime(null, dateTime, 65572);
    }

    // FORMAT_ABBREV_MONTH | FORMAT_SHOW_DATE | FORMAT_NO_YEAR
    public final String formatNoYear(DateTime dateTime) {
        return DateUtils.formatDateTime(null, dateTime, 65560);
    }

    public final String formatDayAndTime(DateTime time, Context context) {
        // The day and month part comes from SHORT_DATE_FORMATTER, which prints in UTC.
        return SHORT_DATE_FORMATTER.print(time) + ", " + DateUtils.formatDateTime(context, time, 1);
    }

    public final String formatWeekdayShort(DateTime dateTime) {
        // A formatter is built on each call so it picks up the current default locale, and "E"
        // gives the short weekday name.
        return DateTimeFormat.forPattern("E").withLocale(Locale.getDefault()).print(dateTime);
    }

    private DateFormatter() {}

    public static final boolean isSameDay(DateTime time, DateTime day) {
        if (time != null && day != null) {
            // Each value is reduced to a date in its own zone, so the same instant held in two
            // different zones can compare as different days.
            return time.toLocalDate().isEqual(day.toLocalDate());
        }
        // A null on either side counts as not the same day.
        return false;
    }

    private final boolean isUkLocale() {
        return Objects.equals(Locale.getDefault().getCountry(), "GB");
    }
}
