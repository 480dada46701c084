package com.welleno.android.core.data.model.remote.user.model

import com.linkedin.android.spyglass.mentions.Mentionable

interface Mention : Mentionable {

    var userPresenceStatus: String?

    var initials: String?

    var id: String

    var profilePhotoId: String?

    fun description(): String?

    /**
     * Every id that isUserId rejects counts as an all-mention.
     */
    fun isAllMention(): Boolean = MentionDefaults.isAllMention(this)
}
