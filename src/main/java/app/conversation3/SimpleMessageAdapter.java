/*
 * Binds conversation items for which isSimpleMessage is true to a plain text row with
 * delivery-status icons. bindItem runs the base bind, then sets up the long-press event, then
 * mentions, then status. On confirmed, error-free messages it also turns a plain tap on the text
 * into that same long-press event through an Rx click subscription. The holder keeps that tap
 * subscription apart from the general disposable slot, and each rebind disposes the old tap
 * subscription before anything else.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.DisposableHolder;
import app.inbox.binders.LongClickBinder;
import app.inbox.binders.MessageStatusRenderer;
import app.inbox.binders.SpannedTextBinder;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.holders.FullItemViews;
import app.inbox.holders.MessageHolder;
import app.messages.MessageViewHolder;
import com.jakewharton.rxrelay2.PublishRelay;
import customtabs.CustomTabsAction;
import view.rx.ViewObservables;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Plays the same row-binder role as the reply adapter, but for simple text messages, and has no
 * quote or photo handling.
 */
public final class SimpleMessageAdapter extends ConversationBinder implements DisposableHolder, LongClickBinder, SpannedTextBinder, MessageStatusRenderer {
    /**
     * Click stream handed out by getStream.
     */
    private final PublishRelay<ConversationItem> clickRelay;
    /**
     * Long-press stream. Both the tap subscription and the shared long-click helper push events
     * here through getObservable.
     */
    private final PublishRelay<LongPressEvent> longClickRelay;
    /**
     * Passed to bindMentions so link taps in message text reach it.
     */
    private final PublishRelay<CustomTabsAction> customTabsActionRelay;

    public SimpleMessageAdapter(@NotNull PublishRelay<ConversationItem> onClickRelay, @NotNull PublishRelay<LongPressEvent> onLongClickRelay, @NotNull PublishRelay<CustomTabsAction> onCustomTabsActionRelay) {
        super();
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        Intrinsics.checkNotNullParameter(onLongClickRelay, "onLongClickRelay");
        Intrinsics.checkNotNullParameter(onCustomTabsActionRelay, "onCustomTabsActionRelay");
        this.clickRelay = onClickRelay;
        this.longClickRelay = onLongClickRelay;
        this.customTabsActionRelay = onCustomTabsActionRelay;
    }

