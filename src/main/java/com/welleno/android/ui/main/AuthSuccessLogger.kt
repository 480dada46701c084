/*
 * Logs one fixed line when biometric authentication succeeds, ignoring the result's contents.
 */
package com.welleno.android.ui.main

import app.biometrics.AuthResult
import logging.Logger

internal object AuthSuccessLogger : (AuthResult.Success) -> Unit {

    override fun invoke(authResult: AuthResult.Success) {
        Logger.AppLog.log("Authenticated")
    }
}
