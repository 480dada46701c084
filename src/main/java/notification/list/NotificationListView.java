package notification.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.notification.NotificationItem;

import java.util.ArrayList;
import java.util.List;

import app.clientaction.ClientActionHandler;
import app.di.providers.HasSwipeRefresh;
import app.systemui.ContextHost;
import events.LoadMoreEvent;
import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * The notification centre's list screen: the list, its paging and its row taps, wired to the
 * screen's NotificationCenterPresenter. The shared steps are in DefaultImpls.
 */
public interface NotificationListView<V extends NotificationCenterView> extends NotificationCenterView, ContextHost, HasSwipeRefresh {
    NotificationListAdapter getAdapter();

    NotificationCenterPresenter<V> getPresenter();

    ClientActionHandler getClientActionService();

    /** Each event asks the presenter to sync the next page. */
    PublishRelay<LoadMoreEvent> getLoadMoreRelay();

    CompositeDisposable getDisposables();

    RecyclerView getRecyclerView();

    View getContainer();

    void initialiseUserList(boolean forceRefresh);

    void setupListeners();

    void setupPagination();

    void showListError(Throwable e);

    @Override
    default void showError(Throwable error) {
        showListError(error);
    }

    @Override
    default Context getContext2() {
        return getRecyclerView().getContext();
    }

    default void setRefreshEnabled(Boolean enabled) {
        SwipeRefreshLayout layout = getSwipeRefreshLayout();
        if (layout != null) {
            layout.setEnabled(Boolean.TRUE.equals(enabled));
        }
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Sets up the list and its listeners, then loads the notification centre and syncs its
         * next page straight away (the stored list alone is empty on a first open); later pages
         * come when the list's end is bound.
         */
        public static <V extends NotificationCenterView> void initialiseUserList(NotificationListView<V> $this, boolean forceRefresh) {
            RecyclerView recyclerView = $this.getRecyclerView();
            recyclerView.setLayoutManager(new LinearLayoutManager($this.getContext2()));
            recyclerView.setAdapter($this.getAdapter());
            $this.setupListeners();
            $this.setupPagination();
            NotificationCenterPresenter<V> presenter = $this.getPresenter();
            presenter.subscribeToSyncEvents($this.getLoadMoreRelay().toFlowable(BackpressureStrategy.LATEST));
            presenter.refreshNotifications();
            $this.getLoadMoreRelay().accept(LoadMoreEvent.INSTANCE);
        }

        /** A tapped notification is marked read and its action (if any) is carried out. */
        public static <V extends NotificationCenterView> void setupListeners(NotificationListView<V> $this) {
            $this.getDisposables().add($this.getAdapter().getClickRelay().subscribe(notification -> {
                String clientAction = notification.getClientAction();
                if (clientAction != null) {
                    $this.getClientActionService().processClientAction(clientAction, null, null);
                }
                $this.getPresenter().markAsRead(notification.getId());
            }));
        }

        /** Binding near the end of the list asks for the next page. */
        public static <V extends NotificationCenterView> void setupPagination(NotificationListView<V> $this) {
            $this.getDisposables().add($this.getAdapter().getNearEndRelay().subscribe(position -> $this.getLoadMoreRelay().accept(LoadMoreEvent.INSTANCE)));
        }

        public static <V extends NotificationCenterView> void unsubscribe(NotificationListView<V> $this) {
            $this.getDisposables().clear();
        }

        public static <V extends NotificationCenterView> void showLoading(NotificationListView<V> $this) {
            SwipeRefreshLayout layout = $this.getSwipeRefreshLayout();
            if (layout != null) {
                layout.post(() -> layout.setRefreshing(true));
            }
        }

        public static <V extends NotificationCenterView> void showContent(NotificationListView<V> $this) {
            SwipeRefreshLayout layout = $this.getSwipeRefreshLayout();
            if (layout != null) {
                layout.post(() -> layout.setRefreshing(false));
            }
        }

        /**
         * A notification that arrives (by the long poll) while the list shows its top is inserted
         * above the first row, which the list keeps in place; the list then scrolls back to it.
         */
        public static <V extends NotificationCenterView> void showNotifications(NotificationListView<V> $this, List<? extends NotificationItem> notifications) {
            showContent($this);
            RecyclerView list = $this.getRecyclerView();
            boolean atTop = !list.canScrollVertically(-1);
            $this.getAdapter().setItems(new ArrayList<DiffItem>(notifications), () -> {
                if (atTop) {
                    list.scrollToPosition(0);
                }
            });
        }

        public static <V extends NotificationCenterView> void showListError(NotificationListView<V> $this, Throwable e) {
            Timber.w(e, "Error loading notifications");
            showContent($this);
            Snackbar.make($this.getContainer(), $this.getContext2().getString(R.string.unable_to_connect), Snackbar.LENGTH_SHORT).show();
        }
    }
}
