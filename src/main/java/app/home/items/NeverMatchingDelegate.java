/*
 * Adapter delegate that never claims an item: after its two null checks, isForViewType returns
 * false for every item, list and position.
 */
package app.home.items;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import adapters2.BindingItemAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class NeverMatchingDelegate extends BindingItemAdapter<DiffItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return false;
    }
}
