/*
 * Renders attachment messages in the conversation list. accepts selects items whose isAttachment
 * is true; createViewHolder inflates the attachment layout and sets one margin of the attachment
 * container. bind then runs a fixed sequence: base bind, long-click wiring, attachment rendering
 * from the item's additional data, delivery status, error or normal state, and a final bindView.
 * Taps reach the click relay through getStream, and long presses reach the long-press relay
 * through getObservable. Most interface methods here only pass this adapter to the DefaultImpls or
 * Helpers of AttachmentBinder, AttachmentRenderer, LongClickBinder and MessageStatusRenderer.
 */
package app.conversation3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.inbox.binders.AttachmentBinder;
import com.welleno.android.ui.widget.cardkit.widget.AttachmentRenderer;
import app.inbox.binders.LongClickBinder;
import app.inbox.binders.MessageStatusRenderer;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.holders.DisposableItemView;
import app.inbox.holders.DisposableRowView;
import app.inbox.holders.FullItemViews;
import app.inbox.holders.HeaderViews;
import app.messages.MessageViewHolder;
import app.tint.ViewExtensionsKt;

public final class AttachmentItemAdapter extends ConversationBinder implements LongClickBinder, AttachmentBinder, MessageStatusRenderer {
    /**
     * Click relay that getStream exposes to the AttachmentBinder defaults.
     */
    private final PublishRelay<ConversationItem> clickRelay;
    /**
     * Long-press relay that getObservable exposes to the LongClickBinder default.
     */
    private final PublishRelay<LongPressEvent> longClickRelay;
    /**
     * Returned from getGson for the shared binder defaults; accepts in this class does not use it.
     */
    private final Gson gson;