    /**
     * Adapts a Kotlin function to an Rx subscriber lambda by calling it with each emitted value.
     */
    private static final void invokeClickHandler(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    /**
     * Row holder for simple messages that looks up its views once at creation.
     */
    public final class SimpleMessageViewHolder extends MessageViewHolder implements MessageHolder, FullItemViews {
        @NotNull
        private final ImageView pendingIcon;
        @NotNull
        private final ImageView followOnPendingIcon;
        @NotNull
        private final AppCompatTextView messageText;
        /**
         * General subscription slot used by the FullItemViews and DisposableHolder callers.
         */
        private Disposable disposable;
        /**
         * Tap subscription owned by bindMessageLongClickEvent, which disposes it on every rebind.
         */
        private Disposable subscription;

        public final Disposable getSubscription() {
            return this.subscription;
        }

        public final void setSubscription(Disposable disposable) {
            this.subscription = disposable;
        }

        /**
         * Each lookup is null-checked, so a layout lacking one of these ids fails when the holder
         * is created.
         */
        public SimpleMessageViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.pending_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.pending_icon)");
            this.pendingIcon = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.follow_on_pending_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.follow_on_pending_icon)");
            this.followOnPendingIcon = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(com.google.android.material.R.id.message);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.message)");
            this.messageText = (AppCompatTextView) findViewById3;
        }

        @NotNull
        @Override
        public ImageView getSecondaryImage() {
            return this.pendingIcon;
        }

        @NotNull
        @Override
        public ImageView getPrimaryImage() {
            return this.followOnPendingIcon;
        }

        @Override
        public void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public Disposable getDisposable() {
            return this.disposable;
        }

        @NotNull
        @Override
        public AppCompatTextView getMessage() {
            return this.messageText;
        }
    }

    /**
     * Disposing first means a recycled row stops sending the previous item's event. When the item
     * is unconfirmed or in error, no new subscription is made, and the old disposed one stays in
     * the slot.
     */
    public final void bindMessageLongClickEvent(@NotNull SimpleMessageViewHolder viewHolder, @NotNull LongPressEvent longClickUiEvent) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(longClickUiEvent, "longClickUiEvent");
        Disposable disposable = viewHolder.getSubscription();
        if (disposable != null) {
            disposable.dispose();
        }
        // A plain tap on a confirmed message also emits the long-press event
        if (longClickUiEvent.getConversationItem().isConfirmed() && !longClickUiEvent.getConversationItem().isError()) {
            // The text view is made clickable so it reports taps to the click stream.
            viewHolder.getMessage().setClickable(true);
            Observable<Unit> clicks = ViewObservables.clicks(viewHolder.getMessage());
            // On each tap, accepts the captured event into the long-press relay.
            class clickSubscriber extends Lambda implements Function1 {
                clickSubscriber() {
                    super(1);
                }

                public final void onClick(Unit it) {
                    getObservable().accept(longClickUiEvent);
                }

                @Override
                public Object invoke(Object p1) {
                    onClick((Unit) p1);
                    return Unit.INSTANCE;
                }
            }

            clickSubscriber clickSubscriber = new clickSubscriber();
            // Kept in the holder so the next bind of this row can dispose it.
            viewHolder.setSubscription(clicks.subscribe(o -> invokeClickHandler(clickSubscriber, o)));
        }
        final SimpleMessageAdapter r0 = this;
        // The shared long-click binding runs for every item, whether or not the tap subscription
        // was set up.
        LongClickBinder.DefaultImpls.bindLongClick(r0, viewHolder, longClickUiEvent);
    }

    /**
     * Claims only the items that report themselves as simple messages.
     */
    @Override
    protected boolean matchesItem(@NotNull List<ConversationItem> items, int index) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(index).isSimpleMessage();
    }

    @Override
    protected void bindItem(@NotNull List<ConversationItem> items, int index, @NotNull RecyclerView.ViewHolder holder, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ConversationItem conversationItem = items.get(index);
        SimpleMessageViewHolder simpleMessageViewHolder = (SimpleMessageViewHolder) holder;
        bind(simpleMessageViewHolder, conversationItem);
        // Uses the same flags as the reply row: four fixed true, edit from canEdit and delete from
        // canDelete.
        bindMessageLongClickEvent(simpleMessageViewHolder, new LongPressEvent(conversationItem, new HoldActions(true, true, true, conversationItem.canEdit(), true, conversationItem.canDelete()), index));
        bindMentions(simpleMessageViewHolder, conversationItem, this.customTabsActionRelay);
        bindStatus(simpleMessageViewHolder, conversationItem);
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the view itself.
     */
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_simple_message, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new SimpleMessageViewHolder(inflate);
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
     * Message text and mentions go through the spanned-text helper, with link taps sent to the
     * given relay.
     */
    @Override
    public void bindMentions(@NotNull MessageHolder messageHolder, @NotNull ConversationItem conversationItem, @NotNull PublishRelay<CustomTabsAction> relay) {
        final SimpleMessageAdapter r0 = this;
        SpannedTextBinder.DefaultImpls.bindMentions(r0, messageHolder, conversationItem, relay);
    }

    /**
     * Delegates delivery-state rendering to the shared status helper.
     */
    public void bindStatus(@NotNull app.inbox.holders.FullItemViews fullItemViews, @NotNull com.welleno.android.core.data.model.ui.inbox.ConversationItem conversationItem) {
        final SimpleMessageAdapter r0 = this;
        MessageStatusRenderer.DefaultImpls.bindDeliveryState(r0, fullItemViews, conversationItem);
    }

    /**
     * Delegates to the status renderer's shared row binding with this adapter as receiver.
     */
    @Override
    public void bindView(app.inbox.holders.DisposableItemView holder, ConversationItem item) {
        MessageStatusRenderer.DefaultImpls.bindView(this, holder, item);
    }
}
