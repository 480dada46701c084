/*
 * Renders conversation items that ConversationItem.isCardList, checked with the shared Gson,
 * reports as card lists, in rows inflated from item_conversation_card_list with pre text, post
 * text and a nested card RecyclerView. The constructor stores three relays, a markdown renderer
 * and Gson, and the getter overrides hand them to the LongClickBinder and CardsBinder contracts.
 * Each bind runs the inherited bind, then sets up long presses, then binds the cards with expanded
 * set to true and the holder's own expanded relay. A holder keeps one Disposable for its
 * long-press forwarding, and each rebind disposes it first, so subscriptions do not pile up as
 * rows are recycled.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import client.action.ClientActionUiEvent;

import com.jakewharton.rxrelay2.PublishRelay;

import app.inbox.binders.CardsBinder;
import app.inbox.binders.LongClickBinder;

import message.card.CardAdapter;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.ElasticView;

import customtabs.CustomTabsAction;

import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;

import app.inbox.holders.RecyclerTextViews;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ui.markdown.MarkdownRenderer;

import app.messages.MessageViewHolder;

public final class CardListAdapter extends ConversationBinder implements LongClickBinder, CardsBinder {
    private final PublishRelay<ClientActionUiEvent> clientActionRelay;
    private final PublishRelay<CustomTabsAction> customTabsActionRelay;
    private final PublishRelay<LongPressEvent> longClickRelay;
    /**
     * Returned from getImageLoader, so callers that ask this adapter for its image loader receive
     * this markdown renderer.
     */
    private final MarkdownRenderer markdownProvider;
    private final Gson gson;

    /**
     * Created once per inflated row; its expanded relay and disposable slot outlive any single
     * item and serve every item the holder is rebound to.
     */
    public final class CardListViewHolder extends MessageViewHolder implements RecyclerTextViews {
        /**
         * Subscription that turns expanded-relay emissions into long presses; null until a
         * confirmed, non-error item is first bound, then replaced on each later bind of such an
         * item.
         */
        private Disposable disposable;
        /**
         * Made once in the constructor and passed to bindCards on every bind, so one relay serves
         * each item this holder shows.
         */
        private final PublishRelay<Boolean> expandedRelay;
        private final TextView postText;
        private final ElasticView postTextContainer;
        private final TextView preText;
        private final RecyclerView cardRecycler;

        public CardListViewHolder(View itemView) {
            super(itemView);
            View preTextView = itemView.findViewById(R.id.pre_text);
            this.preText = (TextView) preTextView;
            View postTextView = itemView.findViewById(R.id.post_text);
            this.postText = (TextView) postTextView;
            View containerView = itemView.findViewById(R.id.post_text_container);
            this.postTextContainer = (ElasticView) containerView;
            View recyclerView = itemView.findViewById(R.id.card_recycler);
            this.cardRecycler = (RecyclerView) recyclerView;
            PublishRelay<Boolean> relay = PublishRelay.create();
            this.expandedRelay = relay;
        }

        public final PublishRelay<Boolean> getExpandedRelay() {
            return this.expandedRelay;
        }

        /**
         * Primary text maps to the post text view, not the pre text view.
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

        /**
         * Secondary text maps to the pre text view.
         */
        @Override
        public TextView getSecondaryText() {
            return this.preText;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return this.cardRecycler;
        }
    }

    public CardListAdapter(PublishRelay<ClientActionUiEvent> onClientActionRelay, PublishRelay<CustomTabsAction> onCustomTabsActionRelay, PublishRelay<LongPressEvent> onLongClickRelay, MarkdownRenderer markdownProvider, Gson gson) {
        this.clientActionRelay = onClientActionRelay;
        this.customTabsActionRelay = onCustomTabsActionRelay;
        this.longClickRelay = onLongClickRelay;
        this.markdownProvider = markdownProvider;
        this.gson = gson;
    }

    /**
     * CardsBinder's card flow is the custom tabs action relay received as onCustomTabsActionRelay.
     */
    @Override
    public PublishRelay<CustomTabsAction> getCardFlow() {
        return this.customTabsActionRelay;
    }

    /**
     * Card actions go to the client action relay received as onClientActionRelay.
     */
    @Override
    public PublishRelay<ClientActionUiEvent> getCardActions() {
        return this.clientActionRelay;
    }

    @Override
    public MarkdownRenderer getImageLoader() {
        return this.markdownProvider;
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
     * Claims the row when the item at this position is a card list according to the shared Gson;
     * position must be a valid index or List.get throws.
     */
    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        return items.get(position).isCardList(getGson());
    }

    @Override
    protected void bindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ConversationItem conversationItem = items.get(position);
        CardListViewHolder cardListViewHolder = (CardListViewHolder) holder;
        bind(cardListViewHolder, conversationItem);
        // Long-press options are built again on each bind, so delete availability follows the
        // item's current canDelete; the other flags and the value 30 are passed as they stand.
        LongPressEvent longPressEvent = new LongPressEvent(conversationItem, new HoldActions(true, false, false, false, false, conversationItem.canDelete(), 30, null), position);
        // Long-press wiring comes before bindCards; PublishRelay does not replay, so an emission
        // on the expanded relay during bindCards reaches the forwarding subscriber only because it
        // is attached first.
        bindLongClick(cardListViewHolder, longPressEvent);
        // Cards in this adapter are always bound with expanded set to true.
        bindCards(cardListViewHolder, conversationItem, true, cardListViewHolder.getExpandedRelay());
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_card_list, parent, false);
        return new CardListViewHolder(itemView);
    }

    /**
     * The cast assumes every holder reaching here came from createViewHolder; the nested card list
     * is invalidated before the base class does its own recycling.
     */
    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ((CardListViewHolder) viewHolder).getRecyclerView().invalidate();
        super.onViewRecycled(viewHolder);
    }

    private final void bindLongClick(final CardListViewHolder holder, final LongPressEvent event) {
        Disposable disposable = holder.getDisposable();
        // Drop the forwarding left from the previous bind; without this, a recycled holder would
        // keep sending long presses carrying the event of the item it showed before.
        if (disposable != null) {
            disposable.dispose();
        }
        // Only confirmed items that are not in error forward expanded emissions; for any other
        // item the old subscription stays disposed and no new one is made.
        if (event.getConversationItem().isConfirmed() && !event.getConversationItem().isError()) {
            // Every emission of the card relay is forwarded as a long press on this item
            Observable<Boolean> subscribe = holder.getExpandedRelay();
            holder.setDisposable(subscribe.subscribe(expanded -> getObservable().accept(event)));
        }
        // The shared long-click wiring runs for every item, whatever its confirmed or error state.
        LongClickBinder.DefaultImpls.bindLongClick(this, holder, event);
    }

    public void bindCards(RecyclerTextViews holder, ConversationItem item, boolean expanded, PublishRelay<Boolean> expandedRelay) {
        // Delegates to CardsBinder's shared implementation with this adapter as the receiver,
        // passing the expanded flag and relay through unchanged.
        CardsBinder.DefaultImpls.bindCards(this, holder, item, expanded, expandedRelay);
    }

    @Override
    public RecyclerView.OnScrollListener createScrollListener(LinearLayoutManager manager, CardAdapter cardAdapter) {
        return CardsBinder.DefaultImpls.createScrollListener(this, manager, cardAdapter);
    }
}
