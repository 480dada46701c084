package app.sync2

import com.welleno.android.core.data.model.remote.ApiResource

/**
 * The size and contents of the input array never affect the result.
 */
internal object EmptyApiResourceMapper : (Array<Any>) -> ApiResource<Any> {
    // The zipped results are discarded; only a placeholder payload is emitted.
    override fun invoke(it: Array<Any>) = ApiResource<Any>(data = Any())
}
