/*
 * Presents surveys to a SurveyView by holding the per-presenter state that SurveySyncHelper's
 * static pipelines read and write. That state is the data manager, the last fetched list, the
 * initial sync state, the relay that turns a finished first sync into a fetch, and the two live
 * subscriptions. Nearly every method forwards to the helper, which calls back into the getters and
 * setters here. Callers subscribe fetch events and sync events, the sync pipeline pushes a fetch
 * through the relay once the first sync result arrives, and detachView ends both subscriptions.
 */
package app.survey;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.tasks.SurveyItem;
import com.welleno.android.ui.base.BasePresenter;

import app.feed.FeedEvent;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class SurveyPresenterImpl extends BasePresenter<SurveyView> implements SurveySyncPresenter<SurveyView> {

    private final SyncManager dataManager;

    /**
     * Holds the last list passed to toSurveysResource and stays null until a fetch emits a list,
     * so loadSurveys shows nothing before then.
     */
    private List<SurveyItem> surveys;

    /**
     * Goes from NotStarted to InProgress on the first sync event and to Complete on the first sync
     * result. Nothing here resets it, so only the first completed sync triggers a fetch.
     */
    private InitialSyncState syncState = InitialSyncState.NotStarted;
    private PublishRelay<FeedEvent.Fetch> syncEventRelay = PublishRelay.create();

    private Disposable fetchDisposable;
    private Disposable syncDisposable;

    public SurveyPresenterImpl(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void detachView() {
        // Both subscriptions end before the base detach, so no later fetch or sync result reaches
        // this presenter. Either may be null if its subscribe call was never made or returned
        // early.
        Disposable fetchDisposable = getFetchDisposable();
        if(fetchDisposable != null) fetchDisposable.dispose();
        Disposable syncDisposable = getSyncDisposable();
        if(syncDisposable != null) syncDisposable.dispose();
        super.detachView();
    }

    @Override
    public Consumer<UiModel<List<SurveyItem>>> getSurveysConsumer() {
        return SurveySyncHelper.surveysConsumer(this);
    }

    public void subscribeToFetchEvents(Flowable<FeedEvent.Fetch> fetchEventsFlowable) {
        SurveySyncHelper.subscribeFetch(this, fetchEventsFlowable);
    }

    public void subscribeToSyncEvents(Flowable<FeedEvent.Sync> syncEventsFlowable) {
        SurveySyncHelper.subscribeSync(this, syncEventsFlowable);
    }

    @Override
    public Disposable getFetchDisposable() { return fetchDisposable; }

    public void loadSurveys() {
        SurveySyncHelper.showCachedSurveys(this);
    }

    @Override
    public void setFetchDisposable(Disposable disposable) { fetchDisposable = disposable; }

    @Override
    public PublishRelay<FeedEvent.Fetch> getSyncEventRelay() {
        return syncEventRelay;
    }

    @Override
    public void setSyncState(InitialSyncState initialSyncState) {
        syncState = initialSyncState;
    }

    @Override
    public Flowable<SyncResponse> observeSync(FeedEvent.Sync event) {
        return SurveySyncHelper.syncSurveys(this, event);
    }

    @Override
    public InitialSyncState getSyncState() { return syncState; }

    @Override
    public Disposable getSyncDisposable() { return syncDisposable; }

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }

    @Override
    public void setSyncDisposable(Disposable disposable) { syncDisposable = disposable; }

    @Override
    public UiModel<List<SurveyItem>> toSurveysResource(List<SurveyItem> model) {
        // The list is cached after its success model is built, so a later loadSurveys redraws this
        // same list without fetching.
        UiModel<List<SurveyItem>> resource = SurveySyncHelper.toSurveysResource(this, model);
        surveys = model;
        return resource;
    }

    @Override
    public List<SurveyItem> getSurveys() {
        return surveys;
    }

    @Override
    public Flowable<List<SurveyItem>> fetchSurveys(FeedEvent.Fetch event) {
        return SurveySyncHelper.fetchSurveys(this, event);
    }
}
