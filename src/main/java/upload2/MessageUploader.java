/*
 * Sends conversation photos, attachments, group photos and account photos to the server as
 * multipart posts, and reports their progress. Every upload is keyed by its uri path. The HTTP
 * subscription is kept in pendingUploads so a repeat or cancelUpload can dispose it. Request
 * bodies, response handlers and cancelUpload all push items into the shared progressSubject, and
 * each caller gets that relay filtered to its own key, starting with a 0% item. Message uploads
 * first insert the message locally, post it with its attachment, re-insert it with the flag true
 * if the post fails, and on success sync, record the action and delete the temporary file.
 */
package upload2;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.attachments.images.AttachmentImages;
import app.attachments.images.ImageResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.network.ServiceFactory;
import app.sync.ConfigManager;
import app.sync.SyncManager;
import app.sync2.MessageRepository;
import app.util.ErrorHandlerKt;
import app.util.FileUtilsKt;
import app.util.MimeUtilsKt;
import app.util.TextUtilsKt;
import app.util.UriUtilsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.message.AttachmentAdditionalData;
import com.welleno.android.core.data.model.remote.message.NewMessage;
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.core.data.remote.AuthenticatedService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

public final class MessageUploader {
    private final ServiceFactory apiClient;
    private final SyncManager dataManager;
    private final ConfigManager configManager;
    private final AttachmentImages imageCache;
    private final Context context;
    /**
     * Synchronized because entries are added from io-scheduler threads and read by cancelUpload. A
     * new upload under an existing key disposes the older subscription before replacing it.
     */
    private final Map<String, Disposable> pendingUploads = Collections.synchronizedMap(new LinkedHashMap<String, Disposable>());
    /**
     * Shared by all uploads, so every caller must filter by its key. A PublishRelay emits no
     * terminal events, so streams built on it end only when the caller disposes them.
     */
    private final PublishRelay<UploadProgress> progressSubject = PublishRelay.create();
    private final AuthenticatedService getService() {
        return this.apiClient.getUploadAccessTokenService();
    }
    private final MultipartBody.Part buildFilePart(Uri uri, Context context, String fileName, PublishRelay<UploadProgress> relay2) {
        RequestBody requestBody;
        if (Intrinsics.areEqual((Object)"content", (Object)uri.getScheme())) {
            String mimeType = MimeUtilsKt.getMimeType(uri.toString());
            MediaType mediaType = MediaType.Companion.parse(mimeType != null ? mimeType : "image/*");
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue((Object)contentResolver, (String)"getContentResolver(...)");
            String string = fileName;
            // The request body gets "" for a null name, but the form filename below is
            // "upload_file" only when fileName is null; an empty name is sent as is.
            if (string == null) string = "";
            requestBody = new UriRequestBody(mediaType, contentResolver, uri, string, relay2, 0, 32, null);
        } else {
            String mimeType = MimeUtilsKt.getMimeType(uri.toString());
            MediaType mediaType = MediaType.Companion.parse(mimeType != null ? mimeType : "image/*");
            // Callers check that uri.getPath() is non-null before calling this, which this branch
            // depends on.
            String path = uri.getPath();
            File file = new File(path);
            requestBody = new FileUploadBody(mediaType, file, relay2, 0, 8, null);
        }
        MultipartBody.Part filePart = MultipartBody.Part.Companion.createFormData("attachment", fileName == null ? "upload_file" : fileName, requestBody);
        return filePart;
    }

    /**
     * The conversation-file path: the upload is typed "attachment", and every progress item also
     * goes through FileUploadCompletionHandler, which acts only on success.
     */
    private final Observable<UploadProgress> uploadConversationFile(File file, NewMessage newMessage, String fileName, String conversationId, String attachmentId, String mediaType, boolean syncImmediately) {
        Observable<UploadProgress> observableUploadWithMessage = uploadWithMessage(Uri.fromFile(file), newMessage, fileName, conversationId, mediaType, attachmentId, "attachment");
        final Function1 completionHandler = new FileUploadCompletionHandler(syncImmediately, this, file);

        Observable<UploadProgress> observableDoOnNext = observableUploadWithMessage.doOnNext(o -> completionHandler.invoke(o));
        Intrinsics.checkNotNullExpressionValue((Object)observableDoOnNext, (String)"doOnNext(...)");
        return observableDoOnNext;
    }

