/*
 * Immutable value pairing a FeedQuery with a flag telling whether the first page is wanted.
 * equals, hashCode and toString all use both fields. Each field is exposed under two getter names,
 * and a second constructor falls back to false for the flag when bit 0 of its mask is set.
 */
package evsato;

import com.welleno.android.core.data.model.ui.feed.FeedQuery;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedSyncUiEvent {
    private final boolean firstPage;
    private final FeedQuery feedQuery;

    public FeedSyncUiEvent(boolean firstPage, FeedQuery feedQuery) {
        // A null query throws here, so feedQuery is never null afterwards and hashCode can call it
        // without a check.
        Intrinsics.checkNotNullParameter(feedQuery, "feedQuery");
        this.firstPage = firstPage;
        this.feedQuery = feedQuery;
    }

    // Default-argument constructor: bit 0 of the mask means firstPage falls back to false
    public FeedSyncUiEvent(boolean firstPage, FeedQuery feedQuery, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 with firstPage true gives false, and mask 0 keeps true; other mask
        // bits are ignored.
        this((mask & 1) != 0 ? false : firstPage, feedQuery);
    }

    public final FeedQuery getFeedQuery() {
        return this.feedQuery;
    }

    public final boolean getFirstPage() {
        return this.firstPage;
    }

    /** The feed query, under the name the Kotlin callers read. */
    public final FeedQuery getQuery() {
        return this.feedQuery;
    }

    /** Whether the first page is asked for, under the name the Kotlin callers read. */
    public final boolean getMode() {
        return this.firstPage;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedSyncUiEvent)) {
            return false;
        }
        FeedSyncUiEvent feedSyncUiEvent = (FeedSyncUiEvent) other;
        if (this.firstPage != feedSyncUiEvent.firstPage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feedQuery, feedSyncUiEvent.feedQuery)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        boolean value = this.firstPage;
        if (value) {
            value = true;
        }
        // Example: a query hash of 10 with firstPage true gives 10 + 31 = 41, and with false gives
        // 10.
        return this.feedQuery.hashCode() + ((value ? 1 : 0) * 31);
    }

    public String toString() {
        // Produces text such as FeedSyncUiEvent(firstPage=true, feedQuery=...), with the query's
        // own toString.
        StringBuilder builder = new StringBuilder("FeedSyncUiEvent(firstPage=");
        builder.append(this.firstPage);
        builder.append(", feedQuery=");
        builder.append(this.feedQuery);
        builder.append(')');
        return builder.toString();
    }
}
