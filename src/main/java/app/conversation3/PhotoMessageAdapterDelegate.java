/*
 * Renders photo messages in the conversation list with an image, a progress bar and two status
 * icons. Each bind runs the base bind, subscribes long-press and photo-click handling, draws the
 * delivery status, and then branches on the item's error flag. An errored message gets a critical
 * background, a hidden progress bar and the status view. Any other message has its earlier
 * subscription released and is rebound as an item. Most of this behaviour sits in Kotlin interface
 * defaults reached through DefaultImpls, which call back into this class for Gson and the relays.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.PhotoData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import app.inbox.binders.ItemRenderer;
import app.inbox.binders.LongClickBinder;
import app.inbox.binders.MessageStatusRenderer;
import app.inbox.binders.PhotoMessageBinder;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.events.SharedElementTransition;
import app.inbox.holders.DisposableItemView;
import app.inbox.holders.FullItemViews;
import app.inbox.holders.DisposableRowView;
import app.inbox.holders.ProgressItemViews;
import app.messages.MessageViewHolder;
import app.tint.ViewExtensionsKt;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class PhotoMessageAdapterDelegate extends ConversationBinder
        implements LongClickBinder, PhotoMessageBinder, MessageStatusRenderer, ItemRenderer {
    /**
     * Item-click relay, exposed through getStream.
     */
    private final PublishRelay<ConversationItem> stream;
    /**
     * Shared-element transition relay; no getter exposes it, so it is passed explicitly into the
     * photo-click binding.
     */
    private final PublishRelay<SharedElementTransition> onClickRelay;
    /**
     * Long-press relay, exposed through getObservable.
     */
    private final PublishRelay<LongPressEvent> observable;
    private final Gson gson;

    public PhotoMessageAdapterDelegate(PublishRelay<ConversationItem> messageClickRelay,
            PublishRelay<SharedElementTransition> onClickRelay, PublishRelay<LongPressEvent> onLongClickRelay, Gson gson) {
        super();
        this.stream = messageClickRelay;
        this.onClickRelay = onClickRelay;
        this.observable = onLongClickRelay;
        this.gson = gson;
    }

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        // Unlike the link-card and text delegates, this check takes no Gson.
        return items.get(position).isPic();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_conversation_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder,
            List<Object> payloads) {
        ConversationItem conversationItem = items.get(position);
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

        // The order is base bind, interactions, delivery state, and the error or success branch
        // last, so that branch's changes are applied after the earlier steps.
        bind(photoViewHolder, conversationItem);
        // Only the delete flag varies per item; the other arguments are constants and match those
        // used by the text delegates.
        HoldActions holdActions = new HoldActions(true, true, true, false, false, conversationItem.canDelete(), 24, null);
        bindInteractions(photoViewHolder, new LongPressEvent(conversationItem, holdActions, position));
        bindOnClick(photoViewHolder, conversationItem, onClickRelay);
        bindDeliveryState(photoViewHolder, conversationItem);
        bindMessageState(photoViewHolder, conversationItem);
    }

    private void bindMessageState(PhotoViewHolder holder, ConversationItem conversationItem) {
        // Only isError picks the branch; the confirmed state plays no part here.
        if (conversationItem.isError()) {
            showErrorState(holder, conversationItem);
        } else {
            showSuccessState(holder, conversationItem);
        }
    }

    private void showErrorState(PhotoViewHolder holder, ConversationItem conversationItem) {
        // getContext comes from the base class, and the colour is resolved against it on each
        // error bind.
        holder.getRootView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.critical_surface));
        // Animation call with all optional arguments left at their defaults (mask 126)
        ViewExtensionsKt.animateAlphaScaleWithDefaults(holder.getProgressBar(), 0.0F, 0.0F, 0L, null, 0, null, null,
                126, null);
        // The MessageStatusRenderer view is bound only for errored photos; other photos go through
        // bindItem instead.
        bindView(holder, conversationItem);
    }

    /**
     * Order matters here. The disposable is released before bindItem, so only what an earlier
     * bind left in the slot is dropped, and whatever bindItem stores stays subscribed.
     */
    private void showSuccessState(PhotoViewHolder holder, ConversationItem conversationItem) {
        Disposable disposable = holder.getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
        bindItem(holder, conversationItem);
    }

    @Override
    public void loadPhoto(ProgressItemViews holder, ConversationItem item) {
        // Calls the PhotoMessageBinder default with this as receiver, so the default can read
        // getGson and the relays.
        PhotoMessageBinder.DefaultImpls.loadPhoto(this, holder, item);
    }

    public void bindInteractions(DisposableRowView holder, LongPressEvent event) {
        LongClickBinder.DefaultImpls.bindLongClick(this, holder, event);
    }

    public void bindDeliveryState(FullItemViews holder, ConversationItem item) {
        MessageStatusRenderer.DefaultImpls.bindDeliveryState(this, holder, item);
    }

    public void bindOnClick(ProgressItemViews holder, ConversationItem item, PublishRelay<SharedElementTransition> relay) {
        // Forwards to the interface's bindPhotoItem default and passes the transition relay
        // straight through.
        PhotoMessageBinder.DefaultImpls.bindPhotoItem(this, holder, item, relay);
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public void bindPhoto(ProgressItemViews holder, ConversationItem item, PhotoData data,
            PublishRelay<SharedElementTransition> relay) {
        // Overrides the interface method by forwarding to its default, so callers of the interface
        // reach the shared implementation.
        PhotoMessageBinder.DefaultImpls.bindPhoto(this, holder, item, data, relay);
    }

    @Override
    public PublishRelay<LongPressEvent> getObservable() {
        return observable;
    }

    @Override
    public void bindView(DisposableItemView holder, ConversationItem item) {
        MessageStatusRenderer.DefaultImpls.bindView(this, holder, item);
    }

    @Override
    public PublishRelay<ConversationItem> getStream() {
        return stream;
    }

    public final class PhotoViewHolder extends MessageViewHolder
            implements ProgressItemViews, DisposableItemView, FullItemViews {
        /**
         * Slot that showSuccessState reads and releases before calling bindItem.
         */
        private Disposable disposable;
        /**
         * Kept apart from disposable; showSuccessState never touches it, so releasing one slot
         * leaves the other subscribed.
         */
        private Disposable disposable5;
        private final BlinkImageViewImpl image;
        private final ProgressBar progressBar;
        private final ImageView secondaryImage;
        private final ImageView primaryImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photo);
            progressBar = itemView.findViewById(R.id.progress_bar);
            secondaryImage = itemView.findViewById(R.id.pending_icon);
            primaryImage = itemView.findViewById(R.id.follow_on_pending_icon);
        }

        @Override
        public ProgressBar getProgressBar() {
            return progressBar;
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
        public Disposable getDisposable5() {
            return disposable5;
        }

        @Override
        public Disposable getDisposable() {
            return disposable;
        }

        @Override
        public void setDisposable5(Disposable disposable5) {
            this.disposable5 = disposable5;
        }

        @Override
        public BlinkImageViewImpl getImage() {
            return image;
        }

        @Override
        public ImageView getSecondaryImage() {
            return secondaryImage;
        }
    }
}
