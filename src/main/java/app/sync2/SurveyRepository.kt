/*
 * Mirrors outstanding surveys from the server in a local table and exposes them as streams. A bulk
 * sync resets the pagination row and marks the stored surveys dirty. Pages of outstanding surveys
 * are then written transactionally, with first-page clearing and a loading placeholder, while
 * syncSurvey fetches and upserts a single survey. completeSurvey posts the answers, remembers the
 * id in respondedSurveyIds and stores the response time. getSurveyUiState subtracts those ids from
 * the outstanding count while the startup figure matches the stored count.
 */
package app.sync2

import analytics.AnalyticsRepository
import app.pagination.Pagination
import app.util.toDateTimeString
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.survey.SurveyResource
import com.welleno.android.core.data.model.remote.survey.SurveyResponse
import com.welleno.android.core.data.model.remote.survey.SurveyResponseResource
import com.welleno.android.core.data.model.remote.survey.SurveyState
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.SurveyItem
import com.welleno.android.core.data.model.ui.tasks.SurveyUiState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import startup.StartupEntity
import survey.model.SurveyEntity

interface SurveyRepository : PaginationRepository, ApiServiceProvider, AnalyticsRepository {
    /**
     * Holds the surveys answered through completeSurvey. These ids are only subtracted when the
     * startup outstanding count equals the stored count.
     */
    val respondedSurveyIds: MutableSet<String>

    fun refreshSurveyState()

    fun completeSurvey(
        id: String,
        responses: List<QuestionResponse>
    ): Observable<ApiResource<SurveyResource>> {
        val surveyResponse = SurveyResponseResource(SurveyResponse.from(responses))
        return this.authenticatedService.postSurvey(id, surveyResponse)
            .map {
                // The id is added before refreshSurveyState, so anything derived from
                // respondedSurveyIds already sees it.
                this.respondedSurveyIds.add(id)
                this.refreshSurveyState()

                // fall back to the current time when the server gave no response time
                this.surveysDao.markRespondedAt(
                    it.data.id, it.data.respondedAt.orNull() ?: DateTime.now().toDateTimeString()
                )

                it
            }
    }

    fun getSurvey(id: String): Flowable<SurveyItem> {
        val dao = this.surveysDao
        return dao.getSurvey(id).subscribeOn(Schedulers.io())
    }

    fun getSurveyUiState(): Flowable<SurveyUiState> {
        // The cutoff time for the unread count is taken once, when this method is called, not on
        // each emission.
        return Flowable.combineLatest(
            this.surveysDao.unreadSurveyCount(DateTime.now().toDateTimeString()),
            this.startupDao.startup(),
            BiFunction<Int, StartupEntity, SurveyUiState> { count, startupEntity ->
                val startupCount: Boolean = startupEntity.outstandingSurveysCount?.let { it == count } ?: false
                // Example: 2 stored outstanding surveys, outstandingSurveysCount 2 and 3 responded
                // ids give -1, which is clamped to 0. A null or different startup count leaves 2.
                val remainingWithoutResponses = (count - if(startupCount) {
                    this.respondedSurveyIds.size
                } else {
                    0
                }).coerceAtLeast(0)

                val unreadSurvey = if(remainingWithoutResponses > 0) {
                    // When the counts match, the startup record's next outstanding survey is
                    // shown; otherwise the newest clean stored survey is read with a blocking
                    // query.
                    if(startupCount) {
                        SurveyItem.from(startupEntity.nextOutstandingSurvey)
                    } else {
                        this.surveysDao.latestCleanSurveyBlocking()
                    }
                } else {
                    null
                }

                SurveyUiState(
                    outstandingSurveyReadCount = remainingWithoutResponses,
                    latestSurvey = unreadSurvey
                )
            }
        )
    }

    fun getUnreadSurveys(): Flowable<List<SurveyItem>> {
        val dao = this.surveysDao
        // As with the count, the cutoff time is fixed when this method is called.
        return dao.getUnreadSurveys(DateTime.now().toDateTimeString())
            .subscribeOn(Schedulers.io())
    }

    fun syncPending(): Flowable<SyncResponse> {
        // defer makes the reset run at subscription time, once per subscriber, right before paging
        // starts.
        return Flowable.defer {
            this.resetSurveySync()
            this.syncSurveys()
        }.subscribeOn(Schedulers.io())
    }

    fun saveSurvey(survey: SurveyEntity) {
        return this.surveysDao.updateOrInsert(survey)
    }

    /**
     * Updates pagination, then in one transaction clears dirty rows on the first page, keeps or
     * removes the loading placeholder depending on hasMore, and inserts the page. It emits a
     * single Success.
     */
    private fun handleSurveyPage(
        pagination: Pagination,
        shouldClearExisting: Boolean,
        response: ApiResource<List<SurveyResource>>
    ): Flowable<SyncResponse> {
        this.updatePaginationFromResponse(pagination, response)

        val newSurveys = SurveyEntity.fromResources(response.data)

        this.runInTransaction {
            if (shouldClearExisting) {
                this.surveysDao.deleteDirty()
            }

            if (response.meta.hasMore) {
                this.surveysDao.insert(SurveyEntity.createLoading())
            } else {
                this.surveysDao.delete(SurveyEntity.createLoading().id)
            }

            this.surveysDao.insert(newSurveys)
        }

        return Flowable.just(SyncResponse.Success)
    }

    fun syncSurvey(id: String): Flowable<SyncResponse> {
        // Fetches one survey, upserts it through saveSurvey and maps each response to Success.
        // BUFFER holds emissions when the consumer falls behind.
        val surveySyncObservable: Observable<SyncResponse> =
            this.authenticatedService.getSurvey(id)
            .subscribeOn(Schedulers.io())
            .map { response ->
                val surveyEntity = SurveyEntity.fromResource(response.data, false)
                this.saveSurvey(surveyEntity)
                SyncResponse.Success
            }

        return surveySyncObservable.toFlowable(BackpressureStrategy.BUFFER)
    }

    fun syncSurveys(): Flowable<SyncResponse> {
        // Only outstanding surveys are requested. For the first-page flag, nextPage 1 or 2 clears
        // dirty surveys, and any larger value keeps them.
        val surveysSyncObservable: Flowable<SyncResponse> =
            this.syncAppPagination(
                tag = "surveys_id",
                requestPage = {
                    this.authenticatedService.getSurveys(SurveyState.Outstanding.state, it.nextPage)
                },
                handlePage = { pagination, response ->
                    // the page just fetched is the first one, so stale entries are cleared
                    this.handleSurveyPage(pagination, pagination.nextPage - 1 <= 1, response)
                }
            )
            .subscribeOn(Schedulers.io())

        return surveysSyncObservable
    }

    fun resetSurveySync() {
        // Marks the pagination row and every stored survey dirty in one transaction, so the next
        // first page deletes them all and the pages that follow insert fresh rows.
        this.runInTransaction {
            this.markPaginationTableDirty("surveys_id")
            this.surveysDao.markDirty()
        }
    }
}