    /**
     * defer delays the local insert and the POST until subscription and runs them on the io
     * scheduler. Each new subscription repeats both.
     */
    private final Observable<UploadProgress> uploadWithMessage(final Uri uri, final NewMessage message, final String fileName, final String conversationId, final String mediaType, final String attachmentId, final String type) {
        Observable observableSubscribeOn = Observable.defer(
            () -> startMessageUpload(this, conversationId, message, type, uri, fileName, mediaType, attachmentId)
        ).subscribeOn(Schedulers.io());

        Intrinsics.checkNotNullExpressionValue((Object)observableSubscribeOn, (String)"subscribeOn(...)");
        return observableSubscribeOn;
    }

    /**
     * Builds one message upload. It first stores the message locally with the flag false, then
     * starts the POST, then returns the caller's filtered progress stream.
     */
    private static final ObservableSource startMessageUpload(MessageUploader messageUploader, String conversationId, NewMessage newMessage, String type, Uri uri, String fileName, String mediaType, String attachmentId) {
        MessageRepository.DefaultImpls.insertLocalMessage(messageUploader.dataManager, conversationId, newMessage, type, false);
        String uriPath = UriUtilsKt.getUriPath(uri);
        // The key comes from UriUtilsKt.getUriPath, but the null check uses uri.getPath(). The
        // local message is already inserted even when this check fails.
        Object object = uri != null ? uri.getPath() : null;
        if (object == null) {
            Observable observableError = Observable.error(new Throwable("Unable to access photo."));
            Intrinsics.checkNotNullExpressionValue((Object)observableError, (String)"error(...)");
            return observableError;
        } else {
            MultipartBody.Part filePart = messageUploader.buildFilePart(uri, messageUploader.context, fileName, messageUploader.progressSubject);
            // Disposes any earlier upload with the same key, so only the newest request for a file
            // reports under that key.
            Disposable disposable = (Disposable)messageUploader.pendingUploads.get(uriPath);
            if (disposable != null) disposable.dispose();
            AuthenticatedService service = messageUploader.getService();
            MultipartBody.Part.Companion partFactory = MultipartBody.Part.Companion;
            MultipartBody.Part attachmentIdPart = partFactory.createFormData("attachment_id", attachmentId);
            String aliasId = newMessage.getAliasId();
            // The alias_id part is added only when the message has an alias id; otherwise null is
            // passed in its place.
            Observable observablePostAttachment = service.postConversationAttachment(conversationId, newMessage.getId(), mediaType, attachmentIdPart, aliasId != null ? partFactory.createFormData("alias_id", aliasId) : null, filePart);
            final Function1 errorHandler = new UploadErrorHandler(messageUploader, conversationId, newMessage, type);
            // doOnError stores the message again with the flag true before the error reaches the
            // ErrorForwarder consumer.
            Observable observableDoOnError = observablePostAttachment.doOnError(o -> errorHandler.invoke(o));
            // The request is subscribed here and owned by pendingUploads, not by the returned
            // stream. Disposing the returned stream does not stop the POST; cancelUpload does.
            Disposable upload = observableDoOnError.subscribe(new ConsumerAdapter(new UploadResponseHandler(messageUploader, uriPath)), new ConsumerAdapter(new ErrorForwarder(messageUploader, uriPath)), SuccessLogAction.INSTANCE);
            messageUploader.pendingUploads.put(uriPath, upload);
            Logger.appLog.log("UploadObserverSize " + messageUploader.pendingUploads.size());
            // The caller first sees an in-progress item at 0 for this key, then any relay item
            // that NameMatcher accepts for the same uri path.
            Observable observableStartWith = messageUploader.progressSubject.filter(new PredicateAdapter(new NameMatcher(uriPath)))
                    .startWith(UploadProgress.factory.createInProgress(0, uriPath, fileName));
            Intrinsics.checkNotNullExpressionValue((Object)observableStartWith, (String)"startWith(...)");
            return observableStartWith;
        }
    }