    public AttachmentItemAdapter(
        PublishRelay<ConversationItem> onClickRelay,
        PublishRelay<LongPressEvent> onLongClickRelay,
        Gson gson
    ) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLongClickRelay, "onLongClickRelay");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        this.clickRelay = onClickRelay;
        this.longClickRelay = onLongClickRelay;
        this.gson = gson;
    }

    /**
     * Error items get the error background and then bindView; all other items go through
     * bindNormal. Because bind also calls bindView after this step, an error item passes through
     * bindView twice in one bind.
     */
    private final void bindState(AttachmentViewHolder holder, ConversationItem item) {
        if (item.isError()) {
            setErrorBackground(holder);
            bindView(holder, item);
        } else {
            bindNormal(holder, item);
        }
    }

    private final void setErrorBackground(AttachmentViewHolder view) {
        // The background color resource used for items in error.
        int colorRes = R.color.critical_surface;
        // The color resolves against the adapter's context and is applied to the view returned by
        // getRootView.
        int containerBackgroundColor = ContextCompat.getColor(
            getContext(),
            colorRes
        );
        // The color lands on whatever view the holder returns from getRootView.
        view.getRootView().setBackgroundColor(containerBackgroundColor);
    }

    /**
     * Runs bindItem first, then disposes the holder's stored subscription if there is one; a null
     * disposable is skipped.
     */
    private final void bindNormal(AttachmentViewHolder view, ConversationItem item) {
        bindItem(view, item);
        Disposable disposable = view.getDisposable();
        if (disposable != null) disposable.dispose();
    }

    @Override
    protected boolean accepts(List<ConversationItem> items, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // Selection depends only on the item's own flag, with no Gson lookup.
        return items.get(position).isAttachment();
    }

    @Override
    protected void bind(
        List<ConversationItem> items,
        int position,
        RecyclerView.ViewHolder holder,
        List<Object> payloads
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payloads, "payloads");

        ConversationItem item = items.get(position);
        // Only AttachmentViewHolder is created here, so the cast matches holders from
        // createViewHolder.
        AttachmentViewHolder view = (AttachmentViewHolder) holder;

        bind(view, item);
        // HoldActions gets true for its first three flags, false for the next two, and canDelete
        // for the last; the first three flags differ from the address and tea-round adapters,
        // which set only the first.
        bindLongClick(
            view,
            new LongPressEvent(
                item,
                new HoldActions(
                    true,
                    true,
                    true,
                    false,
                    false,
                    item.canDelete()
                ),
                position
            )
        );
        // The attachment is described by the item's additional data string, which the
        // AttachmentBinder default interprets.
        bindAttachment(view, item.getAdditionalData());

        // Status is bound before the state step, so the error background in bindState is applied
        // after the delivery state is set.
        bindStatus(view, item);
        bindState(view, item);
        bindView(view, item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        View inflate = LayoutInflater
            .from(context)
            .inflate(
                R.layout.item_conversation_attachment,
                parent,
                false
            );
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "view");
        AttachmentViewHolder viewHolder = new AttachmentViewHolder(inflate);
        // Passes 0 in the third position and null in the other three, once per created holder
        // rather than on every bind.
        ViewExtensionsKt.setMarginsOrKeepDefaults(
            viewHolder.getAttachmentContainer(),
            null,
            null,
            0,
            null
        );
        return viewHolder;
    }

    // region AttachmentBinder
    @Override
    public void setAttachmentSizeText(
        TextView sizeView,
        Boolean showSize,
        String contentType,
        Long size,
        boolean compact
    ) {
        // Passes this adapter along so the renderer default can use its other members.
        AttachmentRenderer.DefaultImpls.setAttachmentSizeText(this, sizeView, showSize, contentType, size, compact);
    }

    @Override
    public void bindAttachment(HeaderViews viewHolder, String data) {
        AttachmentBinder.DefaultImpls.bindAttachment(this, viewHolder, data);
    }
    // endregion

    // region LongClickBinder
    public void bindLongClick(DisposableRowView viewHolder, LongPressEvent longClickUiEvent) {
        // Same delegation as in the other adapters, with this adapter as the receiver that
        // supplies the relay.
        LongClickBinder.DefaultImpls.bindLongClick(this, viewHolder, longClickUiEvent);
    }
    // endregion

    // region MessageStatusRenderer
    public void bindStatus(FullItemViews messageViewHolder, ConversationItem item) {
        // The status step maps to the delivery-state default of MessageStatusRenderer.
        MessageStatusRenderer.DefaultImpls.bindDeliveryState(this, messageViewHolder, item);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public PublishRelay<LongPressEvent> getObservable() {
        return this.longClickRelay;
    }

    @Override
    public void bindView(DisposableItemView viewHolder, ConversationItem item) {
        MessageStatusRenderer.DefaultImpls.bindView(this, viewHolder, item);
    }
    // endregion

    // region AttachmentBinder
    @Override
    public void setIconImage(ImageView imageView, String path) {
        AttachmentRenderer.DefaultImpls.setIconImage(this, imageView, path);
    }
    // endregion

    // region AttachmentBinder
    @Override
    public PublishRelay<ConversationItem> getStream() {
        // getStream and getObservable return two different relays, so taps and long presses arrive
        // on separate streams.
        return this.clickRelay;
    }
    // endregion

    public final class AttachmentViewHolder extends MessageViewHolder implements HeaderViews, FullItemViews {
        private final ImageView photoView;
        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageView pendingIcon;
        private final ImageView followOnPendingIcon;
        private final View attachmentContainer;
        /**
         * Written through setDisposable by the shared binders and disposed in bindNormal.
         */
        private Disposable disposable;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.photo);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.photo)");
            this.photoView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.title)");
            this.titleView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.subtitle);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.subtitle)");
            this.subtitleView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.pending_icon);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.pending_icon)");
            this.pendingIcon = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.follow_on_pending_icon);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.follow_on_pending_icon)");
            this.followOnPendingIcon = (ImageView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.attachment_container);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                findViewById6,
                "itemView.findViewById(R.id.attachment_container)"
            );
            this.attachmentContainer = findViewById6;
        }

        public final View getAttachmentContainer() {
            return this.attachmentContainer;
        }

        @Override
        public ImageView getPrimaryImage() {
            // The icon getters are cross-wired: getPrimaryImage returns the follow-on pending
            // icon, getSecondaryImage returns the pending icon, and getIcon returns the photo
            // view.
            return this.followOnPendingIcon;
        }

        @Override
        public void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public TextView getSubtitle() {
            return this.subtitleView;
        }

        @Override
        public TextView getTitle() {
            return this.titleView;
        }

        @Override
        public Disposable getDisposable() {
            return this.disposable;
        }

        @Override
        public ImageView getIcon() {
            return this.photoView;
        }

        @Override
        public ImageView getSecondaryImage() {
            return this.pendingIcon;
        }
    }

    @Override
    public void bindAttachmentClick(boolean clickable, String additionalData, android.view.View clickView,
            kotlin.jvm.functions.Function2<? super String, ? super com.welleno.android.core.data.model.entity.message.AttachmentData, kotlin.Unit> clickFunction) {
        // The click function receives a String and an AttachmentData; wiring it to the view is
        // left to the AttachmentBinder default.
        AttachmentBinder.DefaultImpls.bindAttachmentClick(this, clickable, additionalData, clickView, clickFunction);
    }
}
