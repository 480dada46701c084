/*
 * Adapter delegate for feed videos in the lightbox list. Holders are inflated from the lightbox
 * video layout; on bind, clicks on the item view push the FeedVideo into the shared relay and the
 * player loads a DASH stream from the attachment id with the item's autoplay flag and size. The
 * player is reset both when the holder leaves the window and when it is recycled; the untyped
 * overrides cast and forward to the typed methods.
 */
package app.ui.lightbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.base.video.widget.VideoPlayerView;

import feed.model.FeedItem;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.jakewharton.rxbinding3.view.RxView;

public final class LightboxVideoDelegate extends AbsListItemAdapterDelegate {
    /**
     * Only collaborator; it gets the bound FeedVideo on each item click.
     */
    private final PublishRelay<DiffItem> onClickObserver;

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        private View frameView;
        private VideoPlayerView videoView;

        /**
         * frame and video are found once; the not-null checks throw if the layout lacks either id.
         */
        public VideoViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View frame = view.findViewById(com.welleno.android.calderstewart.R.id.frame);
            Intrinsics.checkNotNullExpressionValue(frame, "itemView.findViewById(R.id.frame)");
            this.frameView = frame;
            View video = view.findViewById(com.welleno.android.calderstewart.R.id.video);
            Intrinsics.checkNotNullExpressionValue(video, "itemView.findViewById(R.id.video)");
            this.videoView = (VideoPlayerView) video;
        }

        public final VideoPlayerView getVideoView() {
            return this.videoView;
        }
    }

    public LightboxVideoDelegate(PublishRelay<DiffItem> onClickObserver) {
        Intrinsics.checkNotNullParameter(onClickObserver, "onClickObserver");
        this.onClickObserver = onClickObserver;
    }

    /**
     * Subscribing sets the item view's click listener, so each bind replaces the previous one and
     * clicks emit the latest FeedVideo.
     */
    private final void bindVideoItem(VideoViewHolder videoViewHolder, final FeedItem.FeedVideo feedVideo) {
        View view = videoViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        Observable<Unit> observableClicks = RxView.clicks(view);
        final Function1 clickHandler = new Function1() {
            public final void handle(Unit unit) {
                LightboxVideoDelegate.this.onClickObserver.accept(feedVideo);
            }

            @Override
            public Object invoke(Object obj) {
                handle((Unit) obj);
                return Unit.INSTANCE;
            }
        };
        observableClicks.subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                LightboxVideoDelegate.bindVideoItem$lambda$1(clickHandler, obj);
            }
        });
    }

    /**
     * Passes each click Unit to the handler, which ignores it.
     */
    private static void bindVideoItem$lambda$1(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    protected boolean isForViewType(DiffItem diffItem, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Decided by the entry at position; the item argument is only null-checked.
        return items.get(position) instanceof FeedItem.FeedVideo;
    }

    protected void onBindViewHolder(FeedItem item, VideoViewHolder videoViewHolder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(videoViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The cast matches isForViewType, which accepts only FeedVideo entries at this position.
        FeedItem.FeedVideo feedVideo = (FeedItem.FeedVideo) item;
        bindVideoItem(videoViewHolder, feedVideo);
        // The fifth argument is fixSize's default, false.
        videoViewHolder.getVideoView().loadDashVideo(feedVideo.getAttachmentId(), feedVideo.getAutoPlay(), feedVideo.getWidth(), feedVideo.getHeight(), false);
    }

    @Override
    protected VideoViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false; RecyclerView adds the view and the parent provides layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(com.welleno.android.calderstewart.R.layout.item_lightbox_video, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new VideoViewHolder(view);
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // The log reads as pausing, and reset is called before super, so the player is reset as
        // soon as the item leaves the window, not only later on recycle.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Timber.i("Pausing video (onDetachedFromWindow)");
        ((VideoViewHolder) holder).getVideoView().reset();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Reset is called here as well, before super; both paths cast to VideoViewHolder, which
        // holds only for holders this delegate created.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((VideoViewHolder) holder).getVideoView().reset();
        super.onViewRecycled(holder);
    }

    // Untyped entry points called by the base delegate.
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // The item cast assumes every list entry is a DiffItem.
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The casts match what isForViewType accepted for this position.
        onBindViewHolder((FeedItem) item, (VideoViewHolder) holder, payloads);
    }
}
