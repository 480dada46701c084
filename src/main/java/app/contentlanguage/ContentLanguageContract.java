/*
 * Loads content languages for the list screen and keeps them in sync, with the interface declaring
 * the state a presenter must expose and the static Defaults class holding the shared logic that
 * reads and writes that state. Fetch events passed to subscribeFetch are merged with a relay, and
 * each event becomes a stream from FetchMapper: loading first, then wrapped lists or an error.
 * That stream moves to the main thread and goes to resultConsumer, which updates the view. Sync
 * events passed to subscribeSync go through SyncMapper and SyncResponseHandler; the first
 * completed sync pushes a fetch event into the relay. Both subscribe methods return early unless
 * the contract is ready, and otherwise dispose the previous subscription first.
 */
package app.contentlanguage;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;

import kotlin.collections.CollectionsKt;

import events.LanguageEvent;
import events.SyncEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.functions.Function1;

import refresh.RefreshEvent;
import refresh.RefreshPresenter;

import app.ui.state.UiModel;
import org.reactivestreams.Publisher;
import timber.log.Timber;

public interface ContentLanguageContract<V extends ContentLanguageListView> extends RefreshPresenter<V, String> {
    io.reactivex.disposables.Disposable getFetchDisposable();

    PublishRelay<LanguageEvent> getEventConsumer();

    InitialSyncState getSyncState();

    io.reactivex.disposables.Disposable getSyncDisposable();

    void observeFetchEvents(io.reactivex.Flowable<LanguageEvent> eventFlow);

    void observeSyncEvents(io.reactivex.Flowable<SyncEvent> eventFlow);

    void setEventConsumer(PublishRelay<LanguageEvent> relay);

    void setFetchDisposable(io.reactivex.disposables.Disposable disposable);

    void setSyncDisposable(io.reactivex.disposables.Disposable disposable);

    void setSyncState(InitialSyncState initialSyncState);

    io.reactivex.Flowable<List<ContentLanguageItem.ContentLanguage>> fetchLanguages(LanguageEvent languageEvent);

    UiModel<List<ContentLanguageItem>> wrapLanguages(UiModel<? extends List<? extends ContentLanguageItem>> uiModel);

    io.reactivex.Flowable<SyncResponse> requestSync(SyncEvent syncEvent);

    io.reactivex.functions.Consumer<UiModel<List<ContentLanguageItem>>> resultConsumer();

    /**
     * Static implementations the presenter delegates to. Each one takes the contract first, so all
     * shared state is read and written through its getters and setters.
     */
    final class Defaults {
        /**
         * Sync results are only logged, never shown on the view. The error case takes precedence,
         * and every other result, including the empty model from SyncResponseHandler, logs the
         * success message.
         */
        private static void localLog(UiModel wrapLanguages) {
            /* If there is an error, log it. */
            if (wrapLanguages.getError() != null) {
                Timber.e(wrapLanguages.getError(), "Error syncing content languages");
            } else {
                Timber.d("Synced content languages");
            }
        }

        /**
         * Loading states have neither success nor an error, so they fall through both branches and
         * nothing is rendered. A null view, such as after detach, is also skipped.
         */
        private static void renderResult(ContentLanguageContract contentlanguagecontract, UiModel showLanguages) {
            /* If we succeed, push items. */
            if (showLanguages.getSuccess()) {
                /* Display items. */
                ContentLanguageListView view = (ContentLanguageListView) contentlanguagecontract.getView();
                if (view != null) {
                    view.showLanguages((List<? extends ContentLanguageItem>) showLanguages.getItems());
                }
            /* If we get an error, display it. */
            } else if (showLanguages.getError() != null) {
                ContentLanguageListView view2 = (ContentLanguageListView) contentlanguagecontract.getView();
                if (view2 != null) {
                    view2.showLanguagesError(showLanguages.getError());
                }
            }
        }

        /**
         * A null item list becomes an empty list, so the view always receives a non-null list on
         * success. For example, success(null) yields success([]), and success([a, b]) is passed
         * through as the same items.
         */
        public static <V extends ContentLanguageListView> UiModel<List<ContentLanguageItem>> wrapLanguagesFor(ContentLanguageContract<V> contractVar, UiModel<? extends List<? extends ContentLanguageItem>> model) {
            /* Wrap the items as a success, with an empty list when there are none. */
            UiModel.Factory factory = UiModel.factory;
            List<ContentLanguageItem> value = (List<ContentLanguageItem>) model.getItems();
            if (value == null) {
                value = CollectionsKt.emptyList();
            }
            return factory.success(value);
        }


        /**
         * The event's query selects which languages the data manager observes.
         */
        public static <V extends ContentLanguageListView> io.reactivex.Flowable<java.util.List<ContentLanguageItem.ContentLanguage>> fetchLanguagesFor(ContentLanguageContract<V> contractVar, LanguageEvent languageEvent) {
            /* Observe the content languages for the event. */
            return contractVar.getDataManager().observeLanguages(languageEvent.getQuery());
        }

        /**
         * Returns the data manager's supported-languages request; the sync event's contents do not
         * change the request.
         */
        public static <V extends ContentLanguageListView> io.reactivex.Flowable<com.welleno.android.core.data.model.ui.SyncResponse> requestSyncFor(ContentLanguageContract<V> contractVar, SyncEvent event) {
            /* Request a sync from the data manager. */
           return contractVar.getDataManager().fetchSupportedLanguages();
        }

