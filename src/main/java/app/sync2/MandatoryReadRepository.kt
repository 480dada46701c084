/*
 * Keeps a local table of mandatory reads in step with the server and turns it into observable
 * state. Syncing goes through syncAppPagination. First resetMandatoryReadsSync marks the
 * pagination row and the stored reads dirty. Then each fetched page is written in one transaction
 * that clears dirty rows on the first page and adds or removes a loading placeholder. The count
 * shown combines the local unread count with the startup record and subtracts the ids in
 * readMandatoryIds, which markReadMandatoryRead fills after a successful server call. Every stream
 * here subscribes on the io scheduler.
 */
package app.sync2

import analytics.AnalyticsRepository
import app.pagination.Pagination
import app.util.toDateTimeString
import com.welleno.android.core.data.model.entity.folder.MandatoryReadEntity
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.folder.FolderMarkReadResource
import com.welleno.android.core.data.model.remote.folder.FolderResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.tasks.MandatoryReadUiState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import startup.StartupEntity

interface MandatoryReadRepository : PaginationRepository, ApiServiceProvider, AnalyticsRepository {
    /**
     * Holds the ids marked read through markReadMandatoryRead. getMandatoryReadState subtracts its
     * size only while the startup figure equals the stored unread count.
     */
    val readMandatoryIds: MutableSet<String>

    fun refreshMandatoryReadState()

    fun getMandatoryReadState(): Flowable<MandatoryReadUiState> {
        return Flowable.combineLatest(
            this.mandatoryReadsDao.unreadMandatoryReadCount(),
            this.startupDao.startup(),
            BiFunction<Int, StartupEntity, MandatoryReadUiState> { count, startupEntity ->
                val startupCount: Boolean =
                    startupEntity.unreadZenteRel?.let { it == count } ?: false
                // Example: 5 stored unread rows, unreadZenteRel 5 and 2 ids in readMandatoryIds
                // give 3. With unreadZenteRel null or 4 the result stays 5.
                val remainingWithoutResponses = count - if(startupCount) {
                    this.readMandatoryIds.size
                } else {
                    0
                }

                val unreadMandatoryRead = if(remainingWithoutResponses > 0) {
                    val latestClean = this.mandatoryReadsDao.latestCleanMandatoryReadBlocking()
                    // When the startup record agrees with the stored count, its
                    // latestUnreadMandatoryRead is shown; otherwise the newest clean stored row is
                    // shown.
                    val latest = if (startupCount) {
                        startupEntity.latestUnreadMandatoryRead
                    } else {
                        latestClean
                    }
                    Folder.from(latest)
                } else {
                    null
                }

                MandatoryReadUiState(
                    unreadMandatoryReadCount = remainingWithoutResponses,
                    latestUnreadMandatoryRead = unreadMandatoryRead
                )
            }
        ).subscribeOn(Schedulers.io())
    }

    fun observeHasMandatoryReads(): Flowable<Boolean> {
        // Emits true whenever any stored mandatory read exists. Otherwise it falls back to the
        // startup unread count, where null counts as zero.
        return Flowable.combineLatest(
            this.mandatoryReadsDao.hasMandatoryReads(),
            this.startupDao.startup(),
            BiFunction<Boolean, StartupEntity, Boolean> { hasMandatoryReads, startupEntity ->
                if (!hasMandatoryReads) {
                    (startupEntity.unreadZenteRel ?: 0) > 0
                } else {
                    true
                }
            }
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the current time as the read time, and on each successful emission writes that same
     * timestamp to the stored row, so the local and server read times match.
     */
    fun markReadMandatoryRead(folderId: String): Observable<ApiResource<Any>> {
        val readAt = DateTime.now().toDateTimeString()
        return authenticatedService.markReadMandatoryRead(
            folderId,
            FolderMarkReadResource(readAt)
        )
            .doOnNext {
                // The id is recorded before refreshMandatoryReadState is called, so state built
                // from readMandatoryIds already includes it.
                readMandatoryIds.add(folderId)
                mandatoryReadsDao.updateReadAt(folderId, readAt)
                refreshMandatoryReadState()
            }
            .subscribeOn(Schedulers.io())
    }

    fun syncMandatoryReadsDeferred(): Flowable<SyncResponse> {
        // defer runs the reset at each subscription rather than when this method is called, so
        // every subscriber starts from a dirty table and a reset pagination row.
        return Flowable.defer {
            this.resetMandatoryReadsSync()
            this.syncMandatoryReads()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Updates pagination first, then does the clearing, the placeholder handling and the inserts
     * in one transaction so observers never see a half-written page. It always emits a single
     * Success.
     */
    private fun handleMandatoryReadPage(
        pagination: Pagination,
        shouldClearExisting: Boolean,
        response: ApiResource<List<FolderResource>>
    ): Flowable<SyncResponse> {
        this.updatePaginationFromResponse(pagination, response)

        val mandatoryReads = MandatoryReadEntity.from(response.data)

        this.runInTransaction {
            if (shouldClearExisting) {
                mandatoryReadsDao.deleteDirty()
            }

            // The loading placeholder row stays while more pages remain and is removed by its id
            // once the last page has arrived.
            if (response.meta.hasMore) {
                mandatoryReadsDao.insert(MandatoryReadEntity.loading())
            } else {
                mandatoryReadsDao.delete(MandatoryReadEntity.loading().id)
            }

            mandatoryReadsDao.insert(mandatoryReads)
        }

        return Flowable.just(SyncResponse.Success)
    }

    fun syncMandatoryReads(): Flowable<SyncResponse> {
        // Example for the first-page flag below: nextPage 1 or 2 gives a value of at most 1 and
        // clears dirty rows, while nextPage 3 gives 2 and keeps them.
        return this.syncAppPagination(
            tag = "mandatory_reads_id",
            requestPage = { pagination ->
                this.authenticatedService.getMandatoryReads(pagination.nextPage, null)
            },
            handlePage = { pagination, response ->
                // the page just fetched is the first one, so stale entries are cleared
                handleMandatoryReadPage(pagination, pagination.nextPage - 1 <= 1, response)
            },
        )
            .subscribeOn(Schedulers.io())
    }

    fun getMandatoryReads(): Flowable<List<Folder>> {
        return this.mandatoryReadsDao.getMandatoryReads()
            .subscribeOn(Schedulers.io())
    }

    fun getUnreadMandatoryReads(): Flowable<List<Folder>> {
        return this.mandatoryReadsDao.getUnreadMandatoryReads()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Marks the pagination row and all stored reads dirty together. The next first page then
     * deletes every row left from before, and later pages insert fresh ones.
     */
    fun resetMandatoryReadsSync() {
        this.runInTransaction {
            this.markPaginationTableDirty("mandatory_reads_id")
            this.mandatoryReadsDao.markDirty()
        }
    }
}
