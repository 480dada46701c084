/*
 * Models every row a feed event's comment list can show: filler, loading, event header, empty
 * state, title, load-more buttons and comments. Each row reports a diffId as its identity and,
 * through diffHash, its data-class hashCode as its content fingerprint, which are the two values
 * DiffItem asks for. Single-instance rows use fixed default ids, the header uses its event id,
 * load-more buttons combine parent id and timestamp, and comments use their message id. Comment
 * rows are built from ConversationItem through the companion's from overloads, which attach the
 * owning FeedEventModel and reset the display flags.
 */
package com.welleno.android.core.data.model.ui.feed

import android.content.Context
import util.joinWithComma
import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import com.welleno.android.core.data.model.entity.message.QuickReply
import com.welleno.android.core.data.model.remote.message.FromTo
import com.welleno.android.core.data.model.ui.base.ContactDetailsLine
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import org.joda.time.DateTime
import resources.EventDelegate

sealed class FeedCommentListItem : DiffItem {
	/**
	 * For data classes hashCode covers every primary-constructor property, so any field change
	 * alters diffHash while diffId stays the same; on Comment, mutating a var after the row is
	 * shown also changes this value.
	 */
	override fun diffHash(): Int { return this.hashCode() }
	/**
	 * The default id is a constant, so every Filler built with defaults shares one diffId and one
	 * diffHash.
	 */
	data class Filler(val diffId: Long = 102121) : FeedCommentListItem() {
		override fun diffId(): Long = diffId
	}

	/**
	 * Same fixed-id scheme as Filler, with its own default constant.
	 */
	data class Loading(private val diffId: Long = 102119) : FeedCommentListItem() {
		override fun diffId(): Long = diffId
	}
	data class FeedEvent(val event: FeedEventModel) : FeedCommentListItem() {
		/**
		 * The Long comes from eventId's hashCode, so the same event keeps the same diffId across
		 * rebuilt lists.
		 */
		override fun diffId(): Long = event.eventId.hashCode().toLong()
	}

	/**
	 * relevancy is private and not read here, but it still takes part in hashCode, so a relevancy
	 * change alters diffHash under the same diffId.
	 */
	data class Empty(private val diffId: Long = 102319, private val relevancy: CommentRelevancy) : FeedCommentListItem() {
		override fun diffId(): Long = diffId
	}

	/**
	 * relevancy and syncState both feed diffHash, so the title row counts as changed whenever
	 * either one changes.
	 */
	data class Title(
			private val diffId: Long = 102120,
			val relevancy: CommentRelevancy,
			val syncState: InitialSyncState
	) : FeedCommentListItem() {
		override fun diffId(): Long = diffId
	}

	/**
	 * The base defaults (false, null, null) are overridden by both subclasses, whose before
	 * defaults to true instead.
	 */
	sealed class LoadMoreButton : FeedCommentListItem() {
		open val before: Boolean = false
		open val createdAt: DateTime? = null
		open val parentMessageId: String? = null

		data class Replies(
			override val before: Boolean = true,
			override val createdAt: DateTime?,
			override val parentMessageId: String? = null
		) : LoadMoreButton()

		data class Comments(
			override val before: Boolean = true,
			override val createdAt: DateTime?,
			override val parentMessageId: String? = null
		) : LoadMoreButton()

		/**
		 * Sums the two hash codes and uses 0 for a null part, e.g. both null gives 0. The subclass
		 * and before are not part of the sum, so a Replies and a Comments button with equal fields
		 * share a diffId.
		 */
		override fun diffId(): Long =
			(parentMessageId?.hashCode()?.toLong() ?: 0L) + (createdAt?.hashCode()?.toLong() ?: 0L)
	}

