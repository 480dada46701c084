/*
 * Gson body with a single follow_status string, usually built from a Boolean through follow.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedFollowStatus(
    @SerializedName("follow_status")
    val followStatus: String
) {
    companion object {
        const val FOLLOWED = "followed"
        const val UNFOLLOWED = "unfollowed"

        /**
         * Maps true to "followed" and false to "unfollowed".
         */
        fun follow(followed: Boolean) = FeedFollowStatus(
            if (followed) FOLLOWED
            else UNFOLLOWED
        )
    }
}
