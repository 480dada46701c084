/*
 * Presenter behind a reply area. It caches per-conversation drafts, sends edited, new, plain and
 * quick-reply messages, and posts throttled typing notices. Each send subscribes a fresh observer
 * that, on the main thread, hands the sent Message or a failure result to the view and reports
 * errors to it. Typing events pass through a transformer that throttles them, posts each through
 * TypingRequestMapper and logs the outcome. That subscription lives in a CompositeDisposable that
 * is cleared on each rebind. Image uploads are delegated to ImageSource helpers.
 */
package com.welleno.android.ui.base.reply;

import android.net.Uri;
import android.text.TextUtils;

import app.clientaction.ClientActionHandler;
import app.conversation.reply.MessageSentUiModel;
import app.conversation.reply.ReplyAreaCache;
import app.conversation.reply.ReplyAreaCacheItem;
import app.sync.ConversationMessenger;
import app.sync.SyncManager;
import app.ui.state.UiModel;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.remote.message.NewMessage;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.ui.base.BasePresenter;
import imagesource.ImageSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import java.util.List;
import java.util.concurrent.TimeUnit;
import logging.Logger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import quickreply.QuickReplyUiEvent;
import upload2.MessageUploader;
import upload2.UploadProgress;

public final class ReplyPresenter extends BasePresenter<ReplyView> implements ImageSource<ReplyView> {
    private final ConversationMessenger messagingService;
    private final MessageUploader uploadService;
    private final SyncManager dataManager;
    private final ClientActionHandler clientActionService;
    private final ReplyAreaCache replyAreaCache;
    /**
     * Holds only the typing subscription. Send subscriptions are not added here, so they run to
     * completion on their own.
     */
    private final CompositeDisposable disposables;

    public ReplyPresenter(
            ConversationMessenger messagingService,
            ClientActionHandler clientActionService,
            MessageUploader uploadService,
            SyncManager dataManager,
            ReplyAreaCache replyAreaCache
    ) {
        Intrinsics.checkNotNullParameter(messagingService, "messagingService");
        Intrinsics.checkNotNullParameter(clientActionService, "clientActionService");
        Intrinsics.checkNotNullParameter(uploadService, "uploadService");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(replyAreaCache, "replyAreaCache");
        this.messagingService = messagingService;
        this.clientActionService = clientActionService;
        this.uploadService = uploadService;
        this.dataManager = dataManager;
        this.replyAreaCache = replyAreaCache;
        disposables = new CompositeDisposable();
    }

