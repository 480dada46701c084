/*
 * Shows a list of message cards in a RecyclerView, binding each card's sections into a CardView.
 * Every CardView shares the relays for client actions, custom tab actions and toggles. The adapter
 * keeps a running minimum height: the tallest height seen on a view's first draw, through
 * CardPreDrawListener, or when a view is recycled. That minimum is applied to new and reattached
 * views, so cards do not drop below heights already shown.
 */
package message.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.Card;
import com.welleno.android.core.data.model.entity.message.Section;
import com.welleno.android.ui.conversation.cardkit.CardView;

import ui.markdown.MarkdownRenderer;

import java.util.List;

import customtabs.CustomTabsAction;

import client.action.ClientActionUiEvent;

public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    private final List<Card> cards;
    private final PublishRelay<ClientActionUiEvent> clientActionRelay;
    private final PublishRelay<CustomTabsAction> customTabsActionRelay;
    private final MarkdownRenderer markdownProvider;
    private final boolean isCompact;
    private final PublishRelay<Boolean> toggleRelay;
    // Tallest card height seen so far; used as the minimum height of every card view.
    private int minHeight;

    public CardAdapter(List<Card> cards, PublishRelay<ClientActionUiEvent> onClientActionRelay,
                       PublishRelay<CustomTabsAction> onCustomTabsActionRelay, MarkdownRenderer markdownProvider,
                       boolean isCompact, PublishRelay<Boolean> toggleRelay) {
        this.cards = cards;
        this.clientActionRelay = onClientActionRelay;
        this.customTabsActionRelay = onCustomTabsActionRelay;
        this.markdownProvider = markdownProvider;
        this.isCompact = isCompact;
        this.toggleRelay = toggleRelay;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int i) {
        Card card = cards.get(i);
        // Only the card's section list is bound, with the same isCompact flag for every card.
        List<Section> component1 = card.component1();
        holder.getCardView().bindSections(component1, isCompact);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        // A new view starts at the current minimum; the pre-draw listener then raises the minimum
        // to this view's height on its first draw.
        inflate.setMinimumHeight(minHeight);

        inflate.getViewTreeObserver().addOnPreDrawListener(new CardPreDrawListener(inflate, this));
        return new CardViewHolder(inflate, markdownProvider);
    }

    @Override
    public void onViewAttachedToWindow(CardViewHolder holder) {
        // Applied again on attach, because the minimum may have grown since this view was created.
        holder.itemView.setMinimumHeight(minHeight);
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(CardViewHolder holder) {
        int measuredHeight = holder.itemView.getMeasuredHeight();
        // The minimum never decreases: with 200 stored, a measured height of 320 gives 320, while
        // 150 leaves 200.
        minHeight = minHeight >= measuredHeight ? minHeight: measuredHeight;

        // The card is recycled before reuse, and the height is read first, while the view still
        // holds its old content.
        holder.getCardView().recycle();
        super.onViewRecycled(holder);
    }

    /**
     * Package-private accessors used by CardPreDrawListener.
     */
    int getMinHeight() {
        return minHeight;
    }

    void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /**
     * An inner class, so its constructor can read the adapter's relay fields.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        private final CardView cardView;

        public CardViewHolder(View itemView, MarkdownRenderer markdownProvider) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.item_card);
            CardView cardView = (CardView) findViewById;
            this.cardView = cardView;
            // Relays are bound once, when the holder is created; later binds only change the
            // sections shown.
            cardView.bindRelays(clientActionRelay, customTabsActionRelay, markdownProvider, toggleRelay);
        }

        public final CardView getCardView() {
            return this.cardView;
        }
    }
}
