/*
 * Adapter delegate that shows feed images in the lightbox list. onCreateViewHolder inflates the
 * lightbox image layout into an ImageViewHolder; on bind, clicks on the item view go into the
 * shared relay, the zoom is reset and the image is loaded through
 * LightboxImageBindingKt.bindImage. The constructor's load-start and single-tap callbacks are
 * passed through on every bind; the untyped overrides cast and forward to the typed methods.
 */
package app.ui.lightbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.image.BlinkScaleImageViewImpl;

import feed.model.FeedItem;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.jakewharton.rxbinding3.view.RxView;

public final class LightboxImageDelegate extends AbsListItemAdapterDelegate {
    /**
     * Shared with the caller; every click on a bound item pushes that item into it.
     */
    private final PublishRelay<DiffItem> onClickObserver;
    private final Function0 onLoadStart;
    private final Function0 onSingleTap;

    /**
     * Looks up both views once per holder; a missing id makes the not-null check throw at creation
     * rather than at bind.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        private View frameView;
        private BlinkScaleImageViewImpl imageView;

        public ImageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View frame = view.findViewById(com.welleno.android.calderstewart.R.id.frame);
            Intrinsics.checkNotNullExpressionValue(frame, "itemView.findViewById(R.id.frame)");
            this.frameView = frame;
            View image = view.findViewById(com.google.android.material.R.id.image);
            Intrinsics.checkNotNullExpressionValue(image, "itemView.findViewById(R.id.image)");
            this.imageView = (BlinkScaleImageViewImpl) image;
        }

        public final BlinkScaleImageViewImpl getImageView() {
            return this.imageView;
        }
    }

    public LightboxImageDelegate(PublishRelay<DiffItem> onClickObserver, Function0 onLoadStart, Function0 onSingleTap) {
        Intrinsics.checkNotNullParameter(onClickObserver, "onClickObserver");
        this.onClickObserver = onClickObserver;
        this.onLoadStart = onLoadStart;
        this.onSingleTap = onSingleTap;
    }

    /**
     * RxView.clicks sets the view's click listener when subscribed, so a later bind replaces the
     * earlier listener and clicks emit the most recently bound FeedImage.
     */
    private final void bindImageItem(final ImageViewHolder imageViewHolder, final FeedItem.FeedImage feedImage) {
        View view = imageViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        Observable<Unit> observableClicks = RxView.clicks(view);
        final Function1 clickHandler = new Function1() {
            public final void handle(Unit unit) {
                LightboxImageDelegate.this.onClickObserver.accept(feedImage);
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
                LightboxImageDelegate.bindImageItem$lambda$1(clickHandler, obj);
            }
        });
    }

    private static void bindImageItem$lambda$1(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    protected boolean isForViewType(DiffItem diffItem, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // The decision uses the item at position in items; the diffItem argument is only
        // null-checked.
        return items.get(position) instanceof FeedItem.FeedImage;
    }

    protected void onBindViewHolder(FeedItem item, ImageViewHolder imageViewHolder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        FeedItem.FeedImage feedImage = (FeedItem.FeedImage) item;
        bindImageItem(imageViewHolder, feedImage);
        // Order: clicks are wired, resetScale runs, then bindImage sets the transition name and
        // starts the load, so the load never starts before resetScale.
        imageViewHolder.getImageView().resetScale();
        // The image URL is the load key and the item's primary value becomes the transition name.
        LightboxImageBindingKt.bindImage(imageViewHolder.getImageView(), feedImage.getPlaceholderUrl(), feedImage.getImageUrl(), item.getPrimary(), this.onLoadStart, this.onSingleTap);
    }

    @Override
    protected ImageViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false since the RecyclerView adds the item view itself; the parent still
        // supplies layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(com.welleno.android.calderstewart.R.layout.item_lightbox_image, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ImageViewHolder(view);
    }

    // Untyped entry points called by the base delegate.
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // The item cast assumes every list entry is a DiffItem.
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // isForViewType routes only FeedImage entries here, so the FeedItem and holder casts hold
        // for items this delegate accepted.
        onBindViewHolder((FeedItem) item, (ImageViewHolder) holder, payloads);
    }
}
