/*
 * Loading-row delegate for the inbox. It reuses the LoadingItemAdapter base and adds only the type
 * check.
 */
package app.inbox.delegates;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import adapters2.LoadingItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LoadingDelegate extends LoadingItemAdapter<InboxItem.Loading> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof InboxItem.Loading;
    }
}
