/*
 * Shows a horizontal carousel of trending posts as a single row of the feed, driven by an injected
 * FeedPresenter. The row's holder serves as the presenter's FeedItemsView. When it attaches to the
 * window, the carousel gets its adapter and restored scroll state, the presenter is attached and
 * refreshed, and one fetch event for the trending query is bound. Near-end events from the adapter
 * then become load-more sync events. On detach, the holder saves scroll state into the adapter,
 * unhooks the adapter and the fetch subscription, and the presenter is detached. Items arrive
 * through showItems, and errors are only logged.
 */
package feed2;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.ui.base.BaseView;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import app.util.ColorUtilsKt;
import app.util.ContextUtilsKt;

import app.editor.spans.ContextUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import com.jakewharton.rxrelay2.PublishRelay;

import app.feed.card.CardAction;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import feed.presenter.FeedAdapter;
import feed.presenter.FeedItemsView;
import feed.presenter.FeedPresenter;

import evsato.FeedFetchEvent;
import evsato.FeedSyncUiEvent;

import adapters.BaseDiffAdapter;

import app.tint.ViewExtensionsKt;

import app.binding.CarouselItemBinding;

import app.ui.touch.HorizontalScrollInterceptor;

import logging.AppLog;

import dagger.hilt.EntryPoints;

public final class TrendingPostsDelegate extends BaseDiffAdapter<FeedListItem, DiffItem, TrendingPostsDelegate.TrendingPostsHolder> {
    /**
     * One presenter instance serves every holder this delegate creates; its attach and detach
     * calls follow the holders' window events.
     */
    private final FeedPresenter trendingPostPresenter;
    /**
     * Passed into each holder, which hands both relays to the carousel adapter's delegates in
     * bindCarousel.
     */
    private final PublishRelay<CardAction> clickRelay;
    private final PublishRelay<String> cardSeenRelay;
    private final Function0<Unit> onTitleClicked;

    public TrendingPostsDelegate(FeedPresenter trendingPostPresenter, PublishRelay<CardAction> clickRelay, PublishRelay<String> cardSeenRelay, Function0<Unit> onTitleClicked) {
        this.trendingPostPresenter = trendingPostPresenter;
        this.clickRelay = clickRelay;
        this.cardSeenRelay = cardSeenRelay;
        this.onTitleClicked = onTitleClicked;
    }

