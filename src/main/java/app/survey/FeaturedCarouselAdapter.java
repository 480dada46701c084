/*
 * Shows survey lists in the feed as a horizontal carousel that snaps to a card and loads more
 * surveys on demand. createViewHolder builds one row, and its CarouselViewHolder sets up a nested
 * SurveyCarouselSection with a horizontal layout manager and a snap helper. When a row is
 * attached, it becomes the view of the single presenter this adapter holds, survey loading and a
 * fetch event are started, and bindLoadMore links the inner adapter's near-end signal to a relay
 * of sync events that the presenter consumes. When a row is detached, the observer is removed, the
 * near-end subscription is disposed and the presenter's view is detached. The feed item itself is
 * not read when binding; surveys reach the row only through showSurveys.
 */
package app.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import adapters.BaseDiffAdapter;
import app.binding.CarouselItemBinding;
import kotlin.jvm.internal.Intrinsics;
import app.editor.spans.ContextUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import logging.Logger;
import com.jakewharton.rxrelay2.PublishRelay;
import app.feed.FeedEvent;
import app.feed.FeedItem;
import app.tint.ContextDimensionsKt;
import app.tint.ViewExtensionsKt;
import app.util.ColorUtilsKt;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.tasks.SurveyItem;
import com.welleno.android.ui.base.BaseView;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class FeaturedCarouselAdapter extends BaseDiffAdapter<FeedItem, DiffItem, FeaturedCarouselAdapter.CarouselViewHolder> {

    /**
     * Row holder that also acts as the presenter's SurveyView, so loaded surveys and errors are
     * pushed straight into it. It owns the nested card adapter and the subscriptions that live
     * between attach and detach.
     */
    public final class CarouselViewHolder extends RecyclerView.ViewHolder implements SurveyView {
        private final RecyclerView recyclerView;
        private final ConstraintLayout container;
        private final SurveyCarouselSection adapter;
        private final LinearSnapHelper snapHelper;
        private final RecyclerView.AdapterDataObserver dataObserver;
        /**
         * Near-end subscription made by bindLoadMore; null until the first attach, then replaced
         * on each later attach.
         */
        private Disposable disposable;
        /**
         * Created once per holder; each sync event sent on it reaches the presenter through the
         * Flowable that bindLoadMore subscribes.
         */
        private final PublishRelay<FeedEvent.Sync> loadMoreRelay;

        public CarouselViewHolder(CarouselItemBinding binding, Function1<? super String, Unit> onClickSurvey) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onClickSurvey, "onClickSurvey");

            this.adapter = new SurveyCarouselSection();
            this.snapHelper = new LinearSnapHelper();
            PublishRelay<FeedEvent.Sync> relay = PublishRelay.create();
            Intrinsics.checkNotNullExpressionValue(relay, "create<TasksPresenterEvent.TasksSyncEvent>()");
            this.loadMoreRelay = relay;
            // When items are inserted at position 0, such as a first list arriving or newer
            // surveys added in front, the carousel scrolls back to the start so the new first card
            // is shown. It only acts while registered, between attach and detach.
            this.dataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    if (positionStart == 0) {
                        CarouselViewHolder.this.getRecyclerView().smoothScrollToPosition(0);
                    }
                }
            };

            RecyclerView carouselRecycler = binding.carouselRecycler;
            Intrinsics.checkNotNullExpressionValue(carouselRecycler, "binding.carouselRecycler");
            this.recyclerView = carouselRecycler;
            ConstraintLayout container = binding.coordinator;
            Intrinsics.checkNotNullExpressionValue(container, "binding.coordinator");
            this.container = container;

            this.adapter.setSurveyClickListener(onClickSurvey);

            RecyclerView recyclerView = this.recyclerView;
            Context context = recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
            // Orientation 0 is horizontal, and false keeps the layout unreversed.
            recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(context, 0, false));
            recyclerView.setAdapter(this.adapter);

            this.container.setBackgroundColor(ColorUtilsKt.getColorValue(ContextUtils.getContext(this), R.color.background));
            // After a fling, the snap helper settles the nearest card into place.
            this.snapHelper.attachToRecyclerView(this.recyclerView);
        }

        /**
         * Called on every attach and paired with unregisterObserver on detach.
         */
        public final void registerObserver() {
            this.adapter.registerAdapterDataObserver(this.dataObserver);
        }

        public final void unregisterObserver() {
            // Skips the unregister call when the adapter reports no observers at all.
            if (this.adapter.hasObservers()) {
                this.adapter.unregisterAdapterDataObserver(this.dataObserver);
            }

            // Stops the near-end subscription so cards in a detached row stop asking the presenter
            // for more data; the field keeps the disposed object.
            Disposable currentDisposable = this.disposable;
            if (currentDisposable != null) {
                currentDisposable.dispose();
            }
        }

        @Override
        public void showError(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // Errors are only logged and the carousel keeps whatever it was showing.
            Logger.Companion.error(error, "Featured carousel error.");
        }

        @Override
        public void showSurveys(List<SurveyItem> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            // The cast through a raw List hands the same survey list to the card adapter as its
            // item list.
            this.adapter.setItems((List<DiffItem>) (List) list);
        }

        public final Disposable getDisposable() {
            return this.disposable;
        }

        public final SurveyCarouselSection getAdapter() {
            return this.adapter;
        }

        public final void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

        public final RecyclerView getRecyclerView() {
            return this.recyclerView;
        }

        public final PublishRelay<FeedEvent.Sync> getLoadMoreRelay() {
            return this.loadMoreRelay;
        }
    }

    private final SurveyPresenterImpl presenter;
    private final Function1<String, Unit> onClickSurvey;

    /**
     * Order matters: the presenter first subscribes to this holder's relay, then any old near-end
     * subscription is disposed, then a new one is made. BUFFER queues sync events if the presenter
     * falls behind instead of dropping them.
     */
    private final void bindLoadMore(CarouselViewHolder carouselViewHolder) {
        this.presenter.subscribeToSyncEvents(carouselViewHolder.getLoadMoreRelay().toFlowable(BackpressureStrategy.BUFFER));

        Disposable disposable = carouselViewHolder.getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }

        // The emitted Integer is ignored; each emission counts only as a request for the next
        // page.
        Observable<Integer> loadMoreRelay = carouselViewHolder.getAdapter().getNearEndRelay();
        // Each near-end signal from the carousel asks the presenter to sync more items.
        final Function1<Integer, Unit> loadMoreEvent = integer -> {
            carouselViewHolder.getLoadMoreRelay().accept(new FeedEvent.Sync(false));
            return Unit.INSTANCE;
        };
        // The subscription is stored so that unregisterObserver or the next bindLoadMore can
        // dispose it.
        carouselViewHolder.setDisposable(loadMoreRelay.subscribe(integer -> invokeCallback(loadMoreEvent, integer)));
    }

    /**
     * Passes the value on to the callback; used by the subscription above.
     */
    private static final void invokeCallback(Function1 callback, Object p) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(p);
    }

    public FeaturedCarouselAdapter(SurveyPresenterImpl presenter, Function1<? super String, Unit> onClickSurvey) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        Intrinsics.checkNotNullParameter(onClickSurvey, "onClickSurvey");

        this.presenter = presenter;
        this.onClickSurvey = (Function1<String, Unit>) onClickSurvey;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Takes only FeedItem.SurveyListItem rows; the list and position are not used.
        return item instanceof FeedItem.SurveyListItem;
    }

    @Override
    protected void bindItem(FeedItem feedItem, CarouselViewHolder carouselViewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(feedItem, "item");
        Intrinsics.checkNotNullParameter(carouselViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    protected FeaturedCarouselAdapter.CarouselViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        CarouselItemBinding carouselItemBinding = CarouselItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        );
        Intrinsics.checkNotNullExpressionValue(carouselItemBinding, "inflate(LayoutInflater.f…arent,\n            false)");
        // Every row gets the same survey click callback, which the holder passes on to the card
        // delegate.
        return new CarouselViewHolder(carouselItemBinding, this.onClickSurvey);
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);

        CarouselViewHolder carouselHolder = (CarouselViewHolder) holder;

        carouselHolder.registerObserver();
        // Applies the large spacing as relative padding on the carousel list; only the first
        // padding value is supplied.
        ViewExtensionsKt.updatePaddingRelativeDefaults(
            carouselHolder.getRecyclerView(),
            ContextDimensionsKt.getSpacingLarge(ContextUtils.getContext(carouselHolder)),
            null,
            null,
            null,
            14,
            null
       );
        // The holder becomes the view before surveys are loaded and the fetch event is sent.
        // Results then reach this row's showSurveys.
        this.presenter.attachView(carouselHolder);
        this.presenter.loadSurveys();

        // Flowable.just sends exactly one Fetch event and then completes.
        this.presenter.subscribeToFetchEvents(Flowable.just(FeedEvent.Fetch.INSTANCE));
        // Runs on every attach, so a row that is re-attached gets a fresh near-end subscription.
        bindLoadMore(carouselHolder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);

        CarouselViewHolder carouselHolder = (CarouselViewHolder) holder;

        carouselHolder.unregisterObserver();
        // Reverses the attachView call made on attach.
        this.stopPresenter();
    }

    /**
     * Public, so code outside the adapter can detach the presenter directly without a view detach
     * event.
     */
    public final void stopPresenter() {
        this.presenter.detachView();
    }
}
