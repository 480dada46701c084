/*
 * Abstract data-access class for cached feed events. Each feed reader appends a WHERE clause to
 * the shared feedQuery, binds a feed-state list key (a fixed word such as "ALL", or the post type
 * id) and the FeedQuery identifier, and hands the result to the abstract
 * getFeedEvents(SupportSQLiteQuery), which returns a Flowable list of FeedEventModel rows.
 * setReacted loads an event with a blocking read, adjusts its reaction and cached per-reaction
 * counts in memory, and persists it through updateOrInsert. The remaining abstract members declare
 * flag streams, single-event lookups and bulk state markers.
 */
package com.welleno.android.core.data.local.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.entity.feed.FeedEvent;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.joda.time.DateTime;

public abstract class FeedEventDao extends BlinkDao<FeedEvent> {
    /**
     * The later fields can be referenced here because all three strings are compile-time
     * constants, so their values are inlined rather than read during class initialization. If
     * feedQuerySelect or feedQueryJoin stopped being constant, this qualified forward reference
     * would read null and the word "null" would be concatenated into the SQL. The table is aliased
     * to its own name, so WHERE clauses may use bare or qualified column names.
     */
    public static final String feedQuery = "\n            " + FeedEventDao.feedQuerySelect
            + "\n            FROM feed_events feed_events\n            " + FeedEventDao.feedQueryJoin + "\n        ";
    /**
     * The GROUP_CONCAT columns need the GROUP BY that every caller adds, and they fold all joined
     * translation rows of one event into single strings separated by '___,___'. Readers must split
     * on that separator. The permission flags check the organisation's text for the quoted full
     * name first. For example, text containing only "LIMITED_CAN_MODERATE_FEED" fails
     * '%"CAN_MODERATE_FEED"%' because the character before the C is an underscore, not a quote, so
     * it falls to the limited branch. canModerateComments and canModerate use identical
     * expressions.
     */
    private static final String feedQuerySelect = "\n            SELECT feed_event_state_meta.orderIndex,\n"
            + "                   feed_events.eventId,\n"
            + "                   feed_events.storyId,\n"
            + "                   feed_events.userId,\n"
            + "                   feed_events.aliasId,\n"
            + "                   feed_events.eventType,\n"
            + "                   feed_events.reportId,\n"
            + "                   feed_events.state,\n"
            + "                   feed_events.bodyState,\n"
            + "                   feed_events.createdAt,\n"
            + "                   feed_events.creatorId,\n"
            + "                   feed_events.cardBody AS _cardBody,\n"
            + "                   feed_events.isArchived,\n"
            + "                   feed_events.commentsId,\n"
            + "                   feed_events.commentCount,\n"
            + "                   feed_events.totalReactionCount,\n"
            + "                   feed_events.reaction,\n"
            + "                   feed_events.reactionCounts,\n"
            + "                   feed_events.dataType,\n"
            + "                   feed_events.isArchivable,\n"
            + "                   feed_events.isPreview,\n"
            + "                   feed_events.tags,\n"
            + "                   feed_events.followStatus,\n"
            + "                   feed_events.recipients,\n"
            + "                   feed_events.isDeleted,\n"
            + "                   feed_events.isFeatured,\n"
            + "                   feed_events.creatorMetadata,\n"
            + "                   feed_events.postType_id,\n"
            + "                   feed_events.postType_organisationId,\n"
            + "                   feed_events.postType_category,\n"
            + "                   feed_events.postType_name,\n"
            + "                   feed_events.postType_icon,\n"
            + "                   feed_events.postType_color,\n"
            + "                   feed_events.postType_canPost,\n"
            + "                   feed_events.postType_isDefault,\n"
            + "                   feed_events.postType_deletedAt,\n"
            + "                   feed_events.postType_label,\n"
            + "                   feed_events.postType_placeholder,\n"
            + "                   feed_events.postType_displayIndex,\n"
            + "                   feed_events.postType_isDirty,\n"
            + "                   feed_events.featureSchedule_from,\n"
            + "                   feed_events.featureSchedule_to,\n"
            + "                   feed_events.deliverySchedule_sendAt,\n"
            + "                   feed_events.deliverySchedule_archiveAt,\n"
            + "                   feed_events.liveData_id,\n"
            + "                   feed_events.liveData_dataType,\n"
            + "                   feed_events.liveData_data,\n"
            + "                   feed_events.commentsDirty,\n"
            + "                   feed_events.latestCommentsHasMore,\n"
            + "                   feed_events.recipientsText,\n"
            + "                   feed_events.commentsClosed,\n"
            + "                   GROUP_CONCAT(feed_event_translation_meta.text, '___,___') AS translationText,\n"
            + "                   GROUP_CONCAT(feed_event_translation_meta.hash, '___,___') AS translationHash,\n"
            + "                   GROUP_CONCAT(feed_event_translation_meta.language, '___,___') AS translationLanguage,\n"
            + "                   GROUP_CONCAT(feed_event_translation_meta.direction, '___,___') AS translationDirection,\n"
            + "                   organisations.permissions AS organisationPermissions,\n"
            + "                   CASE\n"
            + "                       WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n"
            + "                       ELSE CASE\n"
            + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n"
            + "                                      AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n"
            + "                                ELSE 0\n"
            + "                            END\n"
            + "                   END AS canModerateComments,\n"
            + "                   CASE\n"
            + "                       WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n"
            + "                       ELSE CASE\n"
            + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n"
            + "                                      AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n"
            + "                                ELSE 0\n"
            + "                            END\n"
            + "                   END AS canModerate,\n"
            + "                   CASE\n"
            + "                       WHEN organisations.permissions LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%' THEN 1\n"
            + "                       ELSE CASE\n"
            + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_EXPAND_FEED_AUDIENCE%'\n"
            + "                                      AND group_concat(groups.permissions) LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%') THEN 1\n"
            + "                                ELSE 0\n"
            + "                            END\n"
            + "                   END AS canExpandAudience,\n"
            + "                   CASE\n"
            + "                       WHEN organisations.permissions LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%' THEN 1\n"
            + "                       ELSE CASE\n"
            + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_EDIT_ALL_FEED_EVENTS%'\n"
            + "                                      AND group_concat(groups.permissions) LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%') THEN 1\n"
            + "                                ELSE 0\n"
            + "                            END\n"
            + "                   END AS canEditAllFeedEvents\n"
            + "        ";
    /**
     * accounts is pinned to the row with uid 1, and that row's organisationUuid picks the
     * organisation. Group rows join only when the organisation permissions contain
     * LIMITED_CAN_MODERATE_FEED and the event's recipients text contains the group id as a
     * substring. The limited branches of all four flags read group permissions from these rows
     * only. Although the joins are LEFT, every caller filters on feed_event_state_meta columns, so
     * events without a state row never appear.
     */
    private static final String feedQueryJoin = "\n"
            + "        LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n"
            + "        LEFT JOIN accounts ON accounts.uid = 1\n"
            + "        LEFT JOIN organisations ON organisations.uuid == accounts.organisationUuid\n"
            + "        LEFT JOIN groups ON organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n"
            + "        AND feed_events.recipients LIKE '%' || groups.id || '%'\n"
            + "        LEFT JOIN feed_event_translation_meta ON feed_events.eventId = feed_event_translation_meta.id           \n"
            + "        ";

