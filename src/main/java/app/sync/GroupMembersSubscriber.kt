/*
 * Reactive Streams subscriber for group-member updates that only logs: a debug line per emitted
 * string, which it ignores, an error line on failure and an info line on completion.
 */
package app.sync

import io.reactivex.subscribers.DisposableSubscriber
import logging.Logger

class GroupMembersSubscriber internal constructor() : DisposableSubscriber<String>() {
    override fun onNext(ignored: String) {
        Logger.AppLog.debug("Successfully updated conversation group members")
    }

    override fun onError(e: Throwable) {
        Logger.AppLog.error(e, "Error syncing group members for conversation")
    }

    override fun onComplete() {
        Logger.AppLog.info("Synced group members")
    }
}
