/*
 * Declares the alias repository contract, plus a holder of static default bodies that implementing
 * classes forward to, each taking the repository as its first argument. Alias rows reach the
 * AliasDao by three paths: a paged full sync, a batched fetch of aliases known only by id, and a
 * silent-sync subscription whose results are only logged. Full sync and clearAliasData share the
 * "aliases_id" pagination key: clearing drops that pagination and marks cached aliases dirty, and
 * the next sync calls deleteDirty when it saves its first page. Most other static methods pass the
 * repository straight to the shared PaginationRepository, DaoProvider or ApiServiceProvider
 * defaults.
 */
package app.sync2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.welleno.android.core.data.local.dao.AccountDao;
import com.welleno.android.core.data.local.dao.AcknowledgementDao;
import com.welleno.android.core.data.local.dao.AliasDao;
import com.welleno.android.core.data.local.dao.AppDao;
import com.welleno.android.core.data.local.dao.ConversationAppDao;
import com.welleno.android.core.data.local.dao.ConversationContentDao;
import com.welleno.android.core.data.local.dao.ConversationDao;
import com.welleno.android.core.data.local.dao.ConversationGroupDao;
import com.welleno.android.core.data.local.dao.ConversationGroupMemberDao;
import com.welleno.android.core.data.local.dao.ConversationStateDao;
import com.welleno.android.core.data.local.dao.ConversationUserDao;
import com.welleno.android.core.data.local.dao.FeedAudienceDao;
import com.welleno.android.core.data.local.dao.FeedDao;
import com.welleno.android.core.data.local.dao.FeedEventAnalyticsDao;
import com.welleno.android.core.data.local.dao.FeedEventDao;
import com.welleno.android.core.data.local.dao.FeedEventStateMetaDao;
import com.welleno.android.core.data.local.dao.FeedProcessorStateDao;
import com.welleno.android.core.data.local.dao.FeedTranslationMetaDao;
import com.welleno.android.core.data.local.dao.FolderDao;
import com.welleno.android.core.data.local.dao.GroupConversationDao;
import com.welleno.android.core.data.local.dao.GroupDao;
import com.welleno.android.core.data.local.dao.GroupMemberDao;
import com.welleno.android.core.data.local.dao.HighlightDao;
import com.welleno.android.core.data.local.dao.LinkedAccountDao;
import com.welleno.android.core.data.local.dao.LinkedAccountServiceDao;
import com.welleno.android.core.data.local.dao.MandatoryReadsDao;
import com.welleno.android.core.data.local.dao.MessageDao;
import com.welleno.android.core.data.local.dao.MessageTranslationMetaDao;
import com.welleno.android.core.data.local.dao.NotificationCenterDao;
import com.welleno.android.core.data.local.dao.NotificationDao;
import com.welleno.android.core.data.local.dao.OrganisationDao;
import com.welleno.android.core.data.local.dao.PaginationDao;
import com.welleno.android.core.data.local.dao.PostTypeDao;
import com.welleno.android.core.data.local.dao.ReactionsDao;
import com.welleno.android.core.data.local.dao.SectionDao;
import com.welleno.android.core.data.local.dao.SessionDao;
import com.welleno.android.core.data.local.dao.SocialActionDao;
import com.welleno.android.core.data.local.dao.StartupDao;
import com.welleno.android.core.data.local.dao.SupportedLanguageDao;
import com.welleno.android.core.data.local.dao.SurveysDao;
import com.welleno.android.core.data.local.dao.UploadItemDao;
import com.welleno.android.core.data.local.dao.UserDao;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.alias.AliasResource;
import com.welleno.android.core.data.model.remote.alias.BulkGetAliasesResource;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.remote.AuthenticatedService;
import com.welleno.android.core.data.remote.LoginMethodsService;
import com.welleno.android.core.data.remote.LoginService;

import alias.Alias;

import app.pagination.Pagination;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import logging.AppLog;

/**
 * The implementing class gets its pagination, DAO and API-service members through the three parent
 * interfaces, and the static defaults below call those members on the instance they are given.
 */
public interface AliasRepository extends DaoProvider, PaginationRepository, ApiServiceProvider {

    // What the default bodies ask of the implementing class.
    <R> Flowable<SyncResponse> syncPagination(String paginationId, Function1<? super Pagination, ? extends Observable<ApiResource<R>>> entityApiCall, Function2<? super Pagination, ? super ApiResource<R>, ? extends Flowable<SyncResponse>> saveResponse);

