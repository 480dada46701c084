package app.util

import android.content.Context
import io.reactivex.Observable
import org.joda.time.DateTime

/*
 * Extension and top-level forms of the helpers in DateUtilsKt, RetryKt, ErrorHandlerKt, TextUtilsKt,
 * and AndroidVersionKt for Kotlin callers (the data and sync code calls them so).
 */

fun DateTime.toDateTimeString(): String = DateUtilsKt.toDateTimeString(this)

fun DateTime.formatFullTimestamp(): String = DateUtilsKt.formatFullTimestamp(this)

/** Retries with a growing delay (multiplier, capped at maxDelay seconds) while predicate says so. */
fun <T> Observable<T>.retryWhenObservable(
    multiplier: Double,
    maxDelay: Double,
    predicate: (Throwable) -> Boolean = { true }
): Observable<T> = RetryKt.retryWhenObservable(this, multiplier, maxDelay, predicate)

/** Logs a stream's error; for onError slots. */
val errorLogger: (Throwable) -> Unit
    get() = ErrorHandlerKt.getErrorLogger()

@JvmName("errorLoggerFunction")
fun getErrorLogger(): (Throwable) -> Unit = ErrorHandlerKt.getErrorLogger()

fun generateMessageId(): String = TextUtilsKt.generateMessageId()

fun isAtLeastLollipop(): Boolean = AndroidVersionKt.isAtLeastLollipop()

fun isAppInForeground(context: Context): Boolean = context.isAppInForeground()

fun Context.getApplicationContextSafe(): Context = ContextUtilsKt2.getApplicationContextSafe(this)
