/*
 * Sets up date-picker limits that begin today: the calendar starts at and opens on today's month,
 * and only days from today onward can be picked.
 */
package app.tint;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class CalendarConstraintsKt {
    public static final CalendarConstraints.Builder applyTodayConstraints(CalendarConstraints.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        // withZoneRetainFields keeps the local date but treats it as UTC, so millis is UTC
        // midnight of the local calendar day.
        long millis = DateTime.now().withZoneRetainFields(DateTimeZone.UTC).withTimeAtStartOfDay().getMillis();
        builder.setStart(millis).setOpenAt(millis).setValidator(DateValidatorPointForward.from(millis));
        return builder;
    }
}
