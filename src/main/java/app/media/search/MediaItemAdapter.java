/*
 * RecyclerView adapter that shows media search results as photo cells. onCreateViewHolder inflates
 * a MediaItemBinding and keeps its photo view. onBindViewHolder sizes the cell, loads the item's
 * image at medium size and sets a click listener. Each click publishes a LightboxAction for the
 * item on a relay owned by the fragment. Item ids come from the media id, so stable ids stay the
 * same across updates.
 */
package app.media.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.core.data.model.ui.search.MediaItem;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import app.binding.MediaItemBinding;
import kotlin.jvm.internal.Intrinsics;
import imageloader.ImageLoader;
import app.navigation.LightboxAction;
import com.jakewharton.rxrelay2.PublishRelay;
import app.search3.ItemAdapter;

public final class MediaItemAdapter extends ItemAdapter<MediaItem> {

    public static final class MediaItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Held so that binding does not have to look the photo view up in the binding again.
         */
        private final BlinkImageViewImpl photoView;

        public MediaItemViewHolder(MediaItemBinding mediaItemBinding) {
            super(mediaItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(mediaItemBinding, "binding");
            BlinkImageViewImpl blinkImageViewImpl = mediaItemBinding.photo;
            Intrinsics.checkNotNullExpressionValue(blinkImageViewImpl, "binding.photo");
            this.photoView = blinkImageViewImpl;
        }

        public final BlinkImageViewImpl getPhotoView() {
            return this.photoView;
        }
    }

    /**
     * Supplied by the fragment, which subscribes to it and handles the lightbox actions published
     * here.
     */
    private final PublishRelay<LightboxAction> onMediaClickRelay;

    public MediaItemAdapter(Fragment fragment, PublishRelay<LightboxAction> onMediaClickRelay) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMediaClickRelay, "onMediaClickRelay");
        this.onMediaClickRelay = onMediaClickRelay;
    }

    private static final void sendMediaClick(MediaItemAdapter mediaItemAdapter, MediaItem mediaItem, View view) {
        Intrinsics.checkNotNullParameter(mediaItemAdapter, "this$0");
        Intrinsics.checkNotNullParameter(mediaItem, "$mediaItem");
        PublishRelay<LightboxAction> relay = mediaItemAdapter.onMediaClickRelay;
        LightboxAction.LightboxActionFactory lightboxActionFactory = LightboxAction.factory;
        String messageId = mediaItem.getMessageId();
        // A media item without a message id fails here on click, before anything is published.
        Intrinsics.checkNotNull(messageId);
        // In the default mask 40 = 8 + 32, so the fourth and sixth arguments take their declared
        // defaults instead of the nulls passed, while false is passed explicitly.
        relay.accept(LightboxAction.LightboxActionFactory.createForAttachment$default(lightboxActionFactory, messageId, mediaItem.getId(), mediaItem.getFileName(), null, false, null, 40, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MediaItem item = getItem(position);
        // The cast holds because onCreateViewHolder only creates MediaItemViewHolder instances.
        MediaItemViewHolder mediaItemViewHolder = (MediaItemViewHolder) holder;
        mediaItemViewHolder.getPhotoView().setAspectRatio(mediaItemViewHolder.getPhotoView().inverseAspectRatio(new ImageLoader.ImageRequestBuilderListener.Size(1, 1)));
        // The listener is replaced on every bind and captures this position's item, so a recycled
        // cell publishes its current item.
        holder.itemView.setOnClickListener(view -> sendMediaClick(this, item, view));
        ((MediaItemViewHolder) holder).getPhotoView().imageLoader().load(item.getId(), ImageSize.MEDIUM);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        MediaItemBinding mediaItemBinding = MediaItemBinding.inflate(layoutInflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(mediaItemBinding, "inflate(\n               …      false\n            )");
        return new MediaItemViewHolder(mediaItemBinding);
    }

    @Override
    public long getItemId(int position) {
        // Derived from the item's id string, so the same media keeps the same id after the list is
        // reloaded; the fragment enables stable ids.
        return getItem(position).getId().hashCode();
    }
}
