/*
 * Picks out HubItem.LoadingMore entries and leaves creating and binding the view to the inherited
 * binding adapter.
 */
package app.hub.list;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;

import adapters2.BindingItemAdapter;

import java.util.List;

public final class LoadingMoreDelegate extends BindingItemAdapter {
    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        return item instanceof HubItem.LoadingMore;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // Casting to DiffItem throws ClassCastException for objects of any other type.
        return isForViewType((DiffItem) item, items, position);
    }
}
