/*
 * Turns one conversation item into a send request and runs it in the background. sendMessage picks
 * a path from the item's kind: a picture goes out as a Tenor GIF through the message store or as a
 * file upload through the upload store, an attachment goes through the upload store, and anything
 * else is sent as plain text. Picture and attachment metadata is parsed from the item's JSON
 * additional data with Gson. Each path yields an Observable, which is subscribed on the IO
 * scheduler with logging handlers for each item, error and completion.
 */
package message;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.sync.ConversationMessenger;
import app.sync.GsonProvider;

import kotlin.Unit;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.remote.message.AttachmentAdditionalData;
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData;
import com.welleno.android.core.data.model.remote.message.TenorMetaData;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.ui.base.BaseView;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import logging.Logger;

import upload2.MessageUploader;
import upload2.UploadProgress;

/**
 * Shared logic for sending text, photo and attachment messages.
 */
public interface MessageSender<V extends BaseView> extends ViewContainer<V> {
    /**
     * @return the messenger used to send text and Tenor messages.
     */
    ConversationMessenger getMessageStore();

    /**
     * @return the uploader used to send photo and attachment messages.
     */
    MessageUploader getUploadStore();

    /**
     * Holds the static implementation of sending; the caller passes in the MessageSender, whose
     * view, message store and upload store it reads.
     */
    final class MessageSenderHelper {
        /**
         * onNext handler for the send stream; it captures the text at construction, so each
         * emitted Message logs the text that was sent rather than anything read from the response.
         */
        private static final class MessageSentLogger extends Lambda implements Function1 {
            private final String sentText;

            MessageSentLogger(String sentText) {
                super(1);
                this.sentText = sentText;
            }

            @Override
            public Object invoke(Object obj) {
                logSent((Message) obj);
                return Unit.INSTANCE;
            }

            public void logSent(Message response) {
                Logger.AppLog.debug("sent message %s", sentText);
            }
        }

