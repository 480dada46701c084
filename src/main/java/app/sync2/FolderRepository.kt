/*
 * Keeps a local cache of folders, sections, quick links and mandatory reads in step with the
 * remote folder API, and exposes it as RxJava streams read from the DAOs. Each sync goes through
 * syncAppPagination. A pagination key selects a stored cursor, an endpoint lambda fetches the next
 * page, and a transaction body writes that page into the database. Rows are first marked dirty by
 * markFoldersDirty, markParentDirty or resetSyncState, and the sync bodies later delete the dirty
 * rows under the same parent, so stale entries go only once fresh pages arrive. Reads run on the
 * IO scheduler and go to the network only when a folder is missing locally.
 */
package app.sync2

import android.annotation.SuppressLint
import com.welleno.android.core.data.model.entity.folder.FolderEntity
import com.welleno.android.core.data.model.entity.folder.MandatoryReadEntity
import com.welleno.android.core.data.model.entity.folder.SectionEntity
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.folder.FolderOpened
import com.welleno.android.core.data.model.remote.folder.FolderResource
import com.welleno.android.core.data.model.remote.folder.FoldersSeenResource
import com.welleno.android.core.data.model.remote.folder.SectionResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.folder.Folder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.AppLog
import app.pagination.Pagination

/**
 * The default methods rely on the DAOs, runInTransaction and the pagination helpers that come from
 * the extended interfaces. Implementations supply the sync entry points and the section-to-folder
 * conversion.
 */
interface FolderRepository : PaginationRepository, ApiServiceProvider, Resettable {
    fun markParentDirty(parentId: String?)

    fun prepareFolderSync()

    fun upsertFolder(folderEntity: FolderEntity, folderResource: FolderResource): Flowable<FolderEntity>
    fun syncFolders(parentId: String? = null): Flowable<SyncResponse>
    fun getFolder(folderId: String): Flowable<Folder>
    fun toFolderEntities(apiResponse: ApiResource<List<SectionResource>>): List<FolderEntity>

    /**
     * Fire-and-forget: the subscription is dropped, so the CheckResult lint is suppressed. take(1)
     * ends it after the first emitted folder, and errors are only logged.
     */
    @SuppressLint("CheckResult")
    fun silentlySyncFolder(folderId: String) {
        getFolder(folderId)
            .take(1)
            .subscribeBy(
                onNext = { AppLog.info("Silently synced folder") },
                onError = { AppLog.info("Error silently syncing folder") },
                onComplete = { AppLog.info("Silent sync folder complete") }
            )
    }

    /**
     * A null parentId means the root level: quick links are paged first, then root sections. Any
     * other id pages that folder's contents.
     */
    fun syncFolderContents(parentId: String?): Flowable<SyncResponse> =
        parentId?.let { folderId -> syncFolderPages(folderId) } ?: syncQuickLinksAndRootFolders()

    fun putFoldersSeen(foldersSeen: List<FolderOpened>): Observable<ApiResource<Any>> =
        authenticatedService
            .putFoldersSeen(FoldersSeenResource(foldersSeen))
            .subscribeOn(Schedulers.io())

    /**
     * defer runs the hasFolder check at subscription time on the IO thread rather than when the
     * method is called. A cached folder is streamed straight from the DAO. Otherwise the folder
     * info is fetched, upserted, and then read back through the DAO.
     */
    fun observeFolder(folderId: String): Flowable<Folder> =
        Flowable
            .defer {
                when {
                    folderDao().hasFolder(folderId) -> folderDao().getFolder(folderId)
                    else ->
                        authenticatedService
                            .getFolderInfo(folderId)
                            .toFlowable(BackpressureStrategy.BUFFER)
                            .flatMap { response ->
                                upsertFolder(FolderEntity.from(response.data), response.data)
                            }
                            .flatMap { folderDao().getFolder(folderId) }
                }
            }
            .subscribeOn(Schedulers.io())

    fun observeFolders(parentId: String?): Flowable<List<Folder>> =
        if (parentId != null) {
            observeChildFolders(parentId)
        } else {
            observeRootFolders()
        }

    private fun observeChildFolders(parentId: String): Flowable<List<Folder>> =
        Flowable
            .defer { folderDao().getFolders(parentId) }
            .subscribeOn(Schedulers.io())

    private fun observeRootFolders(): Flowable<List<Folder>> =
        Flowable
            .defer { folderDao().getRootFolders() }
            .subscribeOn(Schedulers.io())

