/*
 * Presenter that sends comment deletes and likes through SyncManager, scheduling a background job
 * when a request errors. It exposes its messenger and uploader to the MessageSender and
 * ImageSource defaults. Each request is subscribed with the matching logging callbacks and its
 * Disposable kept in a field, so a newer request can dispose an older one. Both actions do nothing
 * until isReady() is true, and detachView disposes the like and pending subscriptions before the
 * base detach.
 */
package app.feed.comment3;

import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.core.data.work.jobs.message.DeleteMessageJob;
import com.welleno.android.core.data.work.jobs.message.LikeMessageJob;
import com.welleno.android.ui.base.BasePresenter;
import com.welleno.android.ui.base.BaseView;

import imagesource.ImageSource;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.Objects;

import message.MessageSender;

import app.sync2.MessageRepository;

import app.sync.ConversationMessenger;
import app.sync.SyncManager;

import upload2.MessageUploader;

public final class MessageViewModel extends BasePresenter<BaseView> implements ImageSource<BaseView>, MessageSender<BaseView> {
    /**
     * Subscription of the most recent delete request.
     */
    private Disposable deleteDisposable;
    private Disposable likeDisposable;
    /**
     * Id of the message whose like request likeDisposable currently holds; compared by the next
     * likeMessage call.
     */
    private String likeMessageId;
    private Disposable pendingDisposable;
    private final ConversationMessenger messagingService;
    private final SyncManager dataManager;
    private final MessageUploader uploadService;

    public MessageViewModel(ConversationMessenger messagingService, SyncManager dataManager, MessageUploader uploadService) {
        super();
        this.messagingService = messagingService;
        this.dataManager = dataManager;
        this.uploadService = uploadService;
    }

    @Override
    public void detachView() {
        Disposable likeDisposable = this.likeDisposable;
        if (likeDisposable != null) {
            likeDisposable.dispose();
        }
        Disposable pendingDisposable = this.pendingDisposable;
        if (pendingDisposable != null) {
            pendingDisposable.dispose();
        }
        super.detachView();
    }

    public final void deleteMessage(String messageId) {
        // When not ready the call returns silently, and no fallback job is scheduled either.
        if (!isReady()) {
            return;
        }
        // Disposes any earlier delete subscription regardless of which message it targeted, so
        // only the most recent delete is observed.
        Disposable previous = deleteDisposable;
        if (previous != null) {
            previous.dispose();
        }
        Observable observable = dataManager.deleteMessage(messageId);
        // A failed request is retried later as a background job
        Observable withFallback = observable.doOnError(error -> dataManager.scheduleWork(new DeleteMessageJob(messageId)));
        // rxkotlin's subscribeBy takes onError, onComplete and onNext in that order, so each
        // emitted Message reaches the success logger.
        deleteDisposable = SubscribersKt.subscribeBy(withFallback, DeleteErrorHandler.INSTANCE, DeleteCompleteHandler.INSTANCE,
                new DeleteSuccessLogger(messageId));
    }

    public final void likeMessage(String messageId, boolean didLike) {
        if (!isReady()) {
            return;
        }
        // Only the latest like request per message stays subscribed; rapid toggles drop earlier ones.
        Disposable likeDisposable = this.likeDisposable;
        // Like A then like A again disposes the first request; like A then like B leaves A
        // subscribed and only replaces the stored reference.
        if (likeDisposable != null && Objects.equals(messageId, this.likeMessageId)) {
            likeDisposable.dispose();
        }
        Observable observable = dataManager.likeMessage(messageId, didLike, false);
        // A failed request is retried later as a background job
        Observable withFallback = observable.doOnError(error -> dataManager.scheduleWork(new LikeMessageJob(messageId, didLike)));
        this.likeDisposable = SubscribersKt.subscribeBy(withFallback, LikeErrorHandler.INSTANCE, LikeCompleteHandler.INSTANCE,
                new LikeSuccessLogger(messageId, didLike));
        // Recorded after subscribing so the next call compares against this request's id.
        this.likeMessageId = messageId;
        // A review request follows only a like, never an unlike.
        if (didLike) {
            dataManager.requestReview();
        }
    }

    @Override
    public ConversationMessenger getMessageStore() {
        return messagingService;
    }

    /**
     * Delegates to the MessageSender helper, passing this presenter as the sender.
     */
    public void sendMessage(String body, BasicConversationItem item, boolean retry) {
        MessageSender.MessageSenderHelper.sendMessage(this, body, item, retry);
    }

    @Override
    public MessageUploader getUploadStore() {
        return uploadService;
    }
}
