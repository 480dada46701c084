/*
 * Never claims any item: after its null checks, isForViewType returns false whatever the item,
 * list or position.
 */
package app.feed.items;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import adapters2.LoadingItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import feed.list.SearchListItem;

import java.util.List;

public final class NeverMatchingDelegate extends LoadingItemAdapter<SearchListItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return false;
    }
}
