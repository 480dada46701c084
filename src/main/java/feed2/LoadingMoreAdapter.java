/*
 * Adapter delegate that claims only FeedListItem.LoadingMore entries of the feed list; creating
 * and binding the view come from BindingItemAdapter.
 */
package feed2;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;

import adapters2.BindingItemAdapter;

import java.util.List;

public final class LoadingMoreAdapter extends BindingItemAdapter<FeedListItem> {
    @Override
    protected boolean isForViewType(final DiffItem item, final List<DiffItem> items, final int position) {
        return item instanceof FeedListItem.LoadingMore;
    }
}
