/*
 * Claims list positions holding a LoadingMore reaction entry and overrides no bind step, so
 * display comes entirely from BindingItemAdapter.
 */
package app.feed.reactions2;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.ReactionListItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import adapters2.BindingItemAdapter;

public final class LoadingMoreReactionDelegate extends BindingItemAdapter<ReactionListItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Only the entry at position in items decides the match, and the item argument is just
        // null-checked.
        return items.get(position) instanceof ReactionListItem.LoadingMore;
    }
}
