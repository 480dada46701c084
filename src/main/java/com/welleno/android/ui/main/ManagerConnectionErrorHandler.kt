/*
 * Reports a failed manager connection by running the finish callback and then showing one of two
 * errors. An UnspecifiedSyncException gets the not-found message, and any other throwable gets the
 * generic connecting error.
 */
package com.welleno.android.ui.main

import com.welleno.android.calderstewart.R
import app.sync.errors.SyncException

internal class ManagerConnectionErrorHandler(
    private val onFinished: () -> Unit,
    private val activity: MainActivity
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        onFinished()

        val message = if (t is SyncException.UnspecifiedSyncException) {
            R.string.error_manager_not_found
        } else {
            R.string.error_connecting_manager
        }
        activity.showErrorMessage(message)
    }

}
