/*
 * Renders system comments as plain text rows. It claims Comment items whose system flag is set and
 * writes the comment text into the message view of item_feed_comment_system, the same layout that
 * PleaseUpdateAdapter inflates.
 */
package app.feed.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;

import java.util.List;

import adapters.BaseDiffAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SystemCommentAdapter extends BaseDiffAdapter<FeedCommentListItem, DiffItem, SystemCommentAdapter.SystemCommentHolder> {
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Unlike the sibling adapters, this checks the passed item instead of the element at
        // position; ordinary comments fail the isSystem test and are left for another adapter.
        return (item instanceof FeedCommentListItem.Comment) && ((FeedCommentListItem.Comment) item).isSystem();
    }

    @Override
    protected void bindItem(FeedCommentListItem item, SystemCommentHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        FeedCommentListItem.Comment comment = (FeedCommentListItem.Comment) item;
        // The cast relies on isForViewType having admitted only Comment items; only the text is
        // shown.
        holder.getText().setText(comment.getText());
    }

    @Override
    protected SystemCommentHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_comment_system, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SystemCommentHolder(view);
    }

    /**
     * Caches the message TextView so that binds do not search the view tree again.
     */
    public final class SystemCommentHolder extends RecyclerView.ViewHolder {

        private final TextView text;

        public SystemCommentHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View viewFindViewById = itemView.findViewById(com.google.android.material.R.id.message);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.message)");
            this.text = (TextView) viewFindViewById;
        }

        public final TextView getText() {
            return this.text;
        }
    }
}
