package app.util;

import android.content.Context;

import org.joda.time.ReadableInstant;

/**
 * Android's date formatting for Joda instants: formats the instant's moment with the
 * android.text.format.DateUtils flags.
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static String formatDateTime(Context context, ReadableInstant time, int flags) {
        return android.text.format.DateUtils.formatDateTime(context, time.getMillis(), flags);
    }
}
