/*
 * Immutable value holding the parameters of one search request: query text, page tokens, event id,
 * page number, more-results flag, page id and sort order. Equality, hash and text form cover all
 * eight fields. The shorter constructors pass a bit mask to the masked constructor, which swaps
 * each flagged argument for its default: null for every field and SortOrder.Default for the sort
 * order. The nested Factory builds a query from only text, event id and sort order.
 */
package app.search3;

import com.welleno.android.core.data.model.ui.SortOrder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchQuery {
    public static final Factory Factory = new Factory(null);
    private final String externalPageToken;
    private final String query;
    private final String pageToken;
    private final String eventId;
    private final Integer page;
    private final Boolean hasMore;
    private final String pageId;
    private final SortOrder sortOrder;

    public SearchQuery(String query, String pageToken, String eventId, String externalPageToken, Integer page, Boolean hasMore, String pageId, SortOrder sortOrder) {
        // Sort order is the only field that must not be null; the masked constructors substitute
        // SortOrder.Default before reaching this check.
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        this.query = query;
        this.pageToken = pageToken;
        this.eventId = eventId;
        this.externalPageToken = externalPageToken;
        this.page = page;
        this.hasMore = hasMore;
        this.pageId = pageId;
        this.sortOrder = sortOrder;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public SearchQuery(String query, String pageToken, String eventId, String externalPageToken, Integer page, Boolean hasMore, String pageId, SortOrder sortOrder, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16, 32, 64 and 128 match the eight parameters in order; bit 64 is
        // written with the test inverted but has the same effect.
        this((mask & 1) != 0 ? null : query, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? null : eventId, (mask & 8) != 0 ? null : externalPageToken, (mask & 16) != 0 ? null : page, (mask & 32) != 0 ? null : hasMore, (mask & 64) == 0 ? pageId : null, (mask & 128) != 0 ? SortOrder.Default : sortOrder);
    }

    public SearchQuery() {
        // 255 sets all eight bits, so every field is null and the null sort order becomes
        // SortOrder.Default.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public SearchQuery(String query, String pageToken) {
        // 252 is 255 with bits 1 and 2 cleared, so only query and pageToken are kept.
        this(query, pageToken, null, null, null, null, null, null, 252, null);
    }

    public SearchQuery(String query, String pageToken, String eventId) {
        // 248 clears bits 1, 2 and 4, keeping query, pageToken and eventId.
        this(query, pageToken, eventId, null, null, null, null, null, 248, null);
    }

    public SearchQuery(String query, String pageToken, String eventId, String externalPageToken, Integer page) {
        // 224 is 32 + 64 + 128, so the first five arguments are kept and hasMore, pageId and
        // sortOrder take defaults.
        this(query, pageToken, eventId, externalPageToken, page, null, null, null, 224, null);
    }

    public final String getExternalPageToken() {
        return externalPageToken;
    }

    public final Integer getPage() {
        return page;
    }

    public final String getPageToken() {
        return pageToken;
    }

    public final String getQuery() {
        return query;
    }

    public final SortOrder getSortOrder() {
        return sortOrder;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchQuery)) {
            return false;
        }
        SearchQuery searchQuery = (SearchQuery) other;
        // Nullable fields are compared with areEqual, so two nulls count as equal.
        return Intrinsics.areEqual(query, searchQuery.query) && Intrinsics.areEqual(pageToken, searchQuery.pageToken) && Intrinsics.areEqual(eventId, searchQuery.eventId) && Intrinsics.areEqual(externalPageToken, searchQuery.externalPageToken) && Intrinsics.areEqual(page, searchQuery.page) && Intrinsics.areEqual(hasMore, searchQuery.hasMore) && Intrinsics.areEqual(pageId, searchQuery.pageId) && sortOrder == searchQuery.sortOrder;
    }

    @Override
    public int hashCode() {
        // Hash folds fields in constructor order with multiplier 31, a null field adding 0;
        // sortOrder is never null, so it is hashed directly.
        int result = query == null ? 0 : query.hashCode();
        int hash = 31 * result;
        String pageToken = this.pageToken;
        int hash1 = (hash + (pageToken == null ? 0 : pageToken.hashCode())) * 31;
        String eventId = this.eventId;
        int hash2 = (hash1 + (eventId == null ? 0 : eventId.hashCode())) * 31;
        String externalPageToken = this.externalPageToken;
        int hash3 = (hash2 + (externalPageToken == null ? 0 : externalPageToken.hashCode())) * 31;
        Integer page = this.page;
        int hash4 = (hash3 + (page == null ? 0 : page.hashCode())) * 31;
        Boolean hasMore = this.hasMore;
        int hash5 = (hash4 + (hasMore == null ? 0 : hasMore.hashCode())) * 31;
        String pageId = this.pageId;
        return ((hash5 + (pageId != null ? pageId.hashCode() : 0)) * 31) + sortOrder.hashCode();
    }

    @Override
    public String toString() {
        String query = this.query;
        String pageToken = this.pageToken;
        String eventId = this.eventId;
        String externalPageToken = this.externalPageToken;
        Integer page = this.page;
        Boolean hasMore = this.hasMore;
        String pageId = this.pageId;
        return "Query(query=" + query + ", pageToken=" + pageToken + ", eventId=" + eventId + ", externalPageToken=" + externalPageToken + ", page=" + page + ", hasMore=" + hasMore + ", pageId=" + pageId + ", sortOrder=" + sortOrder + ")";
    }

    public static final class Factory {
        /**
         * Bit 2 resets eventId and bit 4 resets sortOrder; query has no bit, so it is always
         * passed on as given.
         */
        public static SearchQuery createDefault(Factory factory, String query, String eventId, SortOrder sortOrder, int mask, Object marker) {
            if ((mask & 2) != 0) {
                eventId = null;
            }
            if ((mask & 4) != 0) {
                sortOrder = SortOrder.Default;
            }
            return factory.create(query, eventId, sortOrder);
        }

        public final SearchQuery create(String query, String eventId, SortOrder sortOrder) {
            Intrinsics.checkNotNullParameter(query, "query");
            Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
            // 122 is 2 + 8 + 16 + 32 + 64, defaulting pageToken, externalPageToken, page, hasMore
            // and pageId, while query, eventId and sortOrder are kept.
            return new SearchQuery(query, null, eventId, null, null, null, null, sortOrder, 122, null);
        }

        private Factory() {
        }

        /**
         * Public route to the private constructor, used to build the static Factory instance.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
