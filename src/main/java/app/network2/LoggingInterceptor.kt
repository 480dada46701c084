/*
 * Exposes its own Logger and Level types in place of OkHttp's. The wrapped HttpLoggingInterceptor
 * writes every line to the given Logger, and each Level maps one-to-one onto an OkHttp level.
 */
package app.network2

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response through the given logger, at the chosen level; the work is
 * OkHttp's HttpLoggingInterceptor's.
 */
class LoggingInterceptor(private val logger: Logger) : Interceptor {

    fun interface Logger {
        fun log(message: String)
    }

    enum class Level(internal val okHttpLevel: HttpLoggingInterceptor.Level) {
        NONE(HttpLoggingInterceptor.Level.NONE),
        BASIC(HttpLoggingInterceptor.Level.BASIC),
        HEADERS(HttpLoggingInterceptor.Level.HEADERS),
        BODY(HttpLoggingInterceptor.Level.BODY)
    }

    private val delegate = HttpLoggingInterceptor { message -> logger.log(message) }

    /**
     * Starts at NONE, so nothing is logged until a level is set; the setter keeps the delegate's
     * level in step.
     */
    var level: Level = Level.NONE
        set(value) {
            field = value
            delegate.level = value.okHttpLevel
        }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
