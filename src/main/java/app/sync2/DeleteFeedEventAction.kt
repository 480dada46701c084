/*
 * Removes one feed event's processor state and state metadata when invoked as a no-argument
 * function.
 */
package app.sync2

import app.collections.PageTracker

class DeleteFeedEventAction(
        private val feedEventRepository: FeedEventRepository,
        private val feedEventId: String,
        private val pageTracker: PageTracker
) : () -> Unit {

    override operator fun invoke() {
        feedEventRepository.feedProcessorStateDao.delete(feedEventId)
        // The metadata delete's return value becomes the tracker's new value.
        pageTracker.value = feedEventRepository.feedEventStateMetaDao.deleteForEventId(feedEventId)
    }
}
