package app.sync2

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.search.SearchResource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * One picker's search, page by page: a new query starts from the first page, each further call
 * fetches the next one while the server has more. Each emission is the page just fetched (empty once
 * the server has no more): the picker's presenter (DiffItemsPresenter) adds a repeated query's
 * results after the ones it shows.
 */
class NumberedSearchPages<T> {
    private var nextPage = 1
    private var hasMore = true

    /** Forgets what was found: the next call starts from the first page. */
    fun clear() = synchronized(this) {
        nextPage = 1
        hasMore = true
    }

    fun next(newQuery: Boolean, fetch: (Int) -> Observable<ApiResource<List<T>>>): Flowable<List<T>> = Flowable.defer {
        synchronized(this) {
            if (newQuery) {
                nextPage = 1
                hasMore = true
            }
        }
        if (!hasMore) {
            Flowable.just(emptyList())
        } else {
            fetch(nextPage).map { response ->
                synchronized(this) {
                    hasMore = response.meta.hasMore
                    nextPage++
                    response.data
                }
            }.toFlowable(BackpressureStrategy.LATEST)
        }
    }.subscribeOn(Schedulers.io())
}

/** The same for the search endpoints, which page by a token the reply carries (each emission one page). */
class TokenSearchPages<T> {
    private var pageToken: String? = null
    private var hasMore = true

    /** Forgets what was found: the next call starts from the first page. */
    fun clear() = synchronized(this) {
        pageToken = null
        hasMore = true
    }

    fun next(
        newQuery: Boolean,
        fetch: (String?) -> Observable<SearchResource>,
        results: (SearchResource) -> Pair<List<T>, Boolean>
    ): Flowable<List<T>> = Flowable.defer {
        synchronized(this) {
            if (newQuery) {
                pageToken = null
                hasMore = true
            }
        }
        if (!hasMore) {
            Flowable.just(emptyList())
        } else {
            fetch(pageToken).map { response ->
                synchronized(this) {
                    val (found, more) = results(response)
                    hasMore = more && response.pageToken.isNotEmpty()
                    pageToken = response.pageToken
                    found
                }
            }.toFlowable(BackpressureStrategy.LATEST)
        }
    }.subscribeOn(Schedulers.io())
}
