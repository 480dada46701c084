/*
 * Drives one event's analytics list. loadForEvent turns a refresh event's String model into a
 * SyncManager analytics sync. Binding, fetching, sync requests and building list models are
 * forwarded to the FeedAnalyticsPresenter and RefreshPresenter defaults, with this presenter as
 * receiver. Those defaults share state through the accessors here: the event relay, the sync state
 * and three Disposable slots. detachView disposes every slot that was set before the base detach,
 * so none of those subscriptions outlive the view.
 */
package feed.analytics;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;

import feed.analytics2.FeedAnalyticsPresenter;
import feed.analytics2.FeedContentView;

import feed.analytics.events.FeedAnalyticsEvent;
import feed.analytics.events.SyncEvent;

import app.feed.model.FeedEventAnalytics;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import refresh.RefreshEvent;
import refresh.RefreshPresenter;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import app.ui.state.UiModel;

/**
 * Presenter for one event's analytics. The stream logic is in FeedAnalyticsPresenter.DefaultImpls; this
 * class only holds its state.
 */
public final class FeedEventAnalyticsPresenter extends BasePresenter<FeedContentView> implements FeedAnalyticsPresenter<FeedContentView> {
    /**
     * Required; the constructor rejects null.
     */
    private final SyncManager dataManager;
    /**
     * Holds the latest list from publishItems; each call replaces the previous list rather than
     * merging with it.
     */
    private List<? extends FeedAnalyticsListItem> analyticsItems;
    /**
     * Backs getDisposable and setDisposable.
     */
    private Disposable fetchDisposable;
    /**
     * Backs getSyncDisposable and setSyncDisposable.
     */
    private Disposable loadDisposable;
    /**
     * Starts as NotStarted; setSyncState refuses null.
     */
    private InitialSyncState syncState;
    /**
     * Created in the constructor and replaceable through setEventRelay.
     */
    private PublishRelay<FeedAnalyticsEvent> syncSubject;
    /**
     * Backs getFetchDisposable and setFetchDisposable. Field names and accessor names differ, so
     * trace each slot through its accessors.
     */
    private Disposable syncDisposable;

    @Override
    public void detachView() {
        // A slot is still null if its stream was never bound, hence the checks.
        Disposable disposable = getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
        Disposable fetchDisposable = getFetchDisposable();
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
        }
        Disposable syncDisposable = getSyncDisposable();
        if (syncDisposable != null) {
            syncDisposable.dispose();
        }
        // The base detach runs only after all three slots are disposed.
        super.detachView();
    }

    @Override
    public void publishItems(List<? extends FeedAnalyticsListItem> items) {
        analyticsItems = items;
    }

    @Override
    public Flowable<SyncResponse> loadForEvent(RefreshEvent<String> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        SyncManager dataManager = getDataManager();
        String model = event.getModel();
        // An event with a null model fails here with a NullPointerException instead of reaching
        // syncEventAnalytics.
        Intrinsics.checkNotNull(model);
        return dataManager.syncEventAnalytics(model);
    }

    @Override
    public UiModel<List<FeedAnalyticsListItem>> buildAnalytics(Pair<FeedEventAnalytics, FeedEventModel> pair) {
        return FeedAnalyticsPresenter.DefaultImpls.buildAnalytics(this, pair);
    }

    @Override
    public Consumer<UiModel<List<FeedAnalyticsListItem>>> getAnalyticsConsumer() {
        return FeedAnalyticsPresenter.DefaultImpls.getAnalyticsConsumer(this);
    }

    public FeedEventAnalyticsPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.syncState = InitialSyncState.NotStarted;
        this.syncSubject = PublishRelay.create();
    }

    @Override
    public Disposable getDisposable() {
        return this.fetchDisposable;
    }

    @Override
    public void setDisposable(Disposable disposable) {
        this.fetchDisposable = disposable;
    }

    @Override
    public Flowable<Pair<FeedEventAnalytics, FeedEventModel>> fetchEventModels(FeedAnalyticsEvent event) {
        return FeedAnalyticsPresenter.DefaultImpls.fetchEventModels(this, event);
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public PublishRelay<FeedAnalyticsEvent> getEventRelay() {
        return this.syncSubject;
    }

    @Override
    public Disposable getFetchDisposable() {
        return this.syncDisposable;
    }

    @Override
    public void setFetchDisposable(Disposable fetchDisposable) {
        this.syncDisposable = fetchDisposable;
    }

    @Override
    public InitialSyncState getSyncState() {
        return this.syncState;
    }

    @Override
    public void setSyncState(InitialSyncState initialSyncState) {
        Intrinsics.checkNotNullParameter(initialSyncState, "<set-?>");
        this.syncState = initialSyncState;
    }

    @Override
    public void bindFetchEvents(Flowable<FeedAnalyticsEvent> events) {
        FeedAnalyticsPresenter.DefaultImpls.bindFetchEvents(this, events);
    }

    @Override
    public void bindEvents(Flowable<RefreshEvent<String>> refreshEvents) {
        // Refresh binding uses the RefreshPresenter default, unlike the other stream methods,
        // which use FeedAnalyticsPresenter.
        RefreshPresenter.DefaultImpls.bindEvents(this, refreshEvents);
    }

    @Override
    public void bindSyncEvents(Flowable<SyncEvent> events) {
        FeedAnalyticsPresenter.DefaultImpls.bindSyncEvents(this, events);
    }

    @Override
    public Flowable<SyncResponse> requestSync(SyncEvent event) {
        return FeedAnalyticsPresenter.DefaultImpls.requestSync(this, event);
    }

    @Override
    public Disposable getSyncDisposable() {
        return this.loadDisposable;
    }

    @Override
    public void setSyncDisposable(Disposable syncDisposable) {
        this.loadDisposable = syncDisposable;
    }

    @Override
    public void setEventRelay(PublishRelay<FeedAnalyticsEvent> relay) {
        this.syncSubject = relay;
    }
}
