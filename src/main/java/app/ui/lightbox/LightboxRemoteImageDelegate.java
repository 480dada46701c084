/*
 * Adapter delegate for message image attachments in the lightbox list, built like the feed image
 * delegate but matching FeedItem.MessageImage. On bind it wires item clicks into the shared relay,
 * resets the image zoom and loads via LightboxImageBindingKt.bindImage, with the attachment id as
 * key and the item's secondary value as the placeholder argument. Constructor callbacks are
 * forwarded on each bind; the untyped overrides cast and delegate.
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

public final class LightboxRemoteImageDelegate extends AbsListItemAdapterDelegate {
    /**
     * Receives the bound MessageImage on each click of its item view.
     */
    private final PublishRelay<DiffItem> onClickObserver;
    private final Function0 onLoadStart;
    private final Function0 onSingleTap;

    /**
     * Uses the same layout and view ids as the feed image holder; the not-null checks throw when a
     * view is absent.
     */
    public final class RemoteImageViewHolder extends RecyclerView.ViewHolder {
        private View frameView;
        private BlinkScaleImageViewImpl imageView;

        public RemoteImageViewHolder(View view) {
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

    /**
     * onLoadStart and onSingleTap may be null; only the relay is required.
     */
    public LightboxRemoteImageDelegate(PublishRelay<DiffItem> onClickObserver, Function0 onLoadStart, Function0 onSingleTap) {
        Intrinsics.checkNotNullParameter(onClickObserver, "onClickObserver");
        this.onClickObserver = onClickObserver;
        this.onLoadStart = onLoadStart;
        this.onSingleTap = onSingleTap;
    }

    /**
     * RxView.clicks sets the view's click listener when subscribed, so after a rebind only the
     * latest subscription's item is emitted.
     */
    private final void bindRemoteImageItem(RemoteImageViewHolder remoteImageViewHolder, final FeedItem.MessageImage messageImage) {
        View view = remoteImageViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        Observable<Unit> observableClicks = RxView.clicks(view);
        final Function1 clickHandler = new Function1() {
            public final void handle(Unit unit) {
                LightboxRemoteImageDelegate.this.onClickObserver.accept(messageImage);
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
                LightboxRemoteImageDelegate.bindRemoteImageItem$lambda$1(clickHandler, obj);
            }
        });
    }

    /**
     * Forwards each click Unit to the handler, which ignores it and emits the captured item.
     */
    private static void bindRemoteImageItem$lambda$1(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    protected boolean isForViewType(DiffItem diffItem, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Only the entry at position decides; the item argument is checked for null but not
        // inspected.
        return items.get(position) instanceof FeedItem.MessageImage;
    }

    protected void onBindViewHolder(FeedItem item, RemoteImageViewHolder remoteImageViewHolder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(remoteImageViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        bindRemoteImageItem(remoteImageViewHolder, (FeedItem.MessageImage) item);
        // Runs between click wiring and the load; bindImage then receives secondary as
        // placeholder, attachment id as key and primary as transition name.
        remoteImageViewHolder.getImageView().resetScale();
        LightboxImageBindingKt.bindImage(remoteImageViewHolder.getImageView(), item.getSecondary(), ((FeedItem.MessageImage) item).getAttachmentId(), item.getPrimary(), this.onLoadStart, this.onSingleTap);
    }

    @Override
    protected RemoteImageViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without attaching; RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(com.welleno.android.calderstewart.R.layout.item_lightbox_image, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RemoteImageViewHolder(view);
    }

    // Untyped entry points called by the base delegate.
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The casts hold for positions isForViewType accepted, which are MessageImage entries.
        onBindViewHolder((FeedItem) item, (RemoteImageViewHolder) holder, payloads);
    }
}
