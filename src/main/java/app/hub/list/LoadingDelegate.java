/*
 * Picks out HubItem.Loading entries and leaves creating and binding the view to the inherited
 * loading adapter.
 */
package app.hub.list;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;

import adapters2.LoadingItemAdapter;

import java.util.List;

public final class LoadingDelegate extends LoadingItemAdapter {
    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        return item instanceof HubItem.Loading;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // Casting to DiffItem throws ClassCastException for objects of any other type.
        return isForViewType((DiffItem) item, items, position);
    }
}
