/*
 * Renders plain markdown and code-block messages as one text view with two status icons. Each bind
 * runs the base bind, subscribes to long presses only for confirmed messages without errors, then
 * draws rich text and the delivery state. The drawing is done by Kotlin interface defaults that
 * call back here for Gson, the link renderer and the click relay. The long-press subscription is
 * stored in the holder's disposable3 slot and released at the start of every bind.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.inbox.binders.MessageStatusRenderer;
import app.inbox.binders.RichTextBinder;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.holders.FullItemViews;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageViews;
import app.messages.MessageViewHolder;
import app.inbox.binders.PlaceholderRenderer;
import ui.markdown.MarkdownRenderer;
import customtabs.CustomTabsAction;
import view.rx.ViewObservables;
import io.noties.markwon.utils.NoCopySpannableFactory;

public final class SimpleMessageAdapterDelegate extends ConversationBinder
        implements RichTextBinder, MessageStatusRenderer, PlaceholderRenderer {
    /**
     * Item-click relay, exposed through getStream.
     */
    private final PublishRelay<ConversationItem> stream;
    /**
     * Receives the bound LongPressEvent on each long click of the message text.
     */
    private final PublishRelay<LongPressEvent> onLongClickRelay;
    private final PublishRelay<CustomTabsAction> onCustomTabsActionRelay;
    /**
     * Markdown renderer, returned by getLinkHandler for the rich-text default.
     */
    private final MarkdownRenderer linkHandler;
    private final Gson gson;

    public SimpleMessageAdapterDelegate(PublishRelay<ConversationItem> onClickRelay,
            PublishRelay<LongPressEvent> onLongClickRelay, PublishRelay<CustomTabsAction> onCustomTabsActionRelay,
            MarkdownRenderer markdownProvider, Gson gson) {
        super();
        this.stream = onClickRelay;
        this.onLongClickRelay = onLongClickRelay;
        this.onCustomTabsActionRelay = onCustomTabsActionRelay;
        this.linkHandler = markdownProvider;
        this.gson = gson;
    }

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        ConversationItem item = items.get(position);
        // This test does not check for a quote, so quoted items that ReplyAdapterDelegate accepts
        // also pass it.
        return item.isMarkdown(gson) || item.isCodeBlock(gson);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_conversation_simple_message, parent, false);
        SimpleMessageViewHolder viewHolder = new SimpleMessageViewHolder(view);
        // Set once per holder so that spannable text passed to setText is reused instead of copied
        // on each bind.
        viewHolder.getMessage().setSpannableFactory(NoCopySpannableFactory.getInstance());
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder,
            List<Object> payloads) {
        ConversationItem conversationItem = items.get(position);
        SimpleMessageViewHolder messageViewHolder = (SimpleMessageViewHolder) holder;

        bind(messageViewHolder, conversationItem);
        // Only the delete flag comes from the item; the other HoldActions arguments match the
        // reply and photo delegates.
        bindClickAndMarkdown(messageViewHolder, new LongPressEvent(
                conversationItem,
                new HoldActions(true, true, true, false, false, conversationItem.canDelete(), 24, null),
                position));
        bindRichText(messageViewHolder, conversationItem);
        bindDeliveryState(messageViewHolder, conversationItem);
    }

    private void bindClickAndMarkdown(SimpleMessageViewHolder holder, LongPressEvent event) {
        // Released before the guard below, so a recycled holder never keeps the previous item's
        // long-press subscription.
        Disposable disposable = holder.getDisposable3();
        if (disposable != null) {
            disposable.dispose();
        }

        // For example, a pending message that is not yet confirmed returns here and gets no
        // long-press handling.
        if (!event.getConversationItem().isConfirmed() || event.getConversationItem().isError()) {
            return;
        }

        holder.getMessage().setClickable(true);

        Observable longClicks = ViewObservables.longClicks$default(holder.getMessage(), null, 1, null);
        // The event, with the position captured at bind time, is pushed unchanged to the relay on
        // every long click.
        holder.setDisposable3(longClicks.subscribe(click -> onLongClickRelay.accept(event)));
    }

    public void bindDeliveryState(FullItemViews holder, ConversationItem item) {
        MessageStatusRenderer.DefaultImpls.bindDeliveryState(this, holder, item);
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public void bindRichText(MessageViews holder, ConversationItem item) {
        RichTextBinder.DefaultImpls.bindRichText(this, holder, item);
    }

    @Override
    public MarkdownRenderer getLinkHandler() {
        return linkHandler;
    }

    @Override
    public PublishRelay<ConversationItem> getStream() {
        return stream;
    }

    public final class SimpleMessageViewHolder extends MessageViewHolder
            implements MessageHolder, MessageViews, FullItemViews {
        /**
         * Slot managed by the interface defaults through setDisposable and getDisposable, kept
         * apart from the long-press slot disposable3.
         */
        private Disposable disposable;
        private ImageView secondaryImage;
        private ImageView primaryImage;
        private final AppCompatTextView message;

        public SimpleMessageViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(com.google.android.material.R.id.message);
            secondaryImage = itemView.findViewById(R.id.pending_icon);
            primaryImage = itemView.findViewById(R.id.follow_on_pending_icon);
        }

        @Override
        public ImageView getPrimaryImage() {
            return primaryImage;
        }

        @Override
        public void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public AppCompatTextView getMessage() {
            return message;
        }

        @Override
        public Disposable getDisposable() {
            return disposable;
        }

        @Override
        public ImageView getSecondaryImage() {
            return secondaryImage;
        }
    }
}
