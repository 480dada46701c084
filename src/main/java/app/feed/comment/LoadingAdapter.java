/*
 * Reuses a shared loading-row adapter and only narrows which list items it claims, namely Loading
 * entries at the given position.
 */
package app.feed.comment;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;

import java.util.List;

import adapters2.LoadingItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingAdapter extends LoadingItemAdapter {
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof FeedCommentListItem.Loading;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }
}