    // Requests the next page of the carousel whenever its adapter reports a scroll event
    private void bindLoadMore(TrendingPostsHolder trendingPostsHolder, FeedQuery feedQuery) {
        // BUFFER queues sync events that arrive faster than the presenter consumes them, instead
        // of dropping them.
        Flowable<FeedSyncUiEvent> flowable = trendingPostsHolder.getLoadMoreRelay().toFlowable(BackpressureStrategy.BUFFER);
        this.trendingPostPresenter.bindSyncEvents(flowable);
        // The near-end subscription left from an earlier attach is disposed first, so only one
        // stays active per holder.
        Disposable fetchDisposable = trendingPostsHolder.getFetchDisposable();
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
        }
        Observable scrollEvents = trendingPostsHolder.getTrendingPostAdapter().getNearEndRelay();
        // Each near-end signal emits a sync event with false and the trending query built on
        // attach.
        trendingPostsHolder.setFetchDisposable(scrollEvents.subscribe(o -> trendingPostsHolder.getLoadMoreRelay().accept(new FeedSyncUiEvent(false, feedQuery))));
    }

    @Override
    protected boolean isForViewType(DiffItem diffItem, List<DiffItem> list, int i) {
        return diffItem instanceof FeedListItem.TrendingPostsCarousel;
    }

    @Override
    protected void onBindViewHolder(FeedListItem feedListItem, TrendingPostsHolder trendingPostsHolder, List<Object> list) {
        // Night mode uses R.color.background, and day mode uses R.color.feed_background, resolved
        // through the holder's context.
        trendingPostsHolder.getContainer().setBackgroundColor(ColorUtilsKt.getColorValue(ContextUtils.getContext(trendingPostsHolder),
                ContextUtilsKt.isNightMode(ContextUtils.getContext(trendingPostsHolder)) ? R.color.background : R.color.feed_background));
        // Set again on every bind; setOnClickListener replaces the earlier listener instead of
        // adding another.
        trendingPostsHolder.getTitle().setOnClickListener(view -> this.onTitleClicked.invoke());
    }

    @Override
    protected TrendingPostsHolder onCreateViewHolder(ViewGroup viewGroup) {
        CarouselItemBinding inflate = CarouselItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // Title visibility, icon visibility and heading text don't depend on the item, so they are
        // set once at creation rather than on each bind.
        ViewExtensionsKt.setVisibleOrGone(inflate.title, true);
        ViewExtensionsKt.setVisibleOrGone(inflate.icon, true);
        inflate.title.setText(viewGroup.getContext().getString(R.string.trending_posts));
        return new TrendingPostsHolder(inflate, this.clickRelay, this.cardSeenRelay);
    }

    @Override
    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        TrendingPostsHolder trendingPostsHolder = (TrendingPostsHolder) holder;
        // The carousel is wired to its adapter before the presenter is attached. Items the
        // presenter passes to showItems therefore land in an adapter the RecyclerView already
        // shows.
        trendingPostsHolder.bindCarousel();
        this.trendingPostPresenter.attachView((FeedItemsView) holder);
        this.trendingPostPresenter.refreshFeed();
        // The query carries only the trending post type taken from the context; its other three
        // fields are null.
        FeedQuery feedQuery = new FeedQuery(PostType.Companion.trendingType(ContextUtils.getContext(holder)), null, null, null);
        // A one-item Flowable, so this binding asks for the trending query once per attach.
        this.trendingPostPresenter.bindFetchEvents(Flowable.just(new FeedFetchEvent(feedQuery)));
        // The same query object is reused for load-more events, so paging stays on the trending
        // feed.
        bindLoadMore(trendingPostsHolder, feedQuery);
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((TrendingPostsHolder) holder).saveCarouselState();
        this.trendingPostPresenter.detachView();
    }

    /**
     * Static holder that also acts as the presenter's FeedItemsView. It owns the carousel
     * RecyclerView plus its own load-more relay and insert observer.
     */
    public static final class TrendingPostsHolder extends RecyclerView.ViewHolder implements FeedItemsView {
        /**
         * Filled in by the constructor from the application-level entry point;
         * getTrendingPostAdapter throws IllegalStateException while it is still null.
         */
        public FeedAdapter trendingPostAdapter;
        /**
         * Subscription to the adapter's near-end events; it is replaced on each attach and
         * disposed on detach.
         */
        private Disposable fetchDisposable;
        private final PublishRelay<CardAction> clickRelay;
        private final PublishRelay<String> cardSeenRelay;
        private final RecyclerView recyclerView;
        private final ConstraintLayout container;
        private final AppCompatTextView title;
        /**
         * Created per holder; bindLoadMore hands it to the presenter as the source of sync events.
         */
        private final PublishRelay<FeedSyncUiEvent> loadMoreRelay;
        private final RecyclerView.AdapterDataObserver adapterObserver;

        /**
         * Used with EntryPoints.get on the application context to obtain the carousel adapter from
         * the Hilt component.
         */
        public interface AdapterProvider {
            FeedAdapter getTrendingPostAdapter();
        }

        public TrendingPostsHolder(CarouselItemBinding carouselItemBinding, PublishRelay<CardAction> clickRelay, PublishRelay<String> cardSeenRelay) {
            super(carouselItemBinding.getRoot());
            this.clickRelay = clickRelay;
            this.cardSeenRelay = cardSeenRelay;
            RecyclerView recyclerView = carouselItemBinding.carouselRecycler;
            this.recyclerView = recyclerView;
            ConstraintLayout constraintLayout = carouselItemBinding.coordinator;
            this.container = constraintLayout;
            AppCompatTextView appCompatTextView = carouselItemBinding.title;
            this.title = appCompatTextView;
            PublishRelay<FeedSyncUiEvent> create = PublishRelay.create();
            this.loadMoreRelay = create;
            // Keeps newly inserted items at the front visible
            this.adapterObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int i, int i2) {
                    super.onItemRangeInserted(i, i2);
                    // Only insertions starting at position 0 trigger a scroll. A page appended
                    // later, for example at position 20, leaves the scroll position as it is.
                    if (i == 0) {
                        TrendingPostsHolder.this.getRecyclerView().smoothScrollToPosition(0);
                    }
                }
            };
            // The field has no initializer, so it is null here during construction and the adapter
            // is obtained through the entry point.
            if (this.trendingPostAdapter == null) {
                Object obj = EntryPoints.get(ContextUtils.getContext(this).getApplicationContext(), AdapterProvider.class);
                setTrendingPostAdapter(((AdapterProvider) obj).getTrendingPostAdapter());
            }
            this.recyclerView.addOnItemTouchListener(HorizontalScrollInterceptor.create());
        }

        public final ConstraintLayout getContainer() {
            return this.container;
        }

        public final Disposable getFetchDisposable() {
            return this.fetchDisposable;
        }

        public final FeedAdapter getTrendingPostAdapter() {
            FeedAdapter feedAdapter = this.trendingPostAdapter;
            if (feedAdapter != null) {
                return feedAdapter;
            }
            throw new IllegalStateException("lateinit property trendingPostAdapter has not been initialized");
        }

        public final void setFetchDisposable(Disposable disposable) {
            this.fetchDisposable = disposable;
        }

        public final RecyclerView getRecyclerView() {
            return this.recyclerView;
        }

        public final AppCompatTextView getTitle() {
            return this.title;
        }

        public final PublishRelay<FeedSyncUiEvent> getLoadMoreRelay() {
            return this.loadMoreRelay;
        }

        public final void setTrendingPostAdapter(FeedAdapter feedAdapter) {
            this.trendingPostAdapter = feedAdapter;
        }

        public final void bindCarousel() {
            RecyclerView view = this.recyclerView;
            Context context = this.recyclerView.getContext();
            view.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(context, 0, false));
            // The relays are handed to the adapter's delegates before the adapter is set on the
            // RecyclerView.
            getTrendingPostAdapter().setupDelegates(this.clickRelay, this.cardSeenRelay);
            this.recyclerView.setAdapter(getTrendingPostAdapter());
            getTrendingPostAdapter().registerAdapterDataObserver(this.adapterObserver);
            // Restores the scroll state stored by the last saveCarouselState. Before any save it
            // is null, and the list keeps its default position.
            Parcelable savedState = getTrendingPostAdapter().getSavedState();
            if (savedState != null) {
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.onRestoreInstanceState(savedState);
                }
            }
        }

        public final void saveCarouselState() {
            FeedAdapter trendingPostAdapter = getTrendingPostAdapter();
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            Parcelable parcelable = null;
            if (layoutManager != null) {
                parcelable = layoutManager.onSaveInstanceState();
            }
            trendingPostAdapter.setSavedState(parcelable);
            // Guarded by hasObservers, because Adapter.unregisterAdapterDataObserver throws
            // IllegalStateException for an observer that is not registered.
            if (getTrendingPostAdapter().hasObservers()) {
                getTrendingPostAdapter().unregisterAdapterDataObserver(this.adapterObserver);
            }
            // The adapter is detached from this list here, and bindCarousel sets it again on the
            // next attach.
            this.recyclerView.setAdapter(null);
            Disposable disposable = this.fetchDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
        }

        @Override
        public void showError(Throwable th) {
            // Errors are only logged; the carousel keeps showing whatever items it already has.
            AppLog.INSTANCE.error(th, "Trending carousel error.");
        }

        @Override
        public void showItems(List<? extends FeedListItem> list) {
            // The cast re-types the same list for the adapter's DiffItem signature; the list is
            // not copied.
            getTrendingPostAdapter().setItems((List<DiffItem>) (List) list);
        }
    }
}
