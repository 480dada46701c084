/*
 * Supplies the filler rows of a comment list. It claims Filler items, inflates a fixed layout and
 * binds nothing, so every filler row looks the same whatever the item holds.
 */
package app.feed.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;

import java.util.List;

import adapters.BaseDiffAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FillerAdapter extends BaseDiffAdapter<FeedCommentListItem, DiffItem, FillerAdapter.FillerHolder> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Tests the element at position, not the passed item.
        return items.get(position) instanceof FeedCommentListItem.Filler;
    }

    @Override
    protected FillerHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_comments_filler, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FillerHolder(view);
    }

    @Override
    protected void bindItem(FeedCommentListItem item, FillerHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    /**
     * Keeps no view references because bindItem never updates the row.
     */
    public final class FillerHolder extends RecyclerView.ViewHolder {
        public FillerHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
