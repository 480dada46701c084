package app.coroutines

import okhttp3.Response
import okhttp3.Call
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Enqueues this call and suspends until the callback resumes the continuation.
 */
suspend fun Call.awaitCancellable(): Response = suspendCancellableCoroutine { continuation ->
    val listener = CancelHandler(this, continuation)
    enqueue(listener)
    // The listener also receives cancellation, so cancelling the coroutine reaches the same object
    // that was enqueued.
    continuation.invokeOnCancellation(listener)
}
