/*
 * Contract for a scheduled post detail list view, with shared static helpers in DefaultImpls that
 * implementers forward to. The setup order is initialiseList, then setupAdapter, which registers
 * delegates using the recycler's pool, then attaching the adapter and the layout manager, then
 * asking the presenter for cached items and binding one fetch request. showItems pushes lists into
 * the adapter, and clearBindings clears subscriptions and detaches the adapter. Implementers
 * supply the presenter, adapter, recycler view, sync relay and disposables.
 */
package feed.schedule;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.di.providers.HasSession;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import logging.Logger;
import com.jakewharton.rxrelay2.Relay;
import app.systemui.ContextHost;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import feed.event.FeedEventRequest;
import belrevan.events.SchedulePostDetailSyncEvent;

/**
 * V ties the presenter's view type to the view that implements this interface.
 */
public interface ScheduledPostListView<V extends ScheduledPostDetailView> extends ScheduledPostDetailView, ContextHost, HasSession
{
    void initialiseList(final boolean refresh, final String eventId, final Function1<? super ScheduledPostDetailButtonAction, Unit> onItemClick);

    void setupAdapter(final Function1<? super ScheduledPostDetailButtonAction, Unit> function1);

    void setupLayoutManager();

    ScheduledPostDetailPresenter<V> getPresenter();

    ScheduledPostAdapter getAdapter();

    Relay<SchedulePostDetailSyncEvent> getSyncSubject();

    CompositeDisposable getDisposables();

    RecyclerView getRecyclerView();

    static final class DefaultImpls {

        public static <V extends ScheduledPostDetailView> void initialiseList(ScheduledPostListView<V> $this, boolean refresh, String eventId, Function1<? super ScheduledPostDetailButtonAction, Unit> onItemClick) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
            // Delegates are registered before the adapter is attached, so the recycler never asks
            // for a view type before one exists.
            $this.setupAdapter(onItemClick);
            $this.getRecyclerView().setAdapter($this.getAdapter());
            $this.setupLayoutManager();
            // Cached items are requested before the fetch is bound.
            $this.getPresenter().showCachedItems();
            ScheduledPostDetailPresenter<V> presenter = $this.getPresenter();
            // Flowable.just emits a single request for this event id and then completes.
            Flowable fetchEvents = Flowable.just(new FeedEventRequest(eventId));
            Intrinsics.checkNotNullExpressionValue(fetchEvents, "just(SchedulePostDetailFetchEvent(eventId))");
            presenter.bindEvents(fetchEvents);
            // Only a refresh emits a sync event; through the default path, refresh is always true.
            if (refresh) {
                $this.getSyncSubject().accept(new SchedulePostDetailSyncEvent(eventId));
            }

        }

        public static void initialiseList$default(ScheduledPostListView view, boolean refresh, String eventId, Function1 onItemClick, int mask, Object marker) {
            // A non-null marker throws; the fragment always passes null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialiseList");
            } else {
                // Bit 0 of the mask means refresh takes its default value.
                if ((mask & 1) != 0) {
                    // For example, mask 1 makes refresh true whatever was passed, while mask 0
                    // keeps the caller's value.
                    refresh = true;
                }

                view.initialiseList(refresh, eventId, onItemClick);
            }
        }

        public static <V extends ScheduledPostDetailView> void logError(ScheduledPostListView<V> $this, Throwable error) {
            // The error is only logged; nothing on screen changes.
            Logger.AppLog.error(error, "Error loading analytics.");
        }

        public static <V extends ScheduledPostDetailView> void initialiseAdapter(ScheduledPostListView<V> $this, Function1<? super ScheduledPostDetailButtonAction, Unit> onItemClick) {
            Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
            ScheduledPostAdapter adapter = $this.getAdapter();
            RecyclerView.RecycledViewPool recycledViewPool = $this.getRecyclerView().getRecycledViewPool();
            Intrinsics.checkNotNullExpressionValue(recycledViewPool, "recyclerView.recycledViewPool");
            // No extra delegates are given, so only the adapter's fixed set is registered.
            adapter.setupDelegates(onItemClick, recycledViewPool);
        }

        public static <V extends ScheduledPostDetailView> void setupLayoutManagerFor(ScheduledPostListView<V> $this) {
            // A new layout manager is created on every call.
            $this.getRecyclerView().setLayoutManager(new NonPredictiveAnimationLinearLayoutManager($this.getContext2()));
        }

        public static <V extends ScheduledPostDetailView> void clearBindings(ScheduledPostListView<V> $this) {
            // Clearing disposes the current subscriptions but keeps the container reusable;
            // detaching the adapter stops the recycler from holding on to it.
            $this.getDisposables().clear();
            $this.getRecyclerView().setAdapter(null);
        }

        public static <V extends ScheduledPostDetailView> void showItems(ScheduledPostListView<V> $this, List<? extends ScheduledPostDetailListItem> items) {
            // A null list is ignored, and the items already shown remain.
            if (items != null) {
                $this.getAdapter().setItems((List<DiffItem>) (List) items);
            }

        }
    }
}
