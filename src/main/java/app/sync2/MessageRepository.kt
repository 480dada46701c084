/*
 * Keeps a local message store in step with a remote messaging API for conversations, reply threads
 * and highlights. Sync calls build an API request, retry it through retryWhenObservable, and write
 * messages, nested replies and pagination rows in one transaction. After that they re-store the
 * latest message and resolve unknown links. Send, gif, like, edit and delete first change the
 * local row when subscribed, then replace it with the server's copy through storeMessage or
 * storeAndNotifyResponse. Highlights live in their own table, which is refetched when it is empty
 * or dirty. Most chains subscribe on the io scheduler, so the blocking DAO calls inside them run
 * there.
 */
package app.sync2

import android.annotation.SuppressLint

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.entity.message.MessageHighlight
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.LikeUpdateResource
import com.welleno.android.core.data.model.remote.message.EditedMessage
import com.welleno.android.core.data.model.remote.message.MessageDataResource
import com.welleno.android.core.data.model.remote.message.NestedMessageDataResource
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.data.model.ui.inbox.ConversationItem

import app.social.SocialActionType as ReviewPromptFlags
import app.util.DateFormatter
import app.util.retryWhenObservable

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import app.pagination.Pagination

import timber.log.Timber
/**
 * Being an interface, it holds no fields, and its default methods share state only through the
 * DAOs, database and pagination store behind accessors such as messageDao(), apiService() and
 * database(). Coordination between calls, such as dirty flags and pagination rows, therefore lives
 * in the database rather than in memory.
 */
