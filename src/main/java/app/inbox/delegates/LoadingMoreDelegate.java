/*
 * Binding-based delegate for the inbox "loading more" row. The type check is its only logic of its
 * own.
 */
package app.inbox.delegates;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import adapters2.BindingItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LoadingMoreDelegate extends BindingItemAdapter {
    /**
     * Looks at items.get(position) rather than item, and matches only InboxItem.LoadingMore.
     */
    protected boolean isLoadingMoreItem(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof InboxItem.LoadingMore;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isLoadingMoreItem((DiffItem) item, items, position);
    }
}
