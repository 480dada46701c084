/*
 * Marks list positions that hold GifItem.Loading as loading rows. View creation and binding come
 * from LoadingItemAdapter, and only the type check lives here, reading the element at index n
 * rather than the passed item.
 */
package sellabex;

import com.welleno.android.core.data.model.ui.GifItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import adapters2.LoadingItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GifLoadingAdapter
extends LoadingItemAdapter {
    protected boolean isLoadingItem(DiffItem diffItem, List<? extends DiffItem> items, int n) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get((int)n) instanceof GifItem.Loading;
    }

    @Override
    public boolean isForViewType(Object object, List list, int n) {
        return this.isLoadingItem((DiffItem)object, list, n);
    }
}