    public abstract Flowable<Boolean> hasScheduledPosts();

    public abstract Flowable<Boolean> hasCurrentlyFeaturedPosts(DateTime currentDate);

    public abstract Flowable<Boolean> hasTrendingPosts();

    /**
     * Binds "ALL" as the state list key, then the identifier, in the order of the two
     * placeholders. It returns non-archived events in list position order, and GROUP BY orderIndex
     * collapses the rows multiplied by the joins into one row per position.
     */
    public final Flowable<List<FeedEventModel>> getAllFeedEvents(FeedQuery feed) {
        return getFeedEvents(new SimpleSQLiteQuery("\n            " + feedQuery + "\n"
                + "            WHERE isArchived = 0\n"
                + "              AND feed_event_state_meta.postTypeId = ?\n"
                + "              AND feed_event_state_meta.identifier = ?\n"
                + "            GROUP BY feed_event_state_meta.orderIndex\n"
                + "            ORDER BY feed_event_state_meta.orderIndex ASC\n"
                + "            ", new String[]{"ALL", feed.getIdentifier()}));
    }

    /**
     * Same shape as the "ALL" reader, but it reads the "DISMISSED" state list and keeps only rows
     * with isArchived = 1.
     */
    public final Flowable<List<FeedEventModel>> getArchivedFeedEvents(FeedQuery feed) {
        return getFeedEvents(new SimpleSQLiteQuery("\n            " + feedQuery + "\n"
                + "            WHERE isArchived = 1\n"
                + "              AND feed_event_state_meta.postTypeId = ?\n"
                + "              AND feed_event_state_meta.identifier = ?\n"
                + "            GROUP BY feed_event_state_meta.orderIndex\n"
                + "            ORDER BY feed_event_state_meta.orderIndex ASC\n"
                + "            ", new String[]{"DISMISSED", feed.getIdentifier()}));
    }

