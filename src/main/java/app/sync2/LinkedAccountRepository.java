package app.sync2;

import com.welleno.android.core.data.local.dao.LinkedAccountDao;
import com.welleno.android.core.data.local.dao.LinkedAccountServiceDao;
import kotlin.Unit;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.integration.LinkedAccountResource;
import com.welleno.android.core.data.model.remote.integration.ServiceResource;
import com.welleno.android.core.data.model.ui.SyncResponse;

import kotlin.collections.CollectionsKt;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import integration.model.LinkedAccount;
import integration.model.LinkedAccountService;

import app.pagination.Pagination;

import logging.Logger;

/**
 * Functionality for linked accounts/services.
 */
public interface LinkedAccountRepository extends PaginationRepository, ApiServiceProvider {

    // What the default bodies ask of the implementing class.
    LinkedAccountServiceDao linkedAccountServiceDao();

    LinkedAccountDao linkedAccountDao();

    com.welleno.android.core.data.local.BlinkDatabase getDatabase();

    /**
     * Adds a single linked account to the database.
     *
     * @param linkedAccountResource The linked account resource
     */
    default void addLinkedAccount(LinkedAccountResource linkedAccountResource) {
        linkedAccountDao().insert(LinkedAccount.Companion.fromResource(linkedAccountResource));
    }

    /**
     * Attempts to get a service with specified service ID from the API.
     *
     * @param serviceId The ID of the service we're looking for.
     * @return An Observable which emits the cached Service model, or nothing if the response had no data.
     */
    Observable<LinkedAccountService> syncLinkedAccountService(String serviceId);

    /**
     * Deletes a linked account by its ID.
     *
     * @param id The ID of the linked account to delete.
     */
    default void deleteLinkedAccount(String id) {
        linkedAccountDao().delete(id);
    }

    /**
     * Fetch the authorisation URL for an organisation service.
     */
    default Observable<String> fetchAuthorisationUrl(String serviceId, String organisationAuthId, String postUrl) {
        return getAuthenticatedService()
            .getAuthorisationUrl(serviceId, organisationAuthId, postUrl)
            .map(AuthorisationUrlExtractor.INSTANCE::invoke)
            .subscribeOn(Schedulers.io());
    }

    /**
     * Get all the linked accounts.
     *
     * @return a list of the connected accounts
     */
    default Flowable<List<LinkedAccount>> observeLinkedAccounts() {
        return linkedAccountDao()
            .getLinkedAccounts()
            .subscribeOn(Schedulers.io());

    }

    /**
     * Fetch a single linked account service.
     * @param serviceId The ID of the linked account service.
     * @return A Flowable which emits the service
     */
    default Flowable<LinkedAccountService> observeLinkedAccountService(String serviceId) {
        // Deferred so the cache check runs at subscription time on the io thread, not on the
        // caller's thread when this method is called.
        return Flowable.defer(() -> linkedAccountServiceSource(serviceId))
                .subscribeOn(Schedulers.io());
    }

    // A cached service is served from the database and refreshed in the background; otherwise it is synced.
    private Flowable<LinkedAccountService> linkedAccountServiceSource(String serviceId) {
        // A cached service is read from the database while a network refresh starts in the
        // background. An uncached service waits for the sync, and if the response had no data the
        // stream completes without emitting anything.
        return (isServiceCached(serviceId)
            ? cachedLinkedAccountService(serviceId)
            : syncLinkedAccountService(serviceId)
                .toFlowable(BackpressureStrategy.BUFFER));
    }

    private Flowable<LinkedAccountService> cachedLinkedAccountService(String serviceId) {
        // The background sync is started on every subscription and its subscription is never
        // disposed. It runs to the end even if the returned Flowable is cancelled, and its result
        // is only logged.
        prefetchService(serviceId);
        Flowable<LinkedAccountService> cachedSource = linkedAccountServiceDao()
            .getLinkedAccountService(serviceId);
        return cachedSource;
    }

    /**
     * Gets a flowable list of the available linked account services.
     *
     * @return A flowable list of the available linked account services.
     */
    default Flowable<List<LinkedAccountService>> observeLinkedAccountServices() {
        return linkedAccountServiceDao()
            .getLinkedAccountServices()
            .subscribeOn(Schedulers.io());

    }

    /**
     * Marks the linked account tables dirty and deletes their pagination.
     */
    default void clearLinkedAccountTables() {
        // Rows are marked dirty rather than deleted. They stay readable until a sync page removes
        // them through deleteDirtyLinkedAccounts.
        linkedAccountDao().markTableDirty();
        linkedAccountServiceDao().markTableDirty();
        // These keys must match the ones passed to syncAppPagination in syncAccounts and
        // syncServices.
        deletePagination("linked_account");
        deletePagination("linked_account_services");
    }

