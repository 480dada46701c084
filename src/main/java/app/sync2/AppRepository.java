/*
 * Syncs app records between the authenticated API and the local app table, with the interface's
 * default bodies kept as static methods that take the repository as their first argument. Network
 * calls run on the io scheduler, and their results are converted through App.factory and written
 * through appDao, mostly inside blinkDatabase transactions. Full syncs go through syncAllApps,
 * which hands paging to syncAppPagination and uses saveAppPage to write each page. Id lists go
 * through syncUnknownApps, which batches the requests and upserts the results through
 * updateUnknownApps. refreshApp and refreshAppIdentity subscribe immediately and only log the
 * outcome.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.app.AppDataResource;
import com.welleno.android.core.data.model.remote.app.BulkGetAppResource;
import com.welleno.android.core.data.model.ui.SyncResponse;

import app.model.App;
import app.pagination.Pagination;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

public interface AppRepository extends PaginationRepository, ApiServiceProvider {

    /**
     * refreshApp subscribes to this through singleOrError, so it must emit exactly one App; an
     * empty or multi-item stream ends in the logged error.
     */
    Observable<App> observeApp(String it);

    Observable<SyncResponse> syncAppIdentities(List<String> appIds, boolean writeAsDirty);

    /**
     * refreshAppIdentity uses this the same way, with the same one-item requirement.
     */
    Observable<App> observeAppIdentity(String it);

    final class AppRepositoryKt {

        /**
         * Replaces the stored app on the calling thread as soon as this is called, before any
         * subscriber exists; the returned Observable only replays the App already saved. The two
         * deletes and the insert share one transaction, so if any of them throws, endTransaction
         * in the finally block rolls all three back and the exception propagates instead of an
         * Observable being returned.
         */
        public static Observable<App> saveApp(AppRepository repository, AppDataResource it) {
            Intrinsics.checkNotNullParameter(it, "it");
            App appDefault = App.AppFactory.toApp$default(App.factory, it, false, 2, null);
            try {
                repository.blinkDatabase().beginTransaction();
                repository.appDao().deleteApp(appDefault.getIdentityId());
                repository.appDao().deleteAppById(appDefault.getIdentityId());
                repository.appDao().insert(appDefault);
                repository.blinkDatabase().setTransactionSuccessful();
            } finally {
                repository.blinkDatabase().endTransaction();
            }
            Observable just = Observable.just(appDefault);
            Intrinsics.checkNotNullExpressionValue(just, "just(app)");
            return just;
        }

        /**
         * Writes one fetched page. The pagination update runs first and outside the transaction,
         * so it is not covered by the rollback if the delete or insert fails. Inside the
         * transaction, every app the DAO treats as dirty is deleted and this page's apps are
         * inserted as one unit. Emits a single Success once the write has finished.
         */
        private static Flowable<SyncResponse> saveAppsResponse(AppRepository repository, Pagination saveAppsResponse, ApiResource<List<AppDataResource>> apiResource) {
            repository.updatePaginationFromResponse(saveAppsResponse, apiResource);
            List<App> appListDefault = App.AppFactory.toAppList$default(App.factory, apiResource, false, 2, null);
            try {
                repository.blinkDatabase().beginTransaction();
                repository.appDao().deleteDirtyApps();
                repository.appDao().insert(appListDefault);
                repository.blinkDatabase().setTransactionSuccessful();
            } finally {
                repository.blinkDatabase().endTransaction();
            }
            Flowable flowable = Flowable.just(SyncResponse.Success.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(flowable, "just(SyncResponse.Success)");
            return flowable;
        }

        /**
         * The subscription starts at once and nothing is returned to cancel it; the only visible
         * result is a log line from createSyncObserver.
         */
        public static void refreshAppIdentity(AppRepository repository, String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            repository.observeAppIdentity(id).subscribeOn(Schedulers.io()).singleOrError().subscribe(createSyncObserver(repository, id));
        }

        /**
         * Same as refreshAppIdentity but through observeApp; id is used only in the log messages.
         */
        public static void refreshApp(AppRepository repository, String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            repository.observeApp(id).subscribeOn(Schedulers.io()).singleOrError().subscribe(createSyncObserver(repository, id));
        }

        /**
         * Nothing runs until subscription. Then the single-app request runs on io, and each
         * response is converted, flagged dirty with TRUE and inserted without a transaction before
         * the App is emitted. A failed request passes its error to the subscriber and writes
         * nothing.
         */
        public static Observable<App> syncApp(final AppRepository repository, String appId) {
            Intrinsics.checkNotNullParameter(appId, "appId");
            Observable observableSubscribeOn = repository.getAuthenticatedService().getApp(appId).subscribeOn(Schedulers.io());
            final Function1 insertApp = new Function1<ApiResource<AppDataResource>, ObservableSource<? extends App>>() {
                @Override
                public ObservableSource<? extends App> invoke(ApiResource<AppDataResource> it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    App defaultApp = App.AppFactory.toApp$default(App.factory, it.getData(), false, 2, null);
                    defaultApp.setDirty(Boolean.TRUE);
                    repository.appDao().insert(defaultApp);
                    return Observable.just(defaultApp);
                }
            };
            Observable<App> observableFlatMap = observableSubscribeOn.flatMap(obj -> (ObservableSource) insertApp.invoke(obj));
            Intrinsics.checkNotNullExpressionValue(observableFlatMap, "fun syncApp(appId: Strin\u2026(app)\n            }\n    }");
            return observableFlatMap;
        }

        /**
         * Mirrors syncApp step for step; the only difference is that it calls getAppIdentity
         * instead of getApp.
         */
        public static Observable<App> syncAppIdentity(final AppRepository repository, String appId) {
            Intrinsics.checkNotNullParameter(appId, "appId");
            Observable observableSubscribeOn = repository.getAuthenticatedService().getAppIdentity(appId).subscribeOn(Schedulers.io());
            final Function1 insertApp = new Function1<ApiResource<AppDataResource>, ObservableSource<? extends App>>() {
                @Override
                public ObservableSource<? extends App> invoke(ApiResource<AppDataResource> it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    App defaultApp = App.AppFactory.toApp$default(App.factory, it.getData(), false, 2, null);
                    defaultApp.setDirty(Boolean.TRUE);
                    repository.appDao().insert(defaultApp);
                    return Observable.just(defaultApp);
                }
            };
            Observable<App> observableFlatMap = observableSubscribeOn.flatMap(obj -> (ObservableSource) insertApp.invoke(obj));
            Intrinsics.checkNotNullExpressionValue(observableFlatMap, "fun syncAppIdentity(appI\u2026(app)\n            }\n    }");
            return observableFlatMap;
        }

        /**
         * An empty list returns one Success at once, without any request. Otherwise the stream
         * emits one Success per batch rather than one overall: 65 ids buffer into batches of 30,
         * 30 and 5, giving three getBulkApps calls and three Success values. flatMap stores
         * batches as their responses arrive, and an error in any batch ends the stream, leaving
         * earlier batches stored.
         */
        public static Observable<SyncResponse> syncUnknownApps(final AppRepository repository, List<String> appIdentityIds, final boolean writeAsDirty) {
            Intrinsics.checkNotNullParameter(appIdentityIds, "appIdentityIds");
            if (appIdentityIds.isEmpty()) {
                Observable just = Observable.just(SyncResponse.Success.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(just, "just(SyncResponse.Success)");
                return just;
            }
            // Fetch the apps in batches of 30 ids
            Observable<List<String>> observableBuffer = Observable.fromIterable(appIdentityIds).subscribeOn(Schedulers.io()).buffer(30);
            final Function1 fetchApps = new Function1<List<String>, ObservableSource<? extends ApiResource<List<AppDataResource>>>>() {
                @Override
                public ObservableSource<? extends ApiResource<List<AppDataResource>>> invoke(List<String> it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return repository.getAuthenticatedService().getBulkApps(new BulkGetAppResource(it), writeAsDirty);
                }
            };
            Observable observableFlatMap = observableBuffer.flatMap(obj -> (ObservableSource) fetchApps.invoke(obj));
            final Function1 storeApps = new Function1<ApiResource<List<AppDataResource>>, SyncResponse>() {
                @Override
                public SyncResponse invoke(ApiResource<List<AppDataResource>> it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    List<App> appList = App.factory.toAppList(it, true);
                    // The dirty flag passed here follows writeAsDirty, as does the request.
                    AppRepositoryKt.updateUnknownApps(repository, appList, writeAsDirty);
                    return SyncResponse.Success.INSTANCE;
                }
            };
            Observable<SyncResponse> observableMap = observableFlatMap.map(obj -> (SyncResponse) storeApps.invoke(obj));
            Intrinsics.checkNotNullExpressionValue(observableMap, "fun syncUnknownApps(\n   \u2026ccess\n            }\n    }");
            return observableMap;
        }

        /**
         * Upserts a batch inside one transaction and overwrites the dirty flag on the caller's App
         * objects with writeAsDirty. updateUnknown matches rows by identity id. isEnabled and
         * isDefault are nullable Booleans passed as 1 only when exactly TRUE, so null becomes 0.
         * An exception anywhere rolls back the whole batch, including rows already updated.
         */
        private static void writeUnknownApps(AppRepository repository, List<App> apps, boolean writeAsDirty) {
            try {
                repository.blinkDatabase().beginTransaction();
                for (App app : apps) {
                    app.setDirty(writeAsDirty);
                    // Insert the app when no existing row was updated
                    if (repository.appDao().updateUnknown(app.getName(), app.getDisplayName(), app.getInitials(), app.getDescription(), app.getProfilePhotoId(), app.getExternalUrl(), app.getLaunchUrl(), app.getType(), app.getVisibility(), Intrinsics.areEqual(app.isEnabled(), Boolean.TRUE) ? 1 : 0, Intrinsics.areEqual(app.isDefault(), Boolean.TRUE) ? 1 : 0, app.getIdentityId(), writeAsDirty) == 0) {
                        repository.appDao().insert(app);
                    }
                }
                repository.blinkDatabase().setTransactionSuccessful();
            } finally {
                repository.blinkDatabase().endTransaction();
            }
        }

        /**
         * Delegates unchanged to saveAppsResponse; the saveResponse callback in syncAllApps calls
         * it once per fetched page.
         */
        public static final Flowable saveAppPage(AppRepository appRepository, Pagination p1, ApiResource p2) {
            return saveAppsResponse(appRepository, p1, p2);
        }

        /**
         * Delegates unchanged to writeUnknownApps; the storing step of syncUnknownApps calls it
         * with its writeAsDirty flag.
         */
        public static final void updateUnknownApps(AppRepository appRepository, List p1, boolean p2) {
            writeUnknownApps(appRepository, p1, p2);
        }

        /**
         * Builds a new observer for each call, because a DisposableSingleObserver may be
         * subscribed only once. It logs the error with the id, or a debug line on success, and
         * discards the App.
         */
        private static DisposableSingleObserver<App> createSyncObserver(final AppRepository repository, final String appId) {
            return new DisposableSingleObserver<App>() {
                @Override
                public void onError(Throwable e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    Timber.e(e, "Unable to sync app. id: %s", appId);
                }

                @Override
                public void onSuccess(App app) {
                    Intrinsics.checkNotNullParameter(app, "app");
                    Timber.d("App sync successful. id: %s", appId);
                }
            };
        }

        /**
         * Flags the whole app table through the DAO; a later saveAppsResponse deletes every app
         * the DAO treats as dirty before inserting its page.
         */
        public static void markAppsDirty(AppRepository repository) {
            repository.appDao().markTableDirty();
        }

        /**
         * Pages through all apps under the stored key "app_page_id". Each fetch asks for the
         * pagination's next page, 70 items per page, with null as the first argument, and
         * saveAppPage writes each response. How many pages one subscription covers, and when
         * hasMore stops the fetching, is decided by syncAppPagination.
         */
        public static Flowable<SyncResponse> syncAllApps(final AppRepository repository) {
            Function1 fetchApps = new Function1<Pagination, Observable<ApiResource<List<AppDataResource>>>>() {
                @Override
                public Observable<ApiResource<List<AppDataResource>>> invoke(Pagination it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return repository.getAuthenticatedService().getApps(null, it.getNextPage(), 70);
                }
            };
            Function2 saveResponse = new Function2<Pagination, ApiResource<List<AppDataResource>>, Flowable<SyncResponse>>() {
                @Override
                public Flowable<SyncResponse> invoke(Pagination pagination, ApiResource<List<AppDataResource>> apiResource) {
                    Intrinsics.checkNotNullParameter(pagination, "pagination");
                    Intrinsics.checkNotNullParameter(apiResource, "apiResource");
                    return AppRepositoryKt.saveAppPage(repository, pagination, apiResource);
                }
            };
            return repository.syncAppPagination("app_page_id", fetchApps, saveResponse);
        }
    }
}