    /**
     * Called by clearAliasData with the "aliases_id" key, the same key syncAliases pages through,
     * so clearing and full sync act on the same stored pagination.
     */
    void deletePaginationLike(String pageId);

    // What the default bodies ask of the implementing class.
    AliasDao aliasDao();

    /**
     * The default body in AliasRepositoryDefaults.syncUnknownAliases fetches the ids in batches of
     * 30 and passes useCache unchanged to each bulk request.
     */
    Observable<SyncResponse> syncUnknownAliases(
            List<String> aliasIds,
            boolean useCache
    );

    /**
     * Receives the subscription made by subscribeToSilentSync; the implementing class holds it and
     * decides when it is disposed.
     */
    void addDisposable(Disposable disposable);

    /**
     * Source stream for subscribeToSilentSync, where its items, its error and its completion are
     * only logged.
     */
    Flowable<SyncResponse> observeAliasChanges();

    // region Implementation

    /**
     * Default implementation
     */
    final class AliasRepositoryDefaults {

        /**
         * Streams the one stored pagination with this id through the shared pagination default.
         */
        public static Flowable<Pagination> observePagination(
                final AliasRepository aliasRepository,
                final String id
        ) {
            return PaginationRepository.PaginationRepositoryDefaults.observePaginationEntity(aliasRepository, id);
        }

        /**
         * Hands the whole list to the shared insert default in a single call rather than inserting
         * one pagination at a time.
         */
        public static void savePaginations(
                final AliasRepository aliasRepository,
                final List<Pagination> pagination
        ) {
            PaginationRepository.PaginationRepositoryDefaults.insertPaginations(aliasRepository, pagination);
        }

        /**
         * Goes to deletePaginationById, while deletePage below goes to the separate
         * deletePaginationLikeById default.
         */
        public static void clearPage(
                final AliasRepository aliasRepository,
                final String pageId
        ) {
            PaginationRepository.PaginationRepositoryDefaults.deletePaginationById(aliasRepository, pageId);
        }

        public static void addPagination(
                final AliasRepository aliasRepository,
                final Pagination pagination
        ) {
            PaginationRepository.PaginationRepositoryDefaults.insertPagination(aliasRepository, pagination);
        }

        public static void deletePage(
                final AliasRepository aliasRepository,
                final String pageId
        ) {
            PaginationRepository.PaginationRepositoryDefaults.deletePaginationLikeById(aliasRepository, pageId);
        }

        /**
         * Takes no id, so which paginations are marked dirty is decided by the shared
         * markAllPaginationsDirty default and not by an alias key.
         */
        public static void clearPaginations(
                final AliasRepository aliasRepository
        ) {
            PaginationRepository.PaginationRepositoryDefaults.markAllPaginationsDirty(aliasRepository);
        }

        /**
         * Prepares a full refresh, and works only because it uses the same pagination key and DAO
         * as syncAliases: the first page saved by that sync calls deleteDirty on the rows this
         * method marks.
         */
        public static void clearAliasData(final AliasRepository aliasRepository) {
            // This literal must stay equal to the pagination id in syncAliases, or clearing would
            // drop a different pagination from the one the sync uses.
            aliasRepository.deletePaginationLike("aliases_id");
            // Rows are only marked here; they are removed by deleteDirty inside saveAliasResponse
            // when the next sync stores its first page.
            aliasRepository.aliasDao().markDirty();
        }

        /**
         * Returns the count that the shared countPaginationEntity default gives for this id.
         */
        public static int countPages(
                final AliasRepository aliasRepository,
                final String id
        ) {
            return PaginationRepository.PaginationRepositoryDefaults.countPaginationEntity(aliasRepository, id);
        }

        /**
         * Goes to removePaginationLike, a third removal path that is distinct from both clearPage
         * and deletePage.
         */
        public static void removePagination(
                final AliasRepository aliasRepository,
                final String id
        ) {
            PaginationRepository.PaginationRepositoryDefaults.removePaginationLike(aliasRepository, id);
        }

        /**
         * Observe the list of [Alias] models.
         *
         * @return a [Flowable] which will emit the list of [Alias] entities.
         */
        public static Flowable<List<Alias>> observeAliases(final AliasRepository aliasRepository) {
            // Subscribing on the io scheduler keeps the DAO query off the thread that subscribes,
            // which may be the main thread.
            return aliasRepository.aliasDao().getAliases()
                    .subscribeOn(Schedulers.io());
        }

