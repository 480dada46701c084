/*
 * Shows the directory's empty-state row for EmptyItem entries: a title, an optional subtitle and
 * an image, each given as a resource id carried by the item. The holder looks up its three views
 * once, when it is created, and each bind writes the item's resources into them. The untyped
 * overrides at the end cast their arguments and forward to the typed methods.
 */
package app.directory2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseDiffAdapter;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import java.util.List;

public final class EmptyStateAdapter extends BaseDiffAdapter {

    /**
     * Holds its views so that binding does no repeated lookups; title uses the id constant from
     * com.google.firebase.R, so item_empty must contain a view with that id.
     */
    public final class EmptyStateViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView subtitle;
        private final ImageView image;

        public final ImageView getImage() {
            return this.image;
        }

        public final TextView getSubtitle() {
            return this.subtitle;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public EmptyStateViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(com.google.firebase.R.id.title);
            this.title = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.subtitle);
            this.subtitle = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.chat_img);
            this.image = (ImageView) findViewById3;
        }
    }

    /**
     * Only the element at position in items is checked; the diffItem argument is not used.
     */
    protected boolean isForViewType(DiffItem diffItem, List<? extends DiffItem> items, int position) {
        return items.get(position) instanceof DirectoryItem.EmptyItem;
    }

    protected void onBindViewHolder(DirectoryItem directoryItem, EmptyStateViewHolder emptyStateViewHolder, List<? extends Object> payloads) {
        DirectoryItem.EmptyItem emptyItem = (DirectoryItem.EmptyItem) directoryItem;
        // Only the subtitle is nullable here; the title and image ids are plain ints, so both are
        // set on every bind.
        Number subtitleRes = emptyItem.getSubtitleRes();
        int titleRes = emptyItem.getTitleRes();
        int imageRes = emptyItem.getImageRes();
        emptyStateViewHolder.getTitle().setText(titleRes);
        // When there is no subtitle, the text is cleared so a reused holder does not keep the
        // text from the layout or from an earlier bind.
        if (subtitleRes != null) {
            emptyStateViewHolder.getSubtitle().setText(subtitleRes.intValue());
        } else {
            emptyStateViewHolder.getSubtitle().setText("");
        }
        ImageView image = emptyStateViewHolder.getImage();
        // The drawable is resolved with the image view's context, so its theme applies; an id that
        // does not exist throws Resources.NotFoundException.
        image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), imageRes));
    }

    @Override // adapters.BaseDiffAdapter
    protected EmptyStateViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_empty, viewGroup, false);
        return new EmptyStateViewHolder(inflate);
    }

    // Untyped entry points called by the raw base adapter.
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // A non-DiffItem item, or a holder that is not an EmptyStateViewHolder, throws
        // ClassCastException when cast.
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        onBindViewHolder((DirectoryItem) item, (EmptyStateViewHolder) holder, payloads);
    }
}
