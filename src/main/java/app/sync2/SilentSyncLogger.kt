/*
 * Logs at info level after one feed event is silently synced; the model itself is not inspected.
 */
package app.sync2

import logging.AppLog
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

object SilentSyncLogger : Function1<FeedEventModel, Unit> {

    override fun invoke(saved: FeedEventModel) {

        AppLog.info("Silently synced feed event")
    }
}