        public static Observable<Pagination> getPaginationOrFallback(
                final AliasRepository aliasRepository,
                final String paginationId,
                final Pagination fallbackPage
        ) {
            return PaginationRepository.PaginationRepositoryDefaults.getPaginationOrFallback(
                    aliasRepository, paginationId, fallbackPage);
        }

        /**
         * Unlike observePagination, this streams every pagination the shared getAllPaginations
         * default returns for the id, as a list.
         */
        public static Flowable<List<Pagination>> observePaginationList(
                final AliasRepository aliasRepository,
                final String id
        ) {
            return PaginationRepository.PaginationRepositoryDefaults.getAllPaginations(aliasRepository, id);
        }

        /**
         * Save step for syncAliases. Its work runs as soon as it is called, so the pagination
         * update and the database writes happen before the returned Flowable is subscribed, and
         * that Flowable only emits Success.
         */
        private static Flowable<SyncResponse> saveAliasResponse(
                final AliasRepository aliasRepository,
                final Pagination pagination,
                final ApiResource<List<AliasResource>> resource,
                final boolean isFirstPage
        ) {
            // Pagination bookkeeping is updated from the response before any alias is stored.
            aliasRepository.updatePaginationFromResponse(pagination, resource);

            // The resources are converted to Alias models before the transaction, so only DAO
            // calls run inside it.
            final List<Alias> aliases = Alias.factory.createAll(resource.getData());

            // Both the dirty-row delete and the insert go through one runInTransaction call, so
            // the old rows are removed only in the same unit of work that writes the new page.
            aliasRepository.runInTransaction(() -> {
                // Only the first page clears dirty rows. For example, in a three-page sync, page
                // one deletes and inserts, while pages two and three only insert, so rows added
                // earlier in the same run are not removed.
                if (isFirstPage) {
                    aliasRepository.aliasDao().deleteDirty();
                }
                aliasRepository.aliasDao().insert(aliases);
                // The Function0<Unit> contract needs a Unit return value.
                return Unit.INSTANCE;
            });

            return Flowable.just(SyncResponse.Success.INSTANCE);
        }

        /**
         * Each call subscribes again, and earlier subscriptions stay registered until the
         * implementing class disposes what addDisposable received.
         */
        public static void subscribeToSilentSync(
                final AliasRepository aliasRepository
        ) {
            // Success, error and completion are each only logged. No retry is applied, so an error
            // ends this subscription.
            aliasRepository.addDisposable(
                    aliasRepository.observeAliasChanges()
                            .subscribe(
                                    SilentSyncSuccessHandler.instance::invoke,
                                    SilentSyncErrorHandler.instance::invoke,
                                    AliasRepositoryDefaults::logSyncComplete
                            )
            );
        }

        /**
         * Runs only if observeAliasChanges completes, not after each emitted item.
         */
        private static void logSyncComplete() {
            AppLog.INSTANCE.d("Silent sync aliases complete.");
        }

        /**
         * Forwards the pagination and the API response to the shared advance step. R is whatever
         * body type the caller's request returns.
         */
        public static <R> void advancePagination(
                final AliasRepository aliasRepository,
                final Pagination pagination,
                final ApiResource<R> apiResource
        ) {
            PaginationRepository.PaginationRepositoryDefaults.advancePagination(
                    aliasRepository,
                    pagination,
                    apiResource
            );
        }

        /**
         * Static form of the abstract syncPagination, so an implementing class can forward to it.
         * syncAliases reaches it through the instance method, not directly.
         */
        public static <R> Flowable<SyncResponse> syncPagination(
                final AliasRepository aliasRepository,
                final String paginationId,
                final Function1<? super Pagination, ? extends Observable<ApiResource<R>>> entityApiCall,
                final Function2<? super Pagination, ? super ApiResource<R>, ? extends Flowable<SyncResponse>>
                        saveResponse
        ) {
            // entityApiCall requests one page and saveResponse stores it; syncPaginationEntity
            // decides how successive pages are chained.
            return PaginationRepository.PaginationRepositoryDefaults.syncPaginationEntity(
                    aliasRepository,
                    paginationId,
                    entityApiCall,
                    saveResponse
            );
        }

