/*
 * Immutable value describing a sync request: whether it is for the first page, an optional alias
 * and a required feed query. It has getters for all three and compares by all three.
 */
package feed.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScheduledPostsSyncEvent {
    private final boolean firstPage;

    @Nullable
    private final AliasSenderItem currentAlias;

    @NotNull
    private final FeedQuery feedQuery;

    public final boolean getFirstPage() {
        return firstPage;
    }

    @Nullable
    public final AliasSenderItem getCurrentAlias() {
        return currentAlias;
    }

    @NotNull
    public final FeedQuery getFeedQuery() {
        return feedQuery;
    }

    public ScheduledPostsSyncEvent(boolean z, @Nullable AliasSenderItem aliasSenderItem, @NotNull FeedQuery feedQuery2) {
        // Only the query is null-checked; a null alias is allowed and is handled by the null-aware
        // equality and hash below.
        Intrinsics.checkNotNullParameter(feedQuery2, "feedQuery");
        firstPage = z;
        currentAlias = aliasSenderItem;
        feedQuery = feedQuery2;
    }

    // Falls back to firstPage = false when bit 1 of the mask is set
    public ScheduledPostsSyncEvent(boolean z, AliasSenderItem aliasSenderItem, FeedQuery feedQuery2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // With mask 1 the passed flag is ignored, so (true, alias, query, 1, null) builds an event
        // whose firstPage is false.
        this((i & 1) != 0 ? false : z, aliasSenderItem, feedQuery2);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledPostsSyncEvent)) {
            return false;
        }

        ScheduledPostsSyncEvent scheduledPostsSyncEvent = (ScheduledPostsSyncEvent) obj;
        // A first-page request and a later-page request for the same alias and query are unequal,
        // and their hashes differ by 961.
        if (firstPage != scheduledPostsSyncEvent.firstPage) {
            return false;
        }
        if (!Intrinsics.areEqual(currentAlias, scheduledPostsSyncEvent.currentAlias)) {
            return false;
        }
        if (!Intrinsics.areEqual(feedQuery, scheduledPostsSyncEvent.feedQuery)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, firstPage true, a null alias and a query hash of 5 give ((1*31)+0)*31+5 =
        // 966.
        int ret = firstPage ? 1 : 0;
        if (ret != 0) {
            ret = 1;
        }
        ret *= 31;
        AliasSenderItem aliasSenderItem = currentAlias;
        return ((ret + (aliasSenderItem == null ? 0 : aliasSenderItem.hashCode())) * 31) + feedQuery.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        boolean z = firstPage;
        AliasSenderItem aliasSenderItem = currentAlias;
        FeedQuery feedQuery2 = feedQuery;
        // The text form lists all three fields, and a null alias prints as null.
        return "ScheduledPostsSyncEvent(firstPage=" + z + ", currentAlias=" + aliasSenderItem + ", feedQuery=" + feedQuery2 + ")";
    }
}
