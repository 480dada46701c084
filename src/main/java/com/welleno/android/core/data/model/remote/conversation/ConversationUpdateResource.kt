/*
 * Builds a partial update body for a conversation. Each companion factory fills one concern
 * (details, read time, notification volume, archived flag, favourite or restriction) and leaves
 * every other field null. The fields are vars, so a result can be given more fields after it is
 * built.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

import app.util.DateFormatter
import notifications.NotificationSettings

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class ConversationUpdateResource(
    var read: String? = null,
    var volume: String? = null,
    var subject: String? = null,
    var type: String? = null,
    @SerializedName("is_restricted")
    var isRestricted: Boolean? = null,
    var description: String? = null,
    var archived: Boolean? = null,
    var favourite: Int? = null,
) {
    companion object {
        @JvmStatic
        fun details(subject: String, description: String?) = ConversationUpdateResource(
            subject = subject,
            description = description,
        )

        fun read(read: String?) = ConversationUpdateResource(
            read = read ?: DateFormatter.formatTimestamp(DateTime.now(DateTimeZone.UTC)),
        )

        @JvmStatic
        fun notifications(notify: Boolean) = ConversationUpdateResource(
            volume = NotificationSettings.fromShouldNotify(notify),
        )

        @JvmStatic
        fun active() = ConversationUpdateResource(archived = false)
        @JvmStatic
        fun archived() = ConversationUpdateResource(archived = true)
        /**
         * Favourite is sent as an integer flag: true gives 1, false gives 0.
         */
        @JvmStatic
        fun favourite(bool: Boolean) = ConversationUpdateResource(favourite = if (bool)  1 else 0)
        @JvmStatic
        fun restrict(restricted: Boolean) = ConversationUpdateResource(isRestricted = restricted)
    }
}
