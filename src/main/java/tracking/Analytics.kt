package tracking

import app.group.GroupConversation

/**
 * The places the app's analytics name: here, where a post was opened from.
 */
object Analytics {
    object Feed {
        object Post {
            /** Where a post was opened from. */
            sealed class Source {
                /** A comment of the post: the post opens in that comment's thread. */
                data class Comment(val commentId: String) : Source()

                /** A team's feed. */
                data class Group(val group: app.group.Group) : Source()

                /** A channel of a team. */
                data class Channel(val channel: GroupConversation) : Source()

                /** A notification about the post. */
                object Notification : Source()
            }
        }
    }
}
