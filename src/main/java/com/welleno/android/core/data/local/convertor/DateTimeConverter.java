/*
 * Static conversions between Joda DateTime and stored strings, with null passed through in both
 * directions.
 */
package com.welleno.android.core.data.local.convertor;

import app.util.DateFormatter;
import app.util.DateUtilsKt;

import org.joda.time.DateTime;

public final class DateTimeConverter {

    private DateTimeConverter() {
    }

    public static final String dateToTimestamp(DateTime dateTime) {
        return dateTime != null ? DateUtilsKt.toDateTimeString(dateTime) : null;
    }

    public static final DateTime fromTimestamp(String value) {
        String str = value;
        // Null or empty text yields null. Any other text must match the ISO date-time formatter,
        // or parseDateTime throws IllegalArgumentException.
        return ((str != null && str.length() > 0) ? 1 : 0) != 0 ? DateFormatter.ISO_DATE_TIME_FORMATTER.parseDateTime(value) : null;
    }

    public static final DateTimeConverter INSTANCE = new DateTimeConverter();
}
