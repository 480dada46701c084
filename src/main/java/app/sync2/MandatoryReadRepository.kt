package app.sync2

import analytics.AnalyticsRepository
import app.pagination.Pagination
import app.util.toDateTimeString
import com.welleno.android.core.data.model.entity.folder.ZenteRelEntity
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
    val readMandatoryIds: MutableSet<String>

    fun refreshMandatoryReadState()

    fun getMandatoryReadState(): Flowable<MandatoryReadUiState> {
        return Flowable.combineLatest(
            this.zenteRelDao.unreadMandatoryReadCount(),
            this.startupDao.startup(),
            BiFunction<Int, StartupEntity, MandatoryReadUiState> { count, startupEntity ->
                val startupCount: Boolean =
                    startupEntity.unreadZenteRel?.let { it == count } ?: false
                val remainingWithoutResponses = count - if(startupCount) {
                    this.readMandatoryIds.size
                } else {
                    0
                }

                val unreadMandatoryRead = if(remainingWithoutResponses > 0) {
                    val latestClean = this.zenteRelDao.latestCleanMandatoryReadBlocking()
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

    fun observeHasZenteRel(): Flowable<Boolean> {
        return Flowable.combineLatest(
            this.zenteRelDao.hasZenteRel(),
            this.startupDao.startup(),
            BiFunction<Boolean, StartupEntity, Boolean> { hasZenteRel, startupEntity ->
                if (!hasZenteRel) {
                    (startupEntity.unreadZenteRel ?: 0) > 0
                } else {
                    true
                }
            }
        )
            .subscribeOn(Schedulers.io())
    }

    fun markReadMandatoryRead(folderId: String): Observable<ApiResource<Any>> {
        val readAt = DateTime.now().toDateTimeString()
        return authenticatedService.markReadMandatoryRead(
            folderId,
            FolderMarkReadResource(readAt)
        )
            .doOnNext {
                readMandatoryIds.add(folderId)
                zenteRelDao.updateReadAt(folderId, readAt)
                refreshMandatoryReadState()
            }
            .subscribeOn(Schedulers.io())
    }

    fun syncZenteRelDeferred(): Flowable<SyncResponse> {
        return Flowable.defer {
            this.resetZenteRelSync()
            this.syncZenteRel()
        }.subscribeOn(Schedulers.io())
    }

    private fun handleMandatoryReadPage(
        pagination: Pagination,
        shouldClearExisting: Boolean,
        response: ApiResource<List<FolderResource>>
    ): Flowable<SyncResponse> {
        this.updatePaginationFromResponse(pagination, response)

        val zenteRel = ZenteRelEntity.from(response.data)

        this.runInTransaction {
            if (shouldClearExisting) {
                zenteRelDao.deleteDirty()
            }

            if (response.meta.hasMore) {
                zenteRelDao.insert(ZenteRelEntity.loading())
            } else {
                zenteRelDao.delete(ZenteRelEntity.loading().id)
            }

            zenteRelDao.insert(zenteRel)
        }

        return Flowable.just(SyncResponse.Success)
    }

    fun syncZenteRel(): Flowable<SyncResponse> {
        return this.syncAppPagination(
            tag = "mandatory_reads_id",
            requestPage = { pagination ->
                this.authenticatedService.getZenteRel(pagination.nextPage, null)
            },
            handlePage = { pagination, response ->
                // the page just fetched is the first one, so stale entries are cleared
                handleMandatoryReadPage(pagination, pagination.nextPage - 1 <= 1, response)
            },
        )
            .subscribeOn(Schedulers.io())
    }

    fun getZenteRel(): Flowable<List<Folder>> {
        return this.zenteRelDao.getZenteRel()
            .subscribeOn(Schedulers.io())
    }

    fun getUnreadZenteRel(): Flowable<List<Folder>> {
        return this.zenteRelDao.getUnreadZenteRel()
            .subscribeOn(Schedulers.io())
    }

    fun resetZenteRelSync() {
        this.runInTransaction {
            this.markPaginationTableDirty("mandatory_reads_id")
            this.zenteRelDao.markDirty()
        }
    }
}
