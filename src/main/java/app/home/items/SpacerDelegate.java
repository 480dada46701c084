/*
 * Delegate that claims FeedItem.SpacerItem entries and leaves creating and binding their views
 * entirely to LoadingItemAdapter; nothing about the item is read here.
 */
package app.home.items;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import adapters2.LoadingItemAdapter;

import kotlin.jvm.internal.Intrinsics;
import app.feed.FeedItem;

import java.util.List;

public final class SpacerDelegate extends LoadingItemAdapter<FeedItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof FeedItem.SpacerItem;
    }
}
