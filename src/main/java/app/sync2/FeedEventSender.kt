/*
 * Keeps feed posts and their processor states on the device and sends them to the server, as
 * default methods built on the DAOs, context and network calls inherited from the parent
 * interfaces. prepareEventForSend stores a FeedProcessorState and schedules an UploadJob.
 * resendUnsentStates then sends states that are handled and have no error through sendEntity,
 * which picks an edit, abort or create request and then either deletes the local rows or records
 * an error. observeState turns the stored state into a LoadState for the UI, while deleteEvent,
 * retryFeedEvent and restartUnsentEvents handle removal and retry. Long-lived subscriptions go to
 * trackSubscription or setResendDisposable, and the rest are fire-and-forget.
 */
package app.sync2

import android.annotation.SuppressLint
import app.util.FileHelper
import app.util.errorLogger
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem
import com.welleno.android.core.data.work.jobs.upload.UploadJob
import feedprocessor.FeedProcessorError
import feedprocessor.FeedProcessorState
import upload.UploadItemEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Seconds
import retrofit2.HttpException
import timber.log.Timber
import java.io.File
import kotlin.math.max
import ui.status.LoadState

interface FeedEventSender : FeedEventRepository, Resettable, DaoProvider, FileCacheService {

    fun trackSubscription(disposable: Disposable)

    fun findStateBlocking(eventId: String): FeedProcessorState?

    fun setResendDisposable(disposable: Disposable)

    fun deleteUpload(uploadId: String)

