/*
 * Immutable value that pairs an optional alias with a required feed query and compares by both
 * fields. Two events with the same query but different aliases are unequal, so anything that
 * deduplicates or caches them by equality treats them as separate requests.
 */
package feed.state;

import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScheduledPostsFetchEvent {
    @Nullable
    private final AliasSenderItem currentAlias;

    @NotNull
    private final FeedQuery feedQuery;

    @NotNull
    public final FeedQuery getFeedQuery() {
        return feedQuery;
    }

    public ScheduledPostsFetchEvent(@Nullable AliasSenderItem aliasSenderItem, @NotNull FeedQuery feedQuery2) {
        // Rejects a null query at once with an exception naming feedQuery; a null alias is
        // accepted.
        Intrinsics.checkNotNullParameter(feedQuery2, "feedQuery");
        currentAlias = aliasSenderItem;
        feedQuery = feedQuery2;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledPostsFetchEvent)) {
            return false;
        }

        ScheduledPostsFetchEvent scheduledPostsFetchEvent = (ScheduledPostsFetchEvent) obj;
        // This is a null-aware comparison, so two null aliases count as equal.
        if (!Intrinsics.areEqual(currentAlias, scheduledPostsFetchEvent.currentAlias)) {
            return false;
        }
        if (!Intrinsics.areEqual(feedQuery, scheduledPostsFetchEvent.feedQuery)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int ret;
        AliasSenderItem aliasSenderItem = currentAlias;
        // A null alias hashes as 0, so with no alias the result is just feedQuery.hashCode().
        ret = aliasSenderItem == null ? 0 : aliasSenderItem.hashCode();
        return ((ret * 31) + feedQuery.hashCode());
    }

    @NotNull
    @Override
    public String toString() {
        AliasSenderItem aliasSenderItem = currentAlias;
        FeedQuery feedQuery2 = feedQuery;
        return "ScheduledPostsFetchEvent(currentAlias=" + aliasSenderItem + ", feedQuery=" + feedQuery2 + ")";
    }
}
