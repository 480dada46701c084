package app.sync2

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.polling.PollingContainer
import com.welleno.android.core.data.model.remote.polling.PollingDataResource
import io.reactivex.disposables.Disposable
import org.joda.time.DateTime

/**
 * The state of one long-polling session: its id (also the id that subscriptions are made under),
 * the container of the last answer (whose next sequence id the next poll asks from), when the
 * last answer came, and the disposables of the running request and of the watchdog timer.
 */
class PollingState(
    var sessionId: String? = null,
    var container: PollingContainer = Factory.empty(sessionId ?: ""),
    var lastUpdated: DateTime? = null,
    var requestDisposable: Disposable? = null,
    var timerDisposable: Disposable? = null
) {
    /** The polling id that requests carry in their polling_id parameter. */
    fun pollingId(): String? = sessionId

    /** Subscriptions (subscribe/{id}) are made under the polling session's id. */
    val subscriptionId: String?
        get() = sessionId

    object Factory {
        /** A container for the given session that has received nothing yet. */
        @JvmStatic
        fun empty(pollingId: String): PollingContainer =
            PollingContainer(pollingId, ApiResource(data = PollingDataResource()), null)

        /** A fresh state for a session the server has just opened. */
        @JvmStatic
        fun withId(pollingId: String): PollingState = PollingState(pollingId, empty(pollingId))
    }
}