interface MessageRepository : PaginationRepository, ApiServiceProvider, ConversationRepository,
    ConversationContentSync, SyncRepository, UnknownLinksSync, ReviewPrompt, AppPreferences, SilentRunner {

    /**
     * Flattens the replies embedded under each parent flagged hasChildren into one list. For each
     * such parent it adds two pagination rows keyed by the parent id: type 836 with hasMoreBefore,
     * anchored at the first reply's createdAt, and type 837 with hasMoreAfter, anchored at the
     * last reply's. Example: parent A is flagged with three replies and parent B is not flagged,
     * which gives three messages and two paginations. When the response has no message list, the
     * second value is null and the pagination list is empty.
     */
    fun mapNestedMessages(
        messageResource: ApiResource<NestedMessageDataResource>,
        conversationId: String
    ): Pair<List<Pagination>, List<Message>?> {
        // This list is filled as a side effect of the lazy sequence, so it is only complete once
        // the fold has forced every element, which happens before the return below.
        val paginations = mutableListOf<Pagination>()

        val nestedMessages = messageResource.data.messages
            ?.asSequence()
            ?.filter { it.hasChildren.value == true }
            ?.map { message ->
                val childMessages = message.childMessages
                // A flagged parent with no reply payload adds no messages, but it still produces
                // two pagination rows, with null anchors and hasMore false.
                val messages = childMessages.value?.messages ?: emptyList()

                val (children, before, after) = Triple(
                    messages,
                    Pagination.newPagination(
                        conversationId,
                        836,
                        childMessages.value?.hasMoreBefore == true,
                        CommentRelevancy.Recent,
                        message.id,
                        messages.firstOrNull()?.createdAt?.value
                    ),
                    Pagination.newPagination(
                        conversationId,
                        837,
                        childMessages.value?.hasMoreAfter == true,
                        CommentRelevancy.Recent,
                        message.id,
                        messages.lastOrNull()?.createdAt?.value
                    )
                )

                paginations.add(before)
                paginations.add(after)

                Message.from(children)
            }
            ?.fold(emptyList<Message>()) { acc, list -> acc + list }

        return Pair(paginations, nestedMessages)
    }

    /**
     * Replaces the cached window of a conversation with one fetched around aroundDate. Everything
     * runs inside defer, so the deletion and the pagination resets happen at subscription on io,
     * not when this method is called. It passes 838 with messageOriginClean true, so
     * storeSyncedMessages clears dirty rows and likes but writes no top-level pagination row for
     * this type.
     */
    fun syncMessagesAround(
        conversationId: String,
        aroundDate: DateTime,
        relevancy: CommentRelevancy = CommentRelevancy.default(),
        count: Int = 35
    ): Observable<List<UnknownLinks>> {
        return Observable.defer<List<UnknownLinks>> {
            val aroundTimestamp = formatTimestamp(aroundDate)

            // Local rows go before the request is made, so if the request still fails after its
            // retries, the conversation is left empty locally.
            messageDao().deleteForConversation(conversationId)

            // Both pagination types are reset to hasMore true, because the new window can have
            // unloaded messages on either side.
            savePagination(Pagination.newPagination(conversationId, 836, true, relevancy))
            savePagination(Pagination.newPagination(conversationId, 837, true, relevancy))

            processMessagesResponse(
                apiService().getMessagesAround(
                    conversationId,
                    relevancy.isRelevantOnly,
                    aroundTimestamp,
                    count
                ),
                conversationId,
                null,
                relevancy,
                true,
                838
            )
        }.subscribeOn(
            Schedulers.io()
        )
    }

    /**
     * Writes an unconfirmed placeholder so the message can be shown before the server answers.
     * isConfirmed false is what makes removeLocalMessage hard-delete it instead of blanking it.
     * Timestamps come from the device clock in UTC, and the author is currentUserId().
     */
    fun insertLocalMessage(
        conversationId: String,
        messageData: NewMessage,
        messageType: String? = "message",
        isError: Boolean = false
    ) {
        val message = Message()
        message.id = messageData.id
        message.text = messageData.message
        message.parentMessageId = messageData.parentMessageId
        message.aliasId = messageData.aliasId
        message.createdAt = DateTime.now(DateTimeZone.UTC)
        message.updatedAt = DateTime.now(DateTimeZone.UTC)
        message.userId = currentUserId()
        message.isConfirmed = false
        message.conversationId = conversationId
        message.messageType = messageType
        message.fromPolling = true
        message.isError = isError
        message.additionalData = AdditionalData(gson().toJson(messageData.additionalData))

        messageDao().insert(message)

        // For a reply, the parent row is flagged as having children right away, without waiting
        // for the server to confirm.
        messageData.parentMessageId?.let {
            messageDao().setHasChildren(
                it
            )
        }

        // The placeholder goes through the same storeSentMessage call, with the same flags, that
        // storeAndNotifyResponse later uses for the confirmed copy.
        storeSentMessage(message, false, true)
    }

    fun deleteUnsentMessage(
        messageId: String
    ) {
        messageDao().deleteLocalMessage(messageId)
    }

    /**
     * Prepares a conversation to be replaced by the next fetch. Marking its rows dirty makes
     * hasSyncableMessages and hasSyncableBefore report work to do, and a later store with
     * messageOriginClean true deletes those dirty rows. The 836 row for the given parent is
     * rewritten with hasMore false.
     */
    fun markCommentsNotFromPolling(
        conversationId: String,
        relevancy: CommentRelevancy,
        parentMessageId: String?
    ) {
        messageDao().markDirtyForConversationId(
            conversationId
        )

        markTableSingleDirty(
            conversationId
        )

        savePagination(
            Pagination.newPagination(
                conversationId,
                836,
                false,
                relevancy,
                parentMessageId
            )
        )
    }

    /**
     * Fetches messages newer than time and stores them with type 837, keeping existing rows
     * because messageOriginClean is false. The timestamp is formatted once at call time, outside
     * defer.
     */
    fun syncMessagesAfter(
        conversationId: String,
        time: DateTime?,
        parentMessageId: String? = null,
        relevancy: CommentRelevancy = CommentRelevancy.default(),
        count: Int = 35,
        force: Boolean = false
    ): Observable<List<UnknownLinks>> {
        val lastMessageTimestamp = formatTimestamp(time)

        return Observable.defer<List<UnknownLinks>> {
            // Unless forced, the fetch is skipped when nothing local after the timestamp is dirty
            // and non-polling rows already exist there. A skipped fetch completes with no item,
            // unlike syncMessagesBefore, which emits an empty list.
            if (!hasSyncableMessages(
                    conversationId,
                    lastMessageTimestamp
                ) && !force
            ) return@defer Observable.empty<List<UnknownLinks>>()

            processMessagesResponse(
                apiService().getMessagesAfter(
                    conversationId,
                    relevancy.isRelevantOnly,
                    lastMessageTimestamp,
                    parentMessageId,
                    count
                ),
                conversationId,
                parentMessageId,
                relevancy,
                false,
                837
            )
        }.subscribeOn(
            Schedulers.io()
        )
    }

    /**
     * Replaces the whole highlight table with the server list and maps the result to Success.
     * There is no subscribeOn here, so the caller's chain decides where the write runs.
     */
    fun syncHighlights(): Observable<SyncResponse> {
        return apiService().getHighlights().map<SyncResponse> {
            storeHighlights(
                it
            )

            SyncResponse.Success
        }
    }

    /**
     * Optimistic send. The placeholder is inserted at subscription, and after the server accepts
     * the message, a follow-up sync is started. A Message record is stored for ReviewPromptFlags,
     * and the server copy is stored and announced. If postMessage errors, the placeholder stays
     * unconfirmed, because nothing on this path sets isError.
     */
    fun sendMessage(
        conversationId: String,
        messageData: NewMessage,
        syncBeforeSend: Boolean = true,
        andSync: Boolean
    ): Observable<Message> {
        return apiService().postMessage(
            conversationId,
            messageData
        ).doOnSubscribe {
            //Insert this message locally while we send it
            if (syncBeforeSend) {
                // doOnSubscribe sits above subscribeOn in the chain, so this insert runs on an io
                // thread.
                insertLocalMessage(
                    conversationId,
                    messageData
                )
            }
        }.flatMap {
            // Sync server messages on success
            if (andSync) {
                syncMessagesWithPending()
            } else {
                syncMessagesNoPending()
            }

            insertLocalMessageRecord(
                ReviewPromptFlags.Message
            )

            // Send message to be stored and listeners notified
            storeAndNotifyResponse(
                it
            )
        }.subscribeOn(
            Schedulers.io()
        )
    }

    /**
     * Fire-and-forget. It reads the newest stored row of the conversation and passes it to
     * storeSentMessage. firstElement takes one emission and then cancels the DAO stream. An empty
     * result only reaches the completion log. The returned disposable is dropped, which is why the
     * lint check is suppressed.
     */
    @SuppressLint("CheckResult")
    fun syncLatestMessage(conversationId: String) {
        Flowable.defer {
            messageDao().getLatestMessage(conversationId)
        }.subscribeOn(
            Schedulers.io()
        ).flatMap {
            storeSentMessage(it, false, true)
            Flowable.just(it)
        }.firstElement().subscribe(
            { Timber.d("Inserted latest message to conversation $conversationId") },
            { Timber.e(it, "Unable to sync latest message for conversation") },
            { Timber.d("Message sync complete, $conversationId") }
        )
    }

    /**
     * Same flow as sendMessage, but the placeholder's messageType is "pic". The request carries
     * the gif id, the temporary message id and the device's default locale string, for example
     * "en_US".
     */
    fun sendGif(
        conversationId: String,
        gifId: String,
        tempMessage: NewMessage,
        syncBeforeSend: Boolean = true,
        andSync: Boolean
    ): Observable<Message> {
        return apiService().postGif(
            conversationId,
            gifId,
            tempMessage.id,
            java.util.Locale.getDefault().toString(), tempMessage
        ).doOnSubscribe {
            if (syncBeforeSend) {
                insertLocalMessage(
                    conversationId,
                    tempMessage,
                    "pic"
                )
            }
        }.flatMap {
            // Sync server messages on success
            if (andSync) {
                syncMessagesWithPending()
            } else {
                syncMessagesNoPending()
            }

            insertLocalMessageRecord(
                ReviewPromptFlags.Message
            )

            storeAndNotifyResponse(
                it
            )
        }.subscribeOn(
            Schedulers.io()
        )
    }

    /**
     * Null passes through as null, which the API calls treat as having no time anchor.
     */
    fun formatTimestamp(time: DateTime?): String? {
        return if (time != null) app.util.DateUtilsKt.toDateTimeString(time) else null
    }

    fun getTwoMessages(conversationId: String?): List<ConversationItem> {
        return messageDao().getTwoMessages(conversationId)
    }

    /**
     * Fetches messages older than time and stores them with type 836. With reset true, the
     * conversation is dirtied first, so this response replaces it. messageOriginClean is true only
     * when time is null, which means the first page. Example: reset true and time null means the
     * rows are marked dirty, hasSyncableBefore finds dirty rows before now, the request is sent,
     * and the response replaces the dirty rows.
     */
    fun syncMessagesBefore(
        conversationId: String,
        time: DateTime?,
        parentMessageId: String?,
        reset: Boolean,
        relevancy: CommentRelevancy = CommentRelevancy.default(),
        count: Int = 35
    ): Observable<List<UnknownLinks>> {
        return Observable.defer<List<UnknownLinks>> {
            if (reset) {
                markCommentsNotFromPolling(
                    conversationId,
                    relevancy,
                    parentMessageId
                )
            }

            val lastMessageTimestamp = formatTimestamp(time)

            // The skip check applies only to top-level comments, so reply pages are always
            // fetched. A skip emits one empty list rather than completing empty.
            if (parentMessageId == null && !hasSyncableBefore(
                    conversationId,
                    lastMessageTimestamp
                )
            ) return@defer Observable.just(emptyList<UnknownLinks>())

            processMessagesResponse(
                apiService().getMessagesBefore(
                    conversationId,
                    relevancy.isRelevantOnly,
                    if (!messageDao().hasAnyCleanMessages(conversationId)) null else lastMessageTimestamp,
                    parentMessageId,
                    count
                ),
                conversationId,
                parentMessageId,
                relevancy,
                time == null,
                836
            )
        }.subscribeOn(
            Schedulers.io()
        )
    }

    /**
     * Observable.just evaluates getUnknown immediately, on the calling thread, when this method is
     * called. subscribeOn only moves the subscription, and with it the flatMap that syncs the
     * links.
     */
    fun syncConversationUnknownLinks(conversationId: String): Observable<List<UnknownLinks>> {
        return Observable.just(
            messageDao().getUnknown(conversationId)
        ).subscribeOn(
            Schedulers.io()
        ).flatMap {
            syncUnknownLinks(
                it
            )
        }
    }

    /**
     * Applies the like locally at subscription when updateLocal is true, then sends it. On success
     * it records a CommentLike for ReviewPromptFlags and calls onCommentLiked when liking, or
     * calls markMessageFailed when unliking, before storing the server copy.
     */
    fun likeMessage(
        messageId: String,
        like: Boolean,
        updateLocal: Boolean = true
    ): Observable<Message> {
        return Observable.defer {
            if (updateLocal) {
                messageDao().updateOrInsertLocalLike(messageId, like)
            }

            apiService().putMessageLike(messageId, LikeUpdateResource(like))
        }.flatMap {
            if (like) {
                insertLocalMessageRecord(
                    ReviewPromptFlags.CommentLike
                )
                onCommentLiked()
            } else {
                markMessageFailed()
            }

            storeAndNotifyResponse(
                it
            )
        }.subscribeOn(
            Schedulers.io()
        )
    }

    /**
     * As with the conversation variant, the blocking query runs on the calling thread when this
     * method is called, not at subscription.
     */
    fun syncUnknownHighlights(): Observable<List<UnknownLinks>> {
        return Observable.just(
            highlightDao().unknownLinksBlocking()
        ).subscribeOn(
            Schedulers.io()
        ).flatMap {
            syncUnknownLinks(
                it
            )
        }
    }

    /**
     * Fire-and-forget on io. The success log receives the deleted row count from
     * deleteMessagesForConversation.
     */
    override fun clearMessagesCache(conversationId: String) {
        Single.fromCallable {
            deleteMessagesForConversation(conversationId)
        }.subscribeOn(
            Schedulers.io()
        ).subscribe(object : DisposableSingleObserver<Int>() {
            override fun onError(e: Throwable) {
                Timber.e(e, "MESSAGES: Error deleting message cache for %s", conversationId)
            }

            override fun onSuccess(t: Int) {
                Timber.d("MESSAGES: Cleared messages cache for %s", conversationId)
            }
        })
    }

    /**
     * Creates an unconfirmed placeholder under the fixed conversation id "shared-id" and returns
     * it. Unlike insertLocalMessage, it copies no parent, alias or additional data and does not
     * call storeSentMessage.
     */
    override fun insertSharedMessage(
        messageData: NewMessage
    ): Message {
        val message = Message()
        message.id = messageData.id
        message.text = messageData.message
        message.createdAt = DateTime.now(DateTimeZone.UTC)
        message.updatedAt = DateTime.now(DateTimeZone.UTC)
        message.userId = currentUserId()
        message.isConfirmed = false
        message.conversationId = "shared-id"
        message.messageType = "message"
        message.fromPolling = true

        messageDao().insert(
            message
        )

        return message
    }

    /**
     * The row is removed locally at subscription: a confirmed message is blanked, and an unsent
     * one is deleted. A successful response is stored as confirmed. On error the row is flagged
     * isError, and if it was hard-deleted there is no row left to flag.
     */
    override fun deleteMessage(
        messageId: String
    ): Observable<Message> {
        return apiService().deleteMessage(
            messageId
        ).doOnSubscribe {
            // Attempt the deletion locally
            removeLocalMessage(
                messageId
            )
        }.flatMap {
            storeMessage(
                it
            )
        }.doOnError {
            markMessageError(
                messageId
            )
        }.subscribeOn(
            Schedulers.io()
        )
    }

    /**
     * The local text changes at subscription, before the request, so the edit shows immediately.
     * The server's response then overwrites the local row through storeAndNotifyResponse.
     */
    override fun editMessage(
        messageData: EditedMessage
    ): Observable<Message> {
        return Observable.defer {
            messageDao().updateOrInsertLocalEdit(
                messageData.id,
                messageData.message
            )

            apiService().putMessage(
                messageData.id,
                messageData
            )
        }.flatMap {
            storeAndNotifyResponse(
                it
            )
        }.subscribeOn(
            Schedulers.io()
        )
    }

    @SuppressLint("CheckResult")
    override fun markFeedCommentsNotFromPolling() {
        Observable.defer {
            // The DAO call runs inside defer, so the update happens on io at subscription. Its
            // result is emitted once and only logged.
            Observable.just(messageDao().markNotFromPollingForFeedComments())
        }.subscribeOn(
            Schedulers.io()
        ).subscribeBy(
            onError = { Timber.d(it, "Error marking comments not from polling") },
            onComplete = { Timber.d("Marking comments not from polling complete") },
            onNext = { Timber.d("Marked comments not from polling") }
        )
    }

    @SuppressLint("CheckResult")
    override fun markCommentsNotFromPollingSilently(
        conversationId: String,
        relevancy: CommentRelevancy,
        parentMessageId: String?
    ) {
        runSilently {
            markCommentsNotFromPolling(
                conversationId,
                relevancy,
                parentMessageId
            )
        }
    }

    override fun getAllComments(
        conversationId: String
    ): Flowable<List<ConversationItem>> {
        return messageDao().getAllComments(
            conversationId
        ).subscribeOn(
            Schedulers.io()
        )
    }

    override fun getHighlightedMessages(): Flowable<List<ConversationItem>> {
        // With a cached table, a background resync of dirty highlights starts and the table stream
        // is returned at once. Without one, the full list is fetched first and only then is the
        // table streamed.
        return Flowable.defer<List<ConversationItem>> {
            if (highlightDao().hasHighlights()) {
                // Re-sync
                syncDirtyHighlights()
                highlightDao().highlights()
            } else {
                syncHighlights().toFlowable(
                    BackpressureStrategy.LATEST
                ).flatMap {
                    highlightDao().highlights()
                }
            }
        }.subscribeOn(
            Schedulers.io()
        ).doOnNext {
            // This runs on every table emission, so each change to the highlight table starts
            // another unknown-link sync.
            syncUnknownHighlightsSilently()
        }
    }

    /**
     * On a cache hit, the stored row is streamed. On a miss, the message is fetched, flagged
     * isSingle, upserted and then streamed. Each emission on a miss also syncs unknown links for
     * that message's conversation.
     */
    override fun getMessage(messageId: String): Flowable<ConversationItem> {
        return Flowable.defer<ConversationItem> {
            if (messageDao().hasMessageBlocking(messageId)) {
                messageDao().getMessage(messageId).subscribeOn(Schedulers.io())
            } else {
                apiService().getMessage(messageId).toFlowable(
                    BackpressureStrategy.LATEST
                ).flatMap { messageDataResourceApiResource ->
                    val message = Message.from(messageDataResourceApiResource.data)

                    message.isSingle = true

                    messageDao().updateOrInsert(
                        message
                    )

                    messageDao().getMessage(messageId)
                }.doOnNext { item ->
                    syncUnknownLinksInBackground(messageDao().getUnknown(item.conversationId))
                }.subscribeOn(
                    Schedulers.io()
                )
            }
        }.subscribeOn(
            Schedulers.io()
        )
    }

    override fun getMessages(
        conversationId: String,
        includePolling: Boolean
    ): Flowable<List<ConversationItem>> {
        // With includePolling false, rows flagged fromPolling are left out. insertLocalMessage
        // sets that flag, and markCommentsNotFromPolling and markFeedCommentsNotFromPolling change
        // it.
        return if (includePolling) {
            messageDao().getMessages(conversationId).subscribeOn(Schedulers.io())
        } else {
            messageDao().getMessagesNotFromPolling(conversationId).subscribeOn(Schedulers.io())
        }
    }

    /**
     * Loads the messages related to messageId and makes them the conversation's contents.
     * markCommentsNotFromPolling runs first, so the deleteDirtyForConversation call in the
     * transaction removes the rows it just dirtied. The top-level pagination rows carry no parent
     * id. The before row is anchored at the last returned message's createdAt and the after row at
     * the first's.
     */
    override fun syncMessagesAroundMessage(
        conversationId: String,
        messageId: String
    ): Observable<List<UnknownLinks>> {
        return Observable.defer {
            markCommentsNotFromPolling(
                conversationId,
                CommentRelevancy.Recent,
                messageId
            )

            apiService().getRelatedMessages(
                messageId, 2
            ).retryWhenObservable(1.5, 16.0).subscribeOn(
                Schedulers.io()
            ).flatMap { messageResource ->
                val messages = Message.from(messageResource.data.messages!!)

                val before = Pagination.newPagination(
                    conversationId,
                    836,
                    messageResource.data.hasMoreBefore == true,
                    CommentRelevancy.Recent,
                    null,
                    messageResource.data.messages?.lastOrNull()?.createdAt?.value
                )

                val after = Pagination.newPagination(
                    conversationId,
                    837,
                    messageResource.data.hasMoreAfter == true,
                    CommentRelevancy.Recent,
                    null,
                    messageResource.data.messages?.firstOrNull()?.createdAt?.value
                )

                val (childPaginations, nestedMessages) = mapNestedMessages(messageResource, conversationId)

                // The delete, the inserts and the pagination writes commit together, so observers
                // never see the conversation half replaced.
                runInTransaction {
                    messageDao().deleteDirtyForConversation(conversationId)
                    likeDao().deleteLike(conversationId)
                    messageDao().updateOrInsert(messages)
                    if (nestedMessages != null) {
                        messageDao().updateOrInsert(nestedMessages)
                    }
                    savePaginations(childPaginations)
                    savePagination(before)
                    savePagination(after)
                }

                Observable.just(SyncResponse.Success)
            }.flatMap {
                syncConversationUnknownLinks(
                    conversationId
                )
            }
        }.subscribeOn(
            Schedulers.io()
        )
    }

    /**
     * Toggles the highlight: a message with no highlightedAt is highlighted and stored, and
     * otherwise the server removes it and the local row is deleted.
     */
    override fun highlightMessage(
        message: ConversationItem
    ): Observable<MessageHighlight> {
        return if (message.highlightedAt == null) {
            apiService().highlightMessage(message.id).subscribeOn(
                Schedulers.io()
            ).flatMap {
                storeHighlight(
                    it
                )
            }
        } else {
            apiService().deleteHighlightMessage(message.id).subscribeOn(
                Schedulers.io()
            ).flatMap {
                deleteHighlight(
                    it
                )
            }
        }
    }

    override fun markHighlightsDirty() {
        highlightDao().markTableDirty()
    }

    override fun cleanupUnreferencedMessages(): Int {
        return messageDao().cleanupUnreferencedMessages()
    }

    /**
     * Fire-and-forget: only logs; its disposable is not kept.
     */
    private fun syncUnknownHighlightsSilently() {
        syncUnknownHighlights().subscribeOn(
            Schedulers.io()
        ).subscribe(object : DisposableObserver<List<UnknownLinks>>() {
            override fun onNext(t: List<UnknownLinks>) {
                Timber.i("Synced unknown")
            }

            override fun onError(e: Throwable) {
                Timber.e(e, "Failed to sync unknown")
            }

            override fun onComplete() {
                Timber.i("Sync unknown complete")
            }
        })
    }

    /**
     * Deletes the local row by the id in the server response. It still emits a MessageHighlight
     * built from that response, so callers receive the affected item.
     */
    private fun deleteHighlight(
        resource: ApiResource<MessageDataResource>
    ): Observable<MessageHighlight> {
        // Delete highlight locally
        highlightDao().delete(
            resource.data.id
        )

        return Observable.just(
            MessageHighlight.from(resource.data)
        )
    }

    /**
     * Marks the server copy confirmed and error-free and updates it by id. It dirties the
     * conversation, calls storeSentMessage with false, false, and emits the message once.
     */
    private fun storeMessage(
        resource: ApiResource<MessageDataResource>
    ): Observable<Message> {
        val message = Message.from(resource.data)

        message.isConfirmed = true
        message.isError = false

        messageDao().updateMessage(
            message
        )

        markConversationDirty(
            message.conversationId
        )

        storeSentMessage(
            message,
            false,
            false
        )

        return Observable.just(message)
    }

    private fun storeHighlight(
        resource: ApiResource<MessageDataResource>
    ): Observable<MessageHighlight> {
        val highlight = MessageHighlight.from(resource.data)

        highlight.isConfirmed = true
        highlight.isError = false

        highlightDao().insert(
            highlight
        )

        return Observable.just(highlight)
    }

    /**
     * Returns a parent's embedded replies with one pagination row keyed by the parent id. The row
     * uses the request's own paginationType and relevancy, the child hasMore flag, and the last
     * reply's createdAt as its anchor.
     */
    private fun mapChildMessages(
        conversationId: String,
        paginationType: Int,
        relevancy: CommentRelevancy,
        resource: MessageDataResource
    ): Pair<List<MessageDataResource>, Pagination?> {
        val childMessages = resource.childMessages
        val messages = childMessages.value?.messages ?: emptyList()

        return Pair(
            messages,
            Pagination.newPagination(
                conversationId,
                paginationType,
                childMessages.value?.hasMore == true,
                relevancy,
                resource.id,
                messages.lastOrNull()?.createdAt?.value
            )
        )
    }

    /**
     * storeMessage returns Observable.just, so blockingFirst returns at once without waiting on
     * I/O. The message then reaches storeSentMessage a second time, this time with true as the
     * last argument. The same single-item observable is returned to the flatMap that called this.
     */
    private fun storeAndNotifyResponse(
        resource: ApiResource<MessageDataResource>
    ): ObservableSource<Message> {
        val message = storeMessage(resource)

        storeSentMessage(
            message.blockingFirst(),
            false,
            true
        )

        return message
    }

    /**
     * Shared tail of the timed syncs. It subscribes the request on io with retries, stores the
     * result, re-stores the latest message, and then switches to the unknown-link sync, whose list
     * is what callers receive.
     */
    private fun processMessagesResponse(
        request: Observable<ApiResource<List<MessageDataResource>>>,
        conversationId: String,
        parentMessageId: String?,
        relevancy: CommentRelevancy,
        messageOriginClean: Boolean,
        paginationType: Int
    ): Observable<List<UnknownLinks>> {
        return request.retryWhenObservable(1.5, 16.0).subscribeOn(
            Schedulers.io()
        ).flatMap { messageResource ->
            storeSyncedMessages(
                conversationId,
                parentMessageId,
                messageResource,
                relevancy,
                messageOriginClean,
                paginationType
            )
        }.doOnNext {
            syncLatestMessage(conversationId)
        }.flatMap {
            syncConversationUnknownLinks(conversationId)
        }
    }

    /**
     * Clearing and inserting share one transaction, so readers see either the old set or the new
     * set and never an empty table in between.
     */
    private fun storeHighlights(
        value: ApiResource<List<MessageDataResource>>
    ) {
        val highlights = MessageHighlight.from(value)

        runInTransaction {
            highlightDao().deleteAll()
            highlightDao().insert(
                highlights
            )
        }
    }

    /**
     * Writes one response page. Top-level messages and flattened replies are upserted, along with
     * one pagination row per flagged parent. Unless the type is 838, the page's own row is also
     * saved, using meta.hasMore and the last item's createdAt as the next anchor. Example: a 836
     * page of 35 items with hasMore true saves an 836 row anchored at the 35th item's time.
     */
    private fun storeSyncedMessages(
        conversationId: String,
        parentMessageId: String?,
        messageResource: ApiResource<List<MessageDataResource>>,
        orderedBy: CommentRelevancy,
        messageOriginClean: Boolean,
        paginationType: Int
    ): Observable<SyncResponse> {
        val messages = Message.from(
            messageResource
        )

        val childPaginations = mutableListOf<Pagination>()

        val nestedMessages = messageResource.data.asSequence()
            .filter { it.hasChildren.value == true }
            .map { message ->
                val (children, pagination) = mapChildMessages(
                    conversationId,
                    paginationType,
                    orderedBy,
                    message
                )

                // Each reply pagination row is collected while the sequence is consumed by the
                // fold below, before the transaction runs.
                if (pagination != null) {
                    childPaginations.add(
                        pagination
                    )
                }

                //Convert to model objects
                Message.from(children)
            }
            .fold(emptyList<Message>()) { acc, list -> acc + list }

        runInTransaction {
            Timber.d("MESSAGES: Clean inserting %s messages for conversation %s", messages.size, conversationId)

            // A clean origin means this page defines the start of the conversation, so dirty rows
            // and the conversation's likes are cleared before the new rows go in.
            if (messageOriginClean) {
                messageDao().deleteDirtyForConversation(
                    conversationId
                )
                likeDao().deleteLike(
                    conversationId
                )
            }

            messageDao().updateOrInsert(
                messages
            )

            messageDao().updateOrInsert(
                nestedMessages
            )

            savePaginations(
                childPaginations
            )

            // Don't save pagination stamps around
            if (paginationType != 838) {
                savePagination(
                    Pagination.newPagination(
                        conversationId,
                        paginationType,
                        messageResource.meta.hasMore,
                        orderedBy,
                        parentMessageId,
                        messageResource.data.lastOrNull()?.createdAt?.value
                    )
                )
            }
        }

        return Observable.just(
            SyncResponse.Success
        )
    }

    /**
     * Returns true when a dirty row exists after afterDate, or when no non-polling row exists
     * there. Example: only clean, non-polling rows after the date gives false and skips the sync,
     * while one dirty row gives true.
     */
    private fun hasSyncableMessages(
        conversationId: String,
        afterDate: String?
    ): Boolean {
        val hasDirtyMessages = messageDao().hasDirtyMessagesForConversationAfter(
            conversationId,
            afterDate
        )

        val hasMessages = messageDao().hasMessagesForConversationAfterNotFromPolling(
            conversationId,
            afterDate
        )

        val totalCheck = hasDirtyMessages || !hasMessages

        if (!totalCheck) {
            Timber.d("MESSAGES: Conversation: %s No need to sync messages yet", conversationId)
        }

        return totalCheck
    }

    /**
     * Same rule as hasSyncableMessages but looking backwards. A null timestamp means "before now",
     * so the check covers the whole conversation.
     */
    private fun hasSyncableBefore(
        conversationId: String,
        lastMessageTimestamp: String?
    ): Boolean {
        val latestTimestamp =
            lastMessageTimestamp ?: DateTimeConverter.dateToTimestamp(DateTime.now())

        val hasDirtyMessages = messageDao().hasDirtyMessagesForConversationBefore(
            conversationId,
            latestTimestamp
        )

        val hasMessages = messageDao().hasMessagesForConversationBeforeNotFromPolling(
            conversationId,
            latestTimestamp
        )

        val totalCheck = hasDirtyMessages || !hasMessages

        if (!totalCheck) {
            Timber.d("MESSAGES: Conversation: %s No need to sync messages yet", conversationId)
        }
        return totalCheck
    }

    /**
     * A confirmed message is soft-deleted: its text is cleared and deletedBy is set to the current
     * user, so it can still show as deleted. An unconfirmed placeholder is removed outright. An
     * unknown id does nothing.
     */
    private fun removeLocalMessage(
        messageId: String
    ) {
        val localMessage = messageDao().getMessageBlocking(
            messageId
        )

        localMessage?.run run2@{
            if (isConfirmed == true) {
                text = null
                deletedBy = currentUserId()

                messageDao().updateMessage(
                    this@run2
                )
            } else {
                deleteUnsentMessage(
                    messageId
                )
            }
        }
    }

    /**
     * Uses a manual transaction so both pagination rows and the messages go together. If any step
     * throws, setTransactionSuccessful is skipped, and endTransaction in finally rolls everything
     * back. Returns the number of deleted messages.
     */
    private fun deleteMessagesForConversation(conversationId: String): Int {
        database().beginTransaction()
        try {
            deletePagination(Pagination.paginationKey(conversationId, 836))
            deletePagination(Pagination.paginationKey(conversationId, 837))
            val deleted = messageDao().deleteForConversation(conversationId)
            database().setTransactionSuccessful()
            return deleted
        } finally {
            database().endTransaction()
        }
    }

    /**
     * Only flags rows that still exist locally, and a missing id is ignored.
     */
    private fun markMessageError(messageId: String) {
        val message = messageDao().getMessageBlocking(messageId)
        if (message != null) {
            message.isError = true
            messageDao().updateMessage(message)
        }
    }

    @SuppressLint("CheckResult")
    private fun syncDirtyHighlights() {
        if (highlightDao().hasDirtyHighlights()) {
            syncHighlights().subscribeBy(
                onError = { Timber.e(it, "Highlights sync failed") },
                onComplete = { Timber.i("Silently synced highlights") },
                onNext = { Timber.d("Silently synced highlights") }
            )
        }
    }
}