        /**
         * Unlike syncPagination, the handler here turns each response into a list of entities
         * rather than a SyncResponse.
         */
        public static <R, E> Flowable<List<E>> syncPaginationList(
                final AliasRepository aliasRepository,
                final String paginationId,
                final Function1<? super Pagination, ? extends Observable<R>> entityApiCall,
                final Function2<? super Pagination, ? super R, ? extends Flowable<List<E>>> handleResponse
        ) {
            return PaginationRepository.PaginationRepositoryDefaults.syncPaginatedList(
                    aliasRepository,
                    paginationId,
                    entityApiCall,
                    handleResponse
            );
        }

        public static void runInTransaction(
                final AliasRepository aliasRepository,
                final Function0<Unit> transaction
        ) {
            // Used by saveAliasResponse to group its DAO writes; the grouping itself is done by
            // the shared DaoProvider default.
            DaoProvider.DaoProviderDefaults.runInTransaction(aliasRepository, transaction);
        }

        /**
         * This will sync a list of unknown aliases. This means only the ids are known. The aliases
         * are retrieved from the API in batches of 30 and inserted into the dao.
         */
        public static Observable<SyncResponse> syncUnknownAliases(
                final AliasRepository aliasRepository,
                final List<String> aliasIds,
                final boolean useCache
        ) {
            // With no ids, Success is returned at once and no API call is made. Without this check
            // the batching below would form no batch, and the stream would complete without
            // emitting anything.
            if (aliasIds.isEmpty()) {
                return Observable.just(SyncResponse.Success.INSTANCE);
            }

            // The ids are grouped 30 per request. For example, 65 ids give batches of 30, 30 and
            // 5, so three bulk requests and three Success items. flatMap does not wait for one
            // request to finish before starting the next, so the Success items need not follow
            // batch order.
            return Observable.fromIterable(aliasIds)
                    .subscribeOn(Schedulers.io())
                    .buffer(30)
                    .flatMap(it -> aliasRepository.getAuthenticatedService()
                            .getBulkAliases(new BulkGetAliasesResource(it), useCache))
                    .<SyncResponse>map(resource -> {
                        // Each batch is inserted on its own, outside a transaction, so if a later
                        // batch fails, the batches already stored stay in the DAO while the error
                        // ends the stream.
                        final List<Alias> aliases = Alias.factory.createAll(resource.getData());
                        aliasRepository.aliasDao().insert(aliases);

                        return SyncResponse.Success.INSTANCE;
                    });

        }

        /**
         * Each getter from here on passes the repository to the DaoProvider or ApiServiceProvider
         * default with the matching name and holds no alias-specific logic.
         */
        public static FeedEventStateMetaDao getFeedEventStateMetaDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getFeedEventStateMetaDao(aliasRepository);
        }

