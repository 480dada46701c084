/*
 * Holds one page of GIF search results together with the query and page value they belong to.
 */
package com.welleno.android.core.data.model.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GifSearchResult {
    private final List<GifItem> items;
    private final String page;
    private final String query;

    public final List<GifItem> getItems() {
        return this.items;
    }

    public final String getPage() {
        return this.page;
    }

    public final String getQuery() {
        return this.query;
    }

    @SuppressWarnings("unchecked")
    public GifSearchResult(List<? extends GifItem> items, String query, String page) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(query, "query");
        // The unchecked cast keeps the caller's list of a GifItem subtype as List<GifItem>; it is
        // stored as given, not copied.
        this.items = (List<GifItem>) items;
        this.query = query;
        this.page = page;
    }
}
