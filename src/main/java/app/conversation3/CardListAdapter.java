package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import client.action.ClientActionUiEvent;

import b3.c_2;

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

/**
 * Delegate for conversation items whose payload parses as a card list. It renders the cards in a
 * nested RecyclerView and forwards card actions, custom-tab actions and long presses through the
 * relays passed to the constructor.
 */
public final class CardListAdapter extends ConversationBinder implements LongClickBinder, CardsBinder {
    private final c_2<ClientActionUiEvent> clientActionRelay;
    private final c_2<CustomTabsAction> customTabsActionRelay;
    private final c_2<LongPressEvent> longClickRelay;
    private final MarkdownRenderer markdownProvider;
    private final Gson gson;

    /**
     * Inner holder, so it keeps a reference to this adapter. One expandedRelay is created per
     * holder and kept for the holder's whole life, so it is shared by every item later bound to
     * this holder.
     */
    public final class CardListViewHolder extends MessageViewHolder implements RecyclerTextViews {
        private Disposable disposable;
        private final c_2<Boolean> expandedRelay;
        private final TextView postText;
        private final ElasticView postTextContainer;
        private final TextView preText;
        private final RecyclerView cardRecycler;

        /**
         * The item layout must contain these four ids with these view types, or the casts fail as
         * soon as the holder is created.
         */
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
            c_2<Boolean> relay = c_2.e();
            this.expandedRelay = relay;
        }

        public final c_2<Boolean> getExpandedRelay() {
            return this.expandedRelay;
        }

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

        @Override
        public RecyclerView getRecyclerView() {
            return this.cardRecycler;
        }
    }

    public CardListAdapter(c_2<ClientActionUiEvent> onClientActionRelay, c_2<CustomTabsAction> onCustomTabsActionRelay, c_2<LongPressEvent> onLongClickRelay, MarkdownRenderer markdownProvider, Gson gson) {
        this.clientActionRelay = onClientActionRelay;
        this.customTabsActionRelay = onCustomTabsActionRelay;
        this.longClickRelay = onLongClickRelay;
        this.markdownProvider = markdownProvider;
        this.gson = gson;
    }

    @Override
    public c_2<CustomTabsAction> getCardFlow() {
        return this.customTabsActionRelay;
    }

    @Override
    public c_2<ClientActionUiEvent> getCardActions() {
        return this.clientActionRelay;
    }

    @Override
    public MarkdownRenderer getMarkdownProvider() {
        return this.markdownProvider;
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public c_2<LongPressEvent> getObservable() {
        return this.longClickRelay;
    }

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        // Gson is handed to the item so it can check its own payload. The position must be within
        // the bounds of items.
        return items.get(position).isCardList(getGson());
    }

    @Override
    protected void bindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ConversationItem conversationItem = items.get(position);
        // This cast holds only because the holder was built by this delegate's createViewHolder
        // for this view type.
        CardListViewHolder cardListViewHolder = (CardListViewHolder) holder;
        bind(cardListViewHolder, conversationItem);
        // Only the delete flag depends on the item. Every other hold action argument is fixed for
        // all card lists.
        LongPressEvent longPressEvent = new LongPressEvent(conversationItem, new HoldActions(true, false, false, false, false, conversationItem.canDelete(), 30, null), position);
        bindLongClick(cardListViewHolder, longPressEvent);
        // Cards are always bound expanded. The relay passed here is the one the long-press
        // subscription listens to, so anything pushed into it while binding the card is reported
        // as a long press.
        bindCard(cardListViewHolder, conversationItem, true, cardListViewHolder.getExpandedRelay());
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_card_list, parent, false);
        return new CardListViewHolder(itemView);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ((CardListViewHolder) viewHolder).getRecyclerView().invalidate();
        super.onViewRecycled(viewHolder);
    }

    private final void bindLongClick(final CardListViewHolder holder, final LongPressEvent event) {
        // The old subscription is disposed first because the holder is reused and the old lambda
        // captured the old event. Without this, a later emission would report a long press for an
        // item no longer shown here.
        Disposable disposable = holder.getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
        // Unconfirmed or failed items get no relay subscription, only the standard long-click
        // binding below.
        if (event.getConversationItem().isConfirmed() && !event.getConversationItem().isError()) {
            // Every emission of the card relay is forwarded as a long press on this item
            Observable<Boolean> subscribe = holder.getExpandedRelay();
            holder.setDisposable(subscribe.subscribe(expanded -> getObservable().accept(event)));
        }
        // This runs for every item, whatever its state.
        LongClickBinder.DefaultImpls.bindLongClick(this, holder, event);
    }

    public void bindCard(RecyclerTextViews holder, ConversationItem item, boolean expanded, c_2<Boolean> expandedRelay) {
        CardsBinder.DefaultImpls.bindCard(this, holder, item, expanded, expandedRelay);
    }

    @Override
    public RecyclerView.u_2 createScrollListener(LinearLayoutManager manager, CardAdapter cardAdapter) {
        return CardsBinder.DefaultImpls.createScrollListener(this, manager, cardAdapter);
    }
}
