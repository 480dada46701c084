/*
 * Places the shared loading row from LoadingItemAdapter into a feed analytics list; this class
 * only decides which positions get that row, claiming those whose item is a Loading entry.
 */
package ixmeto;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem;

import adapters2.LoadingItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LoadingAdapter extends LoadingItemAdapter<FeedAnalyticsListItem> {
    @Override
    protected boolean isForViewType(DiffItem diffItem, List<DiffItem> items, int i) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(i) instanceof FeedAnalyticsListItem.Loading;
    }
}
