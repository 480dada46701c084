/*
 * Renders conversation items that are link cards as a list row with an image, a title and a
 * subtitle. The adapter asks isForViewType whether an item belongs here and inflates one
 * LinkCardViewHolder per row. Each bind runs the base bind, then a long-press subscription, then
 * the card content. Long-press and card drawing live in Kotlin interface defaults, which call back
 * into this class for the Gson instance and the two relays.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import app.inbox.binders.CardMessageBinder;
import app.inbox.binders.LongClickBinder;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.holders.BlinkImageItemViews;
import app.inbox.holders.DisposableItemView;
import app.inbox.holders.DisposableRowView;
import app.messages.MessageViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class LinkCardAdapterDelegate extends ConversationBinder implements LongClickBinder, CardMessageBinder {
    /**
     * Item-click relay, handed to the interface defaults through getStream.
     */
    private final PublishRelay<ConversationItem> stream;
    /**
     * Long-press relay, handed to the interface defaults through getObservable.
     */
    private final PublishRelay<LongPressEvent> observable;
    /**
     * Handed to isLinkCard and also returned by getGson, so matching and card binding use the same
     * instance.
     */
    private final Gson gson;

    public LinkCardAdapterDelegate(PublishRelay<ConversationItem> onClickRelay, PublishRelay<LongPressEvent> onLongClickRelay,
            Gson gson) {
        super();
        this.stream = onClickRelay;
        this.observable = onLongClickRelay;
        this.gson = gson;
    }

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        // Assumes position is within items; isLinkCard is evaluated with this delegate's Gson on
        // every check, with no caching here.
        return items.get(position).isLinkCard(gson);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_conversation_link_card, parent, false);
        return new LinkCardViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder,
            List<Object> payloads) {
        ConversationItem conversationItem = items.get(position);
        // The cast relies on this delegate only receiving holders that its own onCreateViewHolder
        // built.
        LinkCardViewHolder photoViewHolder = (LinkCardViewHolder) holder;

        // The base bind runs first, then the long-press event is built with the current position,
        // and the card content is bound last.
        bind(photoViewHolder, conversationItem);
        bindInteractions(photoViewHolder, new LongPressEvent(conversationItem,
                new HoldActions(true, false, false, false, false, conversationItem.canDelete(), 30, null), position));
        bindLinkCard(photoViewHolder, conversationItem);
    }

    public void bindLinkCard(BlinkImageItemViews holder, ConversationItem item) {
        // Calls the Kotlin interface default with this as receiver, so the default can reach
        // getGson and the relays; every DefaultImpls call in this class follows the same pattern.
        CardMessageBinder.DefaultImpls.bindLinkCard(this, holder, item);
    }

    public void bindInteractions(DisposableRowView holder, LongPressEvent event) {
        LongClickBinder.DefaultImpls.bindLongClick(this, holder, event);
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public PublishRelay<LongPressEvent> getObservable() {
        return observable;
    }

    @Override
    public void bindView(DisposableItemView holder, ConversationItem item) {
        CardMessageBinder.DefaultImpls.bindView(this, holder, item);
    }

    @Override
    public PublishRelay<ConversationItem> getStream() {
        return stream;
    }

    public final class LinkCardViewHolder extends MessageViewHolder implements BlinkImageItemViews {
        /**
         * Subscription slot filled and read by the binder defaults through setDisposable and
         * getDisposable; it stays null until one is stored.
         */
        private Disposable disposable;

        private final BlinkImageViewImpl image;
        private final TextView title;
        private final TextView subtitle;

        public LinkCardViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photo);
            title = itemView.findViewById(com.google.firebase.R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }

        @Override
        public void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public TextView getSubtitle() {
            return subtitle;
        }

        @Override
        public TextView getTitle() {
            return title;
        }

        @Override
        public Disposable getDisposable() {
            return disposable;
        }

        @Override
        public BlinkImageViewImpl getImage() {
            return image;
        }
    }
}
