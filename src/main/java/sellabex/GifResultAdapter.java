/*
 * Shows each GifItem.Gif as a tile sized to the gif's aspect ratio and turns taps into a
 * select-then-send choice. bindItem resizes the tile and starts the image load. Only after the
 * preview loads does bindSubscriptions attach a click stream and an event-bus subscription to the
 * holder. A tap posts a GifSelectedEvent with the gif id on the shared EventBus, and every bound
 * holder's SelectionListener hears it; the holder that was already selected pushes its gif to
 * gifClickedRelay. Each holder owns two Disposables, which rebinding and recycling dispose.
 */
package sellabex;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.editor.spans.ContextUtils;
import kotlin.jvm.functions.Function1;
import app.sync.EventBus;
import app.tint.ViewExtensionsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.GifItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import adapters.BaseDiffAdapter;

import imageloader.ImageLoader;
import com.jakewharton.rxbinding3.view.RxView;

public final class GifResultAdapter
extends BaseDiffAdapter {
    private final BrandingStyler brandingService;
    /**
     * Receives a gif when it is tapped while already selected. This adapter only emits to it.
     */
    private final PublishRelay<GifItem.Gif> gifClickedRelay;
    /**
     * All holders of this adapter share this bus, so one tap's event reaches every bound tile.
     */
    private final EventBus rxEventBus;

    public GifResultAdapter(PublishRelay<GifItem.Gif> gifClickedRelay, BrandingStyler brandingStyler, EventBus rxEventBus) {
        Intrinsics.checkNotNullParameter(gifClickedRelay, "gifClickedRelay");
        Intrinsics.checkNotNullParameter(brandingStyler, "brandingService");
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        this.gifClickedRelay = gifClickedRelay;
        this.brandingService = brandingStyler;
        this.rxEventBus = rxEventBus;
    }

    /**
     * Gives SelectionListener, a separate class, access to the private relay.
     */
    public static final PublishRelay access$getGifClickedRelay$p(GifResultAdapter gifResultAdapter) {
        return gifResultAdapter.gifClickedRelay;
    }

    public static final EventBus access$getRxEventBus$p(GifResultAdapter gifResultAdapter) {
        return gifResultAdapter.rxEventBus;
    }

    /**
     * Called from the preview-load success callback, so subscriptions are attached only once the
     * image has loaded.
     */
    public static final void access$bindGif(GifResultAdapter gifResultAdapter, ResultViewHolder resultViewHolder, GifItem.Gif gif) {
        gifResultAdapter.bindSubscriptions(resultViewHolder, gif);
    }

    /**
     * Replaces both of the holder's subscriptions. Each earlier one is disposed first, so a
     * rebound holder never has two click streams or two bus listeners active.
     */
    private final void bindSubscriptions(ResultViewHolder resultViewHolder, GifItem.Gif gif) {
        Disposable disposable = resultViewHolder.getLoadDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
        View itemView = resultViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // RxView.clicks sets the view's click listener while subscribed, so only one such
        // subscription should exist per view.
        Observable clicks = RxView.clicks(itemView);
        // Every tap on the item announces its gif as the selected one.
        final class ClickListener extends Lambda implements Function1 {
            ClickListener() {
                super(1);
            }

            public final void onClick(Unit unit) {
                EventBus rxEventBus = GifResultAdapter.access$getRxEventBus$p(GifResultAdapter.this);
                rxEventBus.post(new GifResultAdapter.GifSelectedEvent(gif.getId()));
            }

            @Override
            public Object invoke(Object object) {
                this.onClick((Unit)object);
                return Unit.INSTANCE;
            }
        }
        Function1 clickListener = new ClickListener();
        // Despite its name, loadDisposable holds this click subscription.
        resultViewHolder.setLoadDisposable(clicks.subscribe(object -> dispatchClick(clickListener, object)));
        Disposable selectionDisposable = resultViewHolder.getSelectionDisposable();
        if (selectionDisposable != null) {
            selectionDisposable.dispose();
        }
        // Every holder subscribes to the same event type. Each one therefore sees every tap and
        // can deselect itself when another gif is chosen.
        Observable selectionEvents = this.rxEventBus.ofType(GifSelectedEvent.class);
        Function1 selectionListener = new SelectionListener(gif, resultViewHolder, this);
        resultViewHolder.setSelectionDisposable(selectionEvents.subscribe(object -> dispatchSelection(selectionListener, object)));
    }

    /**
     * Bridges the Rx consumer to the function object; the returned Unit is discarded.
     */
    private static final void dispatchClick(Function1 function1, Object object) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(object);
    }

    private static final void dispatchSelection(Function1 function1, Object object) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(object);
    }

    private final void loadGif(ResultViewHolder resultViewHolder, GifItem.Gif gif) {
        // The loading bar is brought to full opacity here and faded again only in the success
        // callback, so it stays visible until a load succeeds.
        ViewExtensionsKt.animateAlphaScaleWithDefaults(resultViewHolder.getLoadingBar(), 1.0f, 0.0f, 0L, null, 0, null, null, 118, null);
        // Once the preview is shown, the item becomes selectable and the loading bar is hidden.
        final class PreviewLoadListener extends Lambda implements Function1 {
            PreviewLoadListener() {
                super(1);
            }

            public final void onPreviewLoaded(ImageLoader.Result.Success success) {
                GifResultAdapter.access$bindGif(GifResultAdapter.this, resultViewHolder, gif);
                ViewExtensionsKt.animateAlphaScaleWithDefaults(resultViewHolder.getLoadingBar(), 0.0f, 0.0f, 0L, null, 8, null, null, 110, null);
            }

            @Override
            public Object invoke(Object object) {
                this.onPreviewLoaded((ImageLoader.Result.Success)object);
                return Unit.INSTANCE;
            }
        }
        // The preview URL is set without a size, and the full gif URL is what load receives; the
        // success callback is wired through ImageLoader.Listener.
        ImageLoader.ImageLoaderCore.load$default(resultViewHolder.getGifView().createImageLoader().setUrlWithSize(gif.getPreview(), null).listener(new ImageLoader.Listener(new PreviewLoadListener(), null, 2, null)), gif.getUrl(), null, 2, null);
    }

    // Keeps the gif's aspect ratio at the view's height, or at the default gif height before layout.
    private final void resizeItem(int n, int n2, ResultViewHolder resultViewHolder) {
        ViewGroup.LayoutParams layoutParams = resultViewHolder.getGifView().getLayoutParams();
        // For example, a 200x100 gif gives f = 2.0, so a view 150 px high becomes 300 px wide.
        float f = (float)n / (float)n2;
        layoutParams.width = (int)((float)(resultViewHolder.getGifView().getHeight() == 0 ? ContextUtils.getContext(resultViewHolder).getResources().getDimensionPixelSize(R.dimen.gif_height) : resultViewHolder.getGifView().getHeight()) * f);
        resultViewHolder.getGifView().setLayoutParams(layoutParams);
        // The background gets the same params object, so it always matches the gif's size.
        resultViewHolder.getBackgroundView().setLayoutParams(layoutParams);
    }

    /**
     * Only the element at index n of items is tested; the item argument is just null-checked.
     */
    protected boolean isGifItem(DiffItem diffItem, List<? extends DiffItem> items, int n) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get((int)n) instanceof GifItem.Gif;
    }

    @Override
    protected ResultViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gif_result, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026if_result, parent, false)");
        ResultViewHolder object = new ResultViewHolder(view);
        // The send overlay and the progress bar are tinted once per holder here, not on every
        // bind.
        this.brandingService.tintImage(object.getSendOverlay(), -1);
        this.brandingService.tintProgress(object.getLoadingBar(), -1);
        int n = ContextCompat.getColor(object.itemView.getContext(), R.color.black);
        // SRC_IN keeps the drawable's shape but replaces its colour with black. If the drawable is
        // missing, the background gets a null image.
        Drawable drawable = ContextCompat.getDrawable(object.itemView.getContext(), R.drawable.white_square_background);
        if (drawable != null) {
            drawable.setColorFilter(n, PorterDuff.Mode.SRC_IN);
        }
        object.getBackgroundView().setImageDrawable(drawable);
        return object;
    }

    protected void bindItem(GifItem gifItem, ResultViewHolder resultViewHolder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(gifItem, "item");
        Intrinsics.checkNotNullParameter(resultViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        gifItem = (GifItem.Gif)gifItem;
        Integer n = ((GifItem.Gif)gifItem).getWidth();
        // Missing dimensions fall back to 1. A gif with neither width nor height therefore gets
        // ratio 1 and a square tile.
        int n2 = n != null ? n : 1;
        n = ((GifItem.Gif)gifItem).getHeight();
        int n3 = n != null ? n : 1;
        // Clears the click listener left from the previous binding. None is set again until the
        // new preview loads, so taps before then do nothing.
        resultViewHolder.itemView.setOnClickListener(null);
        // Disposing here stops the old gif's click and selection subscriptions from acting on this
        // holder while the new gif loads.
        if (resultViewHolder.getLoadDisposable() != null) {
            resultViewHolder.getLoadDisposable().dispose();
        }
        if (resultViewHolder.getSelectionDisposable() != null) {
            resultViewHolder.getSelectionDisposable().dispose();
        }
        this.resizeItem(n2, n3, resultViewHolder);
        this.loadGif(resultViewHolder, (GifItem.Gif)gifItem);
        // Every fresh bind starts unselected, so a reused tile never keeps the previous gif's
        // selected look.
        resultViewHolder.setSelected(false);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder object) {
        // Releases both subscriptions when the holder is recycled. Otherwise an off-screen holder
        // would keep answering selection events for its old gif.
        Intrinsics.checkNotNullParameter(object, "holder");
        object = (ResultViewHolder)object;
        Disposable object2 = ((ResultViewHolder)object).getSelectionDisposable();
        if (object2 != null) {
            object2.dispose();
        }
        if ((object2 = ((ResultViewHolder)object).getLoadDisposable()) != null) {
            object2.dispose();
        }
        super.onViewRecycled(object);
    }

    @Override
    public boolean isForViewType(Object object, List list, int n) {
        return this.isGifItem((DiffItem)object, list, n);
    }

    @Override
    public void bindItem(Object object, RecyclerView.ViewHolder viewHolder, List list) {
        this.bindItem((GifItem)object, (ResultViewHolder)viewHolder, list);
    }

    /**
     * Posted on every tap. Listeners compare its id with their own gif's id to decide selection.
     */
    public static final class GifSelectedEvent {
        private final String id;

        public GifSelectedEvent(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }
    }

    /**
     * Holds the tile's views, its click and selection subscriptions, and its selected flag, which
     * SelectionListener reads.
     */
    public final class ResultViewHolder
    extends RecyclerView.ViewHolder {
        private final AppCompatImageView backgroundView;
        private final BlinkImageViewImpl gifView;
        private final ProgressBar loadingBar;
        private Disposable loadDisposable;
        private final AppCompatImageView sendOverlay;
        private Disposable selectionDisposable;
        /**
         * Lets SelectionListener tell a first tap from a second tap on the same gif.
         */
        private boolean selected;

        public ResultViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View child = view.findViewById(R.id.gif_view_background);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.gif_view_background)");
            this.backgroundView = (AppCompatImageView)child;
            child = view.findViewById(R.id.gif_view);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.gif_view)");
            this.gifView = (BlinkImageViewImpl)child;
            child = view.findViewById(R.id.gif_send_overlay);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.gif_send_overlay)");
            this.sendOverlay = (AppCompatImageView)child;
            child = view.findViewById(R.id.loading_bar);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.loading_bar)");
            this.loadingBar = (ProgressBar)child;
        }

        public final AppCompatImageView getBackgroundView() {
            return this.backgroundView;
        }

        public final BlinkImageViewImpl getGifView() {
            return this.gifView;
        }

        public final Disposable getLoadDisposable() {
            return this.loadDisposable;
        }

        public final ProgressBar getLoadingBar() {
            return this.loadingBar;
        }

        public final AppCompatImageView getSendOverlay() {
            return this.sendOverlay;
        }

        public final Disposable getSelectionDisposable() {
            return this.selectionDisposable;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final void setLoadDisposable(Disposable disposable) {
            this.loadDisposable = disposable;
        }

        public final void setSelected(boolean bl) {
            // Selection dims the gif to 0.4 alpha and shows the send overlay at full alpha;
            // deselection reverses both.
            ViewExtensionsKt.animateAlphaScaleWithDefaults(this.gifView, bl ? 0.4f : 1.0f, 0.0f, 0L, null, 0, null, null, 126, null);
            ViewExtensionsKt.animateAlphaScaleWithDefaults(this.sendOverlay, bl ? 1.0f : 0.0f, 0.0f, 0L, null, 0, null, null, 126, null);
            this.selected = bl;
        }

        public final void setSelectionDisposable(Disposable disposable) {
            this.selectionDisposable = disposable;
        }
    }
}
