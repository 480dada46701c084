/*
 * Renders each CardSection.Comment item in a feed RecyclerView as a placeholder card whose text is
 * always the R.string.please_update_comment resource, whatever the comment holds. isForViewType
 * claims the items, onCreateViewHolder inflates the card, and CommentSystemViewHolder resolves its
 * views once. onBindViewHolder then sets the fixed text and applies the card decoration. The
 * EnableableFeedItem methods all forward to that interface's DefaultImpls, passing this delegate.
 * feedEvent is the only state, and it is set from outside through setFeedEvent.
 */
package app.feed.comment2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.feed.sections.CardSection;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class FeedCommentSystemDelegate extends AdapterDelegate<List<? extends CardSection>> implements EnableableFeedItem {

    /**
     * Stays null until setFeedEvent is called; getFeedEventModel returns it as is.
     */
    private FeedEventModel feedEvent;

    public final class CommentSystemViewHolder extends RecyclerView.ViewHolder {

        private final TextView messageView;
        private final View messageContainer;

        public CommentSystemViewHolder(View itemView) {
            super(itemView);

            // Both lookups run once per holder. The null checks throw at creation if the inflated
            // layout lacks either id, rather than failing later at bind time.
            View mainMessageContainer = itemView.findViewById(R.id.main_message_container);
            Intrinsics.checkNotNullExpressionValue(mainMessageContainer, "itemView.findViewById(R.id.main_message_container)");
            messageContainer = mainMessageContainer;

            // The message id comes from the Material library's R class, not the app's, so the
            // layout must use that id for this lookup to find the view.
            View messageText = itemView.findViewById(com.google.android.material.R.id.message);
            Intrinsics.checkNotNullExpressionValue(messageText, "itemView.findViewById(R.id.message)");
            messageView = (TextView) messageText;
        }

        public final TextView getMessageView() {
            return messageView;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_comment_system, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CommentSystemViewHolder(view);
    }

    @Override
    protected boolean isForViewType(List<? extends CardSection> items, int pos) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(pos) instanceof CardSection.Comment;
    }

    @Override
    protected void onBindViewHolder(List<? extends CardSection> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // The cast holds because onCreateViewHolder only ever creates CommentSystemViewHolder.
        // Payloads are ignored, so every bind, partial or full, rewrites the same text.
        CommentSystemViewHolder systemViewHolder = (CommentSystemViewHolder) holder;
        systemViewHolder.getMessageView().setText(systemViewHolder.getMessageView().getContext().getString(R.string.please_update_comment));
        // applyCardDecoration forwards to the applyPreviewAlpha default, so every bound card gets
        // that treatment on each bind.
        applyCardDecoration(holder.itemView);
    }

    @Override
    public void setItemEnabled(View targetView, boolean enabled) {
        // Uses the same default as setEnabledRecursive below, so both entry points behave
        // identically.
        EnableableFeedItem.DefaultImpls.setEnabledRecursive(this, targetView, enabled);
    }

    @Override
    public FeedEventModel getFeedEventModel() {
        return feedEvent;
    }

    public void setFeedEvent(FeedEventModel feedEvent) {
        this.feedEvent = feedEvent;
    }

    @Override
    public void applyCardDecoration(View targetView) {
        EnableableFeedItem.DefaultImpls.applyPreviewAlpha(this, targetView);
    }

    @Override
    public void setupCardView(View view) {
        EnableableFeedItem.DefaultImpls.setupCardView(this, view);
    }

    @Override
    public void onItemBound(View view) {
        EnableableFeedItem.DefaultImpls.onItemBound(this, view);
    }

    @Override
    public void applyPreviewAlpha(View view) {
        EnableableFeedItem.DefaultImpls.applyPreviewAlpha(this, view);
    }

    @Override
    public void applyMargins(View view) {
        EnableableFeedItem.DefaultImpls.applyMargins(this, view);
    }

    @Override
    public void setEnabledRecursive(View view, boolean enabled) {
        EnableableFeedItem.DefaultImpls.setEnabledRecursive(this, view, enabled);
    }
}
