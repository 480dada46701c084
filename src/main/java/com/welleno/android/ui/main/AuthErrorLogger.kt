/*
 * Logs one fixed line when biometric authentication fails, ignoring the error's contents.
 */
package com.welleno.android.ui.main

import app.biometrics.AuthResult
import logging.Logger

internal object AuthErrorLogger : (AuthResult.Error) -> Unit {

    override fun invoke(authResult: AuthResult.Error) {
        Logger.AppLog.log("Error authenticating, handled elsewhere")
    }

}