    public final void cacheReply(String conversationId, String message, BasicConversationItem basicConversationItem) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(message, "message");
        // basicConversationItem may be null; only the id and the message text are null-checked.
        replyAreaCache.upsert(conversationId, message, basicConversationItem);
    }

    public final void clearReplyArea(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        replyAreaCache.remove(conversationId);
    }

    public final ReplyAreaCacheItem getReplyArea(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        return replyAreaCache.get(conversationId);
    }

    public final void bindTypingEvents(Observable<String> typingEvents) {
        Intrinsics.checkNotNullParameter(typingEvents, "typingEvents");
        // When isReady() is false the typing events are never subscribed.
        if (isReady()) {
            CompositeDisposable compositeDisposable = disposables;
            // Clearing first disposes any earlier typing stream, so rebinding never leaves two
            // streams posting typing at once.
            compositeDisposable.clear();
            Observable<UiModel<Object>> observable2 = createTypingObservable(typingEvents);
            Consumer<UiModel<Object>> consumer = createTypingConsumer();
            compositeDisposable.add(
                observable2.subscribe(consumer)
            );
        }
    }

    public final void sendEditedMessage(BasicConversationItem basicConversationItem, String str) {
        Intrinsics.checkNotNullParameter(basicConversationItem, "conversationItem");
        // Null or empty text sends nothing, and isReady() must also hold.
        if (isReady() && str != null && !TextUtils.isEmpty(str)) {
            // The edit is keyed by the conversation item's id, and its result is delivered on the
            // main thread through a new send observer.
            messagingService.sendEditedMessage(basicConversationItem.getId(), str)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSendObserver());
        }
    }

    public final void sendNewMessage(String conversationId, NewMessage newMessage, boolean z) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(newMessage, "newMessage");
        // Unlike the other sends, this one checks only that a view is attached, not isReady(), and
        // it does not inspect the message content.
        ReplyView view = getView();
        if (view != null) {
            messagingService.sendNewMessage(conversationId, newMessage, z)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSendObserver());

        }
    }

    public final void sendReply(String conversationId, String str2, String str3, boolean z) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // str2 is the message text, and null or empty text sends nothing. str3 and z pass to
        // sendPlainMessage unchanged.
        if (isReady() && str2 != null && str2.length() != 0) {
            messagingService.sendPlainMessage(conversationId, str2, str3, z)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSendObserver());
        }
    }

    public final void sendQuickReply(String conversationId, QuickReplyUiEvent quickReplyUiEvent) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(quickReplyUiEvent, "quickReplyEvent");
        // The label is sent as a plain reply first. If the label is empty nothing is sent, but the
        // client action below can still run.
        sendReply(conversationId, quickReplyUiEvent.getLabel(), null, false);
        if (!TextUtils.isEmpty(quickReplyUiEvent.getClientAction()) && isReady()) {
            // The $default variant with mask 2 leaves the second parameter at its default instead
            // of the null passed here; the trailing null fills the marker slot.
            ClientActionHandler.processClientAction$default(clientActionService, quickReplyUiEvent.getClientAction(), null, conversationId, 2, null);
        }
    }

    private Observable<UiModel<Object>> createTypingObservable(Observable<String> observable) {
        ObservableTransformer<String, UiModel<Object>> transformer = createTypingTransformer();
        Observable<UiModel<Object>> composed = observable.compose(transformer);
        Intrinsics.checkNotNullExpressionValue(composed, "events.compose(typingTransformer())");
        return composed;
    }

    private DisposableObserver<Message> createSendObserver() {
        // A new observer is created for each send, because a DisposableObserver can be subscribed
        // only once.
        return new DisposableObserver<Message>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Message message) {
                Intrinsics.checkNotNullParameter(message, "message");
                ReplyView view = getView();
                if (view != null) {
                    // The result is dropped if no view is attached when it arrives.
                    view.showSendResult(new MessageSentUiModel(message));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "e");
                Logger.AppLog.e(throwable, "error sending message");
                ReplyView view = getView();
                if (view != null) {
                    // The view first gets a MessageSentUiModel whose first argument is left at its
                    // default (mask 1), and then the error itself.
                    view.showSendResult(new MessageSentUiModel(null, 1, null));
                }
                ReplyView replyView = getView();
                if (replyView != null) {
                    replyView.onError(throwable);
                }
            }
        };
    }

    private Consumer<UiModel<Object>> createTypingConsumer() {
        Consumer<UiModel<Object>> consumer = uiModel -> ReplyPresenter.logTypingResult(uiModel);
        return consumer;
    }

    private static void logTypingResult(UiModel<Object> uiModel) {
        // A success is logged at debug level. A model that is neither a success nor carries an
        // error is not logged.
        if (uiModel.getSuccess()) {
            Logger.AppLog.debug("Marked as typing");
        } else if (uiModel.getError() != null) {
            Logger.AppLog.e(uiModel.getError(), "Error marking as typing");
        }
    }

    private ObservableTransformer<String, UiModel<Object>> createTypingTransformer() {
        ReplyPresenter self = this;
        // Captures this presenter, so each composed stream posts typing through its data manager.
        ObservableTransformer<String, UiModel<Object>> transformer = source -> ReplyPresenter.throttleTyping(self, source);
        return transformer;
    }

    // Sends at most one typing request per second.
    private static ObservableSource throttleTyping(ReplyPresenter self, Observable events) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intrinsics.checkNotNullParameter(events, "it");
        // throttleFirst passes the first event and drops the rest for one second. For example,
        // events at 0 ms, 300 ms and 1200 ms post at 0 ms and 1200 ms.
        Observable throttled = events.throttleFirst(1, TimeUnit.SECONDS);
        Function1 mapper = new TypingRequestMapper(self);
        // flatMap lets a slow request overlap the next one instead of waiting for it to finish.
        Observable flattened = throttled.flatMap(o -> applyTypingMapper(mapper, o));
        // Results move to the main thread before the consumer logs them.
        return flattened.observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applyTypingMapper(Function1 mapper, Object object) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (ObservableSource) mapper.invoke(object);
    }

    public Observable<UploadProgress> uploadImage(
        Uri uri,
        String str, String str2, String str3, String str4, boolean z) {
        // Delegates to the shared ImageSource helper with this presenter as the source; every
        // other argument passes through unchanged.
        return ImageSource.ImageSourceHelper.fetchContent(this, uri, str, str2, str3, str4, z);
    }

    @Override
    public MessageUploader getUploadStore() {
        return uploadService;
    }

    public Observable<UploadProgress> uploadImages(
        Uri uri,
        List<? extends ImageSize> list,
        String str, String str2, String str3, String str4, boolean z) {
        // Same as uploadImage, plus the list of image sizes passed to the helper.
        return ImageSource.ImageSourceHelper.fetchSizedContent(this, uri, list, str, str2, str3, str4, z);
    }

    /**
     * Static accessor that lets TypingRequestMapper reach the private data manager.
     */
    public static final SyncManager getDataManager(ReplyPresenter presenter) {
        return presenter.dataManager;
    }

    public final void refreshData() {
        // Only forwards to the data manager's requestReview; no result is observed here.
        dataManager.requestReview();
    }
}
