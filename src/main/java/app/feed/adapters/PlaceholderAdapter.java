/*
 * Claims Placeholder items in the scheduled posts list; the view and binding come from
 * LoadingItemAdapter, which this class only narrows by item type.
 */
package app.feed.adapters;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import adapters2.LoadingItemAdapter;

import feed.state.ScheduledPostsListItem;

import java.util.List;

public final class PlaceholderAdapter extends LoadingItemAdapter<ScheduledPostsListItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        return item instanceof ScheduledPostsListItem.Placeholder;
    }
}
