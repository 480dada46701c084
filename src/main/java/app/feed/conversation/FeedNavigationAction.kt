package app.feed.conversation

import app.feed.card.CardAction.FeedEventAction.EventMenuAction.EventMenuOption
import com.welleno.android.core.data.model.ui.base.NavigationAction
import tracking.Analytics

/**
 * Opens a post (or the story of a post) in the post detail screen, optionally scrolled to a comment
 * and with a menu option to run there. The (…, mask, marker) constructors are the Java callers'
 * calls with Kotlin's default-argument mask.
 */
sealed class FeedNavigationAction : NavigationAction {

    /** Where the post was opened from (a comment, a team, a channel, a notification); null when not told. */
    abstract val source: Analytics.Feed.Post.Source?

    data class EventNavigation @JvmOverloads constructor(
        val eventId: String,
        val messageId: String? = null,
        val option: EventMenuOption? = null,
        override val source: Analytics.Feed.Post.Source? = null
    ) : FeedNavigationAction() {
        constructor(eventId: String, messageId: String?, option: EventMenuOption?, mask: Int, marker: Any?) :
            this(eventId, if (mask and 2 != 0) null else messageId, if (mask and 4 != 0) null else option)
    }

    data class StoryNavigation @JvmOverloads constructor(
        val storyId: String,
        val messageId: String?,
        val option: EventMenuOption? = null,
        override val source: Analytics.Feed.Post.Source? = null
    ) : FeedNavigationAction() {
        constructor(storyId: String, messageId: String?, option: EventMenuOption?, mask: Int, marker: Any?) :
            this(storyId, messageId, if (mask and 4 != 0) null else option)
    }
}
