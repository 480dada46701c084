/*
 * Renders the scheduled-posts entry of the feed as a single tappable row. The delegate claims
 * FeedListItem.ScheduledPosts items, inflates a fixed layout, and on bind routes taps on the whole
 * row to a no-argument callback given at construction. No field of the item is read, so every such
 * row looks and behaves the same.
 */
package feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class ScheduledPostsAdapter
    extends AbsListItemAdapterDelegate<FeedListItem, DiffItem, ScheduledPostsAdapter.ScheduledPostsViewHolder> {

    public final class ScheduledPostsViewHolder extends RecyclerView.ViewHolder {
        public ScheduledPostsViewHolder(final View view) {
            super(view);
        }
    }

    /**
     * One callback is shared by every row and is invoked from the view's click listener on the
     * main thread.
     */
    private final Function0<Unit> clickListener;

    public ScheduledPostsAdapter(final Function0<Unit> clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    protected boolean isForViewType(final DiffItem item, final List<DiffItem> items, final int position) {
        return item instanceof FeedListItem.ScheduledPosts;
    }

    @Override
    protected void onBindViewHolder(final FeedListItem item,
                     final ScheduledPostsViewHolder holder,
                     final List<Object> payloads) {
        // The listener is set on every bind, replacing any listener the recycled view held before.
        holder.itemView.setOnClickListener(view -> clickListener.invoke());
    }

    @Override
    protected ScheduledPostsViewHolder onCreateViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.item_scheduled_posts, parent, false);
        return new ScheduledPostsViewHolder(view);
    }

}
