/*
 * Defines every kind of row an inbox list can show as one sealed hierarchy, so list diffing can
 * compare rows by an id and a content hash. Placeholder rows (filler, header, loading, load-more,
 * archived button, empty) carry fixed default ids. Conversation rows are built from a
 * ConversationItemResource through Conversation.from, and their id comes from the conversation id
 * and the read state. The content hash is the data-class hashCode, so any changed constructor
 * field marks a row as changed. Conversation also answers permission checks from its permission
 * strings and gives the latest message either with mention markup stripped or with mentions
 * highlighted.
 */
package com.welleno.android.core.data.model.ui

import android.text.SpannableStringBuilder
import androidx.annotation.StringRes
import app.conversation.ConversationInfo
import app.conversation.Recipient
import util.highlightMentions
import util.stripMentionMarkup
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource
import com.welleno.android.core.data.model.remote.conversation.LatestMessageResource
import com.welleno.android.core.data.model.remote.conversation.RecipientResource
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.UserPresence
import com.welleno.android.core.data.model.ui.base.UserStatus
import org.joda.time.DateTime

/**
 * Each subtype's diffHash is its data-class hashCode over the primary constructor properties,
 * private ones included, so two rows with equal diffId count as unchanged only when all of those
 * values match.
 */
sealed class InboxItem : DiffItem {

    override fun diffHash(): Int {
        return hashCode()
    }

    /**
     * Default ids 1002 to 1007 are fixed per row kind, so two rows of the same kind built with
     * defaults share one diffId; pass a distinct diffId when a list needs more than one.
     */
    data class SpaceFiller(private val diffId: Long = 1007L) : InboxItem() {
        override fun diffId(): Long = diffId
    }

    data class Header(
        private val diffId: Long = 1004L,
        @StringRes val headerStringRes: Int,
        val showDivider: Boolean
    ) : InboxItem() {
        override fun diffId(): Long = diffId
    }

    data class Loading(private val diffId: Long = 1005L) : InboxItem() {
        override fun diffId(): Long = diffId
    }

    /**
     * positionDate takes part in this row's diffHash, so a load-more row with a new position
     * counts as changed.
     */
    data class LoadingMore(
        private val diffId: Long = 1006L,
        val positionDate: DateTime? = null
    ) : InboxItem() {
        override fun diffId(): Long = diffId
    }

    data class ArchivedButton(private val diffId: Long = 1002L) : InboxItem() {
        override fun diffId(): Long = diffId
    }

    data class Empty(private val diffId: Long = 1003L) : InboxItem() {
        override fun diffId(): Long = diffId
    }

