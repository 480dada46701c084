/*
 * Concrete feed presenter that holds the state FeedPresenter's helpers work on and forwards each
 * operation to FeedPresenter.Helper. The view passes its event streams to fetchEventsFrom and
 * syncEventsFrom, and calls refresh to show cached items again; detachView cancels both pipelines.
 */
package feed3;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;

import evsato.FeedFetchEvent;
import evsato.FeedSyncUiEvent;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ui.state.UiModel;

public final class FeedPresenterImpl extends BasePresenter<FeedView> implements FeedPresenter<FeedView> {

    /**
     * Source of both the listing requests and the sync requests.
     */
    private final SyncManager dataManager;
    /**
     * Current subscriptions: each start disposes and replaces its own kind, and detachView
     * disposes both.
     */
    private Disposable syncDisposable;
    private Disposable fetchDisposable;
    /**
     * Items from the last successful fetch made while a view was attached; null until then.
     */
    private List<? extends FeedListItem> feedItems;
    /**
     * Starts as NotStarted, so the first sync event begins the initial sync.
     */
    private InitialSyncState syncState = InitialSyncState.NotStarted;
    /**
     * Created per presenter, and fetch subscriptions listen on it. It emits only to subscribers
     * present when an event arrives, so a relay event with no fetch running is lost.
     */
    private PublishRelay<FeedFetchEvent> eventSubject = PublishRelay.create();

    public FeedPresenterImpl(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    /**
     * Disposes the fetch and sync subscriptions before the base detach, so no result is delivered
     * after the view detaches.
     */
    @Override
    public void detachView() {
        Disposable it = getFetchDisposable();
        if (it != null) {
            it.dispose();
        }
        Disposable sync = getSyncDisposable();
        if (sync != null) {
            sync.dispose();
        }
        super.detachView();
    }

    @Override
    public void setSyncState(InitialSyncState initialSyncState) {
        Intrinsics.checkNotNullParameter(initialSyncState, "<set-?>");
        this.syncState = initialSyncState;
    }

    /**
     * Ignored until the presenter is ready; otherwise replaces any running fetch.
     */
    public void fetchEventsFrom(Flowable<FeedFetchEvent> event) {
        FeedPresenter.Helper.startFetch(this, event);
    }

    @Override
    public Disposable getFetchDisposable() {
        return fetchDisposable;
    }

    /**
     * Shows the cached items again without making a new request.
     */
    public void refresh() {
        FeedPresenter.Helper.refreshFeed(this);
    }

    @Override
    public void setFetchDisposable(Disposable disposable) {
        fetchDisposable = disposable;
    }

    @Override
    public PublishRelay<FeedFetchEvent> getEventSubject() {
        return eventSubject;
    }

    @Override
    public InitialSyncState getSyncState() {
        return syncState;
    }

    @Override
    public Disposable getSyncDisposable() {
        return syncDisposable;
    }

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }

    @Override
    public void setSyncDisposable(Disposable disposable) {
        syncDisposable = disposable;
    }

    @Override
    public UiModel<List<FeedListItem>> toFeedListItems(List<FeedEventModel> list) {
        return FeedPresenter.Helper.toFeedListItemResult(this, list);
    }

    @Override
    public List<FeedListItem> getFeedItems() {
        // Unchecked cast from the wildcard list the setter stored.
        return (List<FeedListItem>) feedItems;
    }

    @Override
    public void setFeedItems(List<FeedListItem> list) {
        feedItems = list;
    }

    @Override
    public Flowable<List<FeedEventModel>> fetchEvents(FeedFetchEvent feedFetchEvent) {
        return FeedPresenter.Helper.loadFeedEvents(this, feedFetchEvent);
    }

    @Override
    public Flowable<SyncResponse> syncEvents(FeedSyncUiEvent feedSyncUiEvent) {
        return FeedPresenter.Helper.requestSync(this, feedSyncUiEvent);
    }

    @Override
    public Consumer<UiModel<List<FeedListItem>>> getResultConsumer() {
        // Builds a new consumer on every call; startFetch calls this once per start.
        return FeedPresenter.Helper.fetchConsumer(this);
    }

    /**
     * Ignored until ready; otherwise replaces any running sync.
     */
    public void syncEventsFrom(Flowable<FeedSyncUiEvent> event) {
        FeedPresenter.Helper.startSync(this, event);
    }
}
