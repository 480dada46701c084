/*
 * Keeps the local conversation tables in step with the server and exposes them as Rx streams, as
 * default members of a repository interface. Refresh calls first mark per-list state flags dirty.
 * A sync then reads a stored pagination record, fetches one page through authenticatedService and
 * hands it to saveConversationsPage, which stores the next cursor, a loading placeholder row and
 * per-list state flags in one transaction. When the saved page is the first one, rows still dirty
 * for that list are deleted, so dirty marking must come before that first page is saved. Single
 * conversations take a shorter path: fetch, upsert, then set the single status.
 */
package app.sync2

import android.annotation.SuppressLint
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientUpdateResource
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.UnreadCount
import com.welleno.android.core.data.model.ui.notification.NotificationConversation
import app.conversation.Conversation
import app.conversation.ConversationState
import app.conversation.LastPosition
import app.conversation.LatestMessage
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy as g
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.pagination.Pagination

import timber.log.Timber
/**
 * Members here have bodies; conversationDao, conversationStateDao, messageDao,
 * authenticatedService, database, runInTransaction, the pagination helpers and rxEventBus are not
 * declared here and come from the listed supertypes.
 */
interface ConversationRepository : BaseRepository, Resettable, SyncRepository, UnknownLinksSync, AppPreferences, PreferenceHolder {

    /**
     * Each emission of the inbox list also recomputes the unread count and sends it on the event
     * bus, so the count is published only while something subscribes to this stream.
     */
    override val inboxItems: Flowable<List<InboxItem.Conversation>>
        get() = conversationDao.items
                .doOnNext { publishUnreadCount(it) }
                .subscribeOn(Schedulers.io())

