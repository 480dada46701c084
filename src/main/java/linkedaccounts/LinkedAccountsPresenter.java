/*
 * Presenter for the linked-accounts screen that drives five independent RxJava pipelines: loading
 * linked accounts, loading available services, watching account sync, watching service sync, and
 * revoking an account. Each pipeline owns its own CompositeDisposable, which is cleared before a
 * new subscription is added, so a repeated call replaces the earlier subscription instead of
 * stacking on it; detachView clears all five. Request events pass through a FlowableTransformer
 * that flatMaps each event into a loader's publisher and moves the results to the Android main
 * thread. There a consumer passes lists or errors to the view, but only while one is attached.
 */
package linkedaccounts;

import com.jakewharton.rxrelay2.Relay;
import com.welleno.android.core.data.model.remote.ApiResource;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import integration.model.LinkedAccount;
import integration.model.LinkedAccountService;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;
import app.sync.EventBus;
import app.sync.SyncManager;

public final class LinkedAccountsPresenter extends TokenRefreshPresenter<FolderItemsView> {
    private final SyncManager dataManager;
    /**
     * Holds the services subscription; requestServices clears it first, so at most one services
     * load that it started stays active.
     */
    private final CompositeDisposable servicesDisposables;
    private final CompositeDisposable linkedAccountsDisposables;
    /**
     * Holds the account-sync watch started by subscribeLinkedAccountSync; it is cleared on every
     * new call and on detach.
     */
    private final CompositeDisposable linkedAccountSyncDisposables;
    private final CompositeDisposable serviceSyncDisposables;
    /**
     * Holds the revoke call in flight; a new revoke disposes the previous one, so only the latest
     * result can reach the view.
     */
    private final CompositeDisposable revokeDisposables;

    public LinkedAccountsPresenter(
            SyncManager dataManager,
            EventBus rxEventBus) {
        super(dataManager, rxEventBus);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        this.dataManager = dataManager;
        this.linkedAccountsDisposables = new CompositeDisposable();
        this.servicesDisposables = new CompositeDisposable();
        this.linkedAccountSyncDisposables = new CompositeDisposable();
        this.serviceSyncDisposables = new CompositeDisposable();
        this.revokeDisposables = new CompositeDisposable();
    }

    /**
     * Lets the RxJava flatMap lambda call the Kotlin loader; the loader returns a new publisher
     * for each event.
     */
    private static final Publisher invokeLinkedAccountsLoader(final Function1 loader, final Object event) {
        return (Publisher) loader.invoke(event);
    }

    /**
     * Sync models carry nothing the screen displays, so loading and empty models are dropped. Only
     * a non-null error is shown, and only while a view is attached.
     */
    private static final void handleSyncResult(final LinkedAccountsPresenter presenter, final UiModel result) {
        final Throwable error = result.getError();
        if (error != null) {
            final FolderItemsView view = presenter.getView();
            if (view != null) {
                view.onError(error);
            }
        }
    }

