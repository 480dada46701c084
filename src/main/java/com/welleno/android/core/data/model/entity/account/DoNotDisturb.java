/*
 * Holds one do-not-disturb entry: an id, optional start and end dates, optional start and end
 * times of day, and a repeat value. The companion builds instances from a DoNotDisturbResource and
 * converts its timestamp fields through DateTimeConverter and LocalTimeConverter. Equality and
 * hashing cover all six fields. The two has-methods tell callers whether a full date range or a
 * full time range is set.
 */
package com.welleno.android.core.data.model.entity.account;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.LocalTimeConverter;
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public final class DoNotDisturb {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Delegates to the companion, so it throws when the resource or its id is null.
     */
    public static DoNotDisturb from(DoNotDisturbResource doNotDisturbResource) {
        return Companion.fromResource(doNotDisturbResource);
    }
    private final DateTime endDate;
    private LocalTime endTime;
    private String id;
    private String repeat;
    private DateTime startDate;
    private LocalTime startTime;

    public DoNotDisturb(String id, DateTime startDate, LocalTime startTime, DateTime endDate, LocalTime endTime, String repeat) {
        // Only the id is required; the date, time and repeat fields may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.startDate = startDate;
        this.startTime = startTime;
        this.endDate = endDate;
        this.endTime = endTime;
        this.repeat = repeat;
    }

    public final DateTime getEndDate() {
        return this.endDate;
    }

    public final LocalTime getEndTime() {
        return this.endTime;
    }

    public final String getId() {
        return this.id;
    }

    public final String getRepeat() {
        return this.repeat;
    }

    public final DateTime getStartDate() {
        return this.startDate;
    }

    public final LocalTime getStartTime() {
        return this.startTime;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DoNotDisturb)) {
            return false;
        }
        DoNotDisturb doNotDisturb = (DoNotDisturb) other;
        if (!Intrinsics.areEqual((Object) this.id, (Object) doNotDisturb.id)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.startDate, (Object) doNotDisturb.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.startTime, (Object) doNotDisturb.startTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.endDate, (Object) doNotDisturb.endDate)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.endTime, (Object) doNotDisturb.endTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.repeat, (Object) doNotDisturb.repeat)) {
            return false;
        }
        return true;
    }

    /**
     * True only when both times are set; a start without an end counts as no time range.
     */
    public final boolean hasStartAndEndTime() {
        return (this.startTime == null || this.endTime == null) ? false : true;
    }

    /**
     * Same rule for dates: a start date without an end date returns false.
     */
    public final boolean hasStartAndEndDate() {
        return (this.startDate == null || this.endDate == null) ? false : true;
    }

    public int hashCode() {
        // Folds each field into a running value multiplied by 31, with a null field counting as 0.
        // For an entry with only an id set, the result is id.hashCode() times 31 to the fifth
        // power, wrapping on int overflow.
        int result = this.id.hashCode() * 31;
        DateTime dateTime = this.startDate;
        int i = 0;
        int result2 = (result + (dateTime == null ? 0 : dateTime.hashCode())) * 31;
        LocalTime localTime = this.startTime;
        int result3 = (result2 + (localTime == null ? 0 : localTime.hashCode())) * 31;
        DateTime endDate = this.endDate;
        int result4 = (result3 + (endDate == null ? 0 : endDate.hashCode())) * 31;
        LocalTime endTime = this.endTime;
        int result5 = (result4 + (endTime == null ? 0 : endTime.hashCode())) * 31;
        String str = this.repeat;
        if (str != null) {
            i = str.hashCode();
        }
        return result5 + i;
    }

    public String toString() {
        return "DoNotDisturb(id=" + this.id + ", startDate=" + this.startDate + ", startTime=" + this.startTime + ", endDate=" + this.endDate + ", endTime=" + this.endTime + ", repeat=" + this.repeat + ")";
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Throws a NullPointerException when the resource or its id is null. The date and time
         * fields go through the converters as they are, and the repeat value is passed on
         * unchanged.
         */
        public final DoNotDisturb fromResource(DoNotDisturbResource doNotDisturbResource) {
            Intrinsics.checkNotNullParameter(doNotDisturbResource, "doNotDisturbResource");
            String id = doNotDisturbResource.getId();
            Intrinsics.checkNotNull(id);
            return new DoNotDisturb(id, DateTimeConverter.fromTimestamp(doNotDisturbResource.getStartDate()), LocalTimeConverter.INSTANCE.fromTimestamp(doNotDisturbResource.getStartTime()), DateTimeConverter.fromTimestamp(doNotDisturbResource.getEndDate()), LocalTimeConverter.INSTANCE.fromTimestamp(doNotDisturbResource.getEndTime()), doNotDisturbResource.getRepeat());
        }
    }
}
