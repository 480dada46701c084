/*
 * Zips API-resource streams into one stream that emits a placeholder ApiResource per round,
 * discarding the individual results; an error from any source fails it.
 */
package app.sync2

import com.welleno.android.core.data.model.remote.ApiResource
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object ZipApiResourcesMapper : (List<Observable<ApiResource<Any>>>) -> ObservableSource<out ApiResource<Any>> {
    // Emits once every source has emitted.
    override fun invoke(it: List<Observable<ApiResource<Any>>>): ObservableSource<out ApiResource<Any>> =
        Observable.zip(it) { EmptyApiResourceMapper(it) }
}