    /**
     * This only calls the API. Local linked account rows are not touched, so the caller must
     * remove them, for example with deleteLinkedAccount.
     */
    default Observable<ApiResource<Object>> revokeConnectedAccount(String serviceId, String accountId) {
        return getAuthenticatedService()
            .revokeConnectedAccount(serviceId, accountId)
            .subscribeOn(Schedulers.io());
    }

    /**
     * Sync all of the services, page by page.
     *
     * @return A Flowable emitting a {@link SyncResponse}
     */
    default Flowable<SyncResponse> syncServices() {
        return syncAppPagination("linked_account_services", (it) ->
            getAuthenticatedService().getLinkedAccountService(it.getNextPage()), this::servicesPageResult);
    }

    /**
     * Sync all of the connected linked accounts.
     *
     * @return A Flowable emitting a {@link SyncResponse}
     */
    default Flowable<SyncResponse> syncAccounts() {
        return syncAppPagination("linked_account", (it) -> getAuthenticatedService().getLinkedAccounts(it.getNextPage()),this::accountsPageResult);
    }

    private Flowable<SyncResponse> accountsPageResult(final Pagination pagination, final ApiResource<List<LinkedAccountResource>> apiResource) {
        return handleAccountsPage(pagination, apiResource);
    }

    private Flowable<SyncResponse> handleAccountsPage(Pagination pagination,
                                                      ApiResource<List<LinkedAccountResource>> page) {
        updatePaginationFromResponse(pagination, page);

        List<LinkedAccount> accounts = LinkedAccount.Companion.toLinkedAccounts(page);

        // The delete and the insert share one transaction, so a failed insert rolls back the
        // delete. Observers never see the table emptied between the two steps.
        runInTransaction(() -> {
            replaceLinkedAccounts(accounts);
            return Unit.INSTANCE;
        });
        return Flowable.just(SyncResponse.Success.INSTANCE);
    }

    private void replaceLinkedAccounts(List<LinkedAccount> accounts) {
        linkedAccountDao()
            .deleteDirtyLinkedAccounts();
        linkedAccountDao()
            .insert(accounts);
    }

    private Flowable<SyncResponse> servicesPageResult(final Pagination pagination, final ApiResource<List<ServiceResource>> apiResource) {
        return handleServicesPage(pagination, apiResource);
    }

    private Flowable<SyncResponse> handleServicesPage(Pagination pagination,
                                                      ApiResource<List<ServiceResource>> page) {
        updatePaginationFromResponse(pagination, page);

        List<LinkedAccountService> accounts = LinkedAccountService.Companion.toServices(page);
        // setTransactionSuccessful is reached only if both the delete and the insert succeed.
        // Otherwise endTransaction in the finally block rolls back both.
        getDatabase().beginTransaction();
        try {
            linkedAccountServiceDao()
                .deleteDirtyLinkedAccounts();
            linkedAccountServiceDao()
                .insert(accounts);
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
        return Flowable.just(SyncResponse.Success.INSTANCE);
    }

    private Observable<LinkedAccountService> cacheServiceResult(final ServiceResource serviceResource) {
        return cacheService(serviceResource);
    }

    private Observable<LinkedAccountService> cacheService(ServiceResource serviceResource) {
        // A null resource gives an empty Observable, so the sync completes without emitting.
        if (serviceResource != null) {
            LinkedAccountService service = LinkedAccountService.Companion.fromResource(serviceResource);
            runInTransaction(() -> {
                insertService(service);
                return Unit.INSTANCE;
            });
            // The stored row is re-read so subscribers get the model as persisted. The Flowable is
            // converted with toObservable.
            return linkedAccountServiceDao()
                .getLinkedAccountService(serviceResource.getId())
                .toObservable();

        } else {
            return Observable.empty();
        }
    }

    private void insertService(LinkedAccountService service) {
        linkedAccountServiceDao()
            .insert(CollectionsKt.listOf(service));
    }

    /**
     * A blocking database query. Its only caller runs inside the deferred, io-scheduled source.
     */
    private boolean isServiceCached(String serviceId) {
        return linkedAccountServiceDao()
            .hasService(serviceId);
    }

    private void prefetchService(String serviceId) {
        syncLinkedAccountService(serviceId)
            .observeOn(Schedulers.io())
            .subscribe(service -> SilentServiceSyncHandler.INSTANCE.invoke(service),
                error -> SyncErrorHandler.INSTANCE.invoke(error),
                () -> logSyncComplete());
    }

    private static void logSyncComplete() {
        Logger.Companion.log("Sync service complete");
    }
}
