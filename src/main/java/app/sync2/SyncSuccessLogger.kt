/*
 * Logs a debug line on successful authentication and ignores the result's contents.
 */
package app.sync2

import app.biometrics.AuthResult
import timber.log.Timber

internal object SyncSuccessLogger : (AuthResult.Success) -> Unit {
    override fun invoke(it: AuthResult.Success) {
        Timber.d("Success")
    }
}