    private final Observable<UploadProgress> uploadPhotoFile(File file, String fileName, String conversationId, String messageId, String attachmentId, String mediaType, String additionalData, boolean syncImmediately) {
        Uri uriFromFile = Uri.fromFile(file);
        NewMessage.Companion companion = NewMessage.Companion;
        String string2 = context.getString(R.string.uploading_x, context.getString(R.string.message));

        Intrinsics.checkNotNullExpressionValue((Object)string2, "message");
        String photoId = attachmentId;
        String url = FileUtilsKt.getUriForFile(file, context).toString();

        PhotoAdditionalData photoAdditionalData = new PhotoAdditionalData(photoId, url, fileName, null, null, null, null, null, null);
        NewMessage newMessage = companion.photoMessage(messageId, string2, photoAdditionalData, mediaType, additionalData);
        Observable<UploadProgress> observableUploadWithMessage = uploadWithMessage(uriFromFile, newMessage, fileName, conversationId, mediaType, attachmentId, "pic");
        final Function1 handler4 = new UploadCompletionHandler(syncImmediately, this, file);

        Observable<UploadProgress> observableDoOnNext = observableUploadWithMessage.doOnNext(o -> handler4.invoke(o));
        Intrinsics.checkNotNullExpressionValue((Object)observableDoOnNext, (String)"doOnNext(...)");
        return observableDoOnNext;
    }

    /**
     * Unlike message uploads, this inserts no local message and adds no completion handler. The
     * POST starts as soon as this method is called, not when the caller subscribes.
     */
    public final Observable<UploadProgress> uploadConversationPhoto(Uri uri, String conversationId) {
        Intrinsics.checkNotNullParameter((Object)conversationId, (String)"conversationId");
        String simpleName = uri != null ? UriUtilsKt.getFileName(uri, this.context.getContentResolver()) : null;
        if (simpleName == null) {
            // A name that cannot be resolved becomes "", so the form filename is "" rather than
            // "upload_file".
            simpleName = "";
        }
        String uriPath = UriUtilsKt.getUriPath(uri);
        Object fileUri = uri != null ? uri.getPath() : null;
        if (fileUri == null) {
            Observable observableError = Observable.error(new Throwable("Unable to access photo."));
            Intrinsics.checkNotNullExpressionValue((Object)observableError, (String)"error(...)");
            return observableError;
        } else {
            MultipartBody.Part filePart = this.buildFilePart(uri, this.context, simpleName, this.progressSubject);
            Disposable disposable = (Disposable)this.pendingUploads.get(uriPath);
            if (disposable != null) disposable.dispose();
            Observable observablePost = this.getService().postConversationPhoto(conversationId, filePart);
            Disposable upload = observablePost.subscribe(new ConsumerAdapter(new UploadResponseHandler(this, uriPath)), new ConsumerAdapter(new ErrorForwarder(this, uriPath)), SuccessLogAction.INSTANCE);
            this.pendingUploads.put(uriPath, upload);
            Logger.appLog.log("UploadObserverSize " + this.pendingUploads.size());
            Observable observableStartWith = this.progressSubject.filter(new PredicateAdapter(new NameMatcher(uriPath)))
                    .startWith(UploadProgress.factory.createInProgress(0, uriPath, simpleName));
            Intrinsics.checkNotNullExpressionValue((Object)observableStartWith, (String)"startWith(...)");
            return observableStartWith;
        }
    }

    /**
     * Same flow as uploadConversationPhoto, but posts to the group photo endpoint for groupId.
     */
    public final Observable<UploadProgress> uploadGroupPhoto(Uri uri, String groupId) {
        Intrinsics.checkNotNullParameter((Object)groupId, (String)"groupId");
        String simpleName = uri != null ? UriUtilsKt.getFileName(uri, this.context.getContentResolver()) : null;
        if (simpleName == null) {
            simpleName = "";
        }
        String uriPath = UriUtilsKt.getUriPath(uri);
        Object fileUri = uri != null ? uri.getPath() : null;
        if (fileUri == null) {
            Observable observableError = Observable.error(new Throwable("Unable to access photo."));
            Intrinsics.checkNotNullExpressionValue((Object)observableError, (String)"error(...)");
            return observableError;
        } else {
            MultipartBody.Part filePart = this.buildFilePart(uri, this.context, simpleName, this.progressSubject);
            Disposable disposable = (Disposable)this.pendingUploads.get(uriPath);
            if (disposable != null) disposable.dispose();
            Observable observablePost = this.getService().postGroupPhoto(groupId, filePart);
            Disposable upload = observablePost.subscribe(new ConsumerAdapter(new UploadResponseHandler(this, uriPath)), new ConsumerAdapter(new ErrorForwarder(this, uriPath)), SuccessLogAction.INSTANCE);
            this.pendingUploads.put(uriPath, upload);
            Logger.appLog.log("UploadObserverSize " + this.pendingUploads.size());
            Observable observableStartWith = this.progressSubject.filter(new PredicateAdapter(new NameMatcher(uriPath)))
                    .startWith(UploadProgress.factory.createInProgress(0, uriPath, simpleName));
            Intrinsics.checkNotNullExpressionValue((Object)observableStartWith, (String)"startWith(...)");
            return observableStartWith;
        }
    }

