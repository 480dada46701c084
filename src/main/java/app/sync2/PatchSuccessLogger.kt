/*
 * Logs at info level that a patch completed; input is Unit.
 */
package app.sync2

import logging.AppLog

object PatchSuccessLogger : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {

        AppLog.info("Successfully patched event")
    }
}
