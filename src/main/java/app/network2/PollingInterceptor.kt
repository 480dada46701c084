/*
 * Rewrites the polling_id query parameter on outgoing requests and ends the polling session when a
 * 422 reply names a polling id. If a request carries the parameter, its value is read as a flag:
 * when it is true and the sync manager is ready, the parameter is replaced with the current
 * polling id; otherwise it is removed. Requests without the parameter pass through unchanged.
 * Dependencies are fetched lazily from Hilt on the first intercept call, and the response is
 * always returned to the chain as received.
 */
package app.network2

import android.content.Context
import app.sync.SyncManager as DataManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.nio.charset.Charset

class PollingInterceptor(private val context: Context) : Interceptor {

    /**
     * Assigned only in ensureInjected, so it must not be read before intercept has called that
     * method.
     */
    lateinit var dataManager: DataManager
    lateinit var gson: Gson

    private fun buildRequestWithoutPolling(chain: Interceptor.Chain): Request {
        // Removes every occurrence of the parameter, so ?polling_id=false&a=1 becomes ?a=1.
        val requestUrl = chain.request().url.newBuilder().removeAllQueryParameters(
            POLLING_URL_KEY
        ).build()
        return chain.request().newBuilder().url(requestUrl).build()
    }

    private fun buildRequestWithPollingId(chain: Interceptor.Chain): Request {
        // Replaces all existing values with a single one, so ?polling_id=true becomes
        // ?polling_id=<current id>.
        val requestUrl = chain.request().url.newBuilder().setQueryParameter(
            POLLING_URL_KEY,
            dataManager.getPollingState().pollingId()
        ).build()
        return chain.request().newBuilder().url(requestUrl).build()
    }

    private fun selectRequest(chain: Interceptor.Chain, isPolling: Boolean): Request {
        return if (dataManager.isSyncReady() && isPolling) {
            buildRequestWithPollingId(chain)
        } else {
            buildRequestWithoutPolling(chain)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        ensureInjected()

        val originRequest = chain.request()

        val isPollingRequested =
            chain.request().url.queryParameter(POLLING_URL_KEY)

        val requestWithOrWithoutPolling = isPollingRequested?.let {
            // toBoolean is true only for "true" in any letter case, so values such as "1" or "yes"
            // cause the parameter to be stripped.
            selectRequest(chain, it.toBoolean())
        } ?: originRequest

        val response = chain.proceed(
            requestWithOrWithoutPolling
        )

        when (response.code) {
            422 -> {
                // Only JsonParseException is caught; a missing body gives a null string, which
                // Gson turns into a null result.
                val jsonResponse = try { gson.fromJson(
                    run {
                        val source = response.body?.source()
                        // The whole body is buffered and then a clone is read, so the body stays
                        // unconsumed for whoever reads the response next.
                        source?.request(Long.MAX_VALUE) // Buffer the entire body.
                        source?.buffer?.clone()?.readString(charset = Charset.forName("UTF-8"))
                    },
                    JsonObject::class.java
                ) } catch (e: JsonParseException) { null }
                if (jsonResponse != null && jsonResponse.isJsonObject && jsonResponse.has("data")
                    && jsonResponse["data"].isJsonObject
                    && jsonResponse["data"].asJsonObject.has("polling_id")
                ) {
                    dataManager.endPollingSession()
                }
            }
        }

        return response
    }

    /**
     * Synchronized so that concurrent OkHttp threads look up the entry point only once.
     */
    @Synchronized
    fun ensureInjected() {
        if (::dataManager.isInitialized) {
            return
        }
        val hiltEntryPoint = EntryPoints.get(context, PollingEntryPoint::class.java)
        dataManager = hiltEntryPoint.getDatabase()
        gson = hiltEntryPoint.getGson()
    }


    companion object {
        const val POLLING_URL_KEY = "polling_id"
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PollingEntryPoint {
        fun getDatabase(): DataManager
        fun getGson(): Gson
    }
}
