/*
 * Claims the Loading rows of the scheduled-post detail list for the loading item adapter it
 * extends. It overrides only the view-type check and adds no binding of its own.
 */
package belrevan.detail;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem;

import adapters2.LoadingItemAdapter;

import java.util.List;

public final class LoadingDelegate extends LoadingItemAdapter {

    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        return items.get(position) instanceof ScheduledPostDetailListItem.Loading;
    }

    // The supertype is raw, so this forwards to the typed overload above.
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }
}