    /**
     * flatMap merges the per-event sync streams, so a new event starts another syncAccounts watch
     * without cancelling earlier ones. observeOn moves every model to the main thread before the
     * consumer touches the view.
     */
    private static final Publisher loadSyncTransform(final LinkedAccountsPresenter presenter, final Flowable upstream) {
        final Function1 loader = new SyncLoader(presenter);
        return upstream.flatMap(o -> invokeSyncLoader(loader, o)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher invokeSyncLoader(final Function1 loader, final Object event) {
        return (Publisher) loader.invoke(event);
    }

    /**
     * Same merge-and-observeOn shape as loadSyncTransform, using a ServiceSyncLoader; one loader
     * instance is created for each composed stream.
     */
    private static final Publisher loadServiceSyncTransform(final LinkedAccountsPresenter presenter, final Flowable upstream) {
        final Function1 loader = new ServiceSyncLoader(presenter);
        return upstream.flatMap(o -> invokeServiceSyncLoader(loader, o)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher invokeServiceSyncLoader(final Function1 loader, final Object event) {
        return (Publisher) loader.invoke(event);
    }

    /**
     * Success and error are checked separately, so a model that carries both shows the list and
     * then reports the error. Success with null data shows nothing, but an empty list is still
     * passed to showSuggestions. A detached view gets nothing.
     */
    private static final void handleServicesResult(final LinkedAccountsPresenter presenter, final UiModel result) {
        if (result.getSuccess()) {
            final List list = (List) result.getItems();
            if (list != null) {
                final FolderItemsView view = presenter.getView();
                if (view != null) {
                    view.showSuggestions(list);
                }
            }
        }
        final Throwable error = result.getError();
        if (error != null) {
            final FolderItemsView view = presenter.getView();
            if (view != null) {
                view.onError(error);
            }
        }
    }

    /**
     * One ServicesLoader serves the whole composed stream. Because requestServices sends a single
     * event, each request yields one observeLinkedAccountServices subscription.
     */
    private static final Publisher loadServicesTransform(final LinkedAccountsPresenter presenter, final Flowable upstream) {
        final Function1 loader = new ServicesLoader(presenter);
        return upstream.flatMap(o -> invokeServicesLoader(loader, o)).observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher invokeServicesLoader(final Function1 loader, final Object event) {
        return (Publisher) loader.invoke(event);
    }

    /**
     * Mirrors handleServicesResult, but sends the list to showLinkedAccounts.
     */
    private static final void handleLinkedAccountsResult(final LinkedAccountsPresenter presenter, final UiModel result) {
        if (result.getSuccess()) {
            final List list = (List) result.getItems();
            if (list != null) {
                final FolderItemsView view = presenter.getView();
                if (view != null) {
                    view.showLinkedAccounts(list);
                }
            }
        }
        final Throwable error = result.getError();
        if (error != null) {
            final FolderItemsView view = presenter.getView();
            if (view != null) {
                view.onError(error);
            }
        }
    }

    private static final Publisher loadLinkedAccountsTransform(final LinkedAccountsPresenter presenter, final Flowable upstream) {
        final Function1 loader = new LinkedAccountsLoader(presenter);
        return upstream.flatMap(o -> invokeLinkedAccountsLoader(loader, o)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pushes a single LinkedAccountUiEvent into the pipeline. Whatever observeLinkedAccounts keeps
     * emitting still reaches the view until the next request or detach disposes the subscription.
     */
    public final void requestLinkedAccounts() {
        // Clearing first disposes any earlier load, so an older stream stops delivering before the
        // new one is subscribed.
        this.linkedAccountsDisposables.clear();
        final CompositeDisposable disposables = this.linkedAccountsDisposables;
        final Flowable flowable = Flowable.just(new LinkedAccountUiEvent());
        Intrinsics.checkNotNullExpressionValue(flowable, "just(LinkedAccountUiEvent())");
        final Flowable<UiModel<List<LinkedAccount>>> composeLinkedAccounts = this.composeLinkedAccounts(flowable);
        final Consumer<UiModel<List<LinkedAccount>>> consumer = this.createLinkedAccountsConsumer();
        final Disposable subscribe = composeLinkedAccounts.subscribe(consumer);
        disposables.add(subscribe);
    }

    /**
     * Same single-event pattern as requestLinkedAccounts, applied to the list of services offered
     * for linking.
     */
    public final void requestServices() {
        servicesDisposables.clear();
        final CompositeDisposable disposables = servicesDisposables;
        final Flowable flowable = Flowable.just(new ServicesUiEvent());
        Intrinsics.checkNotNullExpressionValue(flowable, "just(ServicesUiEvent())");
        final Flowable<UiModel<List<LinkedAccountService>>> composeLinkedAccounts = this.composeServices(flowable);
        final Consumer<UiModel<List<LinkedAccountService>>> consumer = this.createServicesConsumer();
        final Disposable subscribe = composeLinkedAccounts.subscribe(consumer);
        disposables.add(subscribe);
    }

    /**
     * The caller owns the event stream. Every event it emits starts a new syncAccounts watch
     * through SyncLoader, and only errors reach the view. Calling again applies e() to this
     * composite before the new stream is subscribed.
     */
    public final void subscribeLinkedAccountSync(
            final Flowable<LinkedAccountUiEvent> linkedAccountEvents
    ) {
        Intrinsics.checkNotNullParameter(linkedAccountEvents, ("linkedAccountEvents"));

        // Disposing the earlier subscription also cancels the syncAccounts watches that were
        // merged into it, not just the old event stream.
        this.linkedAccountSyncDisposables.clear();

        final CompositeDisposable disposables = this.linkedAccountSyncDisposables;
        final Flowable<UiModel<Object>> observable = this.composeLinkedAccountSync(linkedAccountEvents);
        final Consumer<UiModel<Object>> consumer = this.createSyncConsumer();
        final Disposable subscribe = observable.subscribe(consumer);

        disposables.add(subscribe);

    }

    /**
     * Works like subscribeLinkedAccountSync, but ServiceSyncLoader watches syncServices
     * instead.
     */
    public final void subscribeServiceSync(
            final Flowable<ServicesUiEvent> linkedAccountEvents
    ) {
        Intrinsics.checkNotNullParameter(linkedAccountEvents, ("linkedAccountEvents"));

        // Disposing the previous subscription also cancels the syncServices watches that were
        // merged into it.
        this.serviceSyncDisposables.clear();

        final CompositeDisposable disposables = this.serviceSyncDisposables;
        final Flowable<UiModel<Object>> observable = this.composeServiceSync(linkedAccountEvents);
        final Consumer<UiModel<Object>> consumer = this.createSyncConsumer();
        final Disposable subscribe = observable.subscribe(consumer);

        disposables.add(subscribe);
    }

    /**
     * Runs dataManager.syncAll() once on an io thread. When it returns without throwing, a new
     * LinkedAccountUiEvent is pushed into the relay; if that relay feeds
     * subscribeLinkedAccountSync, a syncAccounts watch then starts. A failure is only logged, and
     * the relay receives nothing.
     */
    public final void triggerSync(final Relay<LinkedAccountUiEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");

      final Function1 emitter = new SyncEventEmitter(events);
      // fromCallable defers syncAll until subscription, so the blocking work runs on the io
      // scheduler set below and not on the caller's thread. No observeOn precedes subscribe, so
      // the relay is also fed from that io thread.
      Observable.fromCallable(() -> {
          dataManager.syncAll();
        return Unit.INSTANCE;
      })
        .subscribeOn(Schedulers.io())
        .subscribe(o -> emitter.invoke(o), error -> Logger.AppLog.log("Sync failed: " + error));
    }

    /**
     * Disposes every pipeline before the base class detaches the view. clear leaves each composite
     * usable, so the request methods can subscribe again after a later attach.
     */
    @Override
    public void detachView() {
        this.linkedAccountsDisposables.clear();
        this.linkedAccountSyncDisposables.clear();
        this.serviceSyncDisposables.clear();
        this.revokeDisposables.clear();
        this.servicesDisposables.clear();
        super.detachView();
    }

    /**
     * Does nothing unless isReady() returns true. singleOrError takes the sole item of
     * revokeConnectedAccount on the main thread and treats an empty source or a second item as an
     * error. Success is only logged and does not refresh the list; a failure goes to the view if
     * one is attached.
     */
    public final void revokeLinkedAccount(
            final String serviceId,
            final String accountId
    ) {
        Intrinsics.checkNotNullParameter(serviceId, ("serviceId"));
        Intrinsics.checkNotNullParameter(accountId, ("accountId"));
        if (isReady()) {
            // Disposing the earlier revoke means its success or failure is never reported.
            this.revokeDisposables.clear();

            final CompositeDisposable disposables = this.revokeDisposables;
            final DisposableSingleObserver<ApiResource<Object>> observer = new DisposableSingleObserver<ApiResource<Object>>() {
                @Override
                public void onSuccess(final ApiResource<Object> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    Logger.AppLog.log("Successfully revoked accounts");
                }
                @Override
                public void onError(final Throwable e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    final FolderItemsView view = getView();
                    if (view != null) {
                        view.onError(e);
                    }
                }
            };
            final Disposable subscribeWith = this.getDataManager().revokeConnectedAccount(serviceId, accountId).observeOn(AndroidSchedulers.mainThread()).singleOrError().subscribeWith(observer);
            disposables.add(subscribeWith);
        }
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    private final Consumer<UiModel<Object>> createSyncConsumer() {
        return result -> handleSyncResult(this, result);
    }

    /**
     * compose applies the transformer once to the whole event stream, so all events share one
     * flatMap and one SyncLoader.
     */
    private final Flowable<UiModel<Object>> composeLinkedAccountSync(final Flowable<LinkedAccountUiEvent> events) {
        final Flowable<UiModel<Object>> flowable = events.compose(this.linkedAccountSyncTransformer());
        Intrinsics.checkNotNullExpressionValue(flowable, "events.compose(getLoadMo\u2026nkedAccountTransformer())");
        return flowable;
    }

    private final FlowableTransformer<LinkedAccountUiEvent, UiModel<Object>> linkedAccountSyncTransformer() {
        return upstream -> loadSyncTransform(this, upstream);
    }

    private final Consumer<UiModel<List<LinkedAccountService>>> createServicesConsumer() {
        return result -> handleServicesResult(this, result);
    }

    private final Flowable<UiModel<Object>> composeServiceSync(final Flowable<ServicesUiEvent> events) {
        final Flowable<UiModel<Object>> flowable = events.compose(this.serviceSyncTransformer());
        Intrinsics.checkNotNullExpressionValue(flowable, "events.compose(getLoadMoreServicesTransformer())");
        return flowable;
    }

    private final FlowableTransformer<ServicesUiEvent, UiModel<Object>> serviceSyncTransformer() {
        return upstream -> loadServiceSyncTransform(this, upstream);
    }

    private final Consumer<UiModel<List<LinkedAccount>>> createLinkedAccountsConsumer() {
        return result -> handleLinkedAccountsResult(this, result);
    }

    private final Flowable<UiModel<List<LinkedAccountService>>> composeServices(final Flowable<ServicesUiEvent> events) {
        final Flowable<UiModel<List<LinkedAccountService>>> flowable = events.compose(this.servicesTransformer());
        Intrinsics.checkNotNullExpressionValue(flowable, "events.compose(getServicesTransformer())");
        return flowable;
    }

    private final FlowableTransformer<ServicesUiEvent, UiModel<List<LinkedAccountService>>> servicesTransformer() {
        return upstream -> loadServicesTransform(this, upstream);
    }

    private final Flowable<UiModel<List<LinkedAccount>>> composeLinkedAccounts(final Flowable<LinkedAccountUiEvent> events) {
        final Flowable<UiModel<List<LinkedAccount>>> flowable = events.compose(this.linkedAccountsTransformer());
        Intrinsics.checkNotNullExpressionValue(flowable, "events.compose(getLinkedAccountTransformer())");
        return flowable;
    }

    /**
     * A new transformer is built on each call, and it is bound to this presenter so the loader can
     * reach its data manager.
     */
    private final FlowableTransformer<LinkedAccountUiEvent, UiModel<List<LinkedAccount>>> linkedAccountsTransformer() {
        return (transformer) -> loadLinkedAccountsTransform(this, transformer);
    }
}