    /**
     * Three placeholders bind in order: the timestamp string from DateTimeConverter for
     * currentDate, "FEATURED", and the identifier. Only featured, non-deleted events whose
     * featureSchedule_to is after that timestamp remain.
     */
    public final Flowable<List<FeedEventModel>> getCurrentlyFeaturedFeedEvents(FeedQuery feed, DateTime currentDate) {
        return getFeedEvents(new SimpleSQLiteQuery("\n            " + feedQuery + "\n"
                + "            WHERE isDeleted = 0\n"
                + "              AND isFeatured = 1\n"
                + "              AND featureSchedule_to > ?\n"
                + "              AND feed_event_state_meta.postTypeId = ?\n"
                + "              AND feed_event_state_meta.identifier = ?\n"
                + "            GROUP BY feed_event_state_meta.orderIndex\n"
                + "            ORDER BY feed_event_state_meta.orderIndex ASC\n"
                + "            ", new String[]{DateTimeConverter.dateToTimestamp(currentDate), "FEATURED", feed.getIdentifier()}));
    }

    /**
     * Unlike the currently-featured reader, this applies no date or deletion filter, only
     * isFeatured = 1 within the "FEATURED" list.
     */
    public final Flowable<List<FeedEventModel>> getFeaturedFeedEvents(FeedQuery feed) {
        return getFeedEvents(new SimpleSQLiteQuery("\n            " + feedQuery + "\n"
                + "            WHERE isFeatured = 1\n"
                + "              AND feed_event_state_meta.postTypeId = ?\n"
                + "              AND feed_event_state_meta.identifier = ?\n"
                + "            GROUP BY feed_event_state_meta.orderIndex\n"
                + "            ORDER BY feed_event_state_meta.orderIndex ASC\n"
                + "            ", new String[]{"FEATURED", feed.getIdentifier()}));
    }

    /**
     * The post type id is bound twice: first against the event's own postType_id column (SQLite
     * column names ignore case, so postType_Id matches), then as the state list key.
     */
    public final Flowable<List<FeedEventModel>> getFeedEvents(FeedQuery feed) {
        return getFeedEvents(new SimpleSQLiteQuery("\n            " + feedQuery + "\n"
                + "            WHERE postType_Id = ?\n"
                + "              AND feed_event_state_meta.postTypeId = ?\n"
                + "              AND feed_event_state_meta.identifier = ?\n"
                + "            GROUP BY feed_event_state_meta.orderIndex\n"
                + "            ORDER BY feed_event_state_meta.orderIndex ASC\n"
                + "            ", new String[]{feed.getPostTypeId(), feed.getPostTypeId(), feed.getIdentifier()}));
    }

    /**
     * Reads the "SCHEDULED" list and drops events marked deleted.
     */
    public final Flowable<List<FeedEventModel>> getScheduledFeedEvents(FeedQuery feed) {
        return getFeedEvents(new SimpleSQLiteQuery("\n            " + feedQuery + "\n"
                + "            WHERE feed_event_state_meta.postTypeId = ?\n"
                + "              AND isDeleted = 0\n"
                + "              AND feed_event_state_meta.identifier = ?\n"
                + "            GROUP BY feed_event_state_meta.orderIndex\n"
                + "            ORDER BY feed_event_state_meta.orderIndex ASC\n"
                + "            ", new String[]{"SCHEDULED", feed.getIdentifier()}));
    }

