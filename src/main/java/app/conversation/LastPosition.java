/*
 * Pairs an optional Joda DateTime with an optional important flag, both allowed to be null, with
 * equality and hashing over the two. formatPositionDate renders the date with the shared
 * DateFormatter.ISO_DATE_TIME_FORMATTER and returns null when no date is set.
 */
package app.conversation;

import app.util.DateFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class LastPosition {

    private DateTime positionDate;

    private Boolean important;

    public LastPosition(DateTime positionDate, Boolean important) {
        this.positionDate = positionDate;
        this.important = important;
    }

    // Each bit set in mask replaces the matching argument with its default value (null).
    public LastPosition(DateTime positionDate, Boolean important, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : positionDate, (mask & 2) != 0 ? null : important);
    }

    public LastPosition() {
        // Mask 3 sets both bits, so date and flag both end null.
        this((DateTime) null, (Boolean) null, 3, (DefaultConstructorMarker) null);
    }

    public final String formatPositionDate() {
        DateTime date = this.positionDate;
        // A missing date yields null instead of a string, so callers must handle a null result.
        return date != null ? date.toString(DateFormatter.ISO_DATE_TIME_FORMATTER) : null;
    }

    public final Boolean getImportant() {
        return important;
    }

    public final DateTime getPositionDate() {
        return positionDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LastPosition)) {
            return false;
        }
        LastPosition position = (LastPosition) other;
        // Joda's DateTime equals also compares chronology and time zone, so the same instant held
        // in two zones counts as different.
        if (!Intrinsics.areEqual(positionDate, position.positionDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(important, position.important)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DateTime date = this.positionDate;
        int result = (date == null ? 0 : date.hashCode()) * 31;
        // Null parts contribute 0, so a position with neither value set hashes to 0.
        return result + (important != null ? important.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LastPositionTuple(positionDate=" + positionDate + ", important=" + important + ")";
    }
}
