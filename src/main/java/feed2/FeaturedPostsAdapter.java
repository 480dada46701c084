/*
 * Shows a horizontal carousel of featured posts as one row inside the feed. The row's view holder
 * gets a FeedAdapterManager through a Hilt entry point on the application context, and acts as the
 * FeedView for the delegate's single FeedPresenterImpl. When the row is attached, several things
 * happen in turn: the carousel is wired up, the presenter is attached and refreshed, a fetch for
 * the featured post type is started, and near-end signals from the carousel become sync requests.
 * Detaching saves the scroll position on the adapter manager, unhooks the list and detaches the
 * presenter, so attach and detach must alternate for each row.
 */
package feed2;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.binding.CarouselItemBinding;
import app.editor.spans.ContextUtils;
import app.feed.card.CardAction;
import app.ui.touch.HorizontalScrollInterceptor;
import app.util.ColorUtilsKt;
import app.util.ContextUtilsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import feed3.FeedAdapterManager;
import feed3.FeedPresenterImpl;
import feed3.FeedView;

import evsato.FeedFetchEvent;
import evsato.FeedSyncUiEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import dagger.hilt.EntryPoints;
import timber.log.Timber;

public final class FeaturedPostsAdapter extends AbsListItemAdapterDelegate<FeedListItem, DiffItem, FeaturedPostsAdapter.FeaturedPostViewHolder> {

    /**
     * The holder also implements FeedView, so the presenter pushes loaded items or errors straight
     * into it.
     */
    public static final class FeaturedPostViewHolder extends RecyclerView.ViewHolder implements FeedView {

        /**
         * Hilt entry point used to obtain the FeedAdapterManager from the application component.
         */
        public interface AdapterProvider {
            FeedAdapterManager getAdapter();
        }

        public FeaturedPostViewHolder(final CarouselItemBinding binding,
                                      final PublishRelay<CardAction> clickRelay,
                                      final PublishRelay<String> cardSeenRelay) {
            super(binding.getRoot());
            this.clickRelay = clickRelay;
            this.cardSeenRelay = cardSeenRelay;
            recyclerView = binding.carouselRecycler;
            container = binding.coordinator;
            snapHelper = new LinearSnapHelper();
            loadMoreRelay = PublishRelay.create();

            // When items are inserted at the front, the carousel scrolls back to the start so the
            // new first item shows; inserts further along leave the position alone.
            adapterObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    if (positionStart == 0) {
                        getRecyclerView().smoothScrollToPosition(0);
                    }
                }
            };

