/*
 * Declares the state and callbacks a presenter exposes so the static SurveySyncHelper can run its
 * survey pipelines, and holds those pipelines. Each Fetch event becomes a data-manager survey
 * stream, mapped to loading, success or error models and rendered on the main thread. Each Sync
 * event becomes a stream of sync responses that are only logged. The pipelines meet through the
 * presenter's relay: the first sync result sets the state to Complete and pushes a Fetch, which
 * the fetch pipeline has merged into its own events.
 */
package app.survey;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.tasks.SurveyItem;
import com.welleno.android.ui.base.ViewContainer;

import app.feed.FeedEvent;
import logging.Logger;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Support interface for view containers which will receive results of calls to the {@link SyncManager}
 */
public interface SurveySyncPresenter<V extends SurveyView> extends ViewContainer<V> {

    Consumer<UiModel<List<SurveyItem>>> getSurveysConsumer();

    Disposable getFetchDisposable();

    void setFetchDisposable(Disposable fetchDisposable);

    /**
     * May return null, in which case no relay events are merged into fetches and no fetch is
     * requested after the first sync.
     */
    PublishRelay<FeedEvent.Fetch> getSyncEventRelay();

    void setSyncState(InitialSyncState initialSyncState);

    Flowable<SyncResponse> observeSync(FeedEvent.Sync event);

    InitialSyncState getSyncState();

    Disposable getSyncDisposable();

    SyncManager getDataManager();

    void setSyncDisposable(Disposable disposable);

    UiModel<List<SurveyItem>> toSurveysResource(List<SurveyItem> model);

    List<SurveyItem> getSurveys();

    Flowable<List<SurveyItem>> fetchSurveys(FeedEvent.Fetch event);

    final class SurveySyncHelper {

        private static <V extends SurveyView> FlowableTransformer<FeedEvent.Fetch, UiModel<List<SurveyItem>>> fetchSurveysTransformer(SurveySyncPresenter<V> presenter) {
            // Each fetch event gets its own inner stream that emits a loading model first, then
            // one success model per survey list. Because onErrorReturn sits inside flatMap, an
            // error ends only that inner stream as an error model, and the outer pipeline keeps
            // taking fetch events. Several fetch events can run their inner streams side by side.
            return fetchEventFlowable -> fetchEventFlowable.flatMap(fetchEvent ->
                    presenter.fetchSurveys(fetchEvent)
                            .map(presenter::toSurveysResource)
                            .onErrorReturn(UiModel.Companion::error)
                            .startWith(UiModel.Companion.loading()))
                    .observeOn(AndroidSchedulers.mainThread());
        }

        private static <V extends SurveyView> Consumer<UiModel<Object>> syncResultConsumer(SurveySyncPresenter<V> presenter) {
            return syncResult -> logSyncResult(syncResult);
        }

        private static void logSyncResult(UiModel<Object> syncResult) {
            if (syncResult.getError() != null) {
                Logger.Companion.e(syncResult.getError(), "Error syncing Surveys");
            } else {
                Logger.Companion.d("Synced Surveys");
            }
        }

        private static <V extends SurveyView> FlowableTransformer<FeedEvent.Sync, UiModel<Object>> syncSurveysTransformer(SurveySyncPresenter<V> presenter) {
            return syncEventFlowable -> syncEventFlowable.flatMap(syncEvent -> {
                // Only the first sync event moves the state out of NotStarted; later events leave
                // InProgress or Complete as they are.
                if(presenter.getSyncState() == InitialSyncState.NotStarted) {
                    presenter.setSyncState(InitialSyncState.InProgress);
                }

                return presenter.observeSync(syncEvent)
                        .map(surveysResult -> {
                            // Once the first sync finishes, request a fetch of the synced surveys
                            if(presenter.getSyncState() == InitialSyncState.InProgress) {
                                presenter.setSyncState(InitialSyncState.Complete);
                                PublishRelay<FeedEvent.Fetch> syncEventRelay = presenter.getSyncEventRelay();
                                if(syncEventRelay != null) {
                                    syncEventRelay.accept(FeedEvent.Fetch.INSTANCE);
                                }
                            }
                            // Sync responses carry nothing to draw, so each becomes an empty model
                            // for the logging consumer.
                            return UiModel.Companion.empty();
                        })
                        .onErrorReturn(UiModel.Companion::error);
            })
                    .observeOn(AndroidSchedulers.mainThread());
        }