        public static FeedProcessorStateDao getFeedProcessorStateDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getFeedProcessorStateDao(aliasRepository);
        }

        public static FeedTranslationMetaDao getFeedTranslationMetaDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getFeedTranslationMetaDao(aliasRepository);
        }

        public static FolderDao getFolderDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getFolderDao(aliasRepository);
        }

        public static GroupConversationDao getGroupConversationDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getGroupConversationDao(aliasRepository);
        }

        public static GroupDao getGroupDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getGroupDao(aliasRepository);
        }

        public static GroupMemberDao getGroupMemberDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getGroupMemberDao(aliasRepository);
        }

        public static HighlightDao getHighlightDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getHighlightDao(aliasRepository);
        }

        public static LinkedAccountDao getLinkedAccountDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getLinkedAccountDao(aliasRepository);
        }

        public static LinkedAccountServiceDao getLinkedAccountServiceDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getLinkedAccountServiceDao(aliasRepository);
        }

        public static LoginMethodsService getLoginMethodsService(final AliasRepository aliasRepository) {
            return ApiServiceProvider.ApiServiceProviderDefaults.getLoginMethodsService(aliasRepository);
        }

        public static MandatoryReadsDao getMandatoryReadsDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getMandatoryReadsDao(aliasRepository);
        }

        public static MessageDao getMessageDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getMessageDao(aliasRepository);
        }

        public static MessageTranslationMetaDao getMessageTranslationMetaDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getMessageTranslationMetaDao(aliasRepository);
        }

        public static NotificationCenterDao getNotificationCenterDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getNotificationCenterDao(aliasRepository);
        }

        public static NotificationDao getNotificationDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getNotificationDao(aliasRepository);
        }

        public static OrganisationDao getOrganisationDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getOrganisationDao(aliasRepository);
        }

        public static PaginationDao getPaginationDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getPaginationDao(aliasRepository);
        }

        /**
         * A second authenticated service from the shared provider. The alias syncs in this class
         * use getAuthenticatedService instead.
         */
        public static AuthenticatedService getAlternateAuthenticatedService(final AliasRepository aliasRepository) {
            return ApiServiceProvider.ApiServiceProviderDefaults.getAlternateAuthenticatedService(aliasRepository);
        }

        public static PostTypeDao getPostTypeDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getPostTypeDao(aliasRepository);
        }

        public static ReactionsDao getReactionsDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getReactionsDao(aliasRepository);
        }

        public static SectionDao getSectionDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getSectionDao(aliasRepository);
        }

        public static SessionDao getSessionDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getSessionDao(aliasRepository);
        }

        public static SocialActionDao getSocialActionDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getSocialActionDao(aliasRepository);
        }

        public static StartupDao getStartupDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getStartupDao(aliasRepository);
        }

        public static SupportedLanguageDao getSupportedLanguageDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getSupportedLanguageDao(aliasRepository);
        }

        public static SurveysDao getSurveysDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getSurveysDao(aliasRepository);
        }

        public static LoginService getLoginService(final AliasRepository aliasRepository) {
            return ApiServiceProvider.ApiServiceProviderDefaults.getLoginService(aliasRepository);
        }

        public static UploadItemDao getUploadItemDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getUploadItemDao(aliasRepository);
        }

        public static UserDao getUserDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getUserDao(aliasRepository);
        }

        public static AccountDao getAccountDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getAccountDao(aliasRepository);
        }

        public static AcknowledgementDao getAcknowledgementDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getAcknowledgementDao(aliasRepository);
        }

        /**
         * The alias methods above call the abstract aliasDao(), not this getter.
         */
        public static AliasDao getAliasDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getAliasDao(aliasRepository);
        }

        public static AppDao getAppDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getAppDao(aliasRepository);
        }

        /**
         * syncAliases and syncUnknownAliases call getAuthenticatedService on the instance, which
         * an implementing class can route to this default.
         */
        public static AuthenticatedService getAuthenticatedService(final AliasRepository aliasRepository) {
            return ApiServiceProvider.ApiServiceProviderDefaults.getAuthenticatedService(aliasRepository);
        }

        public static ConversationAppDao getConversationAppDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getConversationAppDao(aliasRepository);
        }

        public static ConversationContentDao getConversationContentDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getConversationContentDao(aliasRepository);
        }

        public static ConversationDao getConversationDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getConversationDao(aliasRepository);
        }

        public static ConversationGroupDao getConversationGroupDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getConversationGroupDao(aliasRepository);
        }

        public static ConversationGroupMemberDao getConversationGroupMemberDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getConversationGroupMemberDao(aliasRepository);
        }

        /**
         * Syncs all aliases page by page. Entries marked dirty are removed when the first page is saved.
         */
        public static Flowable<SyncResponse> syncAliases(final AliasRepository aliasRepository) {
            // Full sync under the "aliases_id" key. A page whose previous pagination is null
            // counts as the first page, which makes saveAliasResponse delete the dirty rows before
            // inserting.
            return aliasRepository.<List<AliasResource>>syncPagination(
                    "aliases_id",
                    pagination -> AuthenticatedService.DefaultImpls.getAliases$default(
                            aliasRepository.getAuthenticatedService(), pagination.getCurrent(), 0, 2, null),
                    (pagination, apiResource) -> saveAliasResponse(
                            aliasRepository, pagination, apiResource, pagination.getPrevious() == null)
            );
        }

        public static ConversationStateDao getConversationStateDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getConversationStateDao(aliasRepository);
        }

        public static ConversationUserDao getConversationUserDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getConversationUserDao(aliasRepository);
        }

        public static FeedAudienceDao getFeedAudienceDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getFeedAudienceDao(aliasRepository);
        }

        public static FeedDao getFeedDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getFeedDao(aliasRepository);
        }

        public static FeedEventAnalyticsDao getFeedEventAnalyticsDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getFeedEventAnalyticsDao(aliasRepository);
        }

        public static FeedEventDao getFeedEventDao(final AliasRepository aliasRepository) {
            return DaoProvider.DaoProviderDefaults.getFeedEventDao(aliasRepository);
        }
    }

    // endregion
}