            // The field has no initializer, so it is null here and the lookup runs for each new
            // holder; the touch interceptor is added in the same branch.
            if (featuredPostAdapter == null) {
                // The adapter is looked up from the application-level entry point
                final AdapterProvider adapterProvider = (AdapterProvider) EntryPoints.get(
                        ContextUtils.getContext(this).getApplicationContext(),
                        AdapterProvider.class);

                setFeaturedPostAdapter(adapterProvider.getAdapter());

                recyclerView.addOnItemTouchListener(HorizontalScrollInterceptor.create());
            }
        }

        private final ConstraintLayout container;
        private final RecyclerView recyclerView;
        private final LinearSnapHelper snapHelper;
        /**
         * Public and settable; whichever manager is set here is the one used by setUpCarousel,
         * tearDownCarousel and showFeedItems.
         */
        public FeedAdapterManager featuredPostAdapter;
        private final PublishRelay<CardAction> clickRelay;
        private final PublishRelay<String> cardSeenRelay;
        /**
         * Subscription to the manager's near-end stream; it is replaced on each attach and
         * disposed on teardown.
         */
        private Disposable loadMoreDisposable;
        private final RecyclerView.AdapterDataObserver adapterObserver;

        /**
         * Created per holder; its Flowable form is handed to the presenter as the source of sync
         * events.
         */
        private final PublishRelay<FeedSyncUiEvent> loadMoreRelay;

        /**
         * Order matters here. The relays go to the manager before it becomes the adapter, and
         * saved state is restored only after the horizontal layout manager exists, because
         * restoring is applied to that layout manager.
         */
        public void setUpCarousel() {

            getFeaturedPostAdapter().attachAdapters(clickRelay, cardSeenRelay);

            recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(
                recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(getFeaturedPostAdapter());

            snapHelper.attachToRecyclerView(recyclerView);

            // Registered on each setup and unregistered in tearDownCarousel, which keeps one
            // registration per attach.
            getFeaturedPostAdapter().registerAdapterDataObserver(adapterObserver);

            // The state is kept on the manager rather than on this holder, so it outlives the
            // holder's binding.
            final Parcelable savedState = getFeaturedPostAdapter().getSavedState();
            if (savedState != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.onRestoreInstanceState(savedState);
                }
            }

        }

        /**
         * Saves the layout manager's state before the adapter is removed; with no layout manager,
         * null is stored and the next setup restores nothing.
         */
        public void tearDownCarousel() {
            getFeaturedPostAdapter().setSavedState(recyclerView.getLayoutManager() != null ?
                                           recyclerView.getLayoutManager().onSaveInstanceState() :
                                           null
            );
            // Skips the unregister call when the manager has no observers at all.
            if (getFeaturedPostAdapter().hasObservers()) {
                getFeaturedPostAdapter().unregisterAdapterDataObserver(adapterObserver);
            }
            // Clearing the adapter also drops the RecyclerView's own observer registration on the
            // manager until the next setup.
            recyclerView.setAdapter(null);

            if (loadMoreDisposable != null) {
                loadMoreDisposable.dispose();
            }
        }

        public void setFeaturedPostAdapter(final FeedAdapterManager featuredPostAdapter) {
            this.featuredPostAdapter = featuredPostAdapter;
        }

        @Override
        public void showError(final Throwable throwable) {
            Timber.e(throwable, "Featured carousel error.");
        }

        @Override
        public void showFeedItems(final List<? extends FeedListItem> list) {
            getFeaturedPostAdapter().setItems((List) list);
        }

        public ConstraintLayout getContainer() {
            return container;
        }

        public FeedAdapterManager getFeaturedPostAdapter() {
            return featuredPostAdapter;
        }

        public Disposable getLoadMoreDisposable() {
            return loadMoreDisposable;
        }

        public void setLoadMoreDisposable(final Disposable loadMoreDisposable) {
            this.loadMoreDisposable = loadMoreDisposable;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public PublishRelay<FeedSyncUiEvent> getLoadMoreRelay() {
            return loadMoreRelay;
        }
    }

    private final PublishRelay<CardAction> clickRelay;
    private final FeedPresenterImpl presenter;
    /**
     * These relays are passed to each holder, which forwards them to the manager in setUpCarousel.
     */
    private final PublishRelay<String> cardSeenRelay;

    public FeaturedPostsAdapter(FeedPresenterImpl featuredPostPresenter,
                                PublishRelay<CardAction> clickRelay,
                                PublishRelay<String> cardSeenRelay) {
        super();
        presenter = featuredPostPresenter;
        this.clickRelay = clickRelay;
        this.cardSeenRelay = cardSeenRelay;
    }

    /**
     * Hands the presenter this holder's load-more relay as a sync source, then swaps any earlier
     * near-end subscription for a new one bound to the given query.
     */
    private void subscribeLoadMore(final FeaturedPostViewHolder viewHolder, final FeedQuery query) {
        // This runs on every attach, so the presenter gets a new sync source each time; BUFFER
        // keeps relay events queued if the downstream is slower.
        presenter.syncEventsFrom(viewHolder.getLoadMoreRelay().toFlowable(BackpressureStrategy.BUFFER));

        if (viewHolder.getLoadMoreDisposable() != null) {
            viewHolder.getLoadMoreDisposable().dispose();
        }
        Observable<Integer> observable = (Observable<Integer>) viewHolder.getFeaturedPostAdapter()
                                                                         .getNearEndRelay()
                                                                 ;

        // Every position update from the carousel asks for the next page
        final LoadMoreHandler loadMoreHandler = new LoadMoreHandler(viewHolder, query);
        viewHolder.setLoadMoreDisposable(observable
                                             .subscribe(integer -> loadMoreHandler.invoke(integer)
        )
                                 );
    }



    @Override
    protected boolean isForViewType(final DiffItem item, final List<DiffItem> items, final int position) {
        return item instanceof FeedListItem.FeaturedPostsCarousel;
    }


    /**
     * Binding only sets the row background: the general background colour in night mode, otherwise
     * the feed background colour. The item itself is not read.
     */
    @Override
    protected void onBindViewHolder(final FeedListItem item,
                     final FeaturedPostViewHolder holder,
                     final List<Object> payloads) {

        final int backgroundColour;

        backgroundColour = ContextUtilsKt.isNightMode(ContextUtils.getContext(holder))
                           ? ColorUtilsKt.getColorValue(ContextUtils.getContext(holder), R.color.background)
                           : ColorUtilsKt.getColorValue(ContextUtils.getContext(holder), R.color.feed_background);

        holder.getContainer().setBackgroundColor(backgroundColour);
    }

    @Override
    protected FeaturedPostViewHolder onCreateViewHolder(final ViewGroup parent) {

        final CarouselItemBinding binding = CarouselItemBinding.inflate(LayoutInflater.
                 from(parent.getContext()), parent, false);

        // Each holder gets the delegate's shared click and card-seen relays.
        return new FeaturedPostViewHolder(binding, clickRelay, cardSeenRelay);
    }


    /**
     * The carousel is wired before the presenter takes this holder as its view. The presenter is
     * then refreshed and sent exactly one fetch event for the featured post type.
     */
    @Override
    protected void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        FeaturedPostViewHolder viewHolder = (FeaturedPostViewHolder) holder;
        viewHolder.setUpCarousel();

        presenter.attachView(viewHolder);
        presenter.refresh();

        // Only the post type is set and the other three query fields are null; the same query
        // object is reused for load-more requests.
        FeedQuery feedQuery = new FeedQuery(
            PostType.Companion.featuredType(ContextUtils.getContext(holder)), null, null, null);

        presenter.fetchEventsFrom(Flowable.just(new FeedFetchEvent(feedQuery)));

        subscribeLoadMore(viewHolder, feedQuery);
    }


    /**
     * Teardown runs before the presenter drops its view, so the scroll state is saved while the
     * list is still attached to the manager.
     */
    @Override
    protected void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        ((FeaturedPostViewHolder) holder).tearDownCarousel();

        presenter.detachView();
    }

}
