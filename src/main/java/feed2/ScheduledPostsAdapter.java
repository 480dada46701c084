package feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ci.w_2;

import app.function.a_2;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;

import java.util.List;

import u2.b_2;

/**
 * Single tappable row shown for ScheduledPosts items, with no data of its own to bind.
 */
public final class ScheduledPostsAdapter
    extends b_2<FeedListItem, DiffItem, ScheduledPostsAdapter.ScheduledPostsViewHolder> {

    /**
     * Stateless holder; the row's view is all it needs.
     */
    public final class ScheduledPostsViewHolder extends RecyclerView.ViewHolder {
        public ScheduledPostsViewHolder(final View view) {
            super(view);
        }
    }

    private final a_2<w_2> clickListener;

    public ScheduledPostsAdapter(final a_2<w_2> clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    protected boolean w(final DiffItem item, final List<DiffItem> items, final int position) {
        return item instanceof FeedListItem.ScheduledPosts;
    }

    @Override
    protected void y(final FeedListItem item,
                     final ScheduledPostsViewHolder holder,
                     final List<Object> payloads) {
        // The listener is set again on every bind because holders are reused. The item is never
        // read, so every such row triggers the same action.
        holder.itemView.setOnClickListener(view -> clickListener.a());
    }

    @Override
    protected ScheduledPostsViewHolder p(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.item_scheduled_posts, parent, false);
        return new ScheduledPostsViewHolder(view);
    }

}