    /**
     * All fields are mutable vars, and diffHash and diffId read their current values, so changing
     * a field after the row is handed to a list changes how the next diff sees it.
     */
    data class Conversation(
        var id: String,
        var photoUrl: String? = null,
        var subject: String? = null,
        var description: String? = null,
        var initials: String? = null,
        var unreadCount: Int? = 0,
        var isImportant: Boolean? = null,
        var isLatestError: Boolean? = false,
        var volumeFrequency: String? = null,
        private var _latestMessage: String? = null,
        var isRead: Boolean? = false,
        var isFavourite: Boolean = false,
        var positionDate: DateTime? = null,
        override var type: String? = null,
        var archived: Boolean? = null,
        var groupName: String? = null,
        override var state: String? = null,
        override var conversationPermissions: List<String>? = emptyList(),
        var lastRead: DateTime? = null,
        override var isRestricted: Boolean? = null,
        var isMember: Boolean? = null,
        var existingRecipient: Boolean? = false,
        var messengerList: String? = null,
        override var recipient: Recipient? = null,
        override var userPresenceStatus: UserStatus? = null,
        override var userPresenceMessage: String? = null,
        override var doNotDisturbs: List<DoNotDisturb>? = null,
        override var doNotDisturbEnabled: Boolean? = false,
        override var timezone: String? = null
    ) : InboxItem(), ConversationInfo, UserPresence {

        /**
         * No-argument constructor gives an empty id, with every other field at its default.
         */
        constructor() : this("")

        val imageId: String?
            get() = photoUrl

        /**
         * A null isRead counts as unread, so the dot shows for both false and null.
         */
        fun shouldShowUnreadDot(): Boolean {
            return isRead != true
        }

        /**
         * This and the other permission checks below return false when conversationPermissions is
         * null, and true only if the exact permission string is in the list.
         */
        fun canAddConversationRecipient(): Boolean {
            return conversationPermissions?.contains("ADD_CONVERSATION_RECIPIENT") ?: false
        }

        fun canDeleteConversation(): Boolean {
            return conversationPermissions?.contains("DELETE_CONVERSATION") ?: false
        }

        fun canGrantAdmin(): Boolean {
            return conversationPermissions?.contains("GRANT_CONVERSATION_ADMIN") ?: false
        }

        fun canLeave(): Boolean {
            return conversationPermissions?.contains("LEAVE") ?: false
        }

        fun canPostTo(): Boolean {
            return conversationPermissions?.contains("POST") ?: false
        }

        fun canRemoveConversationRecipient(): Boolean {
            return conversationPermissions?.contains("REMOVE_CONVERSATION_RECIPIENT") ?: false
        }

        fun canRevokeAdmin(): Boolean {
            return conversationPermissions?.contains("REVOKE_CONVERSATION_ADMIN") ?: false
        }

        fun canUpdateMeta(): Boolean {
            return conversationPermissions?.contains("UPDATE_METADATA") ?: false
        }

        /**
         * True only when isRestricted is exactly true and the permissions lack BROADCAST_POST; a
         * null list counts as lacking it, and a null isRestricted gives false.
         */
        fun isRestrictedAndCanPost(): Boolean {
            return isRestricted == true && conversationPermissions?.contains("BROADCAST_POST") != true
        }

        /**
         * Matches any id that begins with the loading_id prefix, not only an equal one.
         */
        fun isLoadingItem(): Boolean {
            return id.startsWith("loading_id")
        }

        override fun isChannel(): Boolean = hasGroup()

        /**
         * The backing field keeps the raw text with mention markup, and the getter strips it on
         * every read. getLatestWithMentions highlights from the same raw text, so the setter must
         * store it unstripped.
         */
        var latestMessage: String?
            get() = _latestMessage?.stripMentionMarkup()
            set(value) {
                _latestMessage = value
            }

        fun getLatestWithMentions(mentionColor: Int): SpannableStringBuilder? =
            _latestMessage?.highlightMentions(mentionColor)

        companion object {
            // Each field is read through c() and cast to its expected type. Initials, groupName,
            // membership, messenger and presence fields are not set here and keep their
            // constructor defaults, and isLatestError is always false.
            fun from(conversationDataResource: ConversationItemResource): Conversation {
                val id = conversationDataResource.id
                val photoUrl = conversationDataResource.profilePhotoId.c() as String?
                val subject = conversationDataResource.subject.c() as String?
                val description = conversationDataResource.description.c() as String?
                val unreadCount = conversationDataResource.unreadMessagesCount.c() as Int?
                val isImportant = conversationDataResource.isImportant.c() as Boolean?
                val volumeFrequency = conversationDataResource.volumeFrequency.c() as String?
                val latestMessage = conversationDataResource.latestMessageResource.c()
                    as LatestMessageResource?
                val latestMessageText = latestMessage?.text

                val isRead = conversationDataResource.isRead.c() as Boolean?
                val positionDate = DateTimeConverter.fromTimestamp(
                    conversationDataResource.positionDate.c() as String?
                )
                val type = conversationDataResource.type.c() as String?
                val archived = conversationDataResource.archived.c() as Boolean?
                val permissions = conversationDataResource.permissions.c() as List<String>?
                val state = conversationDataResource.state.c() as String?
                val lastRead = DateTimeConverter.fromTimestamp(
                    conversationDataResource.lastRead.c() as String?
                )
                val isRestricted = conversationDataResource.isRestricted.c() as Boolean?

                val recipient = (conversationDataResource.recipientResources.c() as RecipientResource?)?.let {
                    Recipient.from(it)
                }

                // isFavourite is the only non-null Boolean field, so a null value here becomes
                // false when it is passed to the constructor below.
                val isFavourite = conversationDataResource.isFavourite.c() as Boolean?

                return Conversation(
                    id, photoUrl, subject, description, unreadCount = unreadCount,
                    isImportant = isImportant, isLatestError = false, volumeFrequency = volumeFrequency,
                    _latestMessage = latestMessageText, isRead = isRead,
                    isFavourite = isFavourite ?: false, positionDate = positionDate,
                    type = type, archived = archived, conversationPermissions = permissions,
                    state = state, lastRead = lastRead, isRestricted = isRestricted,
                    recipient = recipient
                )
            }
        }

        /**
         * Adds the Boolean hashCode of isRead to the id hash: true adds 1231, false adds 1237 and
         * null adds 0. Marking a conversation read therefore gives it a new diffId, and the list
         * treats it as a different item rather than an updated one.
         */
        override fun diffId(): Long = id.hashCode().toLong() + (isRead?.hashCode() ?: 0)
    }
}