    /**
     * Same flow as uploadConversationPhoto, but posts to the account photo endpoint with no id.
     */
    public final Observable<UploadProgress> uploadAccountPhoto(Uri uri) {
        String simpleName = uri != null ? UriUtilsKt.getFileName(uri, this.context.getContentResolver()) : null;
        if (simpleName == null) {
            simpleName = "";
        }
        String uriPath = UriUtilsKt.getUriPath(uri);
        Object fileUri = uri != null ? uri.getPath() : null;
        if (fileUri == null) {
            Observable observableError = Observable.error(new Throwable("Unable to access photo."));
            Intrinsics.checkNotNullExpressionValue((Object)observableError, (String)"error(...)");
            return observableError;
        } else {
            MultipartBody.Part filePart = this.buildFilePart(uri, this.context, simpleName, this.progressSubject);
            Disposable disposable = (Disposable)this.pendingUploads.get(uriPath);
            if (disposable != null) disposable.dispose();
            Observable observablePost = this.getService().postAccountPhoto(filePart);
            Disposable upload = observablePost.subscribe(new ConsumerAdapter(new UploadResponseHandler(this, uriPath)), new ConsumerAdapter(new ErrorForwarder(this, uriPath)), SuccessLogAction.INSTANCE);
            this.pendingUploads.put(uriPath, upload);
            Logger.appLog.log("UploadObserverSize " + this.pendingUploads.size());
            Observable observableStartWith = this.progressSubject.filter(new PredicateAdapter(new NameMatcher(uriPath)))
                    .startWith(UploadProgress.factory.createInProgress(0, uriPath, simpleName));
            Intrinsics.checkNotNullExpressionValue((Object)observableStartWith, (String)"startWith(...)");
            return observableStartWith;
        }
    }

