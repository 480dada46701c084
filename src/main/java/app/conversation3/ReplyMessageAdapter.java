/*
 * Binds conversation items that carry a quote (those for which isQuote(gson) is true) to a reply
 * row. createViewHolder inflates the row into a ReplyViewHolder, and bindItem then fills it: it
 * clears the quote view, runs the base bind, and builds one LongPressEvent. It passes that event
 * and the item to the shared long-click, delivery-status and quote helpers. Last, it points the
 * quote and message long-presses at longClickRelay. The constructor's relays, renderer and Gson
 * reach those interface helpers only through this class's getters, so each getter must keep
 * returning its matching constructor argument.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.LongClickBinder;
import app.inbox.binders.MessageStatusRenderer;
import app.inbox.binders.QuoteItemBinder;
import app.inbox.binders.RichTextBinder;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.events.SharedElementTransition;
import app.inbox.holders.DisposableRowView;
import app.inbox.holders.FullItemViews;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageViews;
import app.inbox.holders.QuoteItemViews;
import app.messages.MessageViewHolder;
import com.jakewharton.rxrelay2.PublishRelay;
import customtabs.CustomTabsAction;
import ui.markdown.MarkdownRenderer;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.PhotoData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.conversation.quote.QuoteView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as both the row binder and the callback target for four binder interfaces; each bindX
 * method here forwards to that interface's shared helper with this adapter as receiver.
 */
public final class ReplyMessageAdapter extends ConversationBinder implements RichTextBinder, LongClickBinder, QuoteItemBinder, MessageStatusRenderer {
    /**
     * Item click stream, handed out by getStream.
     */
    private final PublishRelay<ConversationItem> clickRelay;
    /**
     * Photo-click stream for quoted photos, handed out by getPhotoClicks to the quote helper.
     */
    private final PublishRelay<SharedElementTransition> sharedElementClickRelay;
    /**
     * Long-press stream, used both by the shared long-click helper (via getObservable) and by the
     * two listeners bindItem installs.
     */
    private final PublishRelay<LongPressEvent> longClickRelay;
    /**
     * Renderer handed out as getLinkHandler for the rich-text helpers.
     */
    private final MarkdownRenderer markdownProvider;
    /**
     * Relay that bindItem passes to bindQuote, so link taps inside quotes reach it.
     */
    private final PublishRelay<CustomTabsAction> customTabsActionRelay;
    /**
     * Needed to decide which items this binder handles (matchesItem) and handed out through
     * getGson.
     */
    private final Gson gson;

    /**
     * Every argument is checked for null here, so a missing dependency fails when the adapter is
     * built rather than later during scrolling.
     */
    public ReplyMessageAdapter(@NotNull MarkdownRenderer markdownProvider, @NotNull PublishRelay<ConversationItem> onClickRelay, @NotNull PublishRelay<SharedElementTransition> onSharedElementClickRelay, @NotNull PublishRelay<LongPressEvent> onLongClickRelay, @NotNull PublishRelay<CustomTabsAction> onCustomTabsActionRelay, @NotNull Gson gson) {
        super();
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        Intrinsics.checkNotNullParameter(onSharedElementClickRelay, "onSharedElementClickRelay");
        Intrinsics.checkNotNullParameter(onLongClickRelay, "onLongClickRelay");
        Intrinsics.checkNotNullParameter(onCustomTabsActionRelay, "onCustomTabsActionRelay");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.markdownProvider = markdownProvider;
        this.clickRelay = onClickRelay;
        this.sharedElementClickRelay = onSharedElementClickRelay;
        this.longClickRelay = onLongClickRelay;
        this.customTabsActionRelay = onCustomTabsActionRelay;
        this.gson = gson;
    }

    @NotNull
    @Override
    public PublishRelay<SharedElementTransition> getPhotoClicks() {
        return sharedElementClickRelay;
    }

    /**
     * Passes this adapter to the quote helper so that helper can reach getPhotoClicks when it sets
     * up the click.
     */
    @Override
    public void bindPhoto(@NotNull QuoteItemViews quoteItemViews, @NotNull ConversationItem conversationItem, @NotNull PhotoData photoData) {
        final ReplyMessageAdapter r0 = this;
        QuoteItemBinder.Helpers.setPhotoClickListener(r0, quoteItemViews, conversationItem, photoData);
    }

