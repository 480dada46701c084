/*
 * Sends, edits, deletes and marks conversations read through the data manager, and when a call
 * errors it schedules background work built from the same message or values. Most send methods
 * build a NewMessage with a freshly generated id, return the data manager's Observable to the
 * caller, and attach a doOnError that hands that same message object to a job. The three
 * fire-and-forget operations each keep their own Disposable field and dispose the previous
 * subscription before starting a new one, so only the latest call of each kind stays subscribed.
 * Location, forward and subject methods use defer or fromCallable with the io scheduler, so the
 * message is built when the caller subscribes.
 */
package app.sync

import android.content.Context
import app.sync.SyncManager as DataManager
import message.MessageIdHelper
import app.util.generateMessageId
import app.util.getErrorLogger
import app.util.isAppInForeground
import app.util.toDateTimeString
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.entity.message.MessageHighlight
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import com.welleno.android.core.data.model.remote.message.AddressData
import com.welleno.android.core.data.model.remote.message.EditedMessage
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.data.work.jobs.conversation.MarkConversationReadJob
import com.welleno.android.core.data.work.jobs.message.DeleteMessageJob
import com.welleno.android.core.data.work.jobs.message.EditMessageJob
import com.welleno.android.core.data.work.jobs.message.SendGifMessageJob
import com.welleno.android.core.data.work.jobs.message.SendMessageJob
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.AppLog
import org.joda.time.DateTime
import ui.status.R

class ConversationMessenger constructor(private val context: Context, private val dataManager: DataManager) {
    /**
     * Subscription from markRead; replaced on each call, and the earlier one is disposed first.
     */
    private var markReadDisposable: Disposable? = null
    /**
     * Subscription from markAsReadFromBackground, disposed before each new update request.
     */
    private var updateDisposable: Disposable? = null
    /**
     * Subscription from removeLocalMessage, disposed before each new removal.
     */
    private var deleteDisposable: Disposable? = null

    /**
     * The read time is captured once and passed both to the request and to the fallback
     * MarkConversationReadJob, so a scheduled retry records the same moment rather than the time
     * the job runs. No subscribeOn is applied here.
     */
    fun markAsReadFromBackground(conversationId: String) {
        val readTime = DateTime.now().toDateTimeString()
        val updateResource = createReadResource(readTime)
        updateDisposable?.dispose()
        val updateRequest: Observable<ApiResource<Any>> = dataManager.updateConversation(conversationId, updateResource)
                .doOnError { dataManager.scheduleWork(MarkConversationReadJob(conversationId, readTime)) }

        // The subscriber only logs; by the time onError runs, the doOnError above has already
        // scheduled the job.
        updateDisposable = updateRequest.subscribeBy(
                onError = { AppLog.debug("Error updating conversation") },
                onComplete = { AppLog.debug("Update conversation complete") },
                onNext = { AppLog.debug("Updated conversation") }
        )
    }

