/*
 * Declares the queries on feed_event_state_meta rows, which tie an eventId to a feed given by
 * postTypeId and identifier and carry an orderIndex. The final helpers take those two values from
 * a FeedQuery, bind them into a SimpleSQLiteQuery, and pass it to an abstract raw-query method of
 * the same name. The Room subclass runs those queries. The orderIndex methods read, bump and shift
 * positions within one feed.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.ui.feed.FeedQuery;

import app.feed.model.FeedEventState;

import java.util.List;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

public abstract class FeedEventStateMetaDao extends BlinkDao<FeedEventState> {

    public abstract int deleteForEventId(String eventId);

    public abstract int deleteForFeedQuery(SupportSQLiteQuery query);

    /**
     * Runs one DELETE per eventId against the same feed and adds up the ints that
     * deleteForFeedQuery returns. An empty list returns 0 without touching the database.
     */
    public final int deleteForEventIdsWithFeedQuery(List<String> eventIds, FeedQuery feedQuery) {
        int count = 0;
        for (String eventId : eventIds) {
            count += deleteForFeedQuery(new SimpleSQLiteQuery("\n" +
                    "                            DELETE FROM feed_event_state_meta \n" +
                    "                            WHERE postTypeId = ?\n" +
                    "                            AND identifier = ?\n" +
                    "                            AND eventId = ?\n                    ", new String[]{feedQuery.getPostTypeId(), feedQuery.getIdentifier(), eventId}));
        }
        return count;
    }

    /**
     * Only matches eventIds that have a feed_events row with isPreview = 0. Rows whose eventId has
     * no feed_events row are left in place, because IN finds no match for them.
     */
    public final int deleteForFeedQuery(FeedQuery feedQuery) {
        return deleteForFeedQuery(new SimpleSQLiteQuery("\n" +
                "            DELETE FROM feed_event_state_meta \n" +
                "            WHERE postTypeId = ?\n" +
                "             AND identifier = ?\n" +
                "            AND eventId \n" +
                "            IN (SELECT eventId FROM feed_events WHERE isPreview = 0)\n" +
                "            ", new String[]{feedQuery.getPostTypeId(), feedQuery.getIdentifier()}));
    }

    public abstract boolean hasEvent(String eventId);

    public abstract boolean hasEvent(SupportSQLiteQuery query);

    /**
     * Unlike hasEvent(String), this is scoped to one feed and does not exclude any identifier.
     */
    public final boolean hasEvent(String eventId, FeedQuery feedQuery) {
        return hasEvent(new SimpleSQLiteQuery("\n" +
                "                SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END AS hasEvent \n" +
                "                FROM feed_event_state_meta \n" +
                "                WHERE eventId = ? \n" +
                "                AND postTypeId = ?\n" +
                "                AND identifier = ?\n" +
                "                ", new String[]{eventId, feedQuery.getPostTypeId(), feedQuery.getIdentifier()}));
    }

    public abstract Integer getNextOrderIndexBlocking(SupportSQLiteQuery query);

    /**
     * Takes the highest orderIndex in the feed and adds one, so a feed whose top index is 7 yields
     * 8. An empty feed gives no row, and the result is then null, so callers must supply their own
     * starting value.
     */
    public final Integer getNextOrderIndexBlocking(FeedQuery feedQuery) {
        return getNextOrderIndexBlocking(new SimpleSQLiteQuery("\n" +
                "                SELECT orderIndex + 1 FROM feed_event_state_meta\n" +
                "                WHERE postTypeId = ?\n" +
                "                AND identifier = ?\n" +
                "                ORDER BY orderIndex DESC LIMIT 1\n" +
                "                ", new String[]{feedQuery.getPostTypeId(), feedQuery.getIdentifier()}));
    }

    public abstract Integer getNextOrderIndexBlockingIgnoringConfirmed(SupportSQLiteQuery query);

    /**
     * Works like getNextOrderIndexBlocking(FeedQuery), but only counts rows whose event has
     * isPreview = 1 in feed_events.
     */
    public final Integer getNextOrderIndexBlockingIgnoringConfirmed(FeedQuery feedQuery) {
        return getNextOrderIndexBlockingIgnoringConfirmed(new SimpleSQLiteQuery("\n" +
                "                SELECT orderIndex + 1 FROM feed_event_state_meta \n" +
                "                WHERE postTypeId = ? \n" +
                "                AND identifier = ? \n" +
                "                AND eventId \n" +
                "                IN (SELECT eventId FROM feed_events WHERE isPreview = 1) \n" +
                "                ORDER BY orderIndex DESC LIMIT 1\n" +
                "                ", new String[]{feedQuery.getPostTypeId(), feedQuery.getIdentifier()}));
    }

    /**
     * The subclass adds one to orderIndex on every row with this identifier, whatever its
     * postTypeId.
     */
    public abstract void incrementOrderIndex(String identifier);

    /**
     * The subclass adds one to every index at or above orderIndex in the feed and returns how many
     * rows moved.
     */
    public abstract int shiftOrderIndicesFor(String postTypeId, String identifier, int orderIndex);

    public abstract int orderIndex(String postTypeId, String identifier, String createdAt);

    public abstract int deleteFilteredFeed();
}
