/*
 * Default implementations for a paged directory list view, held in DefaultImpls as static methods
 * that take the view as $this. bindUserList wires everything: it connects the adapter's near-end
 * signal and the session's users invalidation to the view's loadMoreRelay and attaches the
 * adapter. It then gives the presenter that relay as a buffered Flowable, plus a one-shot
 * user-fetch Flowable. Every trigger for a new page therefore reaches the presenter as a SyncEvent
 * on the same relay. Subscriptions live in the view's CompositeDisposable until onDestroyView
 * clears them and detaches the adapter.
 */
package directory.sync;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import app.directory.actions.SyncEvent;
import app.directory.actions.UserFetchEvent;
import app.directory.actions.UsersEvent;
import app.systemui.ContextHost;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.di.providers.HasSession;

import kotlin.Unit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public interface DirectoryListView<V extends DirectoryListDisplay> extends DirectoryListDisplay, ContextHost, HasSession {
    DirectoryAdapter getAdapter();

    View getContainer();

    CompositeDisposable getDisposables();

    PublishRelay<SyncEvent> getLoadMoreRelay();

    DirectoryContract<V> getPresenter();

    RecyclerView getRecyclerView();

    void initialiseUserList(boolean loadMore);

    void setupLayout();

    void setupListeners();

    public static final class DefaultImpls {

        /**
         * Adapter between the subscribe lambda and the Kotlin Function1; the return value is
         * dropped.
         */
        private static void invokeCallback(Function1 callback, Object value) {
            Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(value);
        }

        private static <V extends DirectoryListDisplay> void subscribeToLoadMore(DirectoryListView<V> $this) {
            CompositeDisposable disposables = $this.getDisposables();
            Observable observable = $this.getAdapter().getNearEndRelay();
            // Requests the next page when the list gets near its end
            final class LoadMoreCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((Integer) o);
                    return Unit.INSTANCE;
                }

                /**
                 * The position is ignored; each near-end emission becomes one SyncEvent, and
                 * repeats are not filtered here.
                 */
                public final void invoke(Integer position) {
                    $this.getLoadMoreRelay().accept(SyncEvent.INSTANCE);
                }

                LoadMoreCallback() {
                    super(1);
                }
            }
            Function1 callback = new LoadMoreCallback();
            disposables.add(observable.subscribe(o -> invokeCallback(callback, o)));
        }

        private static <V extends DirectoryListDisplay> void subscribeToInvalidations(DirectoryListView<V> $this) {
            CompositeDisposable disposables = $this.getDisposables();
            Observable observable = $this.getSession().observe(InvalidateActions.Users.getClass());
            // Reloads the users whenever they are invalidated
            final class InvalidationCallback extends Lambda implements Function1 {
                InvalidationCallback() {
                    super(1);
                }

                /**
                 * The invalidation payload is not inspected; any emission requests a sync through
                 * the same relay that paging uses.
                 */
                public final void handle(InvalidateActions actions) {
                    $this.getLoadMoreRelay().accept(SyncEvent.INSTANCE);
                }

                @Override
                public Object invoke(Object o) {
                    handle((InvalidateActions) o);
                    return Unit.INSTANCE;
                }
            }
            Function1 callback = new InvalidationCallback();
            disposables.add(observable.subscribe(o -> invokeCallback(callback, o)));
        }

        /**
         * clear() disposes the current subscriptions but leaves the composite usable, so
         * bindUserList can subscribe again later; detaching the adapter unbinds the list's views.
         */
        public static void onDestroyView(DirectoryListView _this) {
            _this.getDisposables().clear();
            _this.getRecyclerView().setAdapter(null);
        }

        /**
         * Calls setDelegates with no extra delegates, which builds a fresh contact delegate and
         * registers the built-in delegates on the adapter's manager again.
         */
        public static void refreshUsers(DirectoryListView _this) {
            _this.getAdapter().setDelegates();
        }

        public static void setupLayoutManager(DirectoryListView _this) {
            _this.getRecyclerView().setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(_this.getContext2()));
        }

        /**
         * Fills the Kotlin default for loadMore. A set bit 1 in mask forces true: mask 1 with
         * false calls initialiseUserList(true), while mask 0 passes the given value through. A
         * non-null last argument throws.
         */
        public static /* synthetic */ void initialiseUserList$default(DirectoryListView directoryListView, boolean loadMore, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialiseUserList");
            }
            if ((mask & 1) != 0) {
                loadMore = true;
            }
            directoryListView.initialiseUserList(loadMore);
        }

        /** bindUserList with the Kotlin default for loadMore (true) when bit 1 of mask is set. */
        public static <V extends DirectoryListDisplay> void bindUserList$default(DirectoryListView<V> $this, boolean loadMore, int mask, Object obj) {
            initialiseUserList$default($this, loadMore, mask, obj);
        }

        /**
         * Like bindUserList$default and bindUserListDefaults, this forwards unchanged to
         * initialiseUserList$default, so it ends in initialiseUserList, not bindUserList.
         */
        public static <V extends DirectoryListDisplay> void bindUserListWithDefaults(DirectoryListView<V> $this, boolean loadMore, int mask, Object obj) {
            initialiseUserList$default($this, loadMore, mask, obj);
        }

        public static <V extends DirectoryListDisplay> void bindUserListDefaults(DirectoryListView<V> $this, boolean loadMore, int mask, Object obj) {
            initialiseUserList$default($this, loadMore, mask, obj);
        }

        /**
         * With loadMore false no SyncEvent is sent here, so the first page waits for a near-end
         * signal or an invalidation; the presenter still gets its one UserFetchEvent.
         */
        public static <V extends DirectoryListDisplay> void bindUserList(DirectoryListView<V> $this, boolean loadMore) {
            subscribeToLoadMore($this);
            subscribeToInvalidations($this);
            $this.setupListeners();
            $this.getRecyclerView().setAdapter($this.getAdapter());
            $this.setupLayout();
            DirectoryContract<V> presenter = $this.getPresenter();
            // BUFFER keeps every SyncEvent that a slow consumer has not yet requested instead of
            // dropping any.
            Flowable<SyncEvent> loadMoreEvents = $this.getLoadMoreRelay().toFlowable(BackpressureStrategy.BUFFER);
            Intrinsics.checkNotNullExpressionValue(loadMoreEvents, "loadMoreRelay.toFlowable\u2026kpressureStrategy.BUFFER)");
            presenter.bindSyncEvents(loadMoreEvents);
            DirectoryContract<V> presenter2 = $this.getPresenter();
            // Emits UserFetchEvent once and completes.
            Flowable<UsersEvent> userFetchEvents = Flowable.just(UserFetchEvent.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(userFetchEvents, "just(UserFetchEvent)");
            presenter2.bindUsersEvents(userFetchEvents);
            // Sent only after both presenter bindings, because a PublishRelay hands an event only
            // to subscribers present at that moment.
            if (loadMore) {
                $this.getLoadMoreRelay().accept(SyncEvent.INSTANCE);
            }
        }

        /**
         * A null list leaves the adapter's current items as they are.
         */
        public static <V extends DirectoryListDisplay> void showUsers(DirectoryListView<V> $this, List<? extends DirectoryItem> list) {
            if (list != null) {
                $this.getAdapter().setItems((List<DiffItem>) (List) list);
            }
        }

        /**
         * The exception is not used; every failure shows the same short snackbar message.
         */
        public static <V extends DirectoryListDisplay> void showError(DirectoryListView<V> $this, Throwable exception) {
            Snackbar.make($this.getContainer(), com.welleno.android.calderstewart.R.string.error_fetching_users, -1).show();
        }
    }
}
