package app.sync2

import app.biometrics.AuthResult
import kk.a_2

internal object SyncSuccessLogger : (AuthResult.Success) -> Unit {
    /**
     * Ignores the result value and passes on only a fixed message.
     */
    override fun invoke(it: AuthResult.Success) {
        a_2.a.a("Success")
    }
}
