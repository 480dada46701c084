/*
 * Drives a survey screen: it turns fetch events into view states, sync events into error reports,
 * and a submit call into loading, submitted or error updates on the attached SurveyView. Each of
 * the three flows keeps its own Disposable, so restarting a flow disposes only its previous
 * subscription, and detachView disposes all three. Fetches reach SyncManager through
 * FetchSurveyMapper and getSurveysUi, which maps stored survey items to SurveyState. Results of
 * every flow are observed on the Android main thread before the view is touched, and view calls
 * are skipped whenever getView() returns null.
 */
package app.survey2;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.survey.SurveyResource;
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse;
import com.welleno.android.core.data.model.ui.tasks.SurveyItem;
import com.welleno.android.ui.base.BasePresenter;
import com.welleno.android.ui.widget.coreui.IlloExplainerUiModel;

import app.sync.SyncManager;

import kotlin.collections.CollectionsKt;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import survey.model.QuestionEntity;
import feed.list.SearchListItem;
import surveymodel.SearchSection;
import surveymodel.SurveyEvent;
import surveymodel.SurveyState;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;
import timber.log.Timber;

public final class SurveyPresenter extends BasePresenter<SurveyView> {
    /**
     * Source of survey streams, syncing and submission; SyncSurveyMapper also reaches it through
     * getDataManager.
     */
    private final SyncManager dataManager;
    /**
     * One live subscription per flow; each is replaced only after the old one is disposed.
     */
    private Disposable fetchDisposable;
    private Disposable submitDisposable;
    private Disposable syncDisposable;
    public static final Companion Companion = new Companion(null);

    public SurveyPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    public final SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public void detachView() {
        // Subscriptions are disposed before the base class detaches the view, so results still in
        // flight are no longer delivered.
        Disposable disposable = this.fetchDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        Disposable syncDisposable = this.syncDisposable;
        if (syncDisposable != null) {
            syncDisposable.dispose();
        }
        Disposable submitDisposable = this.submitDisposable;
        if (submitDisposable != null) {
            submitDisposable.dispose();
        }
        super.detachView();
    }

    public final void completeSurvey(String surveyId, List<QuestionResponse> responses) {
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(responses, "responses");
        // A second call while a submission is pending disposes the first, so only the latest
        // submission reports back to the view.
        Disposable disposable = this.submitDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // observeOn makes the error and success handlers below run on the main thread, where the
        // view is updated.
        Observable submitSurvey = this.dataManager.submitSurvey(surveyId, responses).observeOn(AndroidSchedulers.mainThread());
        final class SubscribeHandler extends Lambda implements Function1 {
            SubscribeHandler() {
                super(1);
            }

            /**
             * Shows loading as soon as the submission is subscribed, before any result arrives.
             */
            public final void onSubscribe(Disposable subscription) {
                SurveyView view = SurveyPresenter.this.getView();
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public Object invoke(Object o) {
                onSubscribe((Disposable) o);
                return Unit.INSTANCE;
            }
        }
        Function1 subscribeHandler = new SubscribeHandler();
        Observable doOnSubscribe = submitSurvey.doOnSubscribe(o -> invokeConsumer(subscribeHandler, o));
        Intrinsics.checkNotNullExpressionValue(doOnSubscribe, "fun completeSurvey(surve\u2026(it)\n            })\n    }");
        final class ErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            /**
             * Logs the failure, clears loading and passes the same throwable to showSubmitError;
             * each view call re-reads getView(), so a detached view is skipped.
             */
            public final void invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Timber.e(it);
                SurveyView view = SurveyPresenter.this.getView();
                if (view != null) {
                    view.setLoading(false);
                }
                SurveyView view2 = SurveyPresenter.this.getView();
                if (view2 != null) {
                    view2.showSubmitError(it);
                }
            }

            ErrorHandler() {
                super(1);
            }
        }
        final class SuccessHandler extends Lambda implements Function1 {
            /**
             * The response body is not inspected; a success clears loading and shows a freshly
             * built completed state.
             */
            public final void onSuccess(ApiResource<SurveyResource> resource) {
                SurveyView view = SurveyPresenter.this.getView();
                if (view != null) {
                    view.setLoading(false);
                }
                SurveyView view2 = SurveyPresenter.this.getView();
                if (view2 != null) {
                    view2.showSubmittedState(SurveyPresenter.accessCompletedState(SurveyPresenter.this));
                }
            }

            SuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onSuccess((ApiResource) o);
                return Unit.INSTANCE;
            }
        }
        // mask 2 leaves the completion callback at its default
        this.submitDisposable = SubscribersKt.subscribeBy(doOnSubscribe, new ErrorHandler(), (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, new SuccessHandler());
    }

    /**
     * Adapts a Kotlin Function1 to RxJava's Consumer shape, discarding its Unit result.
     */
    private static final void invokeConsumer(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Builds the same completed content that getSurveysUi produces for an already answered survey.
     */
    private final SurveyState.Completed createCompletedState() {
        return new SurveyState.Completed(new IlloExplainerUiModel(R.string.title_complete_survey, R.string.description_complete_survey, Integer.valueOf(R.drawable.ic_survey_illu), null, 8, null));
    }

    /**
     * Static bridge to the private builder, used by the local submit success handler.
     */
    public static final SurveyState.Completed accessCompletedState(SurveyPresenter presenter) {
        return presenter.createCompletedState();
    }

    /**
     * Static bridge that lets FetchSurveyMapper, which is a separate class, reach the private
     * survey stream.
     */
    public static final Flowable accessSurveysUi(SurveyPresenter presenter, String surveyId) {
        return presenter.getSurveysUi(surveyId);
    }

    public final void observeFetchEvents(Flowable<SurveyEvent.FetchEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // The call is ignored unless isReady() is true, and in that case any earlier fetch
        // subscription stays active.
        if (isReady()) {
            Disposable disposable = this.fetchDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            this.fetchDisposable = fetchSurvey(events).subscribe(fetchResultConsumer());
        }
    }

    private final Consumer<UiModel<SurveyState>> fetchResultConsumer() {
        SurveyPresenter presenter = this;
        return result -> handleFetchResult(presenter, result);
    }

    /**
     * An error takes precedence over items. Otherwise the state's type chooses the view call:
     * Questions, UnsupportedVersion, Closed or Completed. A null item or any other SurveyState
     * subtype is ignored.
     */
    private static final void handleFetchResult(SurveyPresenter presenter, UiModel result) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (result.getError() != null) {
            SurveyView view = presenter.getView();
            if (view != null) {
                view.showError(result.getError());
                return;
            }
            return;
        }
        if (result.getItems() != null) {
            SurveyState items = (SurveyState) result.getItems();
            if (items instanceof SurveyState.Questions) {
                SurveyView view2 = presenter.getView();
                if (view2 != null) {
                    view2.showQuestions((SurveyState.Questions) result.getItems());
                    return;
                }
                return;
            }
            if (items instanceof SurveyState.UnsupportedVersion) {
                SurveyView view3 = presenter.getView();
                if (view3 != null) {
                    view3.showUnsupportedVersion((SurveyState.UnsupportedVersion) result.getItems());
                    return;
                }
                return;
            }
            if (items instanceof SurveyState.Closed) {
                SurveyView view4 = presenter.getView();
                if (view4 != null) {
                    view4.showClosedState((SurveyState.Closed) result.getItems());
                    return;
                }
                return;
            }
            if (items instanceof SurveyState.Completed) {
                SurveyView view5 = presenter.getView();
                if (view5 != null) {
                    view5.showCompletedState((SurveyState.Completed) result.getItems());
                }
            }
        }
    }

    private final Flowable<UiModel<SurveyState>> fetchSurvey(Flowable<SurveyEvent.FetchEvent> flowable) {
        Flowable composed = flowable.compose(fetchSurveyTransformer());
        Intrinsics.checkNotNullExpressionValue(composed, "events.compose(fetchSurveyTransformer)");
        return composed;
    }

    public final void observeSyncEvents(Flowable<SurveyEvent.SyncEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // Same isReady gate and replace-on-resubscribe rule as observeFetchEvents, applied to sync
        // events.
        if (isReady()) {
            Disposable disposable = this.syncDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            this.syncDisposable = syncSurvey(events).subscribe(syncResultConsumer());
        }
    }

    private final Consumer<UiModel<Object>> syncResultConsumer() {
        SurveyPresenter presenter = this;
        return result -> handleSyncResult(presenter, result);
    }

    /**
     * Only failures reach the view; a successful sync arrives as an empty UiModel from
     * SyncSuccessMapper and is dropped here.
     */
    private static final void handleSyncResult(SurveyPresenter presenter, UiModel result) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Throwable error = result.getError();
        if (error != null) {
            SurveyView view = presenter.getView();
            if (view != null) {
                view.showError(error);
            }
        }
    }

    private final Flowable<UiModel<Object>> syncSurvey(Flowable<SurveyEvent.SyncEvent> flowable) {
        Flowable composed = flowable.compose(syncSurveyTransformer());
        Intrinsics.checkNotNullExpressionValue(composed, "events.compose(syncSurveyTransformer)");
        return composed;
    }

    private final FlowableTransformer<SurveyEvent.FetchEvent, UiModel<SurveyState>> fetchSurveyTransformer() {
        SurveyPresenter presenter = this;
        return flowable -> applyFetchSurvey(presenter, flowable);
    }

    private static final Publisher applyFetchSurvey(SurveyPresenter presenter, Flowable events) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(events, "events");
        Function1 fetchSurveyMapper = new FetchSurveyMapper(presenter);
        // flatMap subscribes to a new survey stream for every fetch event without cancelling
        // earlier ones, so results for several events can interleave. observeOn moves them onto
        // the main thread for handleFetchResult.
        return events.flatMap(o -> invokeFetchMapper(fetchSurveyMapper, o)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Casts the Kotlin mapper's result to a Publisher so flatMap can merge it.
     */
    private static final Publisher invokeFetchMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Publisher) function.invoke(value);
    }

    private final FlowableTransformer<SurveyEvent.SyncEvent, UiModel<Object>> syncSurveyTransformer() {
        SurveyPresenter presenter = this;
        return flowable -> applySyncSurvey(presenter, flowable);
    }

    private static final Publisher applySyncSurvey(SurveyPresenter presenter, Flowable events) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(events, "events");
        Function1 syncSurveyMapper = new SyncSurveyMapper(presenter);
        // Same flatMap-then-main-thread pattern as applyFetchSurvey, with SyncSurveyMapper
        // producing one sync stream per event.
        return events.flatMap(o -> invokeSyncMapper(syncSurveyMapper, o)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher invokeSyncMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Publisher) function.invoke(value);
    }

    private final Flowable<SurveyState> getSurveysUi(String surveyId) {
        // Emits a SurveyState each time SyncManager's stream emits an item for surveyId. The
        // stream is subscribed on the io scheduler, and the caller moves results to the main
        // thread.
        Flowable surveys = this.dataManager.observeSurveys(surveyId);
        final class SurveyStateMapper extends Lambda<SurveyState> implements Function1<SurveyItem, SurveyState> {
            @Override
            public final SurveyState invoke(SurveyItem surveyItem) {
                // Checks run in a fixed order and the first match wins: unsupported version, then
                // answered, then closed, then questions. Example: a version 4 survey that was
                // already answered still yields UnsupportedVersion.
                Intrinsics.checkNotNullParameter(surveyItem, "it");
                Integer version = surveyItem.getVersion();
                // Survey versions above 3 are not supported by this client
                if ((version != null ? version.intValue() : 0) > 3) {
                    return SurveyState.UnsupportedVersion.INSTANCE;
                }
                List<SearchSection> sections = null;
                // Any respondedAt value marks the survey as done, whatever its closed flag says.
                if (surveyItem.getRespondedAt() != null) {
                    return new SurveyState.Completed(new IlloExplainerUiModel(R.string.title_complete_survey, R.string.description_complete_survey, Integer.valueOf(R.drawable.ic_survey_illu), null, 8, null));
                }
                if (surveyItem.isClosed()) {
                    return new SurveyState.Closed(new IlloExplainerUiModel(R.string.title_survey_closed, R.string.subtitle_survey_closed, null, Integer.valueOf(R.drawable.ic_not_interested), 4, null));
                }
                List<QuestionEntity> questions = surveyItem.getQuestions();
                if (questions != null) {
                    Iterable<QuestionEntity> iterable = questions;
                    // Each question becomes one section of four items in display order (divider,
                    // question title, response input, spacer), so three questions give three
                    // sections and three pager pages.
                    Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (QuestionEntity questionEntity : iterable) {
                        arrayList.add(new SearchSection(CollectionsKt.mutableListOf(new SearchListItem[]{SearchListItem.DividerItem.instance, new SearchListItem.TitleItem(questionEntity.getQuestion()), new SearchListItem.ResponseItem(questionEntity), SearchListItem.SpacerItem.instance})));
                    }
                    sections = (List) arrayList;
                }
                // A survey with no question list yields Questions with zero sections rather than
                // an error.
                if (sections == null) {
                    sections = CollectionsKt.emptyList();
                }
                return new SurveyState.Questions(sections);
            }

            SurveyStateMapper() {
                super(1);
            }
        }
        Function1 surveyStateMapper = new SurveyStateMapper();
        Flowable surveyStates = surveys.map(o -> invokeSurveyStateMapper(surveyStateMapper, o)).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(surveyStates, "private fun getSurveysUi\u2026On(Schedulers.io())\n    }");
        return surveyStates;
    }

    private static final SurveyState invokeSurveyStateMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SurveyState) function.invoke(value);
    }

    /**
     * Holds no members; the public constructor taking a marker only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
