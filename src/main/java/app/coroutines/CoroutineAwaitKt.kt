package app.coroutines

import cj.d0_2
import cj.e_2
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Enqueues this call and suspends until the callback resumes the continuation.
 */
suspend fun e_2.awaitCancellable(): d0_2 = suspendCancellableCoroutine { continuation ->
    val listener = CancelHandler(this, continuation)
    p(listener)
    // The listener also receives cancellation, so cancelling the coroutine reaches the same object
    // that was enqueued.
    continuation.invokeOnCancellation(listener)
}