    /**
     * Already-read conversations return early; isRead == true means a null flag counts as unread
     * and is marked.
     */
    fun markRead(conversation: InboxItem.Conversation): Unit {
        val updateResource = createReadResource()

        if (conversation.isRead == true) return

        markReadDisposable?.dispose()
        // takeWhile checks the foreground state when the single item is emitted; if the app is in
        // the background the stream completes without calling the data manager.
        markReadDisposable =
                Observable.just(updateResource)
                        // Only mark as read while the app is in the foreground
                        .takeWhile { _ -> isAppInForeground(context) }
                        .flatMap {
                            // Runs on the io thread before the server request is built; if read is
                            // null, the `!!` throws, the exception reaches onError and
                            // updateConversation is never called.
                            dataManager.updateConversationLastRead(conversation.id, updateResource.read!!)
                            dataManager.updateConversation(conversation.id, updateResource)
                        }
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                                onError = { AppLog.error(it, "Error marking as read") },
                                onNext = { AppLog.info("Successfully marked %s conversation as read", conversation.id) }
                        )

    }

    /**
     * With no argument the read time is null, as in markRead; markAsReadFromBackground passes an
     * explicit timestamp.
     */
    private fun createReadResource(readTime: String? = null) = ConversationUpdateResource.read(readTime)

    fun getMessageHighlights(message: ConversationItem): Observable<MessageHighlight> {
        return dataManager.highlightMessage(message)
    }

    /**
     * copy gives each conversation its own id and leaves shareMessage untouched. The subscriptions
     * are not stored, so they cannot be cancelled here, and each failed send schedules a
     * SendMessageJob with andSync false.
     */
    fun shareToConversations(conversationIds: List<String>, shareMessage: NewMessage) {
        conversationIds.forEach { conversationId ->
            val newMessage = shareMessage.copy(id = generateMessageId())

            dataManager.sendMessage(conversationId, newMessage, andSync = false)
                    .doOnError { dataManager.scheduleWork(SendMessageJob.create(conversationId, newMessage, false)) }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .subscribeBy(onError = getErrorLogger(),
                            onNext = {
                                AppLog.info("Sent ${newMessage.id} to $conversationId")
                            })
        }
    }

    /**
     * Overwrites the id on the caller's object, so the caller sees the generated id after this
     * call.
     */
    fun sendNewMessage(conversationId: String, newMessage: NewMessage, isComment: Boolean): Observable<Message> {
        newMessage.id = generateMessageId()

        return dataManager.sendMessage(conversationId, newMessage, andSync = isComment)
                .doOnError {
                    dataManager.scheduleWork(SendMessageJob.create(conversationId, newMessage, isComment))
                }
    }

    fun sendGifMessage(conversationId: String,
                       gifId: String,
                       gifItem: PhotoAdditionalData,
                       messageId: String? = null,
                       imageUrl: String? = null,
                       previewUrl: String? = null,
                       isComment: Boolean): Observable<Message> {
        // A caller-supplied id is kept; otherwise a new one is generated.
        val identifier = messageId ?: generateMessageId()
        // The padding text is built once and given to both the message and the job, so the job has
        // the same text the message was sent with.
        val padding = context.getString(R.string.via_giphy, context.getString(R.string.gif))
        val message = NewMessage.gifMessage(identifier, padding, gifItem, imageUrl, previewUrl)

        return dataManager.sendGif(conversationId, gifId, message, andSync = isComment)
                .doOnError {
                    // The job receives the individual fields instead of the built message.
                    val job = SendGifMessageJob.create(
                            conversationId,
                            gifId,
                            identifier,
                            padding,
                            gifItem,
                            imageUrl,
                            previewUrl,
                            isComment)
                    dataManager.scheduleWork(job)
                }
    }

    fun sendLocationMessage(conversationId: String,
                            latitude: Double,
                            longitude: Double): Observable<Message> {
        // defer delays reading the device name and generating the id until subscription on the io
        // thread, so each subscription sends a message with a new id.
        return Observable.defer { sendLocationNow(conversationId, latitude, longitude) }
                .subscribeOn(Schedulers.io())
    }

    private fun sendLocationNow(conversationId: String,
                                latitude: Double,
                                longitude: Double): Observable<Message> {
        // The device name becomes the sender shown in the message text.
        val newMessage = createLocationMessage(dataManager.getDeviceName(), generateMessageId(), latitude, longitude)

        return dataManager.sendMessage(conversationId, newMessage, andSync = false)
                .doOnError {
                    dataManager.scheduleWork(SendMessageJob.create(conversationId, newMessage, false))
                }
    }

    private fun createLocationMessage(sender: String, messageId: String, latitude: Double?, longitude: Double?): NewMessage {
        val message = context.getString(R.string.shared_a_location, sender)
        return NewMessage.hiddenMessage(messageId, message).apply {
            messageType = "rich"
            // The coordinates go into nested geometry data alongside fixed literal values; the
            // message type is set to "rich".
            additionalData = AddressData(AddressData.AddressContent(AddressData.AddressContent.Geometry(latitude, longitude)), "0.1", "Northwind", "address")
        }
    }

    fun forwardMessage(conversationIds: List<String>, forwardMessage: NewMessage, isComment: Boolean): Observable<Message> {
        return Observable.defer { forwardToConversations(conversationIds, forwardMessage, isComment) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * concatMap sends in list order, starting each conversation only after the previous one
     * completes. An error schedules a job for that conversation and then ends the stream, so the
     * remaining conversations are not sent.
     */
    private fun forwardToConversations(conversationIds: List<String>, forwardMessage: NewMessage, isComment: Boolean): Observable<Message> {
        return Observable.fromIterable(conversationIds).concatMap { conversationId ->
            val identifiedMessage = forwardMessage.apply {
                id = generateMessageId()
            }
            dataManager.sendMessage(conversationId, forwardMessage, andSync = isComment)
                    .doOnError {
                        dataManager.scheduleWork(SendMessageJob.create(conversationId, identifiedMessage, isComment))
                    }
        }
    }

    /**
     * The edit keeps the given messageId; the job gets the same EditedMessage instance.
     */
    fun sendEditedMessage(messageId: String, updatedMessage: String): Observable<Message> {
        val editedMessage = EditedMessage(messageId, updatedMessage)
        return dataManager.editMessage(editedMessage)
                .doOnError { dataManager.scheduleWork(EditMessageJob.create(editedMessage)) }
    }

    /**
     * The footer is passed as aliasId; the id is always generated here.
     */
    fun sendPlainMessage(conversationId: String, messageBody: String, footer: String? = null, isComment: Boolean): Observable<Message> {
        val newMessage = NewMessage.basicMessage(generateMessageId(), messageBody, aliasId = footer)

        return dataManager.sendMessage(conversationId, newMessage, andSync = isComment)
                .doOnError {
                    dataManager.scheduleWork(SendMessageJob.create(conversationId, newMessage, isComment))
                }
    }

    /**
     * Uses the caller's messageId unchanged, so a resend keeps the same id.
     */
    fun sendPlainMessage(conversationId: String, messageBody: String, messageId: String, padding: String?, footer: String?, isComment: Boolean): Observable<Message> {
        val plainNewMessage = NewMessage.basicMessage(messageId, messageBody, padding, footer)

        return dataManager.sendMessage(conversationId, plainNewMessage, andSync = isComment)
                .doOnError {
                    dataManager.scheduleWork(SendMessageJob.create(conversationId, plainNewMessage, isComment))
                }
    }

    /**
     * Hidden messages are always sent and retried with andSync false.
     */
    fun sendHiddenMessage(conversationId: String, messageBody: String): Observable<Message> {
        val hiddenMessage = NewMessage.hiddenMessage(generateMessageId(), messageBody)

        return dataManager.sendMessage(conversationId, hiddenMessage, andSync = false)
                .doOnError {
                    dataManager.scheduleWork(SendMessageJob.create(conversationId, hiddenMessage, false))
                }
    }

    /**
     * On error a DeleteMessageJob for the same id is scheduled and the error still reaches the
     * caller.
     */
    fun deleteMessage(messageId: String): Observable<Message> {
        return dataManager.deleteMessage(messageId)
                .doOnError {
                    dataManager.scheduleWork(DeleteMessageJob(messageId))
                }
    }

    /**
     * First deletes the unsent local record on the io thread, then cancels work tagged with the id
     * built from messageId and conversationId. Cancellation happens only if the deletion does not
     * throw.
     */
    fun removeLocalMessage(conversationId: String, messageId: String) {
        deleteDisposable?.dispose()
        deleteDisposable = Observable.defer { deleteLocalMessageRecord(messageId) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = { AppLog.warn(it, "Failed to remove local message") },
                        onComplete = { AppLog.debug("Cancel message job complete") },
                        onNext = { dataManager.cancelTag(MessageIdHelper.create(messageId, conversationId)) })
    }

    /**
     * The deletion runs synchronously when defer invokes this method.
     */
    private fun deleteLocalMessageRecord(messageId: String): Observable<String> {
        dataManager.deleteUnsentMessage(messageId)
        // The emitted value is ignored; it only makes onNext fire once to trigger the
        // cancellation.
        return Observable.just("")
    }

    fun createSubjectMessageObservable(subject: String): Observable<Message> {
        // fromCallable runs the insert on the io thread at subscription and emits its result; an
        // exception from the insert reaches the subscriber as an error.
        return Observable.fromCallable { createSubjectMessage(subject) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Stores the subject as a basic message with a new id through insertSharedMessage; no send or
     * fallback job is involved.
     */
    private fun createSubjectMessage(subject: String) = dataManager.insertSharedMessage(
            messageData = NewMessage.basicMessage(id = generateMessageId(), message = subject)
    )
}
