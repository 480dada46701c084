/*
 * Renders confetti conversation items as highlight rows. matchesItem accepts an item when
 * isConfetti passes with this delegate's Gson. createHolder inflates
 * item_highlight_confetti_message into a ConfettiViewHolder with a title and a message view.
 * bindItem casts the holder back and runs the shared binding before bindConfetti. bindConfetti and
 * bindMessageText both hand their work to the RichMessageBinder.Helpers functions.
 */
package meldenex;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

import app.inbox.binders.RichMessageBinder;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageWithTitleViews;
import kotlin.jvm.internal.Intrinsics;
import messages.MessageViewHolder;
import com.jakewharton.rxrelay2.PublishRelay;

public final class ConfettiHighlight extends HighlightAdapter implements RichMessageBinder {
    /**
     * Returned by getGson for RichMessageBinder and for the confetti check in matchesItem.
     */
    private final Gson gson;

    public ConfettiHighlight(PublishRelay<ConversationItem> onClickRelay, Gson gson) {
        super(onClickRelay);
        // The super call has already received the relay by the time this check runs.
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    @Override
    protected boolean matchesItem(List<ConversationItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // List.get throws for a position outside items, so callers must stay within bounds.
        return items.get(position).isConfetti(getGson());
    }

    @Override
    protected void bindItem(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter((Object) holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ConversationItem item = items.get(position);
        // Safe only while createHolder is the sole source of holders for this delegate; any other
        // holder type throws ClassCastException.
        ConfettiViewHolder cvh = (ConfettiViewHolder) holder;
        bindItem(cvh, item);
        // The fixed amount 543 is passed on each bind. bindConfetti forwards it unchanged to
        // RichMessageBinder.Helpers.bindRichText.
        bindConfetti(cvh, item, 543);
    }


    /**
     * Inner class with title and message only, matching the MessageWithTitleViews contract that
     * bindConfetti accepts.
     */
    public final class ConfettiViewHolder extends MessageViewHolder implements MessageWithTitleViews {
        private final AppCompatTextView message;
        private final TextView title;

        public ConfettiViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
            View findViewById = itemView.findViewById(com.google.firebase.R.id.title);
            // A layout without this id fails here at holder creation instead of at bind time.
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
            this.title = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(com.google.android.material.R.id.message);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.message)");
            this.message = (AppCompatTextView) findViewById2;
        }

        @Override
        public AppCompatTextView getMessage() {
            return this.message;
        }

        @Override
        public TextView getTitle() {
            return this.title;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot stays false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_confetti_message, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ConfettiViewHolder(view);
    }

    public void bindConfetti(MessageWithTitleViews view, ConversationItem item, int amount) {
        // The amount argument is passed through untouched; this method adds no logic of its own.
        RichMessageBinder.Helpers.bindRichText(this, view, item, amount);
    }

    public void bindMessageText(MessageHolder holder, Spanned spanned) {
        // Not marked @Override, yet it delegates to the interface helper with this delegate as the
        // receiver.
        RichMessageBinder.Helpers.bindSpanned(this, holder, spanned);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }
}
