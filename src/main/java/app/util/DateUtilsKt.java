package app.util;

import android.content.Context;

import com.welleno.android.calderstewart.R;

import java.util.Locale;

import kotlin.math.MathKt;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalTime;
import org.joda.time.Seconds;
import org.joda.time.field.AbstractReadableInstantFieldProperty;
import timber.log.Timber;

public final class DateUtilsKt {
    /**
     * Expresses the distance between the given date and the present moment as a number of days, where
     * today is zero days away, yesterday is negative 1 and tomorrow is positive 1.
     */
    public static final int daysFromToday(DateTime time) {
        return Days.daysBetween(DateTime.now().toLocalDate(), time.toLocalDate()).getDays();
    }

    public static final String formatFullDateTime(DateTime time, Context context) {
        return context.getString(
                R.string.formatFullTimestamp,
                DateFormatter.formatDayOfMonth(context, time) + " " + time.monthOfYear().getAsText(Locale.getDefault()),
                DateFormatter.formatTimeLowercase(context, time));
    }

    public static final boolean isTimeInRange(LocalTime time, LocalTime start, LocalTime end) {
        if (end.isBefore(start) && (time.isBefore(end) || time.isAfter(start))) {
            return true;
        }
        return start.isBefore(end) && time.isAfter(start) && time.isBefore(end);
    }

    public static final String formatDateTimeLong(DateTime time, Context context) {
        return context.getString(
                R.string.formatDateTimeLong,
                DateFormatter.formatTimeLowercase(context, time),
                DateFormatter.formatDayOfMonth(context, time),
                time.monthOfYear().getAsText(Locale.getDefault()));
    }

    /**
     * Takes any `DateTime` and rounds it to the nearest value given in minutes.
     *
     * @param minutes the interval to round to, must be evenly divisible into 60.
     *
     * @return A {@link DateTime} that is set to the nearest interval provided by the
     * `minute` parameter, e.g. for 5 it would round to 00, 05, 10, 15 etc.
     */
    public static final DateTime roundToMinutes(DateTime time, int minutes) {
        // Rejects zero and negative values before the modulo runs, so 60 % minutes never divides
        // by zero.
        if (!(minutes >= 1 && 60 % minutes == 0)) {
            throw new IllegalArgumentException("minutes must be a factor of 60");
        }

        DateTime flooredDateTime = time.hourOfDay().roundFloorCopy();

        // find the distance to our rounded value
        double distanceRatio = new Duration(flooredDateTime, time).getMillis() / 60000.0 / minutes;

        // round the distance up or down, depending which side we're closest to
        int roundedRatio = MathKt.roundToInt(distanceRatio);

        // add the new distance to the rounded value
        DateTime roundedDateTime = flooredDateTime.plusMinutes(roundedRatio * minutes);

        return roundedDateTime;
    }

    /**
     * A null timeout never times out. Reaching exactly the timeout counts as timed out.
     */
    public static final boolean isTimedOut(DateTime time, Integer timeout) {
        Timber.d("Evaluating timeout parameters");

        if (timeout == null) {
            return false;
        }

        int diff = Seconds.secondsBetween(time, DateTime.now()).getSeconds();

        return diff >= timeout.intValue();
    }

    // e.g “1 Aug - 10:42”
    public static final String formatDateTimeRange(DateTime time, Context context) {
        return DateFormatter.formatDayOfMonth(context, time) + " "
                + time.monthOfYear().getAsText(Locale.getDefault()) + " - "
                + DateFormatter.formatTimeLowercase(context, time);
    }

    public static final String formatTimeOnly(DateTime time, Context context) {
        return DateFormatter.formatTimeLowercase(context, time);
    }

    public static final String toDateTimeString(DateTime time) {
        // The output uses the UTC, six-fraction-digit ISO_DATE_TIME_FORMATTER.
        return time.toString(DateFormatter.ISO_DATE_TIME_FORMATTER);
    }

    /**
     * Returns the value of one of the date's fields as a string, or "null" when there is no date.
     */
    public static final String getDateFieldValue(DateTime time) {
        AbstractReadableInstantFieldProperty property;
        Integer value;
        if (time != null && (property = time.dayOfMonth()) != null) {
            value = property.get();
        } else {
            value = null;
        }
        return String.valueOf(value);
    }

    public static final String formatDateNoYear(DateTime time) {
        if (time != null) {
            String formatted = DateFormatter.INSTANCE.formatNoYear(time);
            if (formatted != null) {
                return formatted;
            }
        }
        return "";
    }

    public static final String formatShortDate(DateTime time) {
        if (time != null) {
            String formatted = DateFormatter.INSTANCE.formatAbbrevMonth(time);
            if (formatted != null) {
                return formatted;
            }
        }
        return "";
    }

    /**
     * Returns "" for null input.
     */
    public static final String formatFullTimestamp(DateTime time) {
        String formatted;
        if (time != null) {
            formatted = DateFormatter.ISO_8601_FORMATTER.print(time);
        } else {
            formatted = null;
        }
        return formatted == null ? "" : formatted;
    }

    public static final String formatDateNoMonthDay(DateTime time) {
        if (time != null) {
            String formatted = DateFormatter.INSTANCE.formatNoMonthDay(time);
            if (formatted != null) {
                return formatted;
            }
        }
        return "";
    }

    public static final String formatWeekday(DateTime time) {
        if (time != null) {
            String formatted = DateFormatter.INSTANCE.formatWeekdayShort(time);
            if (formatted != null) {
                return formatted;
            }
        }
        return "";
    }

    /**
     * Generates a new DateTime from the given millis.
     */
    public static final DateTime fromMillis(long millis) {
        // The resulting DateTime uses the default time zone.
        return new DateTime(millis);
    }
}
