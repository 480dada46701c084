/*
 * Claims the directory's LoadMoreItem positions for a BindingItemAdapter base, which keeps view
 * creation and binding; this class only adds type matching.
 */
package app.directory2;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import adapters2.BindingItemAdapter;

import java.util.List;

public final class LoadMoreAdapter extends BindingItemAdapter {
    protected boolean isForViewType(DiffItem diffItem, List<? extends DiffItem> items, int position) {
        return items.get(position) instanceof DirectoryItem.LoadMoreItem;
    }

    // Untyped entry point called by the raw base adapter.
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // The cast throws ClassCastException when the item is not a DiffItem.
        return isForViewType((DiffItem) item, items, position);
    }
}
