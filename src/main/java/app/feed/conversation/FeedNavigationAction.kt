package app.feed.conversation

import app.feed.card.CardAction.FeedEventAction.EventMenuAction.EventMenuOption
import com.welleno.android.core.data.model.ui.base.NavigationAction

/**
 * Opens a post (or the story of a post) in the post detail screen, optionally scrolled to a comment
 * and with a menu option to run there. The (…, mask, marker) constructors are the Java callers'
 * calls with Kotlin's default-argument mask.
 */
sealed class FeedNavigationAction : NavigationAction {

    data class EventNavigation(
        val eventId: String,
        val messageId: String? = null,
        val option: EventMenuOption? = null
    ) : FeedNavigationAction() {
        constructor(eventId: String, messageId: String?, option: EventMenuOption?, mask: Int, marker: Any?) :
            this(eventId, if (mask and 2 != 0) null else messageId, if (mask and 4 != 0) null else option)
    }

    data class StoryNavigation(
        val storyId: String,
        val messageId: String?,
        val option: EventMenuOption? = null
    ) : FeedNavigationAction() {
        constructor(storyId: String, messageId: String?, option: EventMenuOption?, mask: Int, marker: Any?) :
            this(storyId, messageId, if (mask and 4 != 0) null else option)
    }
}
