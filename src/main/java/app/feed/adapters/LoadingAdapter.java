/*
 * Claims Loader items in the scheduled posts list; the layout and binding behavior come from
 * BindingItemAdapter, which this class only narrows by item type.
 */
package app.feed.adapters;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import adapters2.BindingItemAdapter;

import feed.state.ScheduledPostsListItem;

import java.util.List;

public final class LoadingAdapter extends BindingItemAdapter<ScheduledPostsListItem> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        return item instanceof ScheduledPostsListItem.Loader;
    }
}
