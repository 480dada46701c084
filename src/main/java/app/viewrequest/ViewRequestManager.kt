/*
 * Tracks the current ViewRequest for one view and ties a request delegate to the view's window
 * attachment. updateRequest reuses the existing request only on the main thread right after an
 * attach; otherwise it creates a new one, so earlier requests become stale under isStale. dispose
 * drops the request and clears the delegate on the main thread. The job and request fields are
 * guarded by the instance lock; delegate and attached are not.
 */
package app.viewrequest

import android.view.View
import app.coroutines.isMainThread
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewRequestManager(
    private val view: View,
) : View.OnAttachStateChangeListener {

    private var job: Job? = null // guarded by this
    private var request: ViewRequest? = null // guarded by this

    private var delegate: ViewTargetRequestDelegate? = null

    private var attached = false


    @Synchronized
    fun dispose() {
        job?.cancel()

        // Main.immediate runs the block inline when already on the main thread and posts it
        // otherwise; the previous job is cancelled first so only one clear is pending.
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            setDelegate(null)
        }

        request = null
    }


    @Synchronized
    fun updateRequest(imageRequest: Deferred<RequestResult>): ViewRequest {
        val request = this.request
        if (request != null && isMainThread() && attached) {
            // Resetting the flag means that only the first update after an attach reuses the
            // request.
            attached = false
            request.updateRequest(imageRequest)
            return request
        }

        // Clear out existing disposable and create a new one.
        job?.cancel()
        job = null

        return ViewRequest(view, imageRequest).also { this.request = it }
    }

    @Synchronized
    fun isStale(request: ViewRequest): Boolean {
        // Uses an identity check, so only the exact instance last returned by updateRequest counts
        // as current.
        return request !== this.request
    }

    fun setDelegate(delegate: ViewTargetRequestDelegate?) {
        // The old delegate is disposed before it is replaced, and passing null simply disposes it.
        this.delegate?.dispose()
        this.delegate = delegate
    }

    override fun onViewAttachedToWindow(v: View) {
        // Without a delegate, the attach is not recorded and nothing restarts.
        val delegate = delegate ?: return
        attached = true
        delegate.restart()
    }

    override fun onViewDetachedFromWindow(v: View) {
        delegate?.dispose()
    }
}
