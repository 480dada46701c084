/*
 * Renders quoted replies whose body is markdown or a code block, as a message text view above a
 * quote view with status icons. Each bind runs the base bind, then a long-press subscription
 * guarded by the item's confirmed and error flags, then rich text, the quoted content and the
 * delivery state. Rich text, quote and status drawing live in Kotlin interface defaults that call
 * back here for Gson, the link renderer and the relays. The long-press subscription is handled
 * locally and stored in the holder's disposable3 slot, so each rebind can release the previous
 * one.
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
import com.welleno.android.core.data.model.entity.message.PhotoData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.conversation.quote.QuoteView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.inbox.binders.MessageStatusRenderer;
import app.inbox.binders.PlaceholderRenderer;
import app.inbox.binders.QuoteItemBinder;
import app.inbox.binders.RichTextBinder;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.events.SharedElementTransition;
import app.inbox.holders.FullItemViews;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageViews;
import app.inbox.holders.QuoteItemViews;
import app.messages.MessageViewHolder;
import ui.markdown.MarkdownRenderer;
import customtabs.CustomTabsAction;
import view.rx.ViewObservables;
import io.noties.markwon.utils.NoCopySpannableFactory;

public final class ReplyAdapterDelegate extends ConversationBinder
        implements RichTextBinder, MessageStatusRenderer, QuoteItemBinder, PlaceholderRenderer {
    /**
     * Item-click relay, exposed through getStream.
     */
    private final PublishRelay<ConversationItem> stream;
    /**
     * Receives the LongPressEvent captured at bind time each time the message text is
     * long-pressed.
     */
    private final PublishRelay<LongPressEvent> onLongClickRelay;
    /**
     * Transition relay, exposed through getPhotoClicks.
     */
    private final PublishRelay<SharedElementTransition> photoClicks;
    /**
     * No getter exposes this relay, so it is passed explicitly into bindReplyForward.
     */
    private final PublishRelay<CustomTabsAction> onCustomTabsActionRelay;
    /**
     * Markdown renderer, returned by getLinkHandler.
     */
    private final MarkdownRenderer linkHandler;
    private final Gson gson;

    public ReplyAdapterDelegate(PublishRelay<ConversationItem> onClickRelay, PublishRelay<LongPressEvent> onLongClickRelay,
            PublishRelay<SharedElementTransition> sharedElementTransitionRelay,
            PublishRelay<CustomTabsAction> onCustomTabsActionRelay, MarkdownRenderer markdownProvider, Gson gson) {
        super();
        this.stream = onClickRelay;
        this.onLongClickRelay = onLongClickRelay;
        this.photoClicks = sharedElementTransitionRelay;
        this.onCustomTabsActionRelay = onCustomTabsActionRelay;
        this.linkHandler = markdownProvider;
        this.gson = gson;
    }

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        ConversationItem item = items.get(position);
        // The quote test is required as well as the markdown-or-code test: a quoted code block
        // matches, while an unquoted markdown message does not.
        return (item.isMarkdown(gson) || item.isCodeBlock(gson)) && item.isQuote(gson);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_conversation_reply, parent, false);
        ReplyViewHolder viewHolder = new ReplyViewHolder(view);
        // Set once per holder so that spannable text handed to setText is kept instead of copied;
        // every later bind reuses this factory.
        viewHolder.getMessage().setSpannableFactory(NoCopySpannableFactory.getInstance());
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder,
            List<Object> payloads) {
        ConversationItem conversationItem = items.get(position);
        ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;

        // The base bind comes first, then the long-press subscription, then the text, the quote
        // and the delivery state.
        bind(replyViewHolder, conversationItem);
        bindClickAndMarkdown(replyViewHolder, new LongPressEvent(
                conversationItem,
                new HoldActions(true, true, true, false, false, conversationItem.canDelete(), 24, null),
                position));
        bindRichText(replyViewHolder, conversationItem);
        bindReplyForward(replyViewHolder, conversationItem, onCustomTabsActionRelay);
        bindDeliveryState(replyViewHolder, conversationItem);
    }

    private void bindClickAndMarkdown(ReplyViewHolder holder, LongPressEvent event) {
        // Releasing first means a recycled holder stops sending the previous item's event, even
        // when this item gets no new subscription.
        Disposable disposable = holder.getDisposable3();
        if (disposable != null) {
            disposable.dispose();
        }

        // Unconfirmed or errored messages get no long-press handling; for example, a confirmed
        // message with an error returns here after its old subscription has already been released.
        if (!event.getConversationItem().isConfirmed() || event.getConversationItem().isError()) {
            return;
        }

        // This method only ever sets clickable to true and never sets it back.
        holder.getMessage().setClickable(true);

        Observable longClicks = ViewObservables.longClicks$default(holder.getMessage(), null, 1, null);
        // The event, including the position it was bound at, is captured once and pushed unchanged
        // to the relay on every long click.
        holder.setDisposable3(longClicks.subscribe(click -> onLongClickRelay.accept(event)));
    }

    @Override
    public PublishRelay<SharedElementTransition> getPhotoClicks() {
        return photoClicks;
    }

    @Override
    public void bindQuotedPhoto(QuoteItemViews holder, ConversationItem item, PhotoData data) {
        QuoteItemBinder.DefaultImpls.bindQuotedPhoto(this, holder, item, data);
    }

    public void bindDeliveryState(FullItemViews holder, ConversationItem item) {
        MessageStatusRenderer.DefaultImpls.bindDeliveryState(this, holder, item);
    }

    public void bindReplyForward(QuoteItemViews holder, ConversationItem item, PublishRelay<CustomTabsAction> relay) {
        QuoteItemBinder.DefaultImpls.bindReplyForward(this, holder, item, relay);
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public void bindQuoteText(MessageHolder holder, ConversationItem item, PublishRelay<CustomTabsAction> relay) {
        QuoteItemBinder.DefaultImpls.bindQuoteText(this, holder, item, relay);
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

    public final class ReplyViewHolder extends MessageViewHolder
            implements MessageHolder, MessageViews, FullItemViews, QuoteItemViews {
        /**
         * Slot managed by the interface defaults through setDisposable and getDisposable, kept
         * apart from the disposable3 slot that the long-press binding uses.
         */
        private Disposable disposable;
        /**
         * Slot for the quote's subscription, exposed through getQuoteDisposable and
         * setQuoteDisposable.
         */
        private Disposable quoteDisposable;
        private ImageView secondaryImage;
        private ImageView primaryImage;
        private final AppCompatTextView message;
        private final QuoteView quoteView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(com.google.android.material.R.id.message);
            quoteView = itemView.findViewById(R.id.reply_forward_view);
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
        public Disposable getQuoteDisposable() {
            return quoteDisposable;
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

        @Override
        public void setQuoteDisposable(Disposable quoteDisposable) {
            this.quoteDisposable = quoteDisposable;
        }

        @Override
        public QuoteView getQuoteView() {
            return quoteView;
        }
    }
}
