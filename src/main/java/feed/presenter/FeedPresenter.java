/*
 * Holds the feed state that FeedPresenterContract needs and forwards each behaviour to
 * FeedPresenterDefaults. bindSyncEvents starts the sync subscription, whose first response after
 * the initial sync pushes a fetch event into syncRelay. bindFetchEvents subscribes to fetch events
 * merged with that relay and hands the results to getFeedConsumer, which caches and shows them.
 * refreshFeed redraws the cached items without fetching.
 */
package feed.presenter;

import androidx.annotation.Nullable;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;
import app.ui.state.UiModel;
import evsato.FeedFetchEvent;
import evsato.FeedSyncUiEvent;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class FeedPresenter extends BasePresenter<FeedItemsView> implements FeedPresenterContract<FeedItemsView> {

    /**
     * Subscription of the fetch stream; replaced on each bindFetchEvents.
     */
    private @Nullable Disposable syncDisposable;

    /**
     * Subscription of the sync stream; replaced on each bindSyncEvents.
     */
    private @Nullable Disposable trendingDisposable;

    /**
     * Created once per presenter and kept across re-binds, so a fresh fetch subscription still
     * hears the fetch event that the sync stream pushes.
     */
    private PublishRelay<FeedFetchEvent> syncRelay = PublishRelay.create();

    /**
     * Moves from NotStarted to InProgress when the first sync event arrives, and to Complete on
     * the first sync response after that.
     */
    private InitialSyncState syncState;

    /**
     * Last list delivered to an attached view; null until then, in which case refreshFeed shows
     * nothing.
     */
    private @Nullable List<? extends FeedListItem> feedItems;

    private final SyncManager dataManager;

    public FeedPresenter(SyncManager dataManager) {
        super();
        this.dataManager = dataManager;
        this.syncState = InitialSyncState.NotStarted;
    }


    @Override
    public void detachView() {
        // The fetch and trending subscriptions are disposed before the base detach runs.
        Disposable disposable = getSyncDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
        Disposable trending = getTrendingDisposable();
        if (trending != null) {
            trending.dispose();
        }
        super.detachView();
    }


    @Override
    public void setSyncState(InitialSyncState syncState) {
        this.syncState = syncState;
    }


    /**
     * Does nothing when the presenter is not ready; otherwise any earlier fetch subscription is
     * disposed first.
     */
    public void bindFetchEvents(Flowable<FeedFetchEvent> events) {
        FeedPresenterDefaults.startEventSync(this, events);
    }


    public void bindSyncEvents(Flowable<FeedSyncUiEvent> events) {
        FeedPresenterDefaults.startTrendingSync(this, events);
    }

    @Override
    public Disposable getSyncDisposable() {
        return syncDisposable;
    }

    public void refreshFeed() {
        FeedPresenterDefaults.renderFeedItems(this);
    }

    @Override
    public void setSyncDisposable(Disposable syncDisposable) {
        this.syncDisposable = syncDisposable;
    }

    @Override
    public PublishRelay<FeedFetchEvent> getSyncRelay() {
        return syncRelay;
    }

    @Override
    public InitialSyncState getSyncState() {
        return syncState;
    }

    @Override
    public Disposable getTrendingDisposable() {
        return trendingDisposable;
    }

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }

    @Override
    public void setTrendingDisposable(Disposable trendingDisposable) {
        this.trendingDisposable = trendingDisposable;
    }

    @Override
    public UiModel<List<FeedListItem>> mapToFeedResult(List<FeedEventModel> feedEvents) {
        return FeedPresenterDefaults.mapToFeedItems(this, feedEvents);
    }

    @Override
    public List<FeedListItem> getFeedItems() {
        return (List<FeedListItem>) feedItems;
    }

    @Override
    public void setFeedItems(List<FeedListItem> feedItems) {
        this.feedItems = feedItems;
    }

    @Override
    public Flowable<List<FeedEventModel>> fetchFeedEvents(FeedFetchEvent event) {
        return FeedPresenterDefaults.fetchFeedEventsFlow(this, event);
    }

    @Override
    public Flowable<SyncResponse> syncFeed(FeedSyncUiEvent event) {
        return FeedPresenterDefaults.fetchSyncResponse(this, event);
    }

    @Override
    public Consumer<UiModel<List<FeedListItem>>> getFeedConsumer() {
        // Builds a new consumer on each call; it is read once per bindFetchEvents.
        return FeedPresenterDefaults.renderSyncConsumer(this);
    }
}
