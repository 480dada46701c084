/*
 * Tracks a feed's id and its last-read marker as a mutable pair, which updateLastRead changes in
 * place from a polling response. lastRead is never null, because the constructor rejects null and
 * updateLastRead replaces a null with an empty string.
 */
package app.feed.model;

import com.welleno.android.core.data.model.remote.polling.PollingFeed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeedReadState {
    private int id;
    private String lastRead;

    public FeedReadState(int id, String lastRead) {
        Intrinsics.checkNotNullParameter(lastRead, "lastRead");
        this.id = id;
        this.lastRead = lastRead;
    }

    // Each set bit in the mask selects the default value for that argument.
    public FeedReadState(int id, String lastRead, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 (binary 10) keeps id but replaces lastRead with an empty string,
        // which is how the no-argument constructor turns its null into a valid value.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : lastRead);
    }

    public final int getId() {
        return this.id;
    }

    public final String getLastRead() {
        return this.lastRead;
    }

    public int hashCode() {
        return ((this.id * 31) + this.lastRead.hashCode());
    }

    public String toString() {
        return "Feed(id=" + this.id + ", lastRead=" + this.lastRead + ')';
    }

    /**
     * Mutates this instance and returns it, so every holder of a reference sees the change.
     * hashCode changes too, so an instance held in a hash set or used as a map key no longer
     * hashes to its old bucket.
     */
    public final FeedReadState updateLastRead(PollingFeed.PollingFeedItemResource feedItem) {
        Intrinsics.checkNotNullParameter(feedItem, "feed");
        String newLastRead = feedItem.getLastRead();
        if (newLastRead == null) {
            newLastRead = "";
        }
        this.lastRead = newLastRead;
        return this;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedReadState)) {
            return false;
        }
        FeedReadState feedReadState = (FeedReadState) other;
        return this.id == feedReadState.id && Intrinsics.areEqual(this.lastRead, feedReadState.lastRead);
    }

    public FeedReadState() {
        this(0, null, 2, null);
    }
}