        /**
         * Send message
         * @param conversationId conversation to send message to
         * @param conversationItem conversation item to send.
         * @param forceSend flag passed on to the message and upload stores.
         */
        public static <V extends BaseView> void sendMessage(MessageSender<V> sender, String conversationId, BasicConversationItem conversationItem, boolean forceSend) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            Intrinsics.checkNotNullParameter(conversationItem, "conversationItem");
            // Null text becomes an empty string, so the plain-text path and the logger always get
            // a non-null value.
            String sentText = conversationItem.getInternalText();
            if (sentText == null) {
                sentText = "";
            }
            String msgId = conversationItem.getId();
            // Wraps the item's additional data so its JSON payload can be read with getData; that
            // payload drives the picture and attachment paths below.
            AdditionalData mediaData = new AdditionalData(conversationItem.getAdditionalData());
            // With no view attached, the method returns without sending or logging anything.
            if (sender.getView() != null) {
                // Stays null when a branch finds no usable metadata; the check after the branches
                // turns that into an error log.
                Observable observable = null;
                if (conversationItem.isPic()) {
                    // Parse the photo metadata stored in the item's additional data
                    Gson gson = GsonProvider.getGson();
                    String json = mediaData.getData();
                    Object obj;
                    // Without JSON there is no metadata, so obj is null and the picture ends up
                    // with no observable.
                    if (json != null) {
                        // The anonymous TypeToken captures the target type; a parameterized type
                        // with wildcards is reduced to its raw type, and any other type has its
                        // wildcards removed before Gson parses the JSON.
                        Type type = new TypeToken<PhotoAdditionalData>() {}.getType();
                        Intrinsics.checkExpressionValueIsNotNull(type, "object : TypeToken<T>() {} .type");
                        Type rawType;
                        if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                            rawType = ((ParameterizedType) type).getRawType();
                            Intrinsics.checkExpressionValueIsNotNull(rawType, "type.rawType");
                        } else {
                            rawType = GsonBuilderKt.removeTypeWildcards(type);
                        }
                        obj = gson.fromJson(json, rawType);
                    } else {
                        obj = null;
                    }
                    PhotoAdditionalData settings = (PhotoAdditionalData) obj;
                    TenorMetaData tenorSettings;
                    String tenorId;
                    // The Tenor id is read only when both the parsed data and its Tenor metadata
                    // exist; if either is missing, control falls through to the upload path.
                    if (settings != null && (tenorSettings = settings.getTenorMetadata()) != null) {
                        tenorId = tenorSettings.getId();
                    } else {
                        tenorId = null;
                    }
                    // A Tenor id takes priority over a temporary URI: the picture is sent as a GIF
                    // reference through the message store instead of being uploaded.
                    if (tenorId != null) {
                        observable = sender.getMessageStore().sendGifMessage(conversationId, tenorId, settings, msgId, null, conversationItem.getAliasId(), forceSend);
                    } else if (settings != null) {
                        String temporaryUri = settings.getTemporaryUri();
                        if (temporaryUri != null) {
                            MessageUploader uploadStore = sender.getUploadStore();
                            String id = settings.getId();
                            String fileName = settings.getFileName();
                            // take(1) keeps only the first upload event, so the stream emits at
                            // most one mapped Message and then completes; a missing file name is
                            // sent as an empty string.
                            Observable<UploadProgress> uploadProgressObservable = uploadStore.sendConversationFile(temporaryUri, conversationId, msgId, fileName == null ? "" : fileName, id, conversationItem.getParentMessageId(), conversationItem.getAliasId(), forceSend).take(1);
                            // Mapping the upload event to a Message gives all paths the same
                            // Observable of Message for the shared subscription below.
                            Function1 mapper = PhotoMessageMapper.INSTANCE;
                            observable = uploadProgressObservable.map(progress -> mapPhoto(mapper, progress));
                        }
                    }
                } else if (conversationItem.isAttachment()) {
                    // Parse the attachment metadata stored in the item's additional data
                    Gson gson = GsonProvider.getGson();
                    String json = mediaData.getData();
                    Object obj;
                    if (json != null) {
                        Type type = new TypeToken<AttachmentAdditionalData>() {}.getType();
                        Intrinsics.checkExpressionValueIsNotNull(type, "object : TypeToken<T>() {} .type");
                        Type rawType;
                        if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                            rawType = ((ParameterizedType) type).getRawType();
                            Intrinsics.checkExpressionValueIsNotNull(rawType, "type.rawType");
                        } else {
                            rawType = GsonBuilderKt.removeTypeWildcards(type);
                        }
                        obj = gson.fromJson(json, rawType);
                    } else {
                        obj = null;
                    }
                    AttachmentAdditionalData attachmentData = (AttachmentAdditionalData) obj;
                    // An attachment needs both parsed data and a temporary URI; the upload call
                    // receives the whole AttachmentAdditionalData, not the parsed Uri.
                    if (attachmentData != null) {
                        String temporaryUri = attachmentData.getTemporaryUri();
                        if (temporaryUri != null) {
                            Uri uri = Uri.parse(temporaryUri);
                            if (uri != null) {
                                Intrinsics.checkNotNullExpressionValue(uri, "let { Uri.parse(it) }");
                                MessageUploader uploadStore = sender.getUploadStore();
                                // As on the picture path, only the first upload event is kept
                                // before it is mapped to a Message.
                                Observable<UploadProgress> uploadProgressObservable = uploadStore.sendConversationAttachment(conversationId, msgId, attachmentData, conversationItem.getParentMessageId(), conversationItem.getAliasId(), forceSend).take(1);
                                Function1 mapper = AttachmentMessageMapper.INSTANCE;
                                observable = uploadProgressObservable.map(progress -> mapAttachment(mapper, progress));
                            }
                        }
                    }
                } else {
                    // Any item that is neither a picture nor an attachment is sent as plain text,
                    // which is an empty string when the item had no text.
                    ConversationMessenger messageStore = sender.getMessageStore();
                    observable = messageStore.sendPlainMessage(conversationId, sentText, msgId, conversationItem.getParentMessageId(), conversationItem.getAliasId(), forceSend);
                }
                // Reached for a picture with neither a Tenor id nor a temporary URI, or for an
                // attachment without parsed data or a temporary URI.
                if (observable == null) {
                    Logger.AppLog.error("Failed to create send message Observable. Returning");
                    return;
                }
                Observable<Message> subscribeOn = observable.subscribeOn(Schedulers.io());
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "observable.subscribeOn(Schedulers.io())");
                // subscribeBy takes onError, onComplete and onNext in that order: errors are
                // logged as warnings, completion as info, and each emitted Message logs the sent
                // text at debug level.
                SubscribersKt.subscribeBy(subscribeOn, SendErrorLogger.INSTANCE, SendCompleteLogger.INSTANCE, new MessageSentLogger(sentText));
            }
        }

        /**
         * Bridges the mapper into the Rx map call: it applies the mapper to one upload event and
         * casts the result to Message.
         */
        private static Message mapPhoto(Function1 function, Object obj) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            return (Message) function.invoke(obj);
        }

        /**
         * Works like mapPhoto, but for the attachment path.
         */
        private static Message mapAttachment(Function1 function, Object obj) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            return (Message) function.invoke(obj);
        }
    }
}