    /**
     * Sections whose folders value is absent contribute nothing. For example, one section with 2
     * folders and one with none yield 2 entities.
     */
    fun flattenSections(sections: ApiResource<List<SectionResource>>) =
        sections.data.flatMap { section ->
            section.folders.orNull()?.map {
                FolderEntity.from(it)
            }.orEmpty()
        }

    /**
     * The parent's pagination cursor is always marked dirty. A child folder marks only its own
     * children. The root case also marks the quick-link cursor, the sections, the root folders and
     * the quick links.
     */
    fun markFoldersDirty(parentId: String?) {
        markPaginationTableDirty(Pagination.folderPageKey(parentId))

        if (parentId != null) {
            folderDao().markDirtyForParentId(parentId)
        } else {
            markPaginationTableDirty("quick_links_id")
            sectionDao().markDirty()
            folderDao().markDirtyForRoot()
            folderDao().markDirtyQuickLinks()
        }
    }

    /**
     * prepareFolderSync must run before the root sync starts. Results are observed on the main
     * thread, and take(1) ends the subscription after the first SyncResponse.
     */
    @SuppressLint("CheckResult")
    fun syncFoldersInBackground() {
        prepareFolderSync()
        syncFolders(null)
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .subscribeBy(
                onNext = { AppLog.debug("Synced folders") },
                onError = { AppLog.error(it, "Error syncing folders") },
                onComplete = { AppLog.debug("Process membership changed folders complete") }
            )
    }

    /**
     * Wrapping in defer delays all database writes until subscription, and they then run on the IO
     * scheduler.
     */
    fun upsertFolderLazily(
        folderEntity: FolderEntity,
        folderResource: FolderResource
    ): Flowable<FolderEntity> =
        Flowable.defer {
            performFolderUpsert(folderEntity, folderResource)
        }.subscribeOn(Schedulers.io())

    private fun performFolderUpsert(
        folderEntity: FolderEntity,
        folderResource: FolderResource
    ): Flowable<FolderEntity> {
        // The `== true` check treats a null flag as false. An existing quick-link row is patched
        // with the resource; otherwise a copy flagged as a quick link is inserted. A folder that
        // is no longer a quick link has its quick-link row removed.
        if(folderEntity.isQuickLink == true) {
            folderDao().getQuickLinkBlocking(folderEntity.id)?.let {
                folderDao().insert(it.patchWith(folderResource))
            } ?: folderDao().insert(folderEntity.copy(isQuickLink = true))
        } else if(folderDao().getQuickLinkBlocking(folderEntity.id) != null) {
            folderDao().deleteQuickLink(folderEntity.id)
        }

        // A mandatory read is kept only while createdAt is set; otherwise its row is deleted. A
        // "full_entity" resource replaces the row and carries over the folder's dirty flag, with
        // null counted as false. Any other resource only patches an existing row and never creates
        // one.
        if (folderEntity.mandatoryReadState?.createdAt != null) {
            val entityType = folderResource.entityType.orNull()
            if (entityType == "full_entity") {
                mandatoryReadsDao().insert(MandatoryReadEntity.from(folderResource, folderEntity.isDirty == true))
            } else {
                mandatoryReadsDao().getMandatoryRead(folderEntity.id)?.let { mandatoryReadEntity ->
                    mandatoryReadsDao().insert(mandatoryReadEntity.patchWith(folderResource))
                }
            }
        } else mandatoryReadsDao()
            .delete(folderEntity.id)

        // The main folder row is written last, after the quick-link and mandatory-read rows.
        folderDao().insert(folderEntity)

        // Emits the entity that was passed in, not a copy re-read from the DAO.
        return Flowable.just(folderEntity)
    }

    /**
     * clearOld is true when nextPage is at most 1, which means dirty children are purged only
     * while writing the first page.
     */
    private fun syncFolderPages(folderId: String) =
        syncAppPagination(
            paginationKey = Pagination.folderPageKey(folderId),
            endPoint = { pagination -> authenticatedService.getFolderContents(folderId, pagination.nextPage) },
            transactionBody = { pagination, response -> syncFolderPage(folderId, pagination, response, pagination.nextPage <= 1) }
        )

    /**
     * Every quick-link page request passes 100 alongside the page number.
     */
    private fun syncQuickLinkPages(): Flowable<SyncResponse> =
        syncAppPagination(
            paginationKey = "quick_links_id",
            endPoint = { pagination -> authenticatedService.getQuickLinks(pagination.nextPage, 100) },
            transactionBody = { pagination, response -> syncQuickLinkPage(pagination, response)}
        )

