/*
 * Shows a fixed please-update message row in a comment list. It claims any item it is asked about
 * and inflates the system-comment layout that SystemCommentAdapter also uses. It binds the same
 * string every time without reading the item.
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

public final class PleaseUpdateAdapter extends BaseDiffAdapter<FeedCommentListItem, DiffItem, PleaseUpdateAdapter.PleaseUpdateHolder> {
    @Override
    protected void bindItem(FeedCommentListItem item, PleaseUpdateHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The item is ignored, and the text is resolved from the TextView's own context on each
        // bind.
        holder.getText().setText(holder.getText().getContext().getString(R.string.please_update_comment));
    }

    @Override
    protected PleaseUpdateHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_comment_system, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PleaseUpdateHolder(view);
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Returns true for every item and position, so this adapter acts as a catch-all only when
        // the other adapters are consulted before it.
        return true;
    }

    public final class PleaseUpdateHolder extends RecyclerView.ViewHolder {

        private final TextView text;

        public PleaseUpdateHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The message view is looked up by an id from the Material library's R class, the same
            // id SystemCommentHolder uses in the shared layout.
            View viewFindViewById = itemView.findViewById(com.google.android.material.R.id.message);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.message)");
            this.text = (TextView) viewFindViewById;
        }

        public final TextView getText() {
            return this.text;
        }
    }
}
