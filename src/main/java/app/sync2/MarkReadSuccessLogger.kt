/*
 * Logs at debug level once marking the feed read succeeds; the response body is ignored.
 */
package app.sync2

import logging.AppLog
import com.welleno.android.core.data.model.remote.ApiResource

object MarkReadSuccessLogger : Function1<ApiResource<Any?>, Unit> {

    override fun invoke(response: ApiResource<Any?>) {

        AppLog.debug("Marked feed read")
    }
}
