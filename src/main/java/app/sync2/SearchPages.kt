package app.sync2

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.search.SearchResource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * One picker's search, page by page: a new query starts from the first page, each further call
 * fetches the next one while the server has more. Each emission is the page just fetched (nothing
 * once the server has no more): the picker's presenter appends a repeated query's pages to its list.
 */
class NumberedSearchPages<T> {
    private val items = mutableListOf<T>()
    private var nextPage = 1
    private var hasMore = true

    fun next(newQuery: Boolean, fetch: (Int) -> Observable<ApiResource<List<T>>>): Flowable<List<T>> = Flowable.defer {
        synchronized(this) {
            if (newQuery) {
                items.clear()
                nextPage = 1
                hasMore = true
            }
        }
        if (!hasMore) {
            Flowable.just(emptyList<T>())
        } else {
            fetch(nextPage).map { response ->
                synchronized(this) {
                    items.addAll(response.data)
                    hasMore = response.meta.hasMore
                    nextPage++
                    response.data.toList()
                }
            }.toFlowable(BackpressureStrategy.LATEST)
        }
    }.subscribeOn(Schedulers.io())
}

/** The same for the search endpoints, which page by a token the reply carries (each emission one page). */
class TokenSearchPages<T> {
    private val items = mutableListOf<T>()
    private var pageToken: String? = null
    private var hasMore = true

    fun next(
        newQuery: Boolean,
        fetch: (String?) -> Observable<SearchResource>,
        results: (SearchResource) -> Pair<List<T>, Boolean>
    ): Flowable<List<T>> = Flowable.defer {
        synchronized(this) {
            if (newQuery) {
                items.clear()
                pageToken = null
                hasMore = true
            }
        }
        if (!hasMore) {
            Flowable.just(emptyList<T>())
        } else {
            fetch(pageToken).map { response ->
                synchronized(this) {
                    val (found, more) = results(response)
                    items.addAll(found)
                    hasMore = more && response.pageToken.isNotEmpty()
                    pageToken = response.pageToken
                    found.toList()
                }
            }.toFlowable(BackpressureStrategy.LATEST)
        }
    }.subscribeOn(Schedulers.io())
}
