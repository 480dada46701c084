/*
 * Renders single-card conversation items as highlight rows: a card view plus text above and below
 * it. matchesItem accepts items whose isSingleCard check passes with this delegate's Gson.
 * createHolder inflates item_highlight_card_single and passes the MarkdownRenderer into each
 * SingleCardViewHolder. The holder wires its card to the delegate's action relays once, at
 * creation. bindItem runs the shared binding, then CardsRenderer's default bindSingleCard with
 * enabled set to false.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.conversation.cardkit.CardView;
import com.welleno.android.ui.widget.ElasticView;

import java.util.List;

import app.inbox.binders.CardsRenderer;
import client.action.ClientActionUiEvent;
import customtabs.CustomTabsAction;
import app.inbox.holders.CardTextViews;
import kotlin.jvm.internal.Intrinsics;
import ui.markdown.MarkdownRenderer;
import messages.MessageViewHolder;
import com.jakewharton.rxrelay2.PublishRelay;

public final class SingleCardHighlight extends HighlightAdapter implements CardsRenderer {
    /**
     * Handed to every card at holder creation through bindRelays, not on each bind.
     */
    private final PublishRelay<ClientActionUiEvent> clientActionRelay;
    /**
     * Also passed to each card's bindRelays, alongside the client-action relay.
     */
    private final PublishRelay<CustomTabsAction> customTabsActionRelay;
    /**
     * Given to each holder's constructor for its card, not used while binding.
     */
    private final MarkdownRenderer markdownProvider;
    private final Gson gson;

    public SingleCardHighlight(PublishRelay<ConversationItem> onClickRelay, PublishRelay<ClientActionUiEvent> onClientActionRelay, PublishRelay<CustomTabsAction> onCustomTabsActionRelay, MarkdownRenderer markdownProvider, Gson gson) {
        // The click relay reaches HighlightAdapter before it is null-checked below.
        super(onClickRelay);
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        Intrinsics.checkNotNullParameter((Object) onClientActionRelay, "onClientActionRelay");
        Intrinsics.checkNotNullParameter((Object) onCustomTabsActionRelay, "onCustomTabsActionRelay");
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
        this.clientActionRelay = onClientActionRelay;
        this.customTabsActionRelay = onCustomTabsActionRelay;
        this.markdownProvider = markdownProvider;
    }

    @Override
    protected boolean matchesItem(List<ConversationItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // List.get throws for a position outside items.
        return items.get(position).isSingleCard(getGson());
    }

    @Override
    protected void bindItem(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter((Object) holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ConversationItem item = items.get(position);
        // Safe only because createHolder is the sole source of holders for this delegate.
        SingleCardViewHolder sch = (SingleCardViewHolder) holder;
        bindItem(sch, item);
        // enabled is always false for this highlight row. It is passed straight through to
        // CardsRenderer's bindSingleCard.
        bindSingleCard(sch, item, false);
    }


    /**
     * Inner class: its constructor reads SingleCardHighlight.this relays, which a static nested
     * class could not reach.
     */
    public final class SingleCardViewHolder extends MessageViewHolder implements CardTextViews {
        private final CardView itemCard;
        private final TextView postText;
        /**
         * Looked up so a layout lacking this id fails at creation; no accessor exposes it.
         */
        private final ElasticView postTextContainer;
        private final TextView preText;

        public SingleCardViewHolder(View itemView, MarkdownRenderer markdownProvider) {
            super(itemView);
            Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
            Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
            View findViewById = itemView.findViewById(R.id.pre_text);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.pre_text)");
            this.preText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.post_text);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.post_text)");
            this.postText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.post_text_container);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.post_text_container)");
            this.postTextContainer = (ElasticView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.item_card);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.item_card)");
            // The view with this id must be the card kit's CardView, or the cast throws here.
            this.itemCard = (CardView) findViewById4;
            // Runs once per holder, so the relays stay on the card across every rebind of a
            // recycled holder. The last argument is null.
            getCard().bindRelays(SingleCardHighlight.this.clientActionRelay, SingleCardHighlight.this.customTabsActionRelay, markdownProvider, null);
        }

        @Override
        public CardView getCard() {
            return this.itemCard;
        }

        @Override
        public TextView getPrimaryText() {
            // Primary text comes from the post-text view below the card.
            return this.postText;
        }

        @Override
        public TextView getSecondaryText() {
            // Secondary text comes from the pre-text view.
            return this.preText;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_card_single, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The renderer is passed in because the holder's constructor needs it for bindRelays.
        return new SingleCardViewHolder(view, this.markdownProvider);
    }

    public void bindSingleCard(CardTextViews view, ConversationItem item, boolean enabled) {
        // Default interface body through DefaultImpls, with this delegate as the receiver and
        // enabled passed through.
        CardsRenderer.DefaultImpls.bindSingleCard(this, view, item, enabled);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }
}
