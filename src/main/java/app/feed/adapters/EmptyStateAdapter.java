/*
 * Supplies the view shown when the scheduled list has no posts. It claims Empty items, inflates
 * the empty layout, and fills the title and image when the holder is created, so every later bind
 * is a no-op.
 */
package app.feed.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import app.tint.ImageViewExtensionsKt;

import feed.state.ScheduledPostsListItem;

import java.util.List;

import adapters.BaseDiffAdapter;

/**
 * Shows the fixed "no scheduled posts" state for Empty items. All content is set once, when the
 * holder is created.
 */
public final class EmptyStateAdapter extends BaseDiffAdapter<ScheduledPostsListItem, DiffItem, EmptyStateAdapter.EmptyViewHolder> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        // Checks the item argument directly, unlike the position-based check in the alias row
        // adapter.
        return item instanceof ScheduledPostsListItem.Empty;
    }

    @Override
    protected void bind(ScheduledPostsListItem item, EmptyViewHolder holder, List<Object> payloads) {
        ScheduledPostsListItem.Empty emptyItem = (ScheduledPostsListItem.Empty) item;
        // Nothing to bind; the view is fully set up in createViewHolder
    }

    @Override
    protected EmptyViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false so that the parent RecyclerView adds the view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);

        EmptyViewHolder emptyHolder = new EmptyViewHolder(root);
        emptyHolder.getTitle().setText(R.string.no_scheduled_posts);
        // The image is set only here; because the content never changes, holders reused for later
        // Empty items keep the right picture.
        ImageViewExtensionsKt.setTintedImageDrawable(emptyHolder.getImage(), R.drawable.ic_empty_update, null);

        return emptyHolder;
    }

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView image;
        private final TextView subtitle;

        /**
         * Views are found by id once per holder, so bind never repeats the lookups.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);

            this.title = itemView.findViewById(com.google.firebase.R.id.title);
            this.subtitle = itemView.findViewById(R.id.subtitle);
            this.image = itemView.findViewById(R.id.chat_img);
        }

        public final ImageView getImage() {
            return image;
        }

        public final TextView getTitle() {
            return title;
        }
    }
}
