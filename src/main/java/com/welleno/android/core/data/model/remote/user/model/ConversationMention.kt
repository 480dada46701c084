/*
 * Mention of a conversation participant that the Spyglass mention library can suggest and render,
 * and that Android can pass between components in a Parcel. The Mentionable overrides take the
 * suggestion id and text from id and displayName. writeToParcel and the nested Creator must handle
 * the five fields in the same order.
 */
package com.welleno.android.core.data.model.remote.user.model

import android.os.Parcel
import android.os.Parcelable

import com.linkedin.android.spyglass.mentions.Mentionable

data class ConversationMention @JvmOverloads constructor(override var id: String,
                              var displayName: String?,
                              override var initials: String?,
                              override var profilePhotoId: String? = null,
                              override var userPresenceStatus: String? = null
): Mention, Parcelable
{
    // Uses the string hash, so equal ids always match but distinct ids may collide.
    override fun getSuggestibleId(): Int = id.hashCode()
    override fun getSuggestiblePrimaryText(): String = displayName ?: ""
    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle = Mentionable.MentionDeleteStyle.FULL_DELETE
    // A null displayName renders as a bare "@".
    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String = "@${displayName ?: ""}"
    override fun description(): String? = null

    // Writes the fields in constructor order, which createFromParcel reads back by position; the
    // trailing Unit gives the with block the required Unit result.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeString(this@ConversationMention.id)
        writeString(this@ConversationMention.displayName)
        writeString(this@ConversationMention.initials)
        writeString(this@ConversationMention.profilePhotoId)
        writeString(this@ConversationMention.userPresenceStatus)
        Unit
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ConversationMention> {
        /**
         * Reads in writeToParcel's order; a null id in the parcel fails the !! with an exception.
         */
        override fun createFromParcel(parcel: Parcel) = ConversationMention(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<ConversationMention?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field when unparceling.
         */
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<ConversationMention> = Creator()
    }
}
