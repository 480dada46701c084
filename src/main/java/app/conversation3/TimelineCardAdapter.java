/*
 * Renders conversation items that ConversationItem.isTimeline, checked with the shared Gson,
 * reports as timelines, reusing the item_conversation_card_single row layout. Each holder connects
 * its CardView once, at construction, to the adapter's client action and custom tabs relays, the
 * markdown renderer and the holder's own expanded relay. A bind runs the inherited bind, rebuilds
 * long-press handling, then fills the card through TimelineCardsBinder's helper. Long presses
 * reach the adapter's long-click relay through the shared LongClickBinder wiring and, for
 * confirmed items without error, through every emission of the holder's expanded relay.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import client.action.ClientActionUiEvent;

import com.jakewharton.rxrelay2.PublishRelay;

import app.inbox.binders.LongClickBinder;
import app.inbox.binders.TimelineCardsBinder;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.conversation.cardkit.CardView;
import com.welleno.android.ui.widget.ElasticView;

import customtabs.CustomTabsAction;

import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;

import app.inbox.holders.CardTextViews;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ui.markdown.MarkdownRenderer;

import app.messages.MessageViewHolder;

public final class TimelineCardAdapter extends ConversationBinder implements LongClickBinder, TimelineCardsBinder {
    private final PublishRelay<ClientActionUiEvent> clientActionRelay;
    private final PublishRelay<CustomTabsAction> customTabsActionRelay;
    private final PublishRelay<LongPressEvent> longClickRelay;
    private final MarkdownRenderer markdownProvider;
    private final Gson gson;

    /**
     * Inner, non-static holder whose constructor reads the outer adapter's relays, so it needs an
     * adapter instance to be created.
     */
    public final class TimelineCardViewHolder extends MessageViewHolder implements CardTextViews {
        /**
         * Forwarding subscription for long presses; each bind disposes it, and a new one is stored
         * only for confirmed, non-error items.
         */
        private Disposable disposable;
        private final TextView preText;
        private final TextView postText;
        private final CardView card;
        private final ElasticView postTextContainer;
        /**
         * Given to the CardView once and shared by every item later bound to this holder.
         */
        private final PublishRelay<Boolean> expandedRelay;

        public TimelineCardViewHolder(View itemView, MarkdownRenderer markdownProvider) {
            super(itemView);
            View preTextView = itemView.findViewById(R.id.pre_text);
            this.preText = (TextView) preTextView;
            View postTextView = itemView.findViewById(R.id.post_text);
            this.postText = (TextView) postTextView;
            View cardView = itemView.findViewById(R.id.item_card);
            this.card = (CardView) cardView;
            View containerView = itemView.findViewById(R.id.post_text_container);
            this.postTextContainer = (ElasticView) containerView;
            PublishRelay<Boolean> relay = PublishRelay.create();
            this.expandedRelay = relay;
            // Relays are attached once per holder, not per bind, so each item shown in this row
            // reports through the same relays.
            getCard().bindRelays(TimelineCardAdapter.this.clientActionRelay, TimelineCardAdapter.this.customTabsActionRelay, markdownProvider, this.expandedRelay);
        }

        @Override
        public CardView getCard() {
            return this.card;
        }

        public final PublishRelay<Boolean> getExpandedRelay() {
            return this.expandedRelay;
        }

        /**
         * Primary text maps to the post text view and secondary text to the pre text view.
         */
        @Override
        public TextView getPrimaryText() {
            return this.postText;
        }

        public final Disposable getDisposable() {
            return this.disposable;
        }

        public final void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public TextView getSecondaryText() {
            return this.preText;
        }
    }

    public TimelineCardAdapter(PublishRelay<ClientActionUiEvent> onClientActionRelay, PublishRelay<CustomTabsAction> onCustomTabsActionRelay, PublishRelay<LongPressEvent> onLongClickRelay, MarkdownRenderer markdownProvider, Gson gson) {
        this.clientActionRelay = onClientActionRelay;
        this.customTabsActionRelay = onCustomTabsActionRelay;
        this.longClickRelay = onLongClickRelay;
        this.markdownProvider = markdownProvider;
        this.gson = gson;
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public PublishRelay<LongPressEvent> getObservable() {
        return this.longClickRelay;
    }

    /**
     * Claims the row when the item at this position is a timeline according to the shared Gson;
     * position must be in range for List.get.
     */
    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        return items.get(position).isTimeline(getGson());
    }

    @Override
    protected void bindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ConversationItem conversationItem = items.get(position);
        TimelineCardViewHolder timelineCardViewHolder = (TimelineCardViewHolder) holder;
        bind(timelineCardViewHolder, conversationItem);
        // Options are rebuilt on each bind so delete follows the current canDelete; the other
        // flags and the value 30 are passed unchanged.
        LongPressEvent longPressEvent = new LongPressEvent(conversationItem, new HoldActions(true, false, false, false, false, conversationItem.canDelete(), 30, null), position);
        // Long-press wiring runs before the timeline is bound, so the expanded relay already has
        // its subscriber if binding emits on it.
        bindLongClick(timelineCardViewHolder, longPressEvent);
        bindTimeline(timelineCardViewHolder, conversationItem);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Timeline rows are inflated from the single-card layout, so the view ids the holder looks
        // up are those of that layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_card_single, parent, false);
        return new TimelineCardViewHolder(itemView, this.markdownProvider);
    }

    private final void bindLongClick(final TimelineCardViewHolder holder, final LongPressEvent event) {
        Disposable disposable = holder.getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
        // Only confirmed items without error forward expanded emissions; for others no
        // subscription is made.
        if (event.getConversationItem().isConfirmed() && !event.getConversationItem().isError()) {
            // Every emission of the card relay is forwarded as a long press on this item
            Observable<Boolean> subscribe = holder.getExpandedRelay();
            holder.setDisposable(subscribe.subscribe(expanded -> getObservable().accept(event)));
        }
        LongClickBinder.DefaultImpls.bindLongClick(this, holder, event);
    }

    public void bindTimeline(CardTextViews holder, ConversationItem item) {
        // Delegates to TimelineCardsBinder's helper with this adapter as the receiver.
        TimelineCardsBinder.Helpers.bindCards(this, holder, item);
    }
}