    /**
     * Reads the "TRENDING" list with no event-level filter.
     */
    public final Flowable<List<FeedEventModel>> getTrendingFeedEvents(FeedQuery feed) {
        return getFeedEvents(new SimpleSQLiteQuery("\n            " + feedQuery + "\n"
                + "            WHERE feed_event_state_meta.postTypeId = ?\n"
                + "             AND feed_event_state_meta.identifier = ?\n"
                + "            GROUP BY feed_event_state_meta.orderIndex\n"
                + "            ORDER BY feed_event_state_meta.orderIndex ASC\n"
                + "            ", new String[]{"TRENDING", feed.getIdentifier()}));
    }

    /**
     * Every reader above funnels into this method, so the row shape produced by feedQuery must map
     * onto FeedEventModel.
     */
    public abstract Flowable<List<FeedEventModel>> getFeedEvents(SupportSQLiteQuery sq);

    public abstract Flowable<List<FeedEvent>> getPendingFeedEvents();

    public abstract FeedEventModel getFeedEventModelBlocking(String eventId);

    public abstract Flowable<FeedEventModel> getFeedEvent(String eventId);

    public abstract FeedEvent getFeedEventBlocking(String eventId);

    // Stores the new reaction and adjusts the cached reaction counts locally.
    public final void setReacted(String eventId, ReactionType reaction) {
        // A missing event makes the whole call a no-op, with nothing written.
        FeedEvent event = getFeedEventBlocking(eventId);
        if (event == null) {
            return;
        }
        ReactionType previousReaction = event.getReaction();
        event.setReaction(reaction);
        // Only an existing, empty count map with a new reaction takes this branch, and it becomes
        // {reaction: 1}. A null map goes to the else branch and stays null.
        if (event.getReactionCounts() != null && event.getReactionCounts().isEmpty() && reaction != null) {
            event.setReactionCounts(MapsKt.mapOf(TuplesKt.to(reaction, 1)));
        } else {
            if (reaction == null) {
                // A null reaction means the reaction is being removed. The previous reaction
                // becomes the key, so the steps below only decrement it. If both are null, the
                // counts are left untouched.
                reaction = previousReaction;
            }
            if (reaction != null) {
                Integer currentCount = null;
                if (event.getReactionCounts() != null) {
                    currentCount = event.getReactionCounts().get(reaction);
                }
                Map<ReactionType, Integer> currentMap = event.getReactionCounts();
                // The edit is made on a new mutable copy from the Kotlin stdlib. A null map stays
                // null and is written back as null.
                Map<ReactionType, Integer> updatedMap = currentMap != null
                        ? MapsKt.toMutableMap(currentMap) : null;
                if (updatedMap != null) {
                    // This reads the new reaction set above, so a removal skips the increment and
                    // an absent count starts at 1.
                    if (event.getReaction() != null) {
                        updatedMap.put(reaction, currentCount != null ? currentCount + 1 : 0 + 1);
                    }
                    // The previous reaction's count is decremented after the increment. For
                    // example, with {LIKE: 3, LOVE: 1}, switching from LIKE to LOVE gives LOVE 2
                    // and LIKE 2. Reacting LIKE again over LIKE raises LIKE to 4 and then back to
                    // 3, a net change of zero. Removing LIKE lowers it to 2.
                    Integer previousReactionCount = updatedMap.get(previousReaction);
                    if (previousReactionCount != null) {
                        updatedMap.put(previousReaction, previousReactionCount - 1);
                    }
                }
                event.setReactionCounts(updatedMap);
            }
        }
        // The whole row is written back, so the reaction and counts are stored together in one
        // write.
        updateOrInsert(event);
    }

    /**
     * Rewrites the stored event, or stores it when there is none with its id.
     */
    public void updateOrInsert(FeedEvent event) {
        // A zero result from update is taken to mean that no stored row matched the event, which
        // triggers the insert.
        if (update(event) == 0) {
            insert(event);
        }
    }

    public abstract void setArchived(String eventId, boolean archived);

    public abstract void markDeleted(String eventId);

    public abstract void deleteEvent(String eventId);

    public abstract int deleteWhereNotInOrderIndex();

    public abstract void markCommentsDirty();

    public abstract void markCommentsClean(String eventId);

    public abstract void markDirty();

    /**
     * The Companion holds no members, and its private constructor makes this field the only
     * instance.
     */
    public static final FeedEventDao.Companion Companion = new FeedEventDao.Companion();

    public static final class Companion {
        private Companion() {}
    }
}
