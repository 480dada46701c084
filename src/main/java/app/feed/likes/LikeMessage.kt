package app.feed.likes

import app.feed.likes.FeedCommentLikeUsersFragment.Companion as likers // the static field (qualified, Kotlin reads the nested class)
import navigation.FragmentAction

/** A comment's like count was tapped on a feed card: the main screen shows who liked it, as the post's detail does. */
data class LikeMessage(val messageId: String) : FragmentAction(likers.newInstance(messageId))