    /**
     * Flowable.defer runs the existence check at subscription time on the io scheduler. If the row
     * exists, the DAO stream is returned at once and updateSingleState may start a background
     * refresh. Otherwise the conversation is fetched first and the DAO stream is subscribed only
     * after syncConversation emits; the fetch result itself is dropped.
     */
    override fun observeInboxItem(conversationId: String): Flowable<InboxItem.Conversation> =
            Flowable.defer {
                if (hasConversation(conversationId)) {
                    updateSingleState(conversationId)
                    conversationDao.getInboxItem(conversationId)
                } else {
                    syncConversation(conversationId)
                            .toFlowable(BackpressureStrategy.BUFFER)
                            .flatMap { conversationDao.getInboxItem(conversationId) }
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Same as observeInboxItem except that the converted sync stream uses
     * BackpressureStrategy.LATEST instead of BUFFER, so a slow consumer keeps only the newest sync
     * emission.
     */
    override fun observeLatestInboxItem(conversationId: String): Flowable<InboxItem.Conversation> =
            Flowable.defer {
                if (hasConversation(conversationId)) {
                    updateSingleState(conversationId)
                    conversationDao.getInboxItem(conversationId)
                } else {
                    syncConversation(conversationId)
                            .toFlowable(BackpressureStrategy.LATEST)
                            .flatMap { conversationDao.getInboxItem(conversationId) }
                }
            }.subscribeOn(Schedulers.io())

    /**
     * These read-only streams come straight from the DAO; subscribeOn only moves the query work
     * onto the io scheduler.
     */
    override fun observeArchivedItems(): Flowable<List<InboxItem.Conversation>> =
            conversationDao.archivedItems.subscribeOn(Schedulers.io())

    override fun observeFavouriteItems(): Flowable<List<InboxItem.Conversation>> =
            conversationDao.favouriteItems.subscribeOn(Schedulers.io())

    override fun observeUnreadCount(): Flowable<Int> =
            conversationDao.unreadCount.subscribeOn(Schedulers.io())

    /**
     * All three steps run on subscription, in this order: the stored archived cursor is dropped,
     * archived flags are marked dirty, then a page is fetched. The dirty flags are cleared when a
     * page saved with cleanDirty set arrives.
     */
    override fun refreshArchivedConversations(): Observable<SyncResponse> =
            Observable.defer {
                deletePagination("inbox_archived_page_id")
                conversationStateDao.markTableArchivedDirty()
                syncArchived()
            }.subscribeOn(Schedulers.io())

    /**
     * Same sequence as the archived refresh, applied to the favourites pagination record and
     * favourite flags.
     */
    override fun refreshFavouriteConversations(): Observable<SyncResponse> =
            Observable.defer {
                deletePagination("inbox_favourites_page_id")
                conversationStateDao.markTableFavesDirty()
                syncFavouriteConversations()
            }.subscribeOn(Schedulers.io())

    /**
     * Unlike the archived and favourite refreshes, the main pagination record is kept; the inbox
     * cursor comes from the last stored inbox position instead. Each ApiResource is mapped to
     * Success.
     */
    fun refreshConversations(addMessages: Boolean = true, shouldSubscribe: Boolean = true): Observable<SyncResponse> =
            Observable.defer {
                markInboxStatesDirty()
                syncConversations(addMessages, shouldSubscribe).map { SyncResponse.Success as SyncResponse }
            }.subscribeOn(Schedulers.io())

    /**
     * Marks favourite, single and inbox flags dirty but leaves archived flags alone, and runs
     * without its own transaction, unlike markAllDirty.
     */
    fun markInboxStatesDirty() {
        conversationStateDao.markTableFavesDirty()
        conversationStateDao.markTableSingleDirty()
        conversationStateDao.markTableInboxDirty()
    }

    /**
     * One transaction resets all four state lists and drops every stored list cursor, including
     * each pagination whose key starts with "c-", so no list keeps a saved position.
     */
    override fun markAllDirty() {
        runInTransaction {
            conversationStateDao.markTableFavesDirty()
            conversationStateDao.markTableSingleDirty()
            conversationStateDao.markTableInboxDirty()
            conversationStateDao.markTableArchivedDirty()
            deletePagination("inbox_main_page_id")
            deletePagination("inbox_favourites_page_id")
            deletePaginationsStartingWith("c-")
            deletePagination("inbox_archived_page_id")
        }
    }

    /**
     * One archived page per call. With hasMore false nothing is fetched and a single Success is
     * emitted; either way each emission also starts a background sync of unknown conversation
     * links.
     */
    fun syncArchived(): Observable<SyncResponse> =
            getPagination("inbox_archived_page_id")
                    .flatMap { pagination ->
                        if (pagination.hasMore) {
                            // Clearing hasMore and saving it before the request means a second
                            // call made while this one is in flight reads false and returns
                            // Success without fetching. The error handler sets it back to true so
                            // a later call retries the same page.
                            pagination.hasMore = false
                            savePagination(pagination)
                            // The page counts as the first one, and so deletes stale archived
                            // rows, only when pagination.next is null.
                            authenticatedService.getConversations(pagination.next, "archived", null, false, null)
                                    .doOnError { error ->
                                        Timber.e(error, "Error syncing archived conversations, marking pagination as it has more")
                                        pagination.hasMore = true
                                        savePagination(pagination)
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .flatMap {
                                        saveConversationsPage(
                                                it.data.conversationItemResources,
                                                it.meta.hasMore,
                                                pagination,
                                                pagination.next == null,
                                                ConversationType.ARCHIVED
                                        )
                                    }
                        } else {
                            Observable.just<SyncResponse>(SyncResponse.Success)
                        }
                    }
                    .doOnNext { syncUnknownConversationLinks(shouldSubscribe = true) }

    /**
     * Same pagination guard and save path as syncArchived with the "favourite" filter, but without
     * the follow-up unknown-link sync.
     */
    fun syncFavouriteConversations(): Observable<SyncResponse> =
            getPagination("inbox_favourites_page_id")
                    .flatMap { pagination ->
                        if (pagination.hasMore) {
                            pagination.hasMore = false
                            savePagination(pagination)
                            authenticatedService.getConversations(pagination.next, "favourite", null, false, null)
                                    .doOnError { error ->
                                        Timber.e(error, "Error syncing favourite conversations, marking pagination as it has more")
                                        pagination.hasMore = true
                                        savePagination(pagination)
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .flatMap {
                                        saveConversationsPage(
                                                it.data.conversationItemResources,
                                                it.meta.hasMore,
                                                pagination,
                                                pagination.next == null,
                                                ConversationType.FAVOURITES
                                        )
                                    }
                        } else {
                            Observable.just<SyncResponse>(SyncResponse.Success)
                        }
                    }

    /**
     * Main inbox sync. The request cursor is the last stored inbox position (its formatted date
     * and important flag), not pagination.next, and addMessages and shouldSubscribe are passed to
     * the service. With hasMore false it emits an ApiResource wrapping an empty
     * ConversationDataResource.
     */
    fun syncConversations(addMessages: Boolean, shouldSubscribe: Boolean = true): Observable<ApiResource<ConversationDataResource>> =
            getPagination("inbox_main_page_id")
                    .flatMap { pagination ->
                        pagination.takeIf { it.hasMore }?.let {
                            // Same in-flight guard as syncArchived: cleared and saved before the
                            // request, restored on error.
                            pagination.hasMore = false
                            savePagination(pagination)
                            val lastPosition = getLastInboxPosition()
                            // The page is treated as the first one, with dirty inbox rows deleted,
                            // when no inbox position date is stored.
                            authenticatedService.getConversations(lastPosition?.formatPositionDate(), null, lastPosition?.important, addMessages, shouldSubscribe)
                                    .doOnError { error ->
                                        Timber.e(error, "Error syncing conversations, marking pagination as it has more")
                                        pagination.hasMore = true
                                        savePagination(pagination)
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .flatMap { apiResource ->
                                        saveConversationsPage(
                                                apiResource.data.conversationItemResources,
                                                apiResource.meta.hasMore,
                                                pagination,
                                                lastPosition?.positionDate == null,
                                                ConversationType.INBOX,
                                                addMessages
                                        )
                                        // saveConversationsPage does its database work when
                                        // called, so discarding its returned Observable loses only
                                        // the Success value. Unknown links are then synced in the
                                        // background and the raw API response is passed on.
                                        syncUnknownConversationLinks(shouldSubscribe)
                                        Observable.just(apiResource)
                                    }
                        } ?: Observable.just(ApiResource(data = ConversationDataResource()))
                    }

    /**
     * Every ApiResource is replaced by Success.
     */
    override fun syncConversationsWithSuccess(): Observable<SyncResponse> =
            syncConversations(addMessages = true).map<SyncResponse> { SyncResponse.Success }

    /**
     * Fetches one conversation and upserts it; createOrUpdateConversation also sets its single
     * status.
     */
    fun syncConversation(conversationId: String): Observable<SyncResponse> =
            authenticatedService.getConversation(conversationId)
                    .flatMap { createOrUpdateConversation(it.data) }
                    .subscribeOn(Schedulers.io())

    /**
     * Fire-and-forget: the subscription is not kept, so it cannot be cancelled; take(1) ends it
     * after the first emission. The CheckResult suppression silences the unused-result lint.
     */
    @SuppressLint("CheckResult")
    fun syncDirtyConversation(conversationId: String) {
        syncConversation(conversationId)
                .take(1)
                .subscribeBy(
                        onError = { Timber.e(it, "Error syncing dirty conversation") },
                        onNext = { Timber.i("Synced dirty conversation") }
                )
    }

    fun syncUnknownConversationLinks(shouldSubscribe: Boolean) {
        doInBackground {
            // g is rxkotlin's subscribeBy under another name; the lambdas are, by position,
            // onError, onComplete and onNext. The unknown items are read with a blocking DAO call
            // inside doInBackground.
            syncUnknownLinks(conversationDao.getUnknownItemsBlocking(), shouldSubscribe).g(
                    { Timber.e(it, "Error syncing unknown links") },
                    { Timber.i("Successfully synced unknown links") },
                    { Timber.d("Syncing unknown links %s", it) }
            )
        }
    }

    /**
     * isPlaceholder is passed on to the apply functions as cleanDirty; addUnread also stores each
     * conversation's embedded messages.
     */
    fun saveConversationsPage(
            list: List<ConversationItemResource>?,
            hasMore: Boolean,
            pagination: Pagination,
            isPlaceholder: Boolean,
            type: ConversationType,
            addUnread: Boolean = false
    ): Observable<SyncResponse> {
        // When createAll returns null nothing is written, not even the pagination, and Success is
        // still returned.
        val conversations = Conversation.createAll(list) ?: return Observable.just(SyncResponse.Success)
        runInTransaction {
            Timber.d("CONVERSATIONS: conversations for %s ", type)
            pagination.hasMore = hasMore
            // The next cursor is the createdAt value of the last resource in the page, so it
            // depends on the server's order: a page whose last item was created at T stores T, and
            // the next archived or favourite request passes T. An empty page stores null.
            pagination.next = list?.lastOrNull()?.createdAt?.value
            savePagination(pagination)
            Timber.d("CONVERSATIONS: Saving next page %s", pagination.toString())
            // While more pages exist, a placeholder row marks where the next page starts
            val toInsert = if (pagination.hasMore) {
                // The placeholder takes the last conversation's positionDate, so it sorts at the
                // end of the loaded page; its third argument is true only for ARCHIVED.
                conversations + Conversation.createLoading(
                        conversations.lastOrNull()?.positionDate,
                        type.name,
                        type == ConversationType.ARCHIVED
                )
            } else {
                // On the last page the placeholder for this type, found by its loading id, is
                // removed instead of added.
                conversationDao.deleteById(Conversation.loadingIdFor(type.name))
                conversations
            }
            // The ids include the placeholder's, so it gets a state row for the list too. The list
            // is mutable because the apply functions remove entries from it.
            val conversationIds = toConversationIdList(toInsert)
            // SINGLE has no branch here and only logs a warning; the conversations are still
            // inserted.
            when (type) {
                ConversationType.INBOX -> applyInboxStatuses(conversationIds, isPlaceholder)
                ConversationType.FAVOURITES -> applyFavouriteStatuses(conversationIds, isPlaceholder)
                ConversationType.ARCHIVED -> applyArchivedStatuses(conversationIds, isPlaceholder)
                else -> Timber.w("Unsupported type")
            }
            // Insertion comes after the state flags and any dirty-row cleanup, so the fresh rows
            // are written after stale ones are gone.
            conversationDao.insert(toInsert)
            if (addUnread) {
                // Loops over conversations, not toInsert, so the placeholder's messages are never
                // looked at.
                for (conversation in conversations) {
                    val messages = conversation.messages
                    if (messages != null) {
                        saveConversationMessages(conversation.id, messages)
                    }
                }
            }
            Timber.d("CONVERSATIONS: Inserted %s Conversation type: %s'", conversations.size, type)
        }
        return Observable.just(SyncResponse.Success)
    }

    /**
     * Returns early when every id is already stored; an empty list counts as fully stored (0
     * equals 0) and writes nothing. Either way the returned Observable emits the input list.
     */
    fun saveConversationMessages(conversationId: String, messages: List<Message>): Observable<List<Message>> {
        val dao = messageDao
        if (dao.countExisting(messages.map { it.id }) == messages.size) {
            return Observable.just(messages)
        }
        runInTransaction {
            Timber.d("MESSAGES: Adding latest messages to conversation %s", conversationId)
            // Within the same transaction this conversation's pagination record is replaced, its
            // dirty messages are deleted, then the new ones are inserted.
            savePagination(Pagination.forConversation(conversationId, 836, true))
            messageDao.deleteDirtyForConversation(conversationId)
            messageDao.insert(messages)
        }
        return Observable.just(messages)
    }

    /**
     * Updates the stored conversation's preview from a single message; if the conversation is not
     * stored, nothing happens.
     */
    fun saveMessage(message: Message, shouldMarkAsUnread: Boolean, notifyClients: Boolean) {
        runInTransaction {
            val conversation = getConversationBlocking(message.conversationId)
            if (conversation != null) {
                val latestMessage = LatestMessage(message.conversationId, message.id, message.isMentioned, message.text, null, null, message.messageType, message.createdAt, message.updatedAt, message.userId, message.appIdentityId, message.isUnreadCount, null, message.isEdited)
                // With no stored latest message the new one always counts as newer. A message
                // created at the same instant as the stored one does not, since isBefore is
                // strict; an older message leaves the row untouched.
                val isNewer = conversation.latestMessage?.createdAt?.isBefore(latestMessage.createdAt) ?: true
                if (isNewer) {
                    conversation.latestMessage = latestMessage
                    conversation.messagePreview = latestMessage.text
                    conversation.isLatestError = message.isError
                    if (notifyClients) {
                        // Position only moves forward: the stored positionDate must be non-null
                        // and earlier, and the type must not be "system" in any letter case. A
                        // null positionDate stays null because the comparison with true fails.
                        if (conversation.positionDate?.isBefore(latestMessage.createdAt) == true &&
                                !"system".equals(latestMessage.messageType, ignoreCase = true)) {
                            conversation.positionDate = latestMessage.createdAt
                        }
                    }
                    val userId = currentUserId
                    // The unread flag changes only when the current user is known and is not the
                    // sender, so the user's own messages leave it as it was.
                    if (userId != null && userId != message.userId) {
                        conversation.unread = shouldMarkAsUnread
                    }
                    database.conversationDao().updateConversation(conversation)
                }
            }
        }
    }

    /**
     * Manual transaction: if either insert throws, endTransaction runs without
     * setTransactionSuccessful, so the transaction is rolled back and the error reaches the
     * subscriber. The new conversation starts with a single state row.
     */
    override fun createConversation(createConversation: CreateConversation): Observable<Conversation> =
            authenticatedService.createConversation(createConversation)
                    .subscribeOn(Schedulers.io())
                    .map {
                        val conversation = Conversation.createFromItem(it.data)
                        try {
                            database.beginTransaction()
                            database.conversationStateDao().insert(ConversationState.factory.createSingle(conversation.id))
                            database.conversationDao().insert(conversation)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                        conversation
                    }

    /**
     * Only calls the server; no local row is removed here.
     */
    override fun deleteConversation(conversationId: String): Observable<ApiResource<Any>> =
            authenticatedService.deleteConversation(conversationId).subscribeOn(Schedulers.io())

    fun getConversationBlocking(conversationId: String): Conversation? =
            database.conversationDao().getConversationBlocking(conversationId)

    override fun getNotificationConversation(conversationId: String): NotificationConversation =
            database.conversationDao().getNotificationConversationBlocking(conversationId)

    /**
     * Requires both a stored row and a clean inbox status; a stored conversation with only dirty
     * or missing inbox state returns false.
     */
    override fun isConversationInInbox(conversationId: String): Boolean =
            hasConversation(conversationId) && conversationStateDao.hasCleanInboxStatus(conversationId)

    /**
     * defer makes the DAO query run per subscription, on the io scheduler, rather than once when
     * the Observable is built.
     */
    override fun observeInvitationPending(conversationId: String): Observable<Boolean> =
            Observable.defer {
                Observable.just(database.conversationDao().isConversationInvitationPending(conversationId))
            }.subscribeOn(Schedulers.io())

    /**
     * Join and leave set the recipient to active or archived, then re-fetch the conversation so
     * the local copy reflects the change; the emitted value is syncConversation's Success.
     */
    override fun joinConversation(conversationId: String, userOrGroupId: String): Observable<SyncResponse> =
            authenticatedService.updateConversationRecipient(conversationId, userOrGroupId, ConversationRecipientUpdateResource.active())
                    .flatMap { syncConversation(conversationId) }
                    .subscribeOn(Schedulers.io())

    override fun leaveConversation(conversationId: String, userOrGroupId: String): Observable<SyncResponse> =
            authenticatedService.updateConversationRecipient(conversationId, userOrGroupId, ConversationRecipientUpdateResource.archived())
                    .flatMap { syncConversation(conversationId) }
                    .subscribeOn(Schedulers.io())

    override fun removeSelfFromConversation(conversationId: String): Observable<ApiResource<Any>> =
            authenticatedService.removeConversationRecipient(conversationId, currentUserId)
                    .subscribeOn(Schedulers.io())

    /**
     * The local unread flag is set only after the server call emits; on error nothing changes
     * locally.
     */
    override fun markConversationUnread(conversationId: String): Observable<SyncResponse> =
            authenticatedService.markConversationUnread(conversationId)
                    .subscribeOn(Schedulers.io())
                    .map<SyncResponse> {
                        conversationDao.setConversationUnread(conversationId)
                        SyncResponse.Success
                    }

    /**
     * Single state and messages are marked dirty together; the dirty messages are deleted the next
     * time saveConversationMessages writes this conversation.
     */
    override fun markConversationSingleDirty(conversationId: String) {
        runInTransaction {
            conversationStateDao.markTableSingleDirty(conversationId)
            messageDao.markDirtyForConversationId(conversationId)
        }
    }

    override fun postTyping(conversationId: String): Observable<ApiResource<Any>> =
            authenticatedService.postTyping(conversationId).subscribeOn(Schedulers.io())

    /**
     * Local changes run first, on subscription: the archived flag updates both the row and its
     * list state, and a read timestamp that DateTimeConverter turns into null is skipped. They
     * stay in place whatever the request then returns.
     */
    override fun updateConversation(conversationId: String, conversationUpdateResource: ConversationUpdateResource): Observable<ApiResource<Any>> =
            Observable.defer {
                conversationUpdateResource.archived?.let { archived ->
                    conversationDao.updateConversationArchivedState(conversationId, archived)
                    updateArchivedStatus(conversationId, archived)
                }
                DateTimeConverter.fromTimestamp(conversationUpdateResource.read)?.let { readTime ->
                    runInTransaction { conversationDao.setConversationRead(conversationId, readTime) }
                }
                authenticatedService.updateConversation(conversationId, conversationUpdateResource)
            }.subscribeOn(Schedulers.io())

    override fun updateConversationLastRead(conversationId: String, readTime: String) {
        conversationDao.updateConversationLastRead(conversationId, readTime)
    }

    /**
     * A state row is recorded only if the conversation's date lies within the clean part of the
     * target list, or that list has no clean rows at all. The update sets status 1 on an existing
     * row, and a new row is inserted only when zero rows changed. In the unarchive branch the
     * update sits inside the condition, so it runs only after the range checks pass.
     */
    fun updateArchivedStatus(conversationId: String, isArchived: Boolean) {
        if (isArchived && (conversationDao.isDateIncludedInCleanArchivedItems(conversationId) || !conversationDao.hasAnyCleanArchived())) {
            if (conversationStateDao.updateArchivedStatus(listOf(conversationId), 1) == 0) {
                conversationStateDao.insert(ConversationState.factory.createArchived(conversationId))
            }
        } else if (!isArchived && (conversationDao.isDateIncludedInCleanInboxItems(conversationId) || !conversationDao.hasAnyCleanInbox()) &&
                conversationStateDao.updateInboxStatus(listOf(conversationId), 1) == 0) {
            conversationStateDao.insert(ConversationState.factory.createInbox(conversationId))
        }
    }

    fun publishUnreadCount(inboxItems: List<InboxItem.Conversation>) {
        // Only items with isRead exactly false and isImportant exactly true count; nulls do not.
        // Example: (false, true), (false, false), (null, true) gives 1.
        val unreadCount = inboxItems.count { it.isRead == false && it.isImportant == true }
        rxEventBus.send(UnreadCount(unreadCount))
    }

    /**
     * Upsert: an existing row is updated in place from the resource and re-inserted, otherwise a
     * new one is created. Then the single status is set, inserting a state row when none was
     * updated.
     */
    private fun createOrUpdateConversation(conversation: ConversationItemResource): Observable<SyncResponse> {
        runInTransaction {
            val existing = conversationDao.getConversationBlocking(conversation.id)
            if (existing != null) {
                existing.updateFrom(conversation)
                conversationDao.insert(existing)
            } else {
                conversationDao.insert(Conversation.create(conversation))
            }
            if (conversationStateDao.updateSingleStatus(listOf(conversation.id), 1) == 0) {
                conversationStateDao.insert(ConversationState.factory.createSingle(conversation.id))
            }
        }
        return Observable.just(SyncResponse.Success)
    }

    private fun updateSingleState(conversationId: String) {
        val state = conversationStateDao.getConversationState(conversationId) ?: return
        // A conversation already shown in any list also counts as loaded on its own
        if (state.isInbox or state.isFavorite or state.isArchived) {
            state.singleStatus = 1
            conversationStateDao.insert(state)
        }
        // Reads the flag from the state loaded above; when it is false, a background refresh of
        // this conversation starts and its result is not awaited.
        if (!state.isSingle) {
            syncDirtyConversation(conversationId)
        }
    }

    private fun hasConversation(conversationId: String): Boolean =
            conversationDao.hasConversation(conversationId)

    private fun getLastInboxPosition(): LastPosition? = conversationDao.lastPositionInbox()

    /**
     * toMutableList is needed because the apply functions cast this list and remove entries from
     * it.
     */
    private fun toConversationIdList(conversations: List<Conversation>): List<String> =
            conversations.map { it.id }.toMutableList()

    private fun buildConversationStates(conversationIds: List<String>, type: ConversationType): List<ConversationState> {
        // One row per id, with the status argument matching the type set to 1 and the others 0;
        // for example FAVOURITES gives (id, 0, 0, 1, 0) by constructor position.
        return conversationIds.map {
            ConversationState(
                    it,
                    if (type == ConversationType.INBOX) 1 else 0,
                    if (type == ConversationType.SINGLE) 1 else 0,
                    if (type == ConversationType.FAVOURITES) 1 else 0,
                    if (type == ConversationType.ARCHIVED) 1 else 0
            )
        }
    }

    /**
     * Existing rows are flagged first, then ids that already had an inbox status are removed from
     * the caller's list so only new ids get inserted rows. The list must support removal, or
     * removeAll throws. With cleanDirty, dirty conversations and states in the inbox view are
     * deleted and the remaining dirty status is reset.
     */
    private fun applyInboxStatuses(conversationIds: List<String>, cleanDirty: Boolean) {
        conversationStateDao.updateInboxStatus(conversationIds, 1)
        val existingInboxStatus = conversationStateDao.getExistingInboxStatus(conversationIds)
        if (existingInboxStatus != null) {
            (conversationIds as MutableCollection<String>).removeAll(existingInboxStatus)
        }
        conversationStateDao.insert(buildConversationStates(conversationIds, ConversationType.INBOX))
        if (cleanDirty) {
            conversationDao.deleteDirtyConversationsInboxView()
            conversationStateDao.deleteDirtyConversationsStateInboxView()
            conversationStateDao.cleanDirtyInboxStatus(0)
        }
    }

    /**
     * Same three steps as applyInboxStatuses, on the favourite status and favourite views.
     */
    private fun applyFavouriteStatuses(conversationIds: List<String>, cleanDirty: Boolean) {
        conversationStateDao.updateFaveStatus(conversationIds, 1)
        val existingFaveStatus = conversationStateDao.getExistingFaveStatus(conversationIds)
        if (existingFaveStatus != null) {
            (conversationIds as MutableCollection<String>).removeAll(existingFaveStatus)
        }
        conversationStateDao.insert(buildConversationStates(conversationIds, ConversationType.FAVOURITES))
        if (cleanDirty) {
            conversationDao.deleteDirtyConversationsFaveView()
            conversationStateDao.deleteDirtyConversationsStateFaveView()
            conversationStateDao.cleanDirtyFaveStatus(0)
        }
    }

    /**
     * Same three steps as applyInboxStatuses, on the archived status and archived views.
     */
    private fun applyArchivedStatuses(conversationIds: List<String>, cleanDirty: Boolean) {
        conversationStateDao.updateArchivedStatus(conversationIds, 1)
        val existingArchivedStatus = conversationStateDao.getExistingArchivedStatus(conversationIds)
        if (existingArchivedStatus != null) {
            (conversationIds as MutableCollection<String>).removeAll(existingArchivedStatus)
        }
        conversationStateDao.insert(buildConversationStates(conversationIds, ConversationType.ARCHIVED))
        if (cleanDirty) {
            conversationDao.deleteDirtyConversationsArchivedView()
            conversationStateDao.deleteDirtyConversationsStateArchivedView()
            conversationStateDao.cleanDirtyArchivedStatus(0)
        }
    }

    /**
     * Selects the list a page or state row belongs to. SINGLE is used only when building state
     * rows and has no branch in saveConversationsPage.
     */
    enum class ConversationType {
        INBOX,
        FAVOURITES,
        ARCHIVED,
        SINGLE
    }
}
