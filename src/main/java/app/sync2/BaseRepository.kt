package app.sync2

import app.conversation.Conversation
import app.pagination.Pagination
import app.social.SocialActionType
import com.google.gson.Gson
import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.local.dao.ConversationDao
import com.welleno.android.core.data.local.dao.ConversationStateDao
import com.welleno.android.core.data.local.dao.MessageDao
import com.welleno.android.core.data.local.dao.ReactionsDao
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.entity.message.MessageHighlight
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation
import com.welleno.android.core.data.model.remote.message.EditedMessage
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.data.model.ui.notification.NotificationConversation
import com.welleno.android.core.data.remote.AuthenticatedService
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * What the chat repositories offer (the inbox, a conversation and its messages), and the few things
 * their default bodies ask of the class that joins them: the database, its chat DAOs as properties,
 * and the background runners.
 */
interface BaseRepository {

    // ---- supplied by the implementing class

    val database: BlinkDatabase

    fun database(): BlinkDatabase

    val conversationDao: ConversationDao

    val conversationStateDao: ConversationStateDao

    val messageDao: MessageDao

    /** The stored page state for the id, or a first page (hasMore true) when none is stored. */
    fun getPagination(id: String): Observable<Pagination>

    /** Deletes every pagination whose id starts with the prefix ("c-" for every conversation's). */
    fun deletePaginationsStartingWith(prefix: String)

    /** Runs the work off the calling thread; failures are only logged. */
    fun doInBackground(work: () -> Unit)

    /** Like doInBackground, for work whose outcome nobody waits for. */
    fun runSilently(work: () -> Unit)

    fun apiService(): AuthenticatedService

    /** The signed-in user's id. */
    fun currentUserId(): String

    /** The reactions (likes) DAO. */
    fun likeDao(): ReactionsDao

    /** Resolves the unknown links, each kind fetched again even when known (forced). */
    fun syncUnknownLinks(unknownLinks: List<UnknownLinks>): Observable<List<UnknownLinks>>

    fun gson(): Gson

    /** Saves a message the user sent (or that came back for it) into its conversation's summary. */
    fun storeSentMessage(message: Message, shouldMarkAsUnread: Boolean, notifyClients: Boolean)

    /** Marks the conversation's own state dirty, so it is fetched again when next shown. */
    fun markConversationDirty(conversationId: String)

    /** Marks the conversation's "single" state row dirty. */
    fun markTableSingleDirty(conversationId: String)

    /** Counts a social action (message sent, comment liked ...) towards the review prompt. */
    fun insertLocalMessageRecord(type: SocialActionType)

    /** After a comment is liked: asks for a review when the conditions for one are met. */
    fun onCommentLiked()

    /** After a like is taken back: nothing more is counted. */
    fun markMessageFailed()

    /** After a send: syncs the conversations, retrying the messages still waiting to be sent. */
    fun syncMessagesWithPending()

    /** After a send: syncs the conversations only. */
    fun syncMessagesNoPending()

    /** Resolves the unknown users, apps, groups and aliases a list of messages names, off-thread. */
    fun syncUnknownLinksInBackground(unknownLinks: List<UnknownLinks>)

    // ---- the inbox

    val inboxItems: Flowable<List<InboxItem.Conversation>>

    fun observeInboxItem(conversationId: String): Flowable<InboxItem.Conversation>

    fun observeLatestInboxItem(conversationId: String): Flowable<InboxItem.Conversation>

    fun observeArchivedItems(): Flowable<List<InboxItem.Conversation>>

    fun observeFavouriteItems(): Flowable<List<InboxItem.Conversation>>

    fun observeUnreadCount(): Flowable<Int>

    fun refreshArchivedConversations(): Observable<SyncResponse>

    fun refreshFavouriteConversations(): Observable<SyncResponse>

    fun syncConversationsWithSuccess(): Observable<SyncResponse>

    // ---- a conversation

    fun createConversation(createConversation: CreateConversation): Observable<Conversation>

    fun deleteConversation(conversationId: String): Observable<ApiResource<Any>>

    fun getNotificationConversation(conversationId: String): NotificationConversation

    fun isConversationInInbox(conversationId: String): Boolean

    fun observeInvitationPending(conversationId: String): Observable<Boolean>

    fun joinConversation(conversationId: String, userOrGroupId: String): Observable<SyncResponse>

    fun leaveConversation(conversationId: String, userOrGroupId: String): Observable<SyncResponse>

    fun removeSelfFromConversation(conversationId: String): Observable<ApiResource<Any>>

    fun markConversationUnread(conversationId: String): Observable<SyncResponse>

    fun markConversationSingleDirty(conversationId: String)

    fun postTyping(conversationId: String): Observable<ApiResource<Any>>

    fun updateConversation(conversationId: String, conversationUpdateResource: ConversationUpdateResource): Observable<ApiResource<Any>>

    fun updateConversationLastRead(conversationId: String, readTime: String)

    // ---- messages

    fun clearMessagesCache(conversationId: String)

    fun insertSharedMessage(messageData: NewMessage): Message

    fun deleteMessage(messageId: String): Observable<Message>

    fun editMessage(messageData: EditedMessage): Observable<Message>

    fun markFeedCommentsNotFromPolling()

    fun markCommentsNotFromPollingSilently(conversationId: String, relevancy: CommentRelevancy, parentMessageId: String?)

    fun getAllComments(conversationId: String): Flowable<List<ConversationItem>>

    fun getHighlightedMessages(): Flowable<List<ConversationItem>>

    fun getMessage(messageId: String): Flowable<ConversationItem>

    fun getMessages(conversationId: String, includePolling: Boolean): Flowable<List<ConversationItem>>

    fun syncMessagesAroundMessage(conversationId: String, messageId: String): Observable<List<UnknownLinks>>

    fun highlightMessage(message: ConversationItem): Observable<MessageHighlight>

    fun markHighlightsDirty()

    fun cleanupUnreferencedMessages(): Int
}