        public static <V extends ContentLanguageListView> void bindEventsFor(ContentLanguageContract<V> contractVar, io.reactivex.Flowable<RefreshEvent<String>> events) {
            RefreshPresenter.DefaultImpls.bindEvents(contractVar, events);
        }

        public static <V extends ContentLanguageListView> io.reactivex.functions.Consumer<UiModel<List<ContentLanguageItem>>> resultConsumerFor(ContentLanguageContract<V> contractVar) {
           // The view is looked up at each emission rather than at subscribe time, so a view
           // detached in between is seen as null and skipped.
           return showLanguages -> renderResult(contractVar, showLanguages);
        }

        /**
         * Bind fetch events, merged with the fetches requested after the initial sync.
         */
        public static <V extends ContentLanguageListView> void subscribeFetch(ContentLanguageContract<V> contractVar, io.reactivex.Flowable<LanguageEvent> flowRef) {
            // When the contract is not ready, the existing fetch subscription and relay are left
            // untouched.
            if(!contractVar.isReady())return;
            /* Clear open subscription. */
            Disposable disposable = contractVar.getFetchDisposable();

            // Without this, two fetch pipelines would both deliver results to the view.
            if (disposable != null) {
                disposable.dispose();
            }

            /* Start with a fresh relay for fetches triggered by the initial sync. */
            contractVar.setEventConsumer(PublishRelay.create());

            /* Merge in the fetches triggered by sync. */
            io.reactivex.Flowable<LanguageEvent> flow = flowRef;
            PublishRelay<LanguageEvent> eventConsumer = contractVar.getEventConsumer();

            // LATEST keeps only the newest pending relay event if the downstream falls behind.
            flow = flow.mergeWith(eventConsumer != null ? eventConsumer.toFlowable(BackpressureStrategy.LATEST) : null);


            flowRef = flow;
            // Stored so that detachView or the next subscribeFetch call can dispose it.
            contractVar.setFetchDisposable(ContentLanguageContract.Defaults.fetchFlow(contractVar, flowRef).subscribe(contractVar.resultConsumer()));
        }

        /**
         * Constructs fetch flow.
         */
        private static <V extends ContentLanguageListView> io.reactivex.Flowable<UiModel<List<ContentLanguageItem>>> fetchFlow(ContentLanguageContract<V> contractVar, io.reactivex.Flowable<LanguageEvent> flow) {
            io.reactivex.Flowable result = flow.compose(ContentLanguageContract.Defaults.fetchContentLanguageTransformer(contractVar));
            return result;

        }

        /**
         * Fetch transformer that loads content languages from the data manager.
         */
        private static <V extends ContentLanguageListView> io.reactivex.FlowableTransformer<LanguageEvent, UiModel<List<ContentLanguageItem>>> fetchContentLanguageTransformer(final ContentLanguageContract<V> contractVar) {

            return flowable -> applyFetch(contractVar, flowable);
        }

        /**
         * flatMap keeps earlier inner streams running when a new event arrives, so results from
         * several events can interleave. Emissions are moved to the main thread because they end
         * in view calls.
         */
        private static Publisher applyFetch(final ContentLanguageContract contract, final Flowable it) {
            Function1 function = new FetchMapper(contract);
            return it.flatMap(o -> {
                return (Publisher) function.invoke(o);
            }).observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * Bind sync events.
         */
        public static <V extends ContentLanguageListView> void subscribeSync(ContentLanguageContract<V> contractVar, io.reactivex.Flowable<SyncEvent> flowRef) {
            if(!contractVar.isReady())return;
            /* Clear open subscription. */
            Disposable disposable = contractVar.getSyncDisposable();

            // Prevents two sync pipelines from running, which would otherwise run the response
            // handling twice per event.
            if (disposable != null) {
                disposable.dispose();
            }

            /* Subscribe, logging each sync result. */
            Disposable syncDisposable = ContentLanguageContract.Defaults.syncFlow(contractVar, flowRef).subscribe(ContentLanguageContract.Defaults.syncErrorConsumer(contractVar));
            // Stored so that detachView or the next subscribeSync call can dispose it.
            contractVar.setSyncDisposable(syncDisposable);
        }

        /**
         * Sync flow subscription.
         */
        private static <V extends ContentLanguageListView> io.reactivex.Flowable<UiModel<Object>> syncFlow(ContentLanguageContract<V> contractVar, io.reactivex.Flowable<SyncEvent> flow) {

            io.reactivex.Flowable result = flow.compose(ContentLanguageContract.Defaults.syncContentLanguageTransformer(contractVar));
            return result;
        }

        /**
         * Transforms sync events into UI models.
         */
        private static <V extends ContentLanguageListView> io.reactivex.FlowableTransformer<SyncEvent, UiModel<Object>> syncContentLanguageTransformer(final ContentLanguageContract<V> contractVar) {
            return event -> applySync(contractVar, event);
        }

        /**
         * Same shape as applyFetch. Each sync event becomes its own inner stream, and its results
         * are delivered on the main thread.
         */
        private static Publisher applySync(final ContentLanguageContract contract, final Flowable it) {
            Function1 function = new SyncMapper(contract);
            return it.flatMap(o -> {
                return (Publisher) function.invoke(o);
            }).observeOn(AndroidSchedulers.mainThread());
        }

        private static <V extends ContentLanguageListView> io.reactivex.functions.Consumer<UiModel<Object>> syncErrorConsumer(ContentLanguageContract<V> contractVar) {
            return syncResult -> localLog(syncResult);
        }
    }
}