	/**
	 * A comment row holding a ConversationItem's fields, plus the owning event and per-row drawing
	 * and highlighting flags.
	 */
	data class Comment(
			override var id: String,
			var event: FeedEventModel?,
			override var conversationId: String? = null,
			var conversationSubject: String? = null,
			override var recipient: String? = null,
			override var photoId: String? = null,
			override var initials: String? = null,
			override var messageType: String? = null,
			override var isUser: Boolean = false,
			override var aliasId: String? = null,
			var isGroup: Boolean? = false,
			var type: String? = null,
			override var isConfirmed: Boolean = true,
			override var isError: Boolean = false,
			override var additionalData: String? = null,
			override var internalText: String? = null,
			override var createdAt: DateTime? = null,
			override var updatedAt: DateTime? = null,
			override var userId: String? = null,
			override var appIdentityId: String? = null,
			var unreadCount: Int? = 0,
			override var edited: Boolean? = false,
			override var highlightedAt: DateTime? = null,
			var highlightRanges: List<FromTo>? = null,
			var isFollowOnItem: Boolean? = false,
			var isPrivate: Boolean? = false,
			override var permissions: List<String>? = emptyList(),
			var isDirty: Boolean? = false,
			var quickReplies: List<QuickReply>? = emptyList(),
			var quotedMessageId: String? = null,
			override var likeCount: Int? = 0,
			override var like: Boolean? = false,
			override var parentMessageId: String? = null,
			override var deletedBy: String? = null,
			override var isDeletedByCurrentUser: Boolean? = null,
			override var hasChildren: Boolean? = null,
			override var translationText: String? = null,
			override var translationHasError: Boolean? = null,
			override var translationIsLoading: Boolean? = null,
			override var translationDirection: String? = null,
			override var messageHash: String? = null,
			override var detectedLanguage: String? = null,
			// Additional current user presence info
			override var userPresenceStatus: UserStatus? = null,
			override var userPresenceMessage: String? = null,
			override var doNotDisturbs: List<DoNotDisturb>? = null,
			override var doNotDisturbEnabled: Boolean? = false,
			// Rest of properties required for the card
			override var timezone: String? = null,
			override var companyName: String? = null,
			override var departmentName: String? = null,
			override var jobTitle: String? = null,
			val shouldDrawNextRelationLine: Boolean = false,
			val shouldHighlightComment: Boolean = false,
			val aliasSubtitle: String? = null,
			override val isRelevantComment: Boolean? = null
	) : BasicConversationItem, ContactDetailsLine, FeedCommentListItem() {
		// With no alias the line joins jobTitle with departmentName, or with companyName when
		// departmentName is null. For example jobTitle "Lead", departmentName null and companyName
		// "Sales" pass "Lead" and "Sales" to joinWithComma. With an alias only aliasSubtitle is
		// shown, and null becomes "".
		override val detailsLine: String
			get() = if (aliasId.isNullOrEmpty()) {
				joinWithComma(jobTitle, departmentName ?: companyName)
			} else {
				aliasSubtitle.orEmpty()
			}

		// Uses only the message id, so edits, likes or translations change diffHash but keep the
		// row's identity.
		override fun diffId(): Long = id.hashCode().toLong()


		// Branches are checked in order, so being deleted by the current user wins over the author
		// check.
		override fun deletedMessage(context: Context): String {
			return when {
				this.isDeletedByCurrentUser == true -> context.getString(EventDelegate.messageDeletedByYou)
				// Treated as deleted by the author. In Kotlin null == null is true, so this branch
				// is also taken when deletedBy and userId are both null. A null or empty recipient
				// is replaced by the fallback name string.
				this.deletedBy == this.userId -> context.getString(EventDelegate.messageDeletedByUser,
					this.recipient?.takeIf { it.isNotEmpty() } ?: context.getString(EventDelegate.userFallbackName))
				else -> context.getString(EventDelegate.messageDeletedByAdmin)
			}
		}

		companion object {
			/**
			 * Copies each field across by name, attaches model as event, and sets
			 * shouldDrawNextRelationLine and shouldHighlightComment to false, so callers must
			 * copy() the result to turn those on.
			 */
			fun from(conversationItem: ConversationItem, model: FeedEventModel?): Comment {
				return Comment(
					id = conversationItem.id,
					event = model,
					conversationId = conversationItem.conversationId,
					conversationSubject = conversationItem.conversationSubject,
					recipient = conversationItem.recipient,
					photoId = conversationItem.photoId,
					initials = conversationItem.initials,
					messageType = conversationItem.messageType,
					isUser = conversationItem.isUser,
					aliasId = conversationItem.aliasId,
					isGroup = conversationItem.isGroup,
					type = conversationItem.type,
					isConfirmed = conversationItem.isConfirmed,
					isError = conversationItem.isError,
					additionalData = conversationItem.additionalData,
					internalText = conversationItem.internalText,
					createdAt = conversationItem.createdAt,
					updatedAt = conversationItem.updatedAt,
					userId = conversationItem.userId,
					appIdentityId = conversationItem.appIdentityId,
					unreadCount = conversationItem.unreadCount,
					edited = conversationItem.edited,
					highlightedAt = conversationItem.highlightedAt,
					highlightRanges = conversationItem.highlightRanges,
					isFollowOnItem = conversationItem.isFollowOnItem,
					isPrivate = conversationItem.isPrivate,
					permissions = conversationItem.permissions,
					isDirty = conversationItem.isDirty,
					quickReplies = conversationItem.quickReplies,
					quotedMessageId = conversationItem.quotedMessageId,
					likeCount = conversationItem.likeCount,
					like = conversationItem.like,
					parentMessageId = conversationItem.parentMessageId,
					hasChildren = conversationItem.hasChildren,
					deletedBy = conversationItem.deletedBy,
					isDeletedByCurrentUser = conversationItem.isDeletedByCurrentUser,
					translationText = conversationItem.translationText,
					translationHasError = conversationItem.translationHasError,
					translationIsLoading = conversationItem.translationIsLoading,
					translationDirection = conversationItem.translationDirection,
					messageHash = conversationItem.messageHash,
					detectedLanguage = conversationItem.detectedLanguage,
					userPresenceStatus = conversationItem.userPresenceStatus,
					userPresenceMessage = conversationItem.userPresenceMessage,
					doNotDisturbEnabled = conversationItem.doNotDisturbEnabled,
					doNotDisturbs = conversationItem.doNotDisturbs,
					timezone = conversationItem.timezone,
					companyName = conversationItem.companyName,
					departmentName = conversationItem.departmentName,
					jobTitle = conversationItem.jobTitle,
					aliasSubtitle = conversationItem.aliasSubtitle,
					isRelevantComment = conversationItem.isRelevantComment,
					shouldDrawNextRelationLine = false,
					shouldHighlightComment = false
				)
			}

			/**
			 * Maps in input order with the same model for every item; an empty input gives an
			 * empty list.
			 */
			fun from(conversationItem: List<ConversationItem>, model: FeedEventModel?): List<Comment> = conversationItem.map { filterItem ->
				from(
					filterItem,
					model
				)
			}
		}
	}
}
