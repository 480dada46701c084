/*
 * Shows a load-more button in a comment list; when it is tapped, its label switches to a loading
 * text and the injected callback is called with the button's timestamp and direction. bindItem
 * picks the older or newer label from the item's before flag and installs a click listener that
 * captures the holder and the item. The label goes back to older or newer only when the row is
 * bound again.
 */
package app.feed.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;

import java.util.List;

import adapters.BaseDiffAdapter;
import helpers.TextViewHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class LoadMoreAdapter extends BaseDiffAdapter<FeedCommentListItem, DiffItem, LoadMoreAdapter.LoadMoreHolder> {

    /**
     * Callback taking a String, a DateTime and a Boolean; this adapter always passes null as the
     * String.
     */
    private final Function3<String, DateTime, Boolean, Unit> loadMoreRelay;

    public LoadMoreAdapter(Function3<? super String, ? super DateTime, ? super Boolean, Unit> loadMoreRelay) {
        Intrinsics.checkNotNullParameter(loadMoreRelay, "loadMoreRelay");
        // The cast drops the wildcard bounds; the values passed later (a null String, a DateTime
        // and a Boolean) fit those bounds.
        this.loadMoreRelay = (Function3<String, DateTime, Boolean, Unit>) loadMoreRelay;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Only the Comments kind of load-more button is claimed, although bindItem works with the
        // LoadMoreButton supertype.
        return items.get(position) instanceof FeedCommentListItem.LoadMoreButton.Comments;
    }

    @Override
    protected void bindItem(final FeedCommentListItem item, final LoadMoreHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        final FeedCommentListItem.LoadMoreButton loadMoreButton = (FeedCommentListItem.LoadMoreButton) item;
        // before = true gives the load-older label and false gives the load-newer label.
        TextViewHelper.setText(holder.getLoadMoreText(), loadMoreButton.getBefore() ? R.string.load_older_comments : R.string.load_newer_comments);
        // A new listener replaces the previous one on each bind, so a recycled holder always acts
        // for its current item.
        holder.getLoadMoreText().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                LoadMoreAdapter.bindItem$lambda$1(holder, LoadMoreAdapter.this, loadMoreButton, view);
            }
        });
    }

    /**
     * Example: tapping a button with before = true and createdAt T first shows the loading label,
     * then calls loadMoreRelay(null, T, true).
     */
    private static final void bindItem$lambda$1(LoadMoreHolder $holder, LoadMoreAdapter this$0, FeedCommentListItem.LoadMoreButton $item, View view) {
        Intrinsics.checkNotNullParameter($holder, "$holder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($item, "$item");
        TextViewHelper.setText($holder.getLoadMoreText(), R.string.loading);
        this$0.loadMoreRelay.invoke(null, $item.getCreatedAt(), Boolean.valueOf($item.getBefore()));
    }

    @Override
    protected LoadMoreHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comments_load_more, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LoadMoreHolder(view);
    }

    /**
     * Only the button is exposed; the container view is looked up but has no accessor.
     */
    public final class LoadMoreHolder extends RecyclerView.ViewHolder {

        private final View container;

        private final MaterialButton loadMoreText;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View viewFindViewById = itemView.findViewById(R.id.load_more_text);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.load_more_text)");
            this.loadMoreText = (MaterialButton) viewFindViewById;
            View viewFindViewById2 = itemView.findViewById(com.google.android.material.R.id.container);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.id.container)");
            this.container = viewFindViewById2;
        }

        public final MaterialButton getLoadMoreText() {
            return this.loadMoreText;
        }
    }
}
