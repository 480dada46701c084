/*
 * Shares an existing message or uploads picked attachments to several recipients, and reports the
 * outcome to a ShareView. Each public entry point returns at once unless isReady is true. It then
 * builds an Rx chain that does the work on the io scheduler and delivers results on the main
 * thread. Every subscription goes into one CompositeDisposable, which detachView clears before the
 * base class detaches the view. Success is reported with showSharedTo and failure with
 * showShareError or showUploadError.
 */
package com.welleno.android.ui.share;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.Pair;
import kotlin.Unit;

import com.welleno.android.core.data.model.remote.message.NewMessage;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;

import app.sync.ConversationMessenger;
import app.sync.SyncManager;

import upload2.MessageUploader;
import upload2.UploadProgress;

import app.util.AttachmentUtilsKt;
import app.util.TextUtilsKt;
import app.util.UriUtilsKt;
import kotlin.collections.CollectionsKt;

public final class ShareMessagePresenter extends BasePresenter<ShareView> {

    private final ConversationMessenger messagingService;
    private final SyncManager dataManager;
    private final MessageUploader uploadService;
    /**
     * Holds every share and upload subscription this presenter starts, so that a single clear in
     * detachView disposes all of them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ShareMessagePresenter(SyncManager dataManager, ConversationMessenger messagingService, MessageUploader uploadService) {
        this.dataManager = dataManager;
        this.messagingService = messagingService;
        this.uploadService = uploadService;
    }

    /**
     * Carries over only the stored item's text and message type; every other field of the outgoing
     * message is left empty or null.
     */
    private NewMessage toNewMessage(ConversationItem it) {
        // The omitted fields are passed as their default, null.
        return new NewMessage("", it.getText(), null, it.getMessageType(), null, null, null, null, null);
    }

    private Observable<UploadProgress> uploadAttachment(String recipient, Uri uri) {
        // Each call generates a fresh message id, so every attachment and recipient pair is sent
        // as its own message.
        return dropProgress(uploadService.sendConversationAttachmentUri(uri, recipient, TextUtilsKt.generateMessageId(), null, null, false));
    }

    private Observable<UploadProgress> uploadImage(String recipient, Uri uri) {
        // Images are sent in two sizes, MEDIUM and LARGEST_ATTACHMENT, unlike the generic
        // attachment path.
        return dropProgress(uploadService.sendConversationPhotoUri(uri, CollectionsKt.listOf(ImageSize.MEDIUM, ImageSize.LARGEST_ATTACHMENT), recipient, TextUtilsKt.generateMessageId(), null, null, false));
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }

    public void shareMessage(List<String> recipients, String messageId) {
        // Only the first conversation item emitted is used because of take(1), so the share
        // happens once even if the source keeps emitting. shareToConversations runs in doOnNext on
        // the io thread, before the result is moved to the main thread.
        if (!isReady()) return;
        // Mask 2: onComplete keeps its default.
        disposables.add(SubscribersKt.subscribeBy(dataManager.getConversationItem(messageId)
                        .take(1L)
                        .subscribeOn(Schedulers.io())
                        .doOnNext(convo -> messagingService.shareToConversations(recipients, toNewMessage(convo)))
                        .observeOn(AndroidSchedulers.mainThread()), error -> {
                    // Any failure, whether in loading the item or in the share call, ends the
                    // chain, and the view is told only if it is still attached.
                    Logger.INSTANCE.e(error, "Error sharing messages");
                    ShareView view = getView();
                    if (view != null) {
                        view.showShareError();
                    }
                    return Unit.INSTANCE;
                }, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, convo -> {
                    // Runs on the main thread after shareToConversations has returned for the
                    // single item.
                    getView().showSharedTo(recipients);
                    return Unit.INSTANCE;
                }));
    }

    public void sendAttachments(List<? extends Uri> attachments, List<String> recipients, ContentResolver contentResolver) {
        if (!isReady()) return;

        // Builds the cross product of attachments and recipients. For example, 2 files and 3
        // recipients give 6 pairs, and each pair is uploaded separately.
        List<Pair<Uri, String>> uriPairs = new ArrayList<>();
        for (Uri uri : attachments) {
            for (String recipient : recipients) {
                uriPairs.add(new Pair<>(uri, recipient));
            }
        }

        // Collects upload ids across emissions; being a set, it counts each distinct id once.
        Set<String> uploadedIds = new LinkedHashSet<>();
        // flatMap subscribes to the uploads without waiting for earlier ones, so their results can
        // arrive in any order.
        Observable<UploadProgress> uploads = Observable.fromIterable(uriPairs).subscribeOn(Schedulers.io())
                .flatMap(
                        pair -> {
                            Uri uri = pair.component1();
                            String recipient = pair.component2();

                            // The MIME type resolved through the ContentResolver decides whether a
                            // pair goes to the image upload or the generic attachment upload.
                            String mimeType = UriUtilsKt.getMimeType(uri, contentResolver);
                            Logger.INSTANCE.d("THREAD: " + Thread.currentThread().getName());
                            if (AttachmentUtilsKt.isImageMimeType(mimeType)) {
                                return uploadImage(recipient, uri);
                            }
                            return uploadAttachment(recipient, uri);
                        }
                )
                .observeOn(AndroidSchedulers.mainThread());
        // Mask 2: onComplete keeps its default.
        disposables.add(SubscribersKt.subscribeBy(uploads, error -> {
                    // A single failed upload ends the merged stream, so no later progress is
                    // delivered and showSharedTo is not reached.
                    Logger.INSTANCE.e(error, "Error uploading message");
                    ShareView view = getView();
                    if (view != null) {
                        view.showUploadError();
                    }
                    return Unit.INSTANCE;
                }, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, progress -> {
                    String uploadId = progress.getUploadId();
                    uploadedIds.add(uploadId == null ? "" : uploadId);
                    // Completion is reached only when the number of distinct ids equals the number
                    // of pairs. With 2 files and 3 recipients, the view is told after the sixth
                    // distinct id.
                    if (uploadedIds.size() == attachments.size() * recipients.size()) {
                        getView().showSharedTo(recipients);
                    }
                    return Unit.INSTANCE;
                }));
    }

    /**
     * Keeps only the first UploadProgress an upload emits, so each pair contributes at most one
     * item to the merged stream.
     */
    private Observable<UploadProgress> dropProgress(Observable<UploadProgress> uploadFunction) {
        return uploadFunction
                .take(1);
    }
}
