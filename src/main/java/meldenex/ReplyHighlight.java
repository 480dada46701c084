/*
 * Renders markdown and code-block conversation items as highlight rows that carry a quoted
 * message. matchesItem accepts either kind. createHolder inflates item_highlight_reply and sets a
 * Markwon NoCopySpannableFactory on the message view. bindItem runs the shared binding, then rich
 * text, then the quote, and finally makes the message view non-clickable and non-focusable. The
 * constructor's relays and MarkdownRenderer are handed to RichTextBinder and QuoteItemBinder
 * through getStream, getPhotoClicks and getLinkHandler.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.PhotoData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.conversation.quote.QuoteView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.inbox.binders.QuoteItemBinder;
import app.inbox.binders.RichTextBinder;
import customtabs.CustomTabsAction;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageViews;
import app.inbox.holders.QuoteItemViews;
import kotlin.jvm.internal.Intrinsics;
import ui.markdown.MarkdownRenderer;
import messages.MessageViewHolder;
import app.inbox.events.SharedElementTransition;
import com.jakewharton.rxrelay2.PublishRelay;
import io.noties.markwon.utils.NoCopySpannableFactory;

public final class ReplyHighlight extends HighlightAdapter implements RichTextBinder, QuoteItemBinder {
    /**
     * Same relay that was passed to super; kept so getStream can return it.
     */
    private final PublishRelay<ConversationItem> clickRelay;
    /**
     * Passed on every bind to bindReply for link actions inside the quote.
     */
    private final PublishRelay<CustomTabsAction> customTabsActionRelay;
    /**
     * Returned by getLinkHandler; that accessor's name differs from the field's.
     */
    private final MarkdownRenderer markdownProvider;
    private final Gson gson;
    /**
     * Returned by getPhotoClicks for quoted photos.
     */
    private final PublishRelay<SharedElementTransition> sharedTransitionRelay;

    public ReplyHighlight(PublishRelay<ConversationItem> onClickRelay, PublishRelay<CustomTabsAction> onCustomTabsActionRelay, PublishRelay<SharedElementTransition> onSharedTransitionRelay, MarkdownRenderer markdownProvider, Gson gson) {
        // The super call receives the click relay before the null checks run.
        super(onClickRelay);
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        Intrinsics.checkNotNullParameter((Object) onCustomTabsActionRelay, "onCustomTabsActionRelay");
        Intrinsics.checkNotNullParameter(onSharedTransitionRelay, "onSharedTransitionRelay");
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
        this.clickRelay = onClickRelay;
        this.customTabsActionRelay = onCustomTabsActionRelay;
        this.sharedTransitionRelay = onSharedTransitionRelay;
        this.markdownProvider = markdownProvider;
    }

    @Override
    protected boolean matchesItem(List<ConversationItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        ConversationItem item = items.get(position);
        // || short-circuits, so isCodeBlock runs only when isMarkdown is false. An item that is
        // both still matches once.
        return item.isMarkdown(getGson()) || item.isCodeBlock(getGson());
    }

    @Override
    protected void bindItem(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter((Object) holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ConversationItem item = items.get(position);
        // Holds because createHolder always builds a ReplyViewHolder here; any other holder type
        // throws ClassCastException.
        ReplyViewHolder rvh = (ReplyViewHolder) holder;
        bindItem(rvh, item);
        // Order: shared binding, then rich text into the message view, then the quote with the
        // custom-tabs relay.
        bindRichText(rvh, item);
        bindReply(rvh, item, this.customTabsActionRelay);
        // Because these calls come last, they override whatever the earlier binding calls set on
        // the message view for clickable and focusable.
        rvh.getMessage().setClickable(false);
        rvh.getMessage().setFocusable(false);
    }


    /**
     * Inner class with two independent Disposable slots: one for the message through MessageViews
     * and one for the quote through QuoteItemViews.
     */
    public final class ReplyViewHolder extends MessageViewHolder implements MessageHolder, MessageViews, QuoteItemViews {
        /**
         * Message-side Disposable; null until setDisposable stores one.
         */
        private Disposable disposable;
        private final AppCompatTextView message;
        /**
         * Quote-side Disposable, kept apart from the message one so each binder manages its own.
         */
        private Disposable quoteDisposable;
        private final QuoteView quoteView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.reply_forward_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.reply_forward_view)");
            // The view with this id must be a QuoteView, or creation fails with
            // ClassCastException.
            this.quoteView = (QuoteView) findViewById;
            View findViewById2 = itemView.findViewById(com.google.android.material.R.id.message);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.message)");
            this.message = (AppCompatTextView) findViewById2;
        }

        @Override
        public void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public Disposable getQuoteDisposable() {
            return this.quoteDisposable;
        }

        @Override
        public AppCompatTextView getMessage() {
            return this.message;
        }

        @Override
        public Disposable getDisposable() {
            return this.disposable;
        }

        @Override
        public void setQuoteDisposable(Disposable disposable) {
            this.quoteDisposable = disposable;
        }

        @Override
        public QuoteView getQuoteView() {
            return this.quoteView;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_reply, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        ReplyViewHolder holder = new ReplyViewHolder(view);
        // Set once per holder at creation, so every later setText on this view goes through the
        // factory. The factory returns an existing Spannable as it is instead of copying it.
        holder.getMessage().setSpannableFactory(NoCopySpannableFactory.getInstance());
        return holder;
    }

    @Override
    public PublishRelay<SharedElementTransition> getPhotoClicks() {
        // Supplies QuoteItemBinder with the shared-transition relay for quoted photos.
        return this.sharedTransitionRelay;
    }

    public void bindReply(QuoteItemViews view, ConversationItem item, PublishRelay<CustomTabsAction> relay) {
        // Default body reached through DefaultImpls, with this delegate as the receiver.
        QuoteItemBinder.DefaultImpls.bindReply(this, view, item, relay);
    }

    @Override
    public void bindQuotePhoto(QuoteItemViews view, ConversationItem item, PhotoData data) {
        QuoteItemBinder.DefaultImpls.bindQuotePhoto(this, view, item, data);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public void bindMessageLinks(MessageHolder holder, ConversationItem item, PublishRelay<CustomTabsAction> relay) {
        QuoteItemBinder.DefaultImpls.bindMessageLinks(this, holder, item, relay);
    }

    @Override
    public void bindRichText(MessageViews view, ConversationItem item) {
        RichTextBinder.DefaultImpls.bindRichText(this, view, item);
    }

    @Override
    public MarkdownRenderer getLinkHandler() {
        // The binders receive the constructor's MarkdownRenderer through this accessor.
        return this.markdownProvider;
    }

    @Override
    public PublishRelay<ConversationItem> getStream() {
        // Same relay instance that HighlightAdapter received.
        return this.clickRelay;
    }
}
