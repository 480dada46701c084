/*
 * Carries out actions from message notifications on the IntentService worker thread: marking a
 * conversation read, or sending the reply typed into the notification. The extra stored under
 * ACTION_NAME selects the action, and the conversation id comes from the extra named by
 * HomeIntentContract. HiltIntentService injects the three collaborators in onCreate, before
 * onHandleIntent runs. A reply goes through the ConversationMessenger. Each message it emits is
 * turned into a MessagingNotification for the coordinator, and on failure the conversation's
 * notifications are cancelled.
 */
package com.welleno.android.core.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import com.welleno.android.core.data.model.entity.message.Message;

import io.reactivex.observers.ResourceObserver;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import launcher.HomeIntentContract;
import logging.Logger;
import app.notification.NotificationCoordinator;
import app.sync.ConversationMessenger;
import app.sync.SyncManager;

public final class NotificationActionService extends HiltIntentService {
    public static final Companion Companion = new Companion(null);
    /**
     * Each value is prefixed with the fully qualified class name. ACTION_NAME serves as an extra
     * key, and the other two are its possible values.
     */
    private static final String ACTION_NAME = (NotificationActionService.class.getName() + ".ACTION");
    private static final String MARK_AS_READ_ACTION = (NotificationActionService.class.getName() + ".MARK_AS_READ");
    private static final String SEND_MESSAGE_ACTION = (NotificationActionService.class.getName() + ".SEND_MESSAGE");
    public NotificationCoordinator notificationService;

    public ConversationMessenger messagingService;
    public SyncManager dataManager;

    /**
     * Reads the text typed into the notification's RemoteInput under reply_remote_key. Returns
     * null when the intent has no RemoteInput results or no such entry.
     */
    private final CharSequence getReplyText(Intent intent) {
        Bundle bundle = RemoteInput.getResultsFromIntent(intent);
        return bundle != null ? bundle.getCharSequence("reply_remote_key") : null;
    }

    /**
     * Marks the conversation read through the messenger first, then cancels its notifications. A
     * missing id logs an error and does neither.
     */
    private final void handleMarkAsRead(String conversationId) {
        if (conversationId == null) {
            Logger.AppLog.error("No conversation id");
            return;
        }
        getMessagingService().markAsReadFromBackground(conversationId);
        getNotificationService().cancelConversationNotifications(conversationId);
    }

    /**
     * Drops the action with an error log when the reply text or the conversation id is missing.
     * Otherwise it sends the text as a plain message. For each message emitted, it rebuilds a
     * MessagingNotification with the coordinator's current user and the conversation details from
     * the intent, passes it to removeFromGroup, and marks notifications dirty.
     */
    private final void sendReply(CharSequence sequence, String conversationId, String photoId, String conversationTitle, Boolean isChannel, String conversationType, boolean isDirect) {
        if (sequence == null || conversationId == null) {
            Logger.AppLog.error("No message sent");
            return;
        }
        getMessagingService().sendPlainMessage(conversationId, sequence.toString(), null, false).subscribe(new ResourceObserver<Message>() {
            @Override
            public void onNext(Message message) {
                Intrinsics.checkNotNullParameter(message, "message");
                NotificationActionService.this.getNotificationService().removeFromGroup(MessagingNotification.Companion.fromMessage(message, NotificationActionService.this.getNotificationService().getUser(), photoId, conversationTitle, isChannel, conversationType, isDirect));
                NotificationActionService.this.getDataManager().markNotificationsDirty();
            }

            @Override // io.reactivex.Observer
            public void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "e");
                Logger.AppLog.exception(error, "Error replying to notification, please implement message");
                // On failure, the error is logged and the conversation's notifications are
                // cancelled.
                NotificationActionService.this.getNotificationService().cancelConversationNotifications(conversationId);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override // android.app.IntentService
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The reply text and conversation id are read for every intent, though mark-as-read
            // uses only the id.
            CharSequence replyText = getReplyText(intent);
            String conversationId = getConversationId(intent);
            // An intent whose ACTION_NAME extra matches neither action is ignored.
            if (isMarkAsReadIntent(intent)) {
                handleMarkAsRead(conversationId);
            } else if (isSendMessageIntent(intent)) {
                String conversationPhotoId = intent.getStringExtra("conversation_photo_id");
                String conversationTitle = intent.getStringExtra("conversation_title_id");
                // Defaults to false when the extra is absent. The primitive is boxed when passed
                // on, so fromMessage always receives a non-null isChannel and always writes
                // is_channel.
                boolean isChannel = intent.getBooleanExtra("conversation_is_channel", false);
                String conversationType = intent.getStringExtra("conversation_type");
                boolean isDirect = intent.getBooleanExtra("is_direct_conversation", false);
                sendReply(replyText, conversationId, conversationPhotoId, conversationTitle, isChannel, conversationType, isDirect);
            }
        }
    }

    public NotificationActionService() {
        super(NotificationActionService.class.getSimpleName());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getAction() {
            return NotificationActionService.getAction();
        }

        public final String getMarkAsReadAction() {
            return NotificationActionService.getMarkAsReadAction();
        }

        public final String getSendMessageAction() {
            return NotificationActionService.getSendMessageAction();
        }
    }

    /**
     * Static accessors behind the companion's getters, which only delegate to them.
     */
    public static final String getAction() {
        return ACTION_NAME;
    }

    public static final String getMarkAsReadAction() {
        return MARK_AS_READ_ACTION;
    }

    public static final String getSendMessageAction() {
        return SEND_MESSAGE_ACTION;
    }

    private final String getConversationId(Intent intent) {
        return intent.getStringExtra(HomeIntentContract.COMPANION2.getExtraConversationId());
    }

    private final boolean isMarkAsReadIntent(Intent intent) {
        return Intrinsics.areEqual(intent.getStringExtra(ACTION_NAME), MARK_AS_READ_ACTION);
    }

    private final boolean isSendMessageIntent(Intent intent) {
        return Intrinsics.areEqual(intent.getStringExtra(ACTION_NAME), SEND_MESSAGE_ACTION);
    }

    public final SyncManager getDataManager() {
        SyncManager manager = dataManager;
        if (manager != null) {
            return manager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    public final ConversationMessenger getMessagingService() {
        ConversationMessenger messenger = messagingService;
        if (messenger != null) {
            return messenger;
        }
        Intrinsics.throwUninitializedPropertyAccessException("messagingService");
        return null;
    }

    public final NotificationCoordinator getNotificationService() {
        NotificationCoordinator service = notificationService;
        if (service != null) {
            return service;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notificationService");
        return null;
    }
}
