/*
 * Renders highlighted conversation items that carry a list of cards, shown as pre text, post text
 * and a nested RecyclerView. An item is claimed when isCardList accepts it with the injected Gson.
 * Binding applies the shared header and clicks from HighlightAdapter, then lets the CardsBinder
 * default fill the texts and card list. The two relays from the constructor are exposed as
 * getCardActions and getCardFlow, and the markdown renderer as getImageLoader, for that default to
 * use. Recycling invalidates the nested list before the base recycle step.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.ElasticView;

import java.util.List;

import messages.MessageViewHolder;

import com.jakewharton.rxrelay2.PublishRelay;

import client.action.ClientActionUiEvent;
import message.card.CardAdapter;
import customtabs.CustomTabsAction;
import ui.markdown.MarkdownRenderer;

import kotlin.jvm.internal.Intrinsics;
import app.inbox.binders.CardsBinder;
import app.inbox.holders.RecyclerTextViews;

public final class CardListHighlightAdapter extends HighlightAdapter implements CardsBinder {
    /**
     * These relays and the renderer are kept only to be handed out through the CardsBinder getters
     * near the end of the class.
     */
    private final PublishRelay<ClientActionUiEvent> clientActionRelay;
    private final PublishRelay<CustomTabsAction> customTabsActionRelay;
    private final Gson gson;
    private final MarkdownRenderer markdownProvider;

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Like the address delegate, the match depends on the injected Gson passed to the item's
        // test.
        return items.get(position).isCardList(getGson());
    }

    public CardListHighlightAdapter(PublishRelay<ConversationItem> onClickRelay, PublishRelay<ClientActionUiEvent> onClientActionRelay, PublishRelay<CustomTabsAction> onCustomTabsActionRelay, MarkdownRenderer markdownProvider, Gson gson) {
        // A null click relay is rejected first by HighlightAdapter's constructor, before the
        // checks below.
        super(onClickRelay);
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        Intrinsics.checkNotNullParameter(onClientActionRelay, "onClientActionRelay");
        Intrinsics.checkNotNullParameter(onCustomTabsActionRelay, "onCustomTabsActionRelay");
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.clientActionRelay = onClientActionRelay;
        this.customTabsActionRelay = onCustomTabsActionRelay;
        this.markdownProvider = markdownProvider;
        this.gson = gson;
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ConversationItem item = items.get(position);
        // The cast holds because onCreateViewHolder only creates CardListHighlightViewHolder.
        CardListHighlightViewHolder itemHolder = (CardListHighlightViewHolder) viewHolder;
        bindItem(itemHolder, item);
        // Passes expanded as false and a null expand relay on every bind, so nothing here can
        // switch the card list to expanded.
        bindCards(itemHolder, item, false, null);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_card_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CardListHighlightViewHolder(view);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Invalidates the nested card list before the base recycle step; the cast fails for any
        // holder not created by this delegate.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        ((CardListHighlightViewHolder) viewHolder).getRecyclerView().invalidate();
        super.onViewRecycled(viewHolder);
    }

    public final class CardListHighlightViewHolder extends MessageViewHolder implements RecyclerTextViews {
        private final RecyclerView cardRecycler;
        private final TextView postText;
        private final ElasticView postTextContainer;
        private final TextView preText;

        public CardListHighlightViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup is null-checked with the id text as the message, so a layout missing a
            // view fails when the holder is built.
            View findViewById = itemView.findViewById(R.id.pre_text);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.pre_text)");
            this.preText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.post_text);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.post_text)");
            this.postText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.post_text_container);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.post_text_container)");
            this.postTextContainer = (ElasticView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.card_recycler);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.card_recycler)");
            this.cardRecycler = (RecyclerView) findViewById4;
        }

        @Override
        public TextView getSecondaryText() {
            // The secondary text is pre_text and the primary text is post_text, so the binder's
            // primary text lands in the post position.
            return this.preText;
        }

        @Override
        public TextView getPrimaryText() {
            return this.postText;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return this.cardRecycler;
        }
    }

    public void bindCards(RecyclerTextViews viewHolder, ConversationItem messageItem, boolean expanded, PublishRelay<Boolean> expandRelay) {
        // Forwards to the CardsBinder default with this adapter as receiver, so the default
        // reaches the relays, renderer and Gson through the getters below.
        CardsBinder.DefaultImpls.bindCards(this, viewHolder, messageItem, expanded, expandRelay);
    }

    @Override
    public MarkdownRenderer getImageLoader() {
        // The markdown renderer is what the binder receives as its image loader.
        return this.markdownProvider;
    }

    @Override
    public PublishRelay<ClientActionUiEvent> getCardActions() {
        // clientActionRelay is handed out as the card actions relay.
        return this.clientActionRelay;
    }

    @Override
    public PublishRelay<CustomTabsAction> getCardFlow() {
        // customTabsActionRelay is handed out as the card flow relay.
        return this.customTabsActionRelay;
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public RecyclerView.OnScrollListener createScrollListener(LinearLayoutManager recyclerLayoutManager, CardAdapter adapter) {
        // Builds the scroll listener through the CardsBinder default for the given layout manager
        // and card adapter.
        return CardsBinder.DefaultImpls.createScrollListener(this, recyclerLayoutManager, adapter);
    }


}