        private static <V extends SurveyView> Flowable<UiModel<List<SurveyItem>>> fetchPipeline(SurveySyncPresenter<V> presenter, Flowable<FeedEvent.Fetch> fetchEventsFlowable) {
            PublishRelay<FeedEvent.Fetch> syncEventRelay = presenter.getSyncEventRelay();
            // PublishRelay delivers only to current subscribers, so a Fetch pushed before this
            // merge is subscribed is lost. LATEST keeps just the newest pending Fetch when
            // downstream lags, and every relay item is the same instance.
            Flowable<FeedEvent.Fetch> fetchWithSyncSubscription = fetchEventsFlowable.mergeWith(syncEventRelay != null
                    ? syncEventRelay.toFlowable(BackpressureStrategy.LATEST) : Flowable.<FeedEvent.Fetch>empty());
            return fetchWithSyncSubscription.compose(fetchSurveysTransformer(presenter));
        }

        private static <V extends SurveyView> Flowable<UiModel<Object>> syncPipeline(SurveySyncPresenter<V> presenter, Flowable<FeedEvent.Sync> syncEventsFlowable) {
            return syncEventsFlowable.compose(syncSurveysTransformer(presenter));
        }

        public static <V extends SurveyView> Consumer<UiModel<List<SurveyItem>>> surveysConsumer(SurveySyncPresenter<V> presenter) {
            return model -> renderSurveysResult(presenter, model);
        }

        private static <V extends SurveyView> void renderSurveysResult(SurveySyncPresenter<V> presenter, UiModel<List<SurveyItem>> surveysResource) {
            // A model that is not a success and carries no error draws nothing. With no attached
            // view, the result is dropped.
            if(surveysResource.getSuccess()) {
                V surveysView = presenter.getView();
                if(surveysView != null) surveysView.showSurveys(surveysResource.getItems());
            } else if(surveysResource.getError() != null) {
                V surveysView = presenter.getView();
                if(surveysView != null) surveysView.showError(surveysResource.getError());
            }
        }

        public static <V extends SurveyView> void subscribeFetch(SurveySyncPresenter<V> presenter, Flowable<FeedEvent.Fetch> fetchEventsFlowable) {
            // Returns without subscribing when the presenter is not ready, which leaves any
            // earlier subscription running.
            if(!presenter.isReady()) return;

            Disposable fetchDisposable = presenter.getFetchDisposable();
            // The previous fetch subscription is ended first, so repeated calls never leave two
            // fetch pipelines rendering to the view.
            if(fetchDisposable != null) fetchDisposable.dispose();

            presenter.setFetchDisposable(fetchPipeline(presenter, fetchEventsFlowable).subscribe(presenter.getSurveysConsumer()));
        }

        public static <V extends SurveyView> void subscribeSync(SurveySyncPresenter<V> presenter, Flowable<FeedEvent.Sync> syncEventsFlowable) {
            if(!presenter.isReady()) return;

            Disposable syncDisposable = presenter.getSyncDisposable();
            if(syncDisposable != null) syncDisposable.dispose();

            // Uses the same dispose-then-store order as subscribeFetch, for the sync pipeline.
            presenter.setSyncDisposable(syncPipeline(presenter, syncEventsFlowable).subscribe(syncResultConsumer(presenter)));
        }

        public static <V extends SurveyView> void showCachedSurveys(SurveySyncPresenter<V> presenter) {
            List<SurveyItem> surveys = presenter.getSurveys();

            // For SurveyPresenterImpl, null means no fetch has emitted a list yet, so nothing is
            // shown.
            if(surveys != null) {
                V view = presenter.getView();
                if(view != null) view.showSurveys(surveys);
            }
        }

        public static <V extends SurveyView> UiModel<List<SurveyItem>> toSurveysResource(SurveySyncPresenter<V> presenter, List<SurveyItem> model) {
            return UiModel.Companion.success(model);
        }

        public static <V extends SurveyView> Flowable<SyncResponse> syncSurveys(SurveySyncPresenter<V> presenter, FeedEvent.Sync event) {
            // The event is not used, so every Sync event subscribes to the same data-manager
            // response stream.
            return presenter.getDataManager().getSyncResponses();
        }

        public static <V extends SurveyView> Flowable<List<SurveyItem>> fetchSurveys(SurveySyncPresenter<V> presenter, FeedEvent.Fetch event) {
            return presenter.getDataManager().observeSurveys();
        }
    }
}