    @SuppressLint("CheckResult")
    fun sendEntity(entity: FeedProcessorState) {
        Timber.d("Sending real feed event")
        selectPostObservable(entity.resource.apply {
            this.preview = false
        })
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Runs only after the post stream completes. Its subscription is not kept, so it
                // cannot be disposed.
                markAccountPostedToFeed().subscribeBy(
                    onError = errorLogger,
                    onNext = { Timber.i("Updated account: Posted to feed is true") }
                )
            }
            .subscribeBy(
                onNext = {
                    uploadItemDao.delete(entity.eventId)
                    feedProcessorStateDao.delete(entity.eventId)
                },
                onError = {
                    if (it is HttpException && it.code() == 404) {
                        feedProcessorStateDao.update(stateUpdateKey(), entity.eventId, FeedProcessorError.FileNotFound)
                    } else {
                        feedProcessorStateDao.update(stateUpdateKey(), entity.eventId, FeedProcessorError.NetworkError)
                    }
                }
            )
    }

    @SuppressLint("CheckResult")
    fun sendSilently(event: FeedPreviewResource) {
        // The result is only logged, and errors go to errorLogger.
        postPreview(event)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onNext = { Timber.d("Silently sent feed event") }, onError = errorLogger)

    }

    fun resendUnsentStates() {
        // On every emission of the pending-state query, each state is sent only if it is handled
        // and its error is None. If the query fails, it is not resubscribed here.
        trackSubscription(feedProcessorStateDao.stateRequiresSending()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onNext = { states ->
                    states.forEach { entity ->
                        if (entity.getIsHandled() && entity.error == FeedProcessorError.None) {
                            sendEntity(entity)
                        }
                    }
                },
                onError = { Timber.e(it, "State processor observer failed. Will restart on next app init") }
            ))
    }

    fun onFeedEventSent(event: FeedPreviewResource)

    fun prepareResend()

    fun postPreview(preview: FeedPreviewResource): Flowable<ApiResource<FeedEventResource>>

    fun markEventFailed(eventId: String, error: FeedProcessorError) {
        // Any error other than None takes the state out of the resend filter.
        feedProcessorStateDao.update(stateUpdateKey(), eventId, error)
    }

    private fun enqueueUpload(eventId: String) {
        scheduleWork(UploadJob.create(eventId))
    }

    fun deleteEvent(eventId: String): Flowable<Any> {
        // Deferred so the blocking DAO reads run on the io scheduler at subscription time, not
        // when deleteEvent is called.
        return Flowable.defer<Any> {
            val isEdit = findStateBlocking(eventId)?.resource?.isEdit == true
            val event = feedEventDao.getFeedEventBlocking(eventId)
            // A null event fails this check and goes to the local branch. Non-preview events are
            // deleted on the server, using a separate call when delivery is scheduled in the
            // future.
            if (event?.preview == false) {
                if (event.deliverySchedule?.isScheduledInFuture == true) {
                    deleteScheduledFeedEvent(eventId).toFlowable()
                } else {
                    deleteFeedEvent(eventId).toFlowable()
                }
            } else {
                // Uploads are read before the transaction deletes their rows, so deleteUpload can
                // still be called for each id afterwards.
                val uploads = uploadItemDao.uploadsBlocking(eventId)
                runInTransaction {
                    uploadItemDao.delete(eventId)
                    // For an edit, only the uploads are removed. The state, event and meta rows
                    // stay, so the existing post remains.
                    if (!isEdit) {
                        feedProcessorStateDao.delete(eventId)
                        feedEventDao.deleteEvent(eventId)
                        feedEventStateMetaDao.deleteForEventId(eventId)
                    }
                }
                if (event?.isBodyStateError == true) {
                    attach(eventId)
                } else if (isEdit) {
                    markFeedEventSeen(eventId)
                }
                uploads?.forEach {
                    deleteUpload(it.id)
                }
                // The local branch completes without emitting anything.
                Flowable.empty()
            }
        }.subscribeOn(Schedulers.io())
    }

    fun deleteFile(path: String) {
        // Deletes only when the file exists, and ignores the result of delete.
        File(path).run {
            if (exists()) {
                delete()
            }
        }
    }

    fun deleteAttachmentFile(attachmentId: String) {
        FileHelper.INSTANCE.getFile(attachmentId, context).run {
            if (exists()) {
                delete()
            }
        }
    }

    fun clearAttachmentDir() {
        // Removes the whole cache directory, including every attachment file in it.
        FileHelper.getFileCacheDir(context).deleteRecursively()
    }

    fun deleteUploadsForEvent(eventId: String): Int {
        // Returns the number of rows the DAO reports as deleted.
        return uploadItemDao.delete(eventId)
    }

    private fun selectPostObservable(resource: FeedPreviewResource): Observable<ApiResource<FeedEventResource>> {
        // Edit is checked first, so an aborted edit is still sent with putFeedEvent. A null
        // isAborted counts as not aborted.
        return when {
            resource.isEdit -> putFeedEvent(resource)
            resource.isAborted == true -> submitFeedEventFixed(resource)
            else -> postFeedEvent(resource)
        }
    }

    fun getEventStateBlocking(eventId: String) = feedProcessorStateDao.stateBlocking(eventId)

    fun saveState(state: FeedProcessorState) {
        feedProcessorStateDao.insert(state)
    }

    fun saveUpload(uploadItem: UploadItemEntity) {
        uploadItemDao.insert(uploadItem)
    }

    fun observeState(eventId: String): Flowable<LoadState> {
        val initialObservationDate = DateTime.now()

        return feedProcessorStateDao.state(eventId)
            .subscribeOn(Schedulers.io())
            .map { state ->
                val error = state.error

                // Case order matters: handled wins over error, so a handled state without uploaded
                // media shows Loading, and an error wins over retry progress. secondsBetween
                // counts whole seconds, so 3.9 s gives Empty and 4 s gives Progress.
                when {
                    state.getIsHandled() -> if (state.isMediaUploaded) LoadState.Done.INSTANCE else LoadState.Loading.INSTANCE
                    error != FeedProcessorError.None -> LoadState.Error(error)
                    state.retryCount > 0 -> LoadState.Progress(state.progress)
                    // The time is measured from when observeState was called, not from
                    // subscription. Until Seconds.d has passed, a first attempt shows Empty
                    // instead of progress.
                    Seconds.secondsBetween(initialObservationDate, DateTime.now()) > Seconds.THREE -> LoadState.Progress(state.progress)
                    else -> LoadState.Empty.INSTANCE
                }
            }
    }

    fun prepareEventForSend(event: FeedPreviewResource) {
        // Without preview attachments, no state is stored and no upload is scheduled.
        if (event.previewAttachments.isNullOrEmpty()) {
            Timber.i("${event.eventId} No attachments to upload")
        } else {
            // An existing state is reused, with its error cleared and its resource replaced.
            val state = feedProcessorStateDao.stateBlocking(event.eventId)?.apply {
                this.error = FeedProcessorError.None
                this.resource = event
                // Counts distinct entries across the compose attachments and media. remaining
                // subtracts the preview attachments and floors at 0: 3 distinct and 1 preview
                // gives 2, and 1 distinct and 2 preview gives 0.
                attachmentCount = listOfNotNull(event.compose.attachments, event.compose.media).flatten().distinct().size
                remaining = max(attachmentCount - (event.previewAttachments?.size ?: 0), 0)
                // Once media is uploaded, hasVideo stays true.
                hasVideo = isMediaUploaded || event.previewAttachments?.any { it.isVideo } == true
            }
                ?: FeedProcessorState(
                    eventId = event.eventId,
                    resource = event,
                    totalAttachments = event.previewAttachments?.size ?: 0,
                    isUploadingVideo = event.previewAttachments?.any { it.isVideo } == true
                )
            // The state is stored before the upload job for the same eventId is scheduled.
            feedProcessorStateDao.insert(state)
            enqueueUpload(event.eventId)
        }
    }

    fun restartUnsentEvents() {
        // prepareResend runs before the deferred read of all states.
        prepareResend()
        setResendDisposable(Flowable.defer<Any> {
            val states = feedProcessorStateDao.statesBlocking()
            Timber.d("Restarting ${states?.size} unsent feed posts")
            states?.forEach { entity ->
                // set error to None so pending query will pick it up
                feedProcessorStateDao.insert(entity.apply {
                    this.error = FeedProcessorError.None
                })
                // Each stored resource is posted again through sendSilently.
                sendSilently(entity.resource)
            }
            // cleanUp runs only for an empty list, not when the DAO returns null.
            if (states?.isEmpty() == true) {
                cleanUp()
            }
            Flowable.empty()
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onNext = { Timber.d("Checked for events to resend") },
                onComplete = { Timber.d("Check for events to resend complete") },
                onError = errorLogger
            ))
    }

    fun retryFeedEvent(eventId: String): Flowable<ApiResource<FeedEventResource>> {
        // A stored state is preferred and has its error cleared. Otherwise the post is rebuilt
        // from the stored model for currentUserId, and with neither the stream fails with "Nothing
        // to retry". Both paths use postPreview, not sendEntity.
        return Flowable.defer<ApiResource<FeedEventResource>> {
            val state = feedProcessorStateDao.stateBlocking(eventId)
            val post = feedEventDao.getFeedEventModelBlocking(eventId)
            when {
                state != null -> {
                    feedProcessorStateDao.insert(state.apply {
                        error = FeedProcessorError.None
                    })
                    postPreview(state.resource)
                }
                post != null -> {
                    postPreview(ShareBoxPostItem().apply {
                        init(post, null)
                    }.toFeedPreviewResource(currentUserId()))
                }
                else -> Flowable.error(Throwable("Nothing to retry"))
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * BUFFER keeps every emitted item. onFeedEventSent runs once for each item, not on completion.
     */
    fun sendFeedEvent(event: FeedPreviewResource): Flowable<ApiResource<FeedEventResource>> =
        selectPostObservable(event)
            .subscribeOn(Schedulers.io())
            .toFlowable(BackpressureStrategy.BUFFER)
            .doOnNext {
                onFeedEventSent(event)
            }
}
