/*
 * Describes an analytics feed screen that owns its list, adapter, presenter, disposables and
 * load-more relay. DefaultImpls holds shared bodies that take the screen as their first argument.
 * startFeed wires a fresh list: it clears and resets the list around attaching the adapter, then
 * binds the presenter to the relay's sync events and to one fetch event, and may emit a sync
 * straight away. releaseList undoes this by clearing subscriptions and detaching the adapter,
 * while refreshDelegates and attachLayoutManager prepare the list itself.
 */
package feed.analytics2;

import feed.analytics.events.FeedAnalyticsEvent;
import feed.analytics.events.SyncEvent;
import androidx.recyclerview.widget.RecyclerView;
import app.di.providers.HasSession;
import app.systemui.ContextHost;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import java.util.List;
import timber.log.Timber;

public interface FeedView<V extends FeedContentView> extends FeedContentView, ContextHost, HasSession {

    FeedAnalyticsPresenter<V> getPresenter();

    FeedDelegateAdapter getAdapter();

    CompositeDisposable getDisposables();

    RecyclerView getRecyclerView();

    PublishRelay<SyncEvent> getLoadMoreRelay();

    void resetList();

    void clearList();

    void initialiseList(boolean refresh, String eventId);

    final class DefaultImpls {

        public static <V extends FeedContentView> void releaseList(FeedView<V> view) {
            // clear disposes the held subscriptions but leaves the container usable, so the same
            // instance can take new ones on the next start.
            view.getDisposables().clear();
            view.getRecyclerView().setAdapter(null);
        }

        /**
         * Attaches the adapter, binds the presenter to the [loadMoreRelay] sync events and to the fetch event
         * for the given event id, and triggers a sync when refresh is set.
         */
        public static <V extends FeedContentView> void startFeed(FeedView<V> view, boolean refresh, String eventId) {
            view.clearList();
            view.getRecyclerView().setAdapter(view.getAdapter());
            view.resetList();

            FeedAnalyticsPresenter<V> presenter = view.getPresenter();
            // BUFFER keeps every relay emission for a slow subscriber instead of dropping any.
            Flowable<SyncEvent> syncEvents = view.getLoadMoreRelay().toFlowable(BackpressureStrategy.BUFFER);
            presenter.bindSyncEvents(syncEvents);

            FeedAnalyticsPresenter<V> fetchPresenter = view.getPresenter();
            // One-shot stream: it emits a single fetch event for eventId and then completes.
            Flowable fetchEvents = Flowable.just(new FeedAnalyticsEvent(eventId));
            fetchPresenter.bindFetchEvents(fetchEvents);

            // The sync event is pushed only after binding, because a PublishRelay hands a value
            // only to observers subscribed at that moment.
            if (refresh) {
                view.getLoadMoreRelay().accept(new SyncEvent(eventId));
            }
        }

        public static <V extends FeedContentView> void refreshDelegates(FeedView<V> view) {
            FeedDelegateAdapter adapter = view.getAdapter();
            RecyclerView.RecycledViewPool recycledViewPool = view.getRecyclerView().getRecycledViewPool();
            // No extra delegates are passed, so only the adapter's built-in delegates are
            // registered, with the list's own view pool.
            adapter.setupDelegates(recycledViewPool);
        }

        public static <V extends FeedContentView> void attachLayoutManager(FeedView<V> view) {
            view.getRecyclerView().setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(view.getContext2()));
        }

        /**
         * Calls initialiseList, using true for refresh when bit 0 of defaultsMask is set.
         */
        public static void initialiseListDefault(FeedView view, boolean refresh, String eventId, int defaultsMask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialiseList");
            }
            // Example: a mask of 1 forces refresh to true, while a mask of 2 gives (2 & 1) == 0
            // and passes refresh through unchanged.
            view.initialiseList((defaultsMask & 1) != 0 ? true : refresh, eventId);
        }

        public static <V extends FeedContentView> void showItems(FeedView<V> view,
                List<? extends FeedAnalyticsListItem> items) {
            if (items != null) {
                // A null list is ignored and the current items stay; otherwise the same list is
                // handed over, cast to DiffItem.
                view.getAdapter().setItems((List<DiffItem>) (List) items);
            }
        }

        public static <V extends FeedContentView> void showError(FeedView<V> view, Throwable e) {
            // Errors are only logged; the list keeps whatever it showed before.
            Timber.e(e, "Error loading analytics.");
        }
    }
}
