/*
 * Logs any error from a card button's click stream with one fixed message.
 */
package com.welleno.android.ui.search.connectedservices

import logging.Logger

internal object ButtonClickErrorHandler : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        Logger.AppLog.error(t, "Error clicking button")
    }

}