    /**
     * uploadId must be the uri path key used when the upload started, or nothing is disposed. A
     * "started" item is still pushed for that key. With a messageId, the message is also deleted;
     * only errors from that delete are acted on, by logging.
     */
    public final void cancelUpload(String uploadId, String messageId) {
        Intrinsics.checkNotNullParameter((Object)uploadId, (String)"uploadId");
        Disposable disposable = (Disposable)this.pendingUploads.get(uploadId);
        if (disposable != null) disposable.dispose();
        this.progressSubject.accept(UploadProgress.factory.createStarted(uploadId));
        if (messageId != null) {
            Observable observableDelete = this.dataManager.deleteMessage(messageId);
            SubscribersKt.subscribeBy(observableDelete, ErrorHandlerKt.getErrorLogger(), (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, (kotlin.jvm.functions.Function1<Object, kotlin.Unit>) it -> kotlin.Unit.INSTANCE);
        }
    }


    /**
     * A mask with bit 2 set replaces messageId with null before delegating; marker is not read.
     */
    public static void cancelUploadDefault(MessageUploader uploader, String uploadId, String messageId, int mask, Object marker) {
        if ((mask & 2) != 0) {
            messageId = null;
        }
        uploader.cancelUpload(uploadId, messageId);
    }

    @SuppressLint(value={"CheckResult"})
    public final void deleteTempFile(final File file) {
        Intrinsics.checkNotNullParameter((Object)file, (String)"file");

        Observable observableSubscribeOn = Observable.defer(
            () -> {
                Logger.appLog.log("Deleting temp file " + UriUtilsKt.getFilePath(file));
                file.delete();
                return Observable.empty();
            }
        ).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue((Object)observableSubscribeOn, (String)"subscribeOn(...)");
        SubscribersKt.subscribeBy(observableSubscribeOn, ErrorHandlerKt.getErrorLogger(), (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, (kotlin.jvm.functions.Function1<Object, kotlin.Unit>) it -> kotlin.Unit.INSTANCE);
    }

    /**
     * Re-sends an attachment whose data already names a temporary file. That field is read as a
     * plain path, not parsed as a uri. The stream is also moved to the io scheduler.
     */
    public final Observable<UploadProgress> sendConversationAttachment(String conversationId, String messageId, AttachmentAdditionalData attachmentData, String mediaType, String additionalData, boolean syncImmediately) {
        Intrinsics.checkNotNullParameter((Object)conversationId, (String)"conversationId");
        Intrinsics.checkNotNullParameter((Object)messageId, (String)"messageId");
        Intrinsics.checkNotNullParameter((Object)attachmentData, (String)"attachmentData");
        File file = new File(attachmentData.getTemporaryUri());
        NewMessage.Companion companion = NewMessage.Companion;

        String string = this.context.getString(R.string.uploading_x, this.context.getString(R.string.attachment));

        Intrinsics.checkNotNullExpressionValue((Object)string, "attachmentMessage");
        NewMessage attachmentMessage = companion.attachmentMessage(messageId, string, attachmentData, mediaType, additionalData);
        String fileName = attachmentData.getFileName();
        // A null file name becomes "" for both the message upload and the form part.
        Observable<UploadProgress> observableSubscribeOn = this.uploadConversationFile(file, attachmentMessage, fileName == null ? "" : fileName, conversationId, attachmentData.getId(), mediaType, syncImmediately).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue((Object)observableSubscribeOn, (String)"subscribeOn(...)");
        return observableSubscribeOn;
    }
    public final Observable<UploadProgress> sendConversationFile(String fileUri, String conversationId, String messageId, String fileName, String attachmentId, String mediaType, String additionalData, boolean syncImmediately) {
        Intrinsics.checkNotNullParameter((Object)fileUri, (String)"fileUri");
        Intrinsics.checkNotNullParameter((Object)conversationId, (String)"conversationId");
        Intrinsics.checkNotNullParameter((Object)messageId, (String)"messageId");
        Intrinsics.checkNotNullParameter((Object)fileName, (String)"fileName");
        Intrinsics.checkNotNullParameter((Object)attachmentId, (String)"attachmentId");
        // The file is expected in the app's file cache directory under the name attachmentId, and
        // it is sent through the photo-message path with type "pic".
        return this.uploadPhotoFile(new File(app.util.FileHelper.getFileCacheDir(context), attachmentId), fileName, conversationId, messageId, attachmentId, mediaType, additionalData, syncImmediately);
    }
    /**
     * attachmentId, size and name are read on the calling thread. The copy into the cache runs on
     * the io scheduler at subscription, and AttachmentMessageSender then starts the upload for the
     * copied file.
     */
    public final Observable<UploadProgress> sendConversationAttachmentUri(final Uri uri, final String conversationId, final String messageId, final String mediaType, final String additionalData, final boolean syncImmediately) {
        Intrinsics.checkNotNullParameter((Object)uri, (String)"contentUri");
        Intrinsics.checkNotNullParameter((Object)conversationId, (String)"conversationId");
        Intrinsics.checkNotNullParameter((Object)messageId, (String)"messageId");
        final String attachmentId = TextUtilsKt.generateAppId();
        final long fileSize = UriUtilsKt.getFileSize(uri, this.context.getContentResolver());
        final String name = UriUtilsKt.getFileName(uri, this.context.getContentResolver());

        Observable observableSubscribeOn = Observable.defer(
            () -> {
                File file = FileCopier.copyToCache(this.context, uri, attachmentId);
                // A failed copy ends the stream with an error, and no local message is inserted.
                if (file == null) return Observable.error(new Throwable("Error creating temporary file"));
                return Observable.just(file);
            }
        ).subscribeOn(Schedulers.io());
        final Function1 attachmentSender = new AttachmentMessageSender(attachmentId, name, fileSize, this, messageId, mediaType, additionalData, conversationId, syncImmediately);
        Observable observableFlatMap = observableSubscribeOn.flatMap(o -> (ObservableSource)attachmentSender.invoke(o));
        Intrinsics.checkNotNullExpressionValue((Object)observableFlatMap, (String)"flatMap(...)");
        return observableFlatMap;
    }
    /**
     * Caches the sized images first; then each ImageResult from loadSizedImages triggers a copy of
     * the original uri into the cache under photoId and a photo-message upload of that copy.
     * photoId serves as both the cache name and the attachment id.
     */
    public final Observable<UploadProgress> sendConversationPhotoUri(final Uri uri, List<? extends ImageSize> localCacheSizes, final String conversationId, final String messageId, final String mediaType, final String additionalData, final boolean syncImmediately) {
        Intrinsics.checkNotNullParameter((Object)uri, (String)"contentUri");
        Intrinsics.checkNotNullParameter(localCacheSizes, (String)"localCacheSizes");
        Intrinsics.checkNotNullParameter((Object)conversationId, (String)"conversationId");
        Intrinsics.checkNotNullParameter((Object)messageId, (String)"messageId");
        final String photoId = TextUtilsKt.generateAppId();
        final String simpleName = UriUtilsKt.getFileName(uri, this.context.getContentResolver());
        Observable observableLoad = this.imageCache.loadSizedImages(uri, this.configManager.getImageBaseUrl(), photoId, localCacheSizes);

        // Copies the picked image into a temporary file once the sized images are cached
        final class TempFileResolver extends Lambda<ObservableSource<? extends File>> implements Function1<ImageResult, ObservableSource<? extends File>> {
            TempFileResolver() {
                super(1);
            }

            @Override
            public final ObservableSource<? extends File> invoke(ImageResult imageResult) {
                Intrinsics.checkNotNullParameter((Object)imageResult, (String)"it");
                File file = FileCopier.copyToCache(MessageUploader.getContextOf(MessageUploader.this), uri, photoId);
                // A null copy result becomes an error item, so no upload starts for that image
                // result.
                if (file == null) return (ObservableSource)Observable.error((Throwable)new Throwable("Error creating temporary file"));
                return (ObservableSource)Observable.just((Object)file);
            }
        }

        final Function1 tempFileResolver = new TempFileResolver();
        // subscribeOn applies to the whole chain above it, so the image loading and the copy run
        // on the io scheduler.
        Observable observableFlatMap = observableLoad.flatMap(o -> (ObservableSource)tempFileResolver.invoke(o)).subscribeOn(Schedulers.io());

        final class PhotoUploadStarter extends Lambda<ObservableSource<? extends UploadProgress>> implements Function1<File, ObservableSource<? extends UploadProgress>> {
            PhotoUploadStarter() {
                super(1);
            }

            @Override
            public final ObservableSource<? extends UploadProgress> invoke(File tempFile) {
                Intrinsics.checkNotNullParameter(tempFile, "tempFile");
                return MessageUploader.uploadPhotoFileOf(MessageUploader.this, tempFile, simpleName, conversationId, messageId, photoId, mediaType, additionalData, syncImmediately);
            }
        }

        final Function1 photoUploadStarter = new PhotoUploadStarter();
        observableFlatMap = observableFlatMap.flatMap(o -> (ObservableSource)photoUploadStarter.invoke(o));
        Intrinsics.checkNotNullExpressionValue((Object)observableFlatMap, (String)"flatMap(...)");
        return observableFlatMap;
    }

    /**
     * The static accessors below give the helper classes in this package access to private state
     * and methods.
     */
    public static final Context getContextOf(MessageUploader uploader) {
        return uploader.context;
    }

    public static final SyncManager getDataManagerOf(MessageUploader uploader) {
        return uploader.dataManager;
    }

    public static final Observable<UploadProgress> uploadConversationFileOf(MessageUploader uploader, File file, NewMessage newMessage, String fileName, String conversationId, String attachmentId, String mediaType, boolean syncImmediately) {
        return uploader.uploadConversationFile(file, newMessage, fileName, conversationId, attachmentId, mediaType, syncImmediately);
    }

    public static final Observable<UploadProgress> uploadPhotoFileOf(MessageUploader uploader, File file, String fileName, String conversationId, String messageId, String attachmentId, String mediaType, String additionalData, boolean syncImmediately) {
        return uploader.uploadPhotoFile(file, fileName, conversationId, messageId, attachmentId, mediaType, additionalData, syncImmediately);
    }

    /**
     * UploadResponseHandler pushes success items here; outside callers may also observe every
     * upload through it.
     */
    public final PublishRelay<UploadProgress> getProgressSubject() {
        return this.progressSubject;
    }

    public MessageUploader(ServiceFactory apiService, SyncManager dataManager, ConfigManager configManager, AttachmentImages imageCache, Context context) {
        Intrinsics.checkNotNullParameter((Object)apiService, (String)"apiService");
        Intrinsics.checkNotNullParameter((Object)dataManager, (String)"dataManager");
        Intrinsics.checkNotNullParameter((Object)configManager, (String)"configManager");
        Intrinsics.checkNotNullParameter((Object)imageCache, (String)"imageCache");
        Intrinsics.checkNotNullParameter((Object)context, (String)"context");
        this.apiClient = apiService;
        this.dataManager = dataManager;
        this.configManager = configManager;
        this.imageCache = imageCache;
        this.context = context;
    }
}
