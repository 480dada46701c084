/*
 * Describes a conversation message for the UI. Implementers supply raw fields such as
 * internalText, translationText, messageType and permissions, and the default methods derive
 * display text, message kind, deletion state, mention spans and edit or delete rights from them.
 * It extends UserPresence, and deletedMessage is its only function without a default body.
 */
package com.welleno.android.core.data.model.ui.inbox

import android.content.Context
import android.text.Spannable
import util.stripMentionMarkup
import util.toMentionSpannable
import com.welleno.android.core.data.model.ui.base.UserPresence
import org.joda.time.DateTime

interface BasicConversationItem : UserPresence {

    var isUser: Boolean

    var isError: Boolean

    var isConfirmed: Boolean

    val isRelevantComment: Boolean?

    var translationText: String?

    var translationHasError: Boolean?

    var translationIsLoading: Boolean?

    var detectedLanguage: String?

    var translationDirection: String?

    var isDeletedByCurrentUser: Boolean?

    var deletedBy: String?

    var messageHash: String?

    var edited: Boolean?

    var like: Boolean?

    var likeCount: Int?

    var userId: String?

    var conversationId: String?

    var parentMessageId: String?

    var photoId: String?

    var id: String

    /**
     * Raw stored text. Reads of text and of the mention spannable use translationText instead
     * whenever that is non-null.
     */
    var internalText: String?

    var recipient: String?

    val original: String?
        get() = internalText

    var permissions: List<String>?

    var highlightedAt: DateTime?

    var additionalData: String?
        get

    var messageType: String?

    var aliasId: String?

    var initials: String?

    var createdAt: DateTime?

    var updatedAt: DateTime?

    val hasChildren: Boolean?

    var appIdentityId: String?

    var text: String?
        get() = (translationText ?: internalText)?.stripMentionMarkup()?.trim()
        set(text) {
            // Writing text sets internalText only, so while translationText is non-null, reads
            // still return the translation.
            internalText = text
        }


    /**
     * A null messageType makes this and the other kind checks return false.
     */
    fun isSystem() = messageType.equals("system")

    fun isMessage() = messageType.equals("message")

    fun isReply() = !parentMessageId.isNullOrEmpty()

    fun isAlias() = aliasId != null

    /**
     * Checks the translated, markup-stripped and trimmed text, so a whitespace-only message also
     * counts as deleted.
     */
    fun isDeleted() = text.isNullOrBlank()

    fun hasSocialButtons() = !isDeleted()

    fun isRelevantToUser() = !isUser && isRelevantComment == true

    /**
     * Treats an additionalData of null, the string "null" or "{}" as having no payload.
     */
    fun isSimpleMessage() = isMessage() && (additionalData == "null" || additionalData == null || additionalData == "{}")

    fun isPic() = messageType.equals("pic")

    fun isRich() = messageType.equals("rich")

    fun isAttachment() = messageType.equals("attachment")

    fun isHighlight() = highlightedAt != null

    /**
     * Unlike text, this keeps the mention markup. The flag passed on is true only for edited
     * messages that are not highlighted.
     */
    fun getSpannableWithMentions(maxLines: Int, context: Context, onMentionClick: ((String) -> Unit)? = null): Spannable? =
        (translationText ?: internalText)?.trim()?.toMentionSpannable(
            maxLines,
            context,
            edited == true && !isHighlight(),
            onMentionClick
        )

    /**
     * A null permissions list denies every permission.
     */
    fun hasPermission(permission: String) = permissions?.contains(permission) ?: false

    /**
     * Own-message rights count only when isUser is true, while the ANY permission applies to every
     * message.
     */
    fun canDelete() = (isUser && hasPermission("DELETE_OWN_MESSAGE")) || hasPermission(
        "DELETE_ANY_MESSAGE"
    )

    fun canEdit() = (isUser && hasPermission("EDIT_OWN_MESSAGE")) || hasPermission(
        "EDIT_ANY_MESSAGE"
    )

    fun deletedMessage(context: Context): String
}
