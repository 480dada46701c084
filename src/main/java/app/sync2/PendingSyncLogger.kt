/*
 * Logs one info line per saved list, whatever its size or contents.
 */
package app.sync2

import logging.AppLog

object PendingSyncLogger : Function1<List<Unit>, Unit> {

    override fun invoke(saved: List<Unit>) {

        AppLog.info("Silently synced pending feed eventa")
    }
}