    /**
     * Row holder that looks up its views once and keeps two subscription slots: one for the quote
     * view and one for the general FullItemViews slot. Helpers store subscriptions here so they
     * can be disposed when the row is rebound.
     */
    public final class ReplyViewHolder extends MessageViewHolder implements QuoteItemViews, FullItemViews {
        @NotNull
        private final ImageView pendingIcon;
        @NotNull
        private final ImageView followOnPendingIcon;
        @NotNull
        private final QuoteView replyQuote;
        @NotNull
        private final AppCompatTextView messageText;
        private Disposable ackDisposable;
        private Disposable retryDisposable;

        /**
         * Each lookup is null-checked, so a layout missing any of these ids fails at creation. The
         * message view's id comes from the Material library's R, not the app's.
         */
        public ReplyViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.pending_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.pending_icon)");
            this.pendingIcon = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.follow_on_pending_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.follow_on_pending_icon)");
            this.followOnPendingIcon = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.reply_forward_view);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.reply_forward_view)");
            this.replyQuote = (QuoteView) findViewById3;
            View findViewById4 = itemView.findViewById(com.google.android.material.R.id.message);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.message)");
            this.messageText = (AppCompatTextView) findViewById4;
        }

        @NotNull
        @Override
        public QuoteView getQuoteView() {
            return this.replyQuote;
        }

        /**
         * The quote slot is kept apart from the general slot so that a quote subscription and
         * another subscription do not overwrite each other.
         */
        @Override
        public void setQuoteDisposable(Disposable disposable) {
            this.ackDisposable = disposable;
        }

        @Override
        public Disposable getQuoteDisposable() {
            return this.ackDisposable;
        }

        /**
         * The status renderer sees pending_icon as the secondary image.
         */
        @NotNull
        @Override
        public ImageView getSecondaryImage() {
            return this.pendingIcon;
        }

        /**
         * The follow-on icon is what the status renderer sees as the primary image.
         */
        @NotNull
        @Override
        public ImageView getPrimaryImage() {
            return this.followOnPendingIcon;
        }

        /**
         * General subscription slot used through FullItemViews, separate from the quote slot.
         */
        @Override
        public void setDisposable(Disposable disposable) {
            this.retryDisposable = disposable;
        }

        @Override
        public Disposable getDisposable() {
            return this.retryDisposable;
        }

        @NotNull
        @Override
        public AppCompatTextView getMessage() {
            return this.messageText;
        }
    }

    /**
     * Uses the shared long-click binding, which reads getObservable to learn where to push the
     * event.
     */
    public void bindLongClickEvent(@NotNull DisposableRowView disposableRowView, @NotNull LongPressEvent longPressEvent) {
        final ReplyMessageAdapter r0 = this;
        LongClickBinder.DefaultImpls.bindLongClick(r0, disposableRowView, longPressEvent);
    }

    /**
     * Only items whose quote check passes with this adapter's Gson get this row type. An index
     * outside the list throws instead of returning false.
     */
    @Override
    protected boolean matchesItem(@NotNull List<ConversationItem> items, int index) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(index).isQuote(gson);
    }

    /**
     * Pushes the bound event to the long-press relay and returns true, which tells Android the
     * long press is consumed.
     */
    private static final boolean onReplyLongClick(ReplyMessageAdapter replyMessageAdapter, LongPressEvent longPressEvent, View it) {
        Intrinsics.checkNotNullParameter(replyMessageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(longPressEvent, "$longClickEvent");
        replyMessageAdapter.getObservable().accept(longPressEvent);
        return true;
    }

    /**
     * Does the same as the quote handler, so a long press on either the quote or the text produces
     * the same event.
     */
    private static final boolean onMessageLongClick(ReplyMessageAdapter replyMessageAdapter, LongPressEvent longPressEvent, View it) {
        Intrinsics.checkNotNullParameter(replyMessageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(longPressEvent, "$longClickEvent");
        replyMessageAdapter.getObservable().accept(longPressEvent);
        return true;
    }

    /**
     * Delegates delivery-state rendering to the shared status helper.
     */
    public void bindStatus(@NotNull FullItemViews fullItemViews, @NotNull ConversationItem conversationItem) {
        final ReplyMessageAdapter r0 = this;
        MessageStatusRenderer.DefaultImpls.bindDeliveryState(r0, fullItemViews, conversationItem);
    }

    /**
     * Order matters here: the view is reset and bound before the helpers run, and the two
     * long-click listeners are set last.
     */
    @Override
    protected void bindItem(@NotNull List<ConversationItem> items, int index, @NotNull RecyclerView.ViewHolder holder, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ConversationItem conversationItem = items.get(index);
        // Holders always come from createViewHolder, so the cast holds. A holder of another type
        // would throw ClassCastException.
        ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
        // A recycled holder may still show the previous item's quote, so the quote view is cleared
        // before new content is bound.
        replyViewHolder.getQuoteView().resetView();
        bind(replyViewHolder, conversationItem);
        // Four action flags are fixed to true, and the other two come from the item's canEdit and
        // canDelete. For example, an item that can be edited but not deleted gets (true, true,
        // true, true, true, false).
        HoldActions holdActions = new HoldActions(true, true, true, conversationItem.canEdit(), true, conversationItem.canDelete());
        // The event captures the item and its position at bind time, and the same instance is used
        // by all three long-press paths below.
        final LongPressEvent longPressEvent = new LongPressEvent(conversationItem, holdActions, index);
        bindLongClickEvent(replyViewHolder, longPressEvent);
        bindStatus(replyViewHolder, conversationItem);
        // Link actions inside the quote go to customTabsActionRelay.
        bindQuote(replyViewHolder, conversationItem, this.customTabsActionRelay);
        // Setting a long-click listener replaces any listener set earlier on that view, so these
        // two calls decide the final long-press behaviour of the quote and the message.
        replyViewHolder.getQuoteView().setOnLongClickListener(view -> onReplyLongClick(ReplyMessageAdapter.this, longPressEvent, view));
        replyViewHolder.getMessage().setOnLongClickListener(view -> onMessageLongClick(ReplyMessageAdapter.this, longPressEvent,
                view));
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the view itself.
     */
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_reply, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ReplyViewHolder(inflate);
    }

    /**
     * Forwards to the shared quote helper, which calls back into this adapter's getters.
     */
    public void bindQuote(@NotNull QuoteItemViews quoteItemViews, @NotNull ConversationItem conversationItem, @NotNull PublishRelay<CustomTabsAction> relay) {
        final ReplyMessageAdapter r0 = this;
        QuoteItemBinder.Helpers.bindQuote(r0, quoteItemViews, conversationItem, relay);
    }

    @Override
    public MarkdownRenderer getLinkHandler() {
        return this.markdownProvider;
    }

    @Override
    public PublishRelay<ConversationItem> getStream() {
        return this.clickRelay;
    }

    @Override
    public PublishRelay<LongPressEvent> getObservable() {
        return this.longClickRelay;
    }

    /**
     * Message text here goes through the quote helper's bindMessage rather than a spanned-text
     * helper.
     */
    @Override
    public void bindMentions(@NotNull MessageHolder messageHolder, @NotNull ConversationItem conversationItem, @NotNull PublishRelay<CustomTabsAction> relay) {
        final ReplyMessageAdapter r0 = this;
        QuoteItemBinder.Helpers.bindMessage(r0, messageHolder, conversationItem, relay);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    /**
     * Forwards to the shared rich-text helper, which uses getLinkHandler.
     */
    @Override
    public void bindRichText(@NotNull MessageViews messageViews, @NotNull ConversationItem conversationItem) {
        final ReplyMessageAdapter r0 = this;
        RichTextBinder.DefaultImpls.bindRichText(r0, messageViews, conversationItem);
    }

    /**
     * Delegates to the status renderer's shared row binding with this adapter as receiver.
     */
    @Override
    public void bindView(app.inbox.holders.DisposableItemView holder, ConversationItem item) {
        MessageStatusRenderer.DefaultImpls.bindView(this, holder, item);
    }
}
