/*
 * Builds and holds paging state for lists: each Pagination pairs a string key with a hasMore flag,
 * a page number, an optional cursor token and two nullable Boolean flags. The nested Keys object,
 * reached through the shared KEYS instance, builds those keys by joining fixed prefixes with ids,
 * a direction suffix, a relevancy flag and an optional parent key. The static methods on
 * Pagination and PaginationKey forward to it. A key built with a parent key holds that key before
 * a two-backslash separator, and getIdRoot splits it back off. Equality and hashing cover all six
 * fields.
 */
package app.pagination;

import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class Pagination {
    /**
     * Shared Keys instance that every static builder here and in PaginationKey forwards to; Keys
     * has no fields, so sharing it carries no state.
     */
    public static final Keys KEYS = new Keys(null);

    // The keys' builders as statics of the class, the way the repositories call them.

    public static Pagination newPagination(String conversationId, int direction, boolean hasMore) {
        // With no relevancy the key ends in the text "null", because paginationKey stringifies a
        // null relevancy; newPagination("c1", 837, true) gets id "c1_afternull", nextPage 1,
        // important TRUE and dirty FALSE.
        return KEYS.newPagination(conversationId, direction, hasMore, null, null, null);
    }

    /**
     * A non-null relevancy appends "true" or "false" from isRelevantOnly instead of "null", so
     * "c1" with direction 836 and a relevant-only relevancy gives "c1_beforetrue".
     */
    public static Pagination newPagination(String conversationId, int direction, boolean hasMore, CommentRelevancy relevancy) {
        return KEYS.newPagination(conversationId, direction, hasMore, relevancy, null, null);
    }

    /**
     * The parent key goes in front, followed by two backslash characters, so parent "p" yields
     * "p", the separator, then the conversation key.
     */
    public static Pagination newPagination(String conversationId, int direction, boolean hasMore, CommentRelevancy relevancy, String parentKey) {
        return KEYS.newPagination(conversationId, direction, hasMore, relevancy, parentKey, null);
    }

    /**
     * The token is stored as given, but nextPage is still forced to 1 by the mask that
     * newPagination uses.
     */
    public static Pagination newPagination(String conversationId, int direction, boolean hasMore, CommentRelevancy relevancy, String parentKey, String pageToken) {
        return KEYS.newPagination(conversationId, direction, hasMore, relevancy, parentKey, pageToken);
    }

    /** A conversation's message page in one direction (836 before, 837 after), any relevancy. */
    public static Pagination forConversation(String conversationId, int direction, boolean hasMore) {
        // Gives the same result as the three-argument newPagination.
        return KEYS.newPagination(conversationId, direction, hasMore, null, null, null);
    }

    public static String paginationKey(String id, int direction) {
        // A direction other than 836 or 837 adds no suffix, so paginationKey("x", 5) returns
        // "xnull".
        return KEYS.paginationKey(id, direction, null, null);
    }

    public static String paginationKey(String id, int direction, CommentRelevancy relevancy) {
        return KEYS.paginationKey(id, direction, relevancy, null);
    }

    public static String folderPageKey() {
        // String concatenation turns the null folder id into text, so this returns
        // "folder_page_id_null".
        return KEYS.folderPageKey(null);
    }

    public static String folderPageKey(String folderId) {
        return KEYS.folderPageKey(folderId);
    }

    /** The page-numbered paginations, under the name the repositories build them by. */
    public static final class PaginationKey {
        /**
         * Never instantiated; the class only groups static builders.
         */
        private PaginationKey() {
        }

        public static Pagination create(String id, boolean hasMore, int nextPage) {
            // Keeps the given hasMore and nextPage; the mask sets pageToken to null, important to
            // TRUE and dirty to FALSE.
            return KEYS.paginationFor(id, hasMore, nextPage);
        }

        public static String forUsers(String conversationId) {
            return KEYS.conversationUserKey(conversationId);
        }

        public static String forGroups(String conversationId) {
            return KEYS.conversationGroupKey(conversationId);
        }

        public static String forGroupMembers(String conversationId, String groupId) {
            // The two ids are joined directly with no separator between them.
            return KEYS.conversationGroupMembersKey(conversationId, groupId);
        }
    }
    private String id;
    private boolean hasMore;
    private int nextPage;
    private String pageToken;
    /**
     * Nullable, so null, TRUE and FALSE are three distinct states for equals and hashCode.
     */
    private Boolean important;
    private Boolean dirty;

    /**
     * Fails fast on a null id through the Kotlin null check; the other fields accept null or any
     * value.
     */
    public Pagination(String id, boolean hasMore, int nextPage, String pageToken, Boolean important, Boolean dirty) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.hasMore = hasMore;
        this.nextPage = nextPage;
        this.pageToken = pageToken;
        this.important = important;
        this.dirty = dirty;
    }

    public Pagination(String id, boolean hasMore, int nextPage, String pageToken, Boolean important, Boolean dirty, int mask, DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument with a default: 2 forces hasMore true, 4 sets
        // nextPage to 1, 8 clears pageToken, 16 sets important TRUE and 32 sets dirty FALSE. The
        // id is taken as passed. For example, mask 52 (4 + 16 + 32) keeps hasMore and pageToken
        // but overrides nextPage.
        this(id, (mask & 2) != 0 ? true : hasMore, (mask & 4) == 0 ? nextPage : 1, (mask & 8) != 0 ? null : pageToken, (mask & 16) != 0 ? Boolean.TRUE : important, (mask & 32) != 0 ? Boolean.FALSE : dirty);
    }

    public Pagination(String defaultId) {
        // Mask 62 sets all five bits, so the false and 0 passed here are ignored: the result has
        // hasMore true, nextPage 1, no token, important TRUE and dirty FALSE. The null check runs
        // in a helper because the delegating call must come first in a constructor.
        this(requireDefaultId(defaultId), false, 0, null, null, null, 62, null);
    }

    public Pagination() {
        // Same defaults as the one-argument constructor, with an empty id.
        this("", false, 0, null, null, null, 62, null);
    }

    // Runs the null check on defaultId before delegating to the defaults constructor
    private static String requireDefaultId(String defaultId) {
        Intrinsics.checkNotNullParameter(defaultId, "defaultId");
        return defaultId;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final String getPageId() {
        return this.id;
    }

    public final Boolean getImportant() {
        return this.important;
    }

    public final int getNextPage() {
        return this.nextPage;
    }

    public final String getPageToken() {
        return this.pageToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pagination)) {
            return false;
        }
        Pagination other = (Pagination) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (this.hasMore != other.hasMore) {
            return false;
        }
        if (this.nextPage != other.nextPage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageToken, other.pageToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.important, other.important)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dirty, other.dirty)) {
            return false;
        }
        return true;
    }

    // The part of the id before the first parent-key separator
    public final String getIdRoot() {
        // Kotlin split here is literal, not a regex. For id "p", separator, "c1_afternull" it
        // returns "p". An id without the separator comes back whole, and an empty id gives "",
        // since split returns at least one element.
        return StringsKt.split(this.id, new String[]{"\\\\"}, false, 0).get(0);
    }

    public final Boolean getDirty() {
        return this.dirty;
    }

    public final void setHasMore(boolean hasMore) {
        // hashCode and equals read hasMore, so changing it on a Pagination stored in a hash-based
        // collection changes its hash and equality.
        this.hasMore = hasMore;
    }

    @Override
    public int hashCode() {
        int pageTokenHash;
        int importantHash;
        int idHash = this.id.hashCode() * 31;
        boolean hasMore = this.hasMore;
        // Combines fields with the usual multiply-by-31 scheme; hasMore adds 1 or 0.
        int withNextPage = (((idHash + (hasMore ? 1 : 0)) * 31) + this.nextPage) * 31;
        String pageToken = this.pageToken;
        int dirtyHash = 0;
        if (pageToken == null) {
            pageTokenHash = 0;
        } else {
            pageTokenHash = pageToken.hashCode();
        }
        int withPageToken = (withNextPage + pageTokenHash) * 31;
        Boolean important = this.important;
        if (important == null) {
            importantHash = 0;
        } else {
            importantHash = important.hashCode();
        }
        int withImportant = (withPageToken + importantHash) * 31;
        Boolean dirty = this.dirty;
        if (dirty != null) {
            dirtyHash = dirty.hashCode();
        }
        // Null nullable fields add 0, so null and FALSE give different hashes only because
        // Boolean.FALSE has a non-zero hash.
        return withImportant + dirtyHash;
    }

    /** The page number to fetch now; the same value as nextPage. */
    public final int getCurrent() {
        return this.nextPage;
    }

    /** The page fetched before the current one, or null when the current one is the first. */
    public final Integer getPrevious() {
        // nextPage 3 gives 2; nextPage 1 or 0 gives null.
        return this.nextPage > 1 ? Integer.valueOf(this.nextPage - 1) : null;
    }

    /** The cursor of the next page; the same value as pageToken. */
    public final String getNext() {
        return this.pageToken;
    }

    public final void setNext(String next) {
        // Writes the same field as setPageToken.
        this.pageToken = next;
    }

    public final void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    @Override
    public String toString() {
        String id = this.id;
        boolean hasMore = this.hasMore;
        int nextPage = this.nextPage;
        String pageToken = this.pageToken;
        Boolean important = this.important;
        Boolean dirty = this.dirty;
        // The dirty field is printed under the label isDirty.
        return "Pagination(id=" + id + ", hasMore=" + hasMore + ", nextPage=" + nextPage + ", pageToken=" + pageToken + ", important=" + important + ", isDirty=" + dirty + ")";
    }

    /**
     * Stateless key and Pagination builders; its methods only concatenate strings or construct new
     * Pagination objects.
     */
    public static final class Keys {
        public Keys(DefaultConstructorMarker marker) {
            this();
        }

        public static String paginationKey$default(Keys keys, String id, int direction, CommentRelevancy relevancy, String parentKey, int mask, Object marker) {
            // Bit 4 clears relevancy and bit 8 clears parentKey; the marker argument is ignored.
            if ((mask & 4) != 0) {
                relevancy = null;
            }
            if ((mask & 8) != 0) {
                parentKey = null;
            }
            return keys.paginationKey(id, direction, relevancy, parentKey);
        }

        public static Pagination newPagination$default(Keys keys, String conversationId, int direction, boolean hasMore, CommentRelevancy relevancy, String parentKey, String pageToken, int mask, Object marker) {
            // Bits 8, 16 and 32 clear relevancy, parentKey and pageToken in turn before
            // delegating.
            if ((mask & 8) != 0) {
                relevancy = null;
            }
            if ((mask & 16) != 0) {
                parentKey = null;
            }
            if ((mask & 32) != 0) {
                pageToken = null;
            }
            return keys.newPagination(conversationId, direction, hasMore, relevancy, parentKey, pageToken);
        }

        public final String groupMembersKey(String groupId) {
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            return "group_members_id_" + groupId;
        }

        public final String directReportsPageKey(String folderId) {
            // No underscore joins the prefix and folderId, and a null folderId becomes the text
            // "null".
            return "direct_reports_page" + folderId;
        }

        public final String feedAudienceKey(String organisationId) {
            // No null check, so a null organisationId yields "feed_audience_id_null".
            return "feed_audience_id_" + organisationId;
        }

        public final String feedCommentsLikesKey(String messageId) {
            Intrinsics.checkNotNullParameter(messageId, "messageId");
            return "feed_comments_likes_" + messageId;
        }

        public final String feedEventsKey(FeedQuery feedQuery) {
            Intrinsics.checkNotNullParameter(feedQuery, "feedQuery");
            return "feed_events_id_" + feedQuery.getIdentifier();
        }

        public final String feedEventsReactionsKey(String eventId, ReactionType reactionType) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            // The reaction type's string form follows eventId directly, or "null" when the
            // reaction type is null.
            return "feed_events_reactions_" + eventId + reactionType;
        }

        public final String groupConversationKey(String groupId) {
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            return "group_conversation_id_" + groupId;
        }

        public final String conversationGroupKey(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            return "conversation_group_id_" + conversationId;
        }

        public final String conversationUserKey(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            return "conversation_user_id_" + conversationId;
        }

        public final String conversationGroupMembersKey(String conversationId, String groupId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            // Both ids are joined without a separator.
            return "conversation_group_members_id_" + conversationId + groupId;
        }

        public final String conversationMediaKey(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            return "conversation_media_id_" + conversationId;
        }

        public final String conversationDocumentsKey(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            return "conversation_documents_id_" + conversationId;
        }

        public final String folderPageKey(String folderId) {
            return "folder_page_id_" + folderId;
        }

        public static String folderPageKey$default(Keys keys, String folderId, int mask, Object marker) {
            if ((mask & 1) != 0) {
                folderId = null;
            }
            return keys.folderPageKey(folderId);
        }

        public final String paginationKey(String id, int direction, CommentRelevancy relevancy, String parentKey) {
            Intrinsics.checkNotNullParameter(id, "id");
            // 836 pages backwards ("_before"), 837 pages forwards ("_after")
            if (direction != 836) {
                if (direction == 837) {
                    id = id + "_after";
                }
            } else {
                id = id + "_before";
            }
            // The relevancy suffix is always appended: "true", "false", or "null" when relevancy
            // is null.
            String key = id + String.valueOf(relevancy != null ? Boolean.valueOf(relevancy.isRelevantOnly()) : null);
            if (parentKey != null) {
                // A parent key is placed before the two-backslash separator; getIdRoot relies on
                // this layout to recover it.
                return parentKey + "\\\\" + key;
            }
            return key;
        }

        public final Pagination paginationFor(String id, boolean hasMore, int nextPage) {
            Intrinsics.checkNotNullParameter(id, "id");
            // Mask 56 (8 + 16 + 32) keeps hasMore and nextPage and gives no token, important TRUE
            // and dirty FALSE.
            return new Pagination(id, hasMore, nextPage, null, null, null, 56, null);
        }

        public final Pagination paginationWithToken(String id, boolean hasMore, String pageToken) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(pageToken, "pageToken");
            // Mask 52 overrides the 0 passed here, so nextPage ends up 1 alongside the given
            // token.
            return new Pagination(id, hasMore, 0, pageToken, null, null, 52, null);
        }

        public final Pagination newPagination(String conversationId, int direction, boolean hasMore, CommentRelevancy relevancy, String parentKey, String pageToken) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            // Builds the key first, then wraps it with mask 52, so the result has nextPage 1,
            // important TRUE and dirty FALSE.
            return new Pagination(paginationKey(conversationId, direction, relevancy, parentKey), hasMore, 0, pageToken, null, null, 52, null);
        }

        private Keys() {
        }
    }
}