    /**
     * Root-folder paging is started from each emission of the quick-link sync.
     */
    private fun syncQuickLinksAndRootFolders(): Flowable<SyncResponse> =
        syncQuickLinkPages().flatMap { syncRootFolders() }

    private fun syncRootFolders() =
        syncAppPagination(
            paginationKey = Pagination.folderPageKey(),
            endPoint = { pagination -> authenticatedService.getRootFolders(pagination.nextPage) },
            transactionBody = { pagination, response -> syncRootSectionPage(pagination, response, pagination.nextPage <= 1) }
        )

    /**
     * The dirty marking happens on subscription on the IO thread, so nothing is marked until the
     * returned stream is subscribed.
     */
    fun syncParentDirtyDeferred(parentId: String?): Flowable<SyncResponse> =
        Flowable.defer {
            markParentDirty(parentId)

            if(parentId == null) syncQuickLinksAndRootFolders()
            else syncFolderPages(parentId)
        }.subscribeOn(Schedulers.io())

    private fun syncFolderPage(
        folderId: String,
        pagination: Pagination,
        pageResponse: ApiResource<List<FolderResource>>,
        clearOld: Boolean
    ): Flowable<SyncResponse> {
        // The cursor is updated before the page is written, so the next request asks for the
        // following page.
        updatePaginationFromResponse(pagination, pageResponse)

        val folders = FolderEntity.from(pageResponse.data)

        // Placeholder row shown while more children of this folder remain to be loaded
        val folderChildrenLoadingSentinel = FolderEntity.loading(folderId)

        runInTransaction {
            // The loading sentinel exists only while the server reports more pages. It is removed
            // by id on the last page.
            if(pageResponse.meta.hasMore) {
                folderDao().insert(folderChildrenLoadingSentinel)
            } else {
                folderDao().delete(folderChildrenLoadingSentinel.id)
            }
            // Dirty children are deleted before the insert, so rows from this page survive. Later
            // pages skip this step to keep rows that earlier pages wrote.
            if (clearOld) {
                folderDao().deleteDirtyForParentId(folderId)
            }

            folderDao().insert(folders)
        }

        return Flowable.just(SyncResponse.Success)
    }

    private fun syncQuickLinkPage(pagination: Pagination, pageResponse: ApiResource<List<FolderResource>>): Flowable<SyncResponse> {
        updatePaginationFromResponse(pagination, pageResponse)

        val folders = FolderEntity.from(pageResponse.data, true)

        runInTransaction {
            // Unlike folder pages, dirty quick links are purged on every page, before that page's
            // rows are inserted.
            folderDao().deleteDirtyQuickLinks()

            folderDao().insert(folders)
        }

        return Flowable.just(SyncResponse.Success)
    }

    private fun syncRootSectionPage(
        pagination: Pagination,
        pageResponse: ApiResource<List<SectionResource>>,
        clearOld: Boolean
    ): Flowable<SyncResponse> {
        updatePaginationFromResponse(pagination, pageResponse)

        val sections = SectionEntity.from(pageResponse.data)

        val folders = toFolderEntities(pageResponse)

        // Placeholder row shown while more root sections remain to be loaded
        val rootFolderChildrenLoadingSentinel = FolderEntity.loading(null)

        runInTransaction {
            if(pageResponse.meta.hasMore) {
                folderDao().insert(rootFolderChildrenLoadingSentinel)
            } else {
                folderDao().delete(rootFolderChildrenLoadingSentinel.id)
            }

            // Clearing root data drops both dirty root folders and dirty sections, together with
            // the sentinel update and the inserts.
            if (clearOld) {
                folderDao().deleteDirtyForRoot()
                sectionDao().deleteDirty()
            }

            folderDao().insert(folders)
            sectionDao().insert(sections)
        }

        return Flowable.just(SyncResponse.Success)
    }

    /**
     * The folder cursor is deleted and the quick-link cursor is marked dirty. Every section,
     * folder and quick link is marked dirty, not just the root level as markFoldersDirty(null)
     * does, so the next first-page syncs purge whatever the server no longer returns.
     */
    fun resetSyncState() {
        runInTransaction {
            deletePagination("folder_page_id_")
            markPaginationTableDirty("quick_links_id")

            sectionDao().markDirty()
            folderDao().markDirty()
            folderDao().markDirtyQuickLinks()
        }
    }
}
