/*
 * Builds and posts Android notifications for incoming chat messages, together with a group summary
 * and long-lived conversation shortcuts. An incoming MessagingNotification is merged into
 * per-conversation state kept in the shared getConversations() map, then routed by which photo ids
 * it carries. The photo-based paths load bitmaps asynchronously through loadBitmap and, on success
 * or failure, end in postNotification. postNotification posts the conversation notification with a
 * messaging style and reply/mark-read actions, publishes a shortcut, refreshes the inbox-style
 * summary and restarts a message sync whose subscription is held on the notifier. The messaging
 * style adds each message into the shared map, so the summary must be built after the conversation
 * notification.
 */
package app.feed.survey;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.notification.NotificationConversation;
import com.welleno.android.core.data.model.ui.notification.NotificationUser;
import com.welleno.android.core.notification.MessagingNotification;
import com.welleno.android.core.notification.NotificationActionService;

import app.notification.InitialsAvatarKt;
import app.notification.MessageNotification;
import app.notification.MessageStyleNotification;
import app.notification.NotificationDimens;
import app.notification.NotificationDrawables;
import app.notification.NotificationHost;
import app.notification.NotificationIds;
import app.notification.NotificationPlurals;
import app.notification.NotificationStrings;

import app.util.ApplicationContextKt;
import app.util.AndroidVersionKt;
import app.util.PendingIntentUtils;
import app.util.TextUtilsKt;

import logging.Logger;

import app.tint.ContextDimensionsKt;

import image.BitmapResult;
import image.LoadCallback;

import launcher.HomeIntentContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Notifier contract whose default behavior lives in the nested static helpers; the helpers call
 * back into these hooks and into the host methods used below, so an implementer's overrides take
 * effect along the whole flow.
 */
public interface MessageNotifier extends NotificationHost {
    /**
     * Shared mutable map from conversation id to accumulated state; updateConversationState and
     * buildMessagingStyle write it, while the summary text, inbox lines and unread counts read it,
     * so its size is the conversation count shown.
     */
    Map<String, MessageNotification> getConversations();

    /**
     * Current message-sync subscription; syncConversations disposes a live one before storing its
     * replacement.
     */
    Disposable getSyncSubscription();

    /**
     * Hook for messages that carry a conversation photo; the profile photo id may be null.
     */
    void notifyConversation(String conversationPhotoId, String profilePhotoId, MessageNotification conversationState, MessagingNotification remoteNotification);

    void notifyDirectConversation(String photoId, MessageNotification conversationState, MessagingNotification remoteNotification);

    void notifyGroupSummary(String conversationId, boolean isRecent, MessageNotification oldConversationState, MessagingNotification remoteNotification, BitmapResult fromServerBitmapResult, BitmapResult clientGeneratedBitmapResult);

    void notifyMessage(MessagingNotification remoteNotification, MessageNotification conversationState);

    void setSyncSubscription(Disposable disposable);

    int getGroupSummaryId();

    String getChannelId();

    String getGroup();

    MessageNotification getConversationState(MessagingNotification remoteNotification);

    Person getPerson(MessagingNotification remoteNotification, BitmapResult fromServerSource);

    void showNotification(MessagingNotification remoteNotification, MessageNotification conversationState);

    /**
     * Static implementations of the interface members, each taking the notifier as $this and
     * calling back through it.
     */
    final class MessageNotifierDefaults {
        public static String getBlinkChannelId(MessageNotifier $this) {
            return "blink_channel";
        }

        public static String getGroupKey(MessageNotifier $this) {
            return "group_key";
        }

        public static void cacheAvatar(MessageNotifier $this, String key, String name, Bitmap bitmap) {
            NotificationHost.Defaults.cacheAvatar($this, key, name, bitmap);
        }

        public static int getNotificationIdFor(MessageNotifier $this, String id) {
            return NotificationHost.Defaults.getNotificationIdFor($this, id);
        }

        /**
         * Constant id returned on every call.
         */
        public static int getSummaryNotificationId(MessageNotifier $this) {
            return 236438;
        }

        public static boolean isNotificationsEnabled(MessageNotifier $this) {
            return NotificationHost.Defaults.isNotificationsEnabled($this);
        }

        /**
         * Builds the sender Person with the initiator's display name as name and initiator id as
         * key; the icon is the server bitmap when one loaded, else a generated initials avatar.
         */
        public static Person createPerson(MessageNotifier messageNotifier, MessagingNotification remoteNotification, BitmapResult fromServerSource) {
            Person.Builder personBuilder = new Person.Builder().setName(remoteNotification.getInitiatorDisplayName()).setKey(remoteNotification.getInitiatorId());
            Bitmap bitmap;
            if (fromServerSource == null || (bitmap = fromServerSource.getBitmap()) == null) {
                bitmap = createAvatarBitmap(messageNotifier, TextUtilsKt.initials(remoteNotification.getInitiatorDisplayName()), remoteNotification);
            }
            IconCompat iconCompat = IconCompat.createWithBitmap(bitmap);
            personBuilder.setIcon(iconCompat);
            return personBuilder.build();
        }

        /**
         * Routes by which photos exist: a profile photo with no conversation photo goes to
         * notifyDirectConversation; any conversation photo goes to notifyConversation, passing the
         * profile id even if null; with neither, notifyMessage runs without loading images. E.g.
         * profile id "p1" and a null conversation photo pick the direct path.
         */
        public static void dispatchNotification(MessageNotifier $this, MessagingNotification remoteNotification, MessageNotification state) {
            String profilePhotoId = remoteNotification.getInitiatorProfilePhotoId();
            String conversationPhotoId = state.getConversationPhotoId();
            if (profilePhotoId != null && conversationPhotoId == null) {
                $this.notifyDirectConversation(profilePhotoId, state, remoteNotification);
            } else if (conversationPhotoId != null) {
                $this.notifyConversation(conversationPhotoId, profilePhotoId, state, remoteNotification);
            } else {
                $this.notifyMessage(remoteNotification, state);
            }
        }

        /**
         * Posts or removes the group summary. Large icon order: a client-generated bitmap when the
         * message is not in the current user's conversation, then a private-chat drawable, a
         * channel's conversation bitmap, or for direct chats from others the sender's server
         * bitmap or initials. Each posting path ends by restarting the message sync.
         */
        public static void postGroupSummary(MessageNotifier $this, String conversationId, boolean isRecent, MessageNotification oldConversationState, MessagingNotification remoteNotification, BitmapResult fromServerSource, BitmapResult clientGeneratedBitmapResult) {
            NotificationCompat.InboxStyle inboxStyle = createInboxStyle($this);
            if (inboxStyle == null) {
                // With no conversations tracked createInboxStyle returns null, so the summary is
                // cancelled instead of posted empty.
                $this.getNotificationManager().cancel($this.getGroupSummaryId());
                return;
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder($this.getContext(), $this.getChannelId())
                    .setContentTitle(ApplicationContextKt.asBuildConfigApplication($this.getContext()).getAppName())
                    .setContentText(buildUnreadSummary($this))
                    .setStyle(inboxStyle)
                    .setNumber($this.getConversations().size());
            // One or zero conversations open the conversation directly; two or more open the
            // inbox. E.g. size 1 uses the remote notification's conversation id, size 3 uses the
            // summary intent.
            int conversationCount = $this.getConversations().size();
            // Group alert behavior 2 (children alert) on Oreo and later and 1 (summary alerts)
            // before; priority 2 is the maximum level, and setOnlyAlertOnce keeps updates to a
            // showing summary from sounding again.
            NotificationCompat.Builder category = builder
                    .setContentIntent(conversationCount <= 1 ? createContentPendingIntent($this, remoteNotification) : createSummaryPendingIntent($this))
                    .setColor($this.getChannels().getPrimaryColor())
                    .setSmallIcon(NotificationDrawables.SMALL_ICON)
                    .setOnlyAlertOnce(true)
                    .setGroupAlertBehavior(AndroidVersionKt.isAtLeastOreo() ? 2 : 1)
                    .setLights(-16776961, 200, 1000)
                    .setChannelId($this.getChannelId())
                    .setPriority(2)
                    .setCategory("msg")
                    .setGroup($this.getGroup())
                    .setGroupSummary(true);
            // A client-generated bitmap wins only when the message comes from outside the current
            // user's own conversation; otherwise the fallback chain below picks the icon.
            if ((clientGeneratedBitmapResult != null ? clientGeneratedBitmapResult.getBitmap() : null) != null) {
                boolean isFromOtherUser = false;
                if (remoteNotification != null) {
                    Person currentUser = $this.getCurrentUser();
                    // The current user's key is null when there is no current user; a null remote
                    // notification leaves isFromOtherUser false.
                    isFromOtherUser = !remoteNotification.conversationIdContains(currentUser != null ? currentUser.getKey() : null);
                }
                if (isFromOtherUser) {
                    category.setLargeIcon(clientGeneratedBitmapResult.getBitmap());
                    // Type 2 is the default notification sound; a null sound posts the summary
                    // silently when the message is not recent.
                    category.setSound(isRecent ? RingtoneManager.getDefaultUri(2) : null);
                    $this.getNotificationManager().notify($this.getGroupSummaryId(), category.build());
                    // Returning here keeps the fallback icon branches below from running.
                    syncConversations($this, conversationId);
                    return;
                }
            }
            // The fallback chain reads the previous conversation state; a null state leaves no
            // large icon.
            if ((oldConversationState != null && Boolean.TRUE.equals(oldConversationState.getIsPrivateChat())) && oldConversationState.getConversationPhotoId() == null) {
                category.setLargeIcon(BitmapFactory.decodeResource($this.getContext().getResources(), NotificationDrawables.PRIVATE_CHAT_ICON));
            } else if (oldConversationState != null && Boolean.TRUE.equals(oldConversationState.getIsChannel())) {
                category.setLargeIcon(oldConversationState.getConversationBitmap());
            } else if (oldConversationState != null && Boolean.TRUE.equals(oldConversationState.getIsDirectChat())) {
                boolean isFromOtherUser = false;
                if (remoteNotification != null) {
                    Person currentUser = $this.getCurrentUser();
                    isFromOtherUser = !remoteNotification.conversationIdContains(currentUser != null ? currentUser.getKey() : null);
                }
                if (isFromOtherUser) {
                    Bitmap bitmap;
                    if (fromServerSource == null || (bitmap = fromServerSource.getBitmap()) == null) {
                        // remoteNotification is non-null here because isFromOtherUser is only set
                        // true when it exists.
                        bitmap = createAvatarBitmap($this, TextUtilsKt.initials(remoteNotification.getInitiatorDisplayName()), remoteNotification);
                    }
                    category.setLargeIcon(bitmap);
                }
            }
            category.setSound(isRecent ? RingtoneManager.getDefaultUri(2) : null);
            $this.getNotificationManager().notify($this.getGroupSummaryId(), category.build());
            syncConversations($this, conversationId);
        }

        /**
         * Applies optional arguments by mask: bit 16 drops the server bitmap and bit 32 the client
         * bitmap; a non-null last argument throws. E.g. mask 48 forwards both bitmaps as null.
         */
        public static /* synthetic */ void createAndNotifyGroupSummary$default(MessageNotifier messageNotifier, String str, boolean z, MessageNotification messageNotification, MessagingNotification messagingNotification, BitmapResult bitmapResult, BitmapResult bitmapResult2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createAndNotifyGroupSummary");
            }
            if ((i & 16) != 0) {
                bitmapResult = null;
            }
            if ((i & 32) != 0) {
                bitmapResult2 = null;
            }
            messageNotifier.notifyGroupSummary(str, z, messageNotification, messagingNotification, bitmapResult, bitmapResult2);
        }

        /**
         * Returns without posting when isEnabled() is true or no one is logged in. Otherwise it
         * resolves the conversation state first, then registers the current user's avatar via
         * addUser under the key id plus photo id before showNotification runs, loading the profile
         * photo when there is one and using initials on load failure or when there is no photo.
         */
        public static void sendMessageNotification(MessageNotifier $this, MessagingNotification remoteNotification) {
            if ($this.isEnabled() || !$this.getDataManager().isLoggedIn()) {
                return;
            }
            MessageNotification conversationState = $this.getConversationState(remoteNotification);
            Logger.AppLog.debug("Sending notification");
            NotificationUser user = $this.getUser();
            String profilePhotoId;
            if (user != null && (profilePhotoId = user.getProfilePhotoId()) != null) {
                // Asynchronous: showNotification runs from whichever callback fires, so the
                // notification appears only after the load settles.
                $this.loadBitmap(profilePhotoId, shouldFetchAvatar($this, remoteNotification), new LoadCallback() {
                    @Override
                    public void onSuccess(BitmapResult response) {
                        $this.addUser(user.getId() + user.getProfilePhotoId(), user.getDisplayName(), response.getBitmap());
                        $this.showNotification(remoteNotification, conversationState);
                    }

                    @Override
                    public void onError(Throwable error) {
                        $this.addUser(user.getId() + user.getProfilePhotoId(), user.getDisplayName(), MessageNotifier.MessageNotifierDefaults.createAvatar($this, TextUtilsKt.initials(user.getDisplayName()), remoteNotification));
                        $this.showNotification(remoteNotification, conversationState);
                    }
                });
            } else {
                // Same key shape as the loaded case; the display name defaults to an empty string
                // when missing.
                String key = (user != null ? user.getId() : null) + (user != null ? user.getProfilePhotoId() : null);
                String displayName;
                if (user == null || (displayName = user.getDisplayName()) == null) {
                    displayName = "";
                }
                $this.addUser(key, displayName, createAvatarBitmap($this, TextUtilsKt.initials(user != null ? user.getDisplayName() : null), remoteNotification));
                $this.showNotification(remoteNotification, conversationState);
            }
        }

        private static boolean shouldFetchAvatar(MessageNotifier $this, MessagingNotification remoteNotification) {
            // False only for direct conversations on Android Q or later; the same value is passed
            // as the loadBitmap flag and as the initials-bitmap flag.
            return !Boolean.TRUE.equals(remoteNotification.isDirectConversation()) || !isAdaptiveIconSupported($this);
        }

        /**
         * Public entry to the private avatar builder, used from the anonymous error callback
         * above.
         */
        public static Bitmap createAvatar(MessageNotifier $this, String initials, MessagingNotification remoteNotification) {
            return createAvatarBitmap($this, initials, remoteNotification);
        }

        private static Bitmap createAvatarBitmap(MessageNotifier $this, String initials, MessagingNotification remoteNotification) {
            // Initials avatar tinted with the channels' primary and secondary colors.
            return InitialsAvatarKt.createInitialsBitmap($this.getContext(), initials, 0, 0, shouldFetchAvatar($this, remoteNotification), $this.getChannels().getPrimaryColor(), $this.getChannels().getSecondaryColor(), 6, null);
        }

        /**
         * Order matters: buildNotification's messaging style adds this message into
         * getConversations(), so the shortcut, the posted notification and the group summary all
         * see the updated state. The notification id comes from hashId of the conversation id, so
         * each conversation replaces its own notification.
         */
        private static void postNotification(MessageNotifier $this, MessagingNotification remoteNotification, MessageNotification conversationState, BitmapResult fromServerSource, BitmapResult clientGeneratedBitmapResult, boolean isRecent) {
            Notification buildNotification = buildNotification($this, conversationState, remoteNotification, fromServerSource, clientGeneratedBitmapResult);
            updateShortcuts($this, conversationState, remoteNotification, clientGeneratedBitmapResult, fromServerSource);
            $this.getNotificationManager().notify($this.hashId(remoteNotification.getConversationId()), buildNotification);
            $this.notifyGroupSummary(remoteNotification.getConversationId(), isRecent, conversationState, remoteNotification, fromServerSource, clientGeneratedBitmapResult);
        }

        public static void notifyNewMessage(MessageNotifier $this, MessagingNotification remoteNotification, MessageNotification state) {
            // Mask 12 is bits 4 and 8, so both bitmaps become null while isRecent stays true
            // because bit 16 is unset.
            sendMessageNotificationWithIcon$default($this, remoteNotification, state, null, null, true, 12, null);
        }

        public static void sendPhotoNotification(MessageNotifier $this, String conversationPhotoId, String profilePhotoId, MessageNotification state, MessagingNotification remoteNotification) {
            // isRecent is false, so the group summary posts without sound.
            fetchConversationAndNotify($this, conversationPhotoId, profilePhotoId, state, remoteNotification, false);
        }

        public static void sendProfilePhotoNotification(MessageNotifier $this, String profilePhotoId, MessageNotification state, MessagingNotification remoteNotification) {
            fetchProfileAndNotify($this, profilePhotoId, state, remoteNotification, null, false);
        }

        public static final void notifyProfileUpdate(MessageNotifier $this, String profilePhotoId, MessageNotification conversationState, MessagingNotification remoteNotification, BitmapResult notifyerIcon, boolean isRecent) {
            fetchProfileAndNotify($this, profilePhotoId, conversationState, remoteNotification, notifyerIcon, isRecent);
        }

        public static final void postNotificationWithBitmaps(MessageNotifier $this, MessagingNotification remoteNotification, MessageNotification conversationState, BitmapResult fromServerSource, BitmapResult clientGeneratedBitmapResult, boolean isRecent) {
            postNotification($this, remoteNotification, conversationState, fromServerSource, clientGeneratedBitmapResult, isRecent);
        }

        /**
         * Loads the sender's profile photo; success posts with it as the server bitmap and
         * notifierIcon as the client one, while failure posts with no bitmaps at all, dropping
         * notifierIcon too.
         */
        private static void fetchProfileAndNotify(final MessageNotifier $this, String profilePhotoId, final MessageNotification conversationState, final MessagingNotification remoteNotification, final BitmapResult notifierIcon, final boolean isRecent) {
            $this.loadBitmap(profilePhotoId, shouldFetchAvatar($this, remoteNotification), new LoadCallback() {
                @Override
                public void onSuccess(BitmapResult response) {
                    MessageNotifier.MessageNotifierDefaults.postNotificationWithBitmaps($this, remoteNotification, conversationState, response, notifierIcon, isRecent);
                }

                @Override
                public void onError(Throwable error) {
                    MessageNotifier.MessageNotifierDefaults.sendMessageNotificationWithIcon$default($this, remoteNotification, conversationState, null, null, isRecent, 12, null);
                }
            });
        }

        /**
         * Loads the conversation photo first; with a profile id it chains a second load for the
         * sender photo, carrying the conversation bitmap forward as the client-generated image,
         * and without one it posts with only the conversation bitmap. Failure posts without
         * images.
         */
        private static void fetchConversationAndNotify(final MessageNotifier $this, String conversationPhotoId, final String profilePhotoId, final MessageNotification state, final MessagingNotification remoteNotification, final boolean isRecent) {
            $this.loadBitmap(conversationPhotoId, isLegacyIcon($this), new LoadCallback() {
                @Override
                public void onSuccess(BitmapResult response) {
                    if (profilePhotoId != null) {
                        MessageNotifier.MessageNotifierDefaults.notifyProfileUpdate($this, profilePhotoId, state, remoteNotification, response, isRecent);
                    } else {
                        MessageNotifier.MessageNotifierDefaults.postNotificationWithBitmaps($this, remoteNotification, state, null, response, isRecent);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    MessageNotifier.MessageNotifierDefaults.sendMessageNotificationWithIcon$default($this, remoteNotification, state, null, null, isRecent, 12, null);
                }
            });
        }

        /**
         * Keeps an existing conversation bitmap; otherwise fills in an initials avatar from the
         * conversation initials, so later icon code can read getConversationBitmap.
         */
        private static void ensureAvatar(MessageNotifier $this, MessageNotification notification) {
            Bitmap conversationBitmap = notification.getConversationBitmap();
            notification.setConversationBitmap(conversationBitmap == null
                    ? InitialsAvatarKt.createInitialsBitmap($this.getContext(), notification.getConversationInitials(), 0, 0, isLegacyIcon($this), Integer.valueOf($this.getChannels().getPrimaryColor()), Integer.valueOf($this.getChannels().getSecondaryColor()), 6, null)
                    : conversationBitmap);
        }

        private static boolean isLegacyIcon(MessageNotifier $this) {
            // Legacy icons are exactly the case where adaptive icons are unsupported.
            return !isAdaptiveIconSupported($this);
        }

        private static boolean isAdaptiveIconSupported(MessageNotifier $this) {
            // Adaptive icons are treated as available from Android Q.
            return AndroidVersionKt.isAtLeastQ();
        }

        private static boolean supportsShortcuts(MessageNotifier $this) {
            // Shortcuts are only published on Oreo MR1 and later.
            return AndroidVersionKt.isAtLeastOreoMr1();
        }

        /**
         * Uses the conversation subject when non-empty, else the localized untitled string; a null
         * conversation takes the fallback.
         */
        private static String getConversationTitle(MessageNotifier $this, NotificationConversation conversation) {
            boolean isSubjectPresent = false;
            if (conversation != null) {
                CharSequence subject = conversation.getSubject();
                if (!(subject == null || subject.length() == 0)) {
                    isSubjectPresent = true;
                }
            }
            return isSubjectPresent ? conversation.getSubject() : $this.getContext().getString(NotificationStrings.UNTITLED_CONVERSATION);
        }

        /**
         * Counts messages across all conversations. One conversation uses the plural resource on
         * the message count; zero conversations return the plain unread string; more use the
         * summary format. E.g. conversations holding 3 and 1 messages give UNREAD_SUMMARY with 4
         * messages and 2 conversations.
         */
        private static String buildUnreadSummary(MessageNotifier $this) {
            String string = $this.getContext().getString(NotificationStrings.UNREAD_MESSAGES);
            int numConversations = $this.getConversations().size();
            int numMessages = 0;
            for (Map.Entry<String, MessageNotification> entry : $this.getConversations().entrySet()) {
                Map<String, MessageStyleNotification> messages = entry.getValue().getMessages();
                numMessages += messages == null ? 0 : messages.size();
            }
            if (numConversations == 1) {
                return $this.getContext().getResources().getQuantityString(NotificationPlurals.UNREAD_MESSAGES, numMessages, Integer.valueOf(numMessages));
            } else if (numConversations <= 1) {
                return string;
            } else {
                return $this.getContext().getString(NotificationStrings.UNREAD_SUMMARY, Integer.valueOf(numMessages), Integer.valueOf(numConversations));
            }
        }

        /**
         * Disposes a still-live previous subscription before subscribing again, so only the newest
         * sync started here keeps running; errors and completion are only logged.
         */
        private static void syncConversations(MessageNotifier $this, final String conversationId) {
            Logger.AppLog.debug("Syncing conversations %s", conversationId);
            Disposable syncSubscription = $this.getSyncSubscription();
            if (syncSubscription != null) {
                if (syncSubscription.isDisposed()) {
                    syncSubscription = null;
                }
                if (syncSubscription != null) {
                    syncSubscription.dispose();
                }
            }
            $this.setSyncSubscription(SubscribersKt.subscribeBy($this.getDataManager().syncMessages(true, false), SyncErrorLogger.INSTANCE, SyncCompletionLogger.INSTANCE, new Function1<SyncResponse, Unit>() {
                @Override
                public Unit invoke(SyncResponse it) {
                    Logger.AppLog.debug("Syncing %s messages on new notification", conversationId);
                    return Unit.INSTANCE;
                }
            }));
        }

        private static IconCompat createPrivateChatIcon(MessageNotifier $this) {
            // Adaptive drawable on Q and later, plain drawable before.
            if (isAdaptiveIconSupported($this)) {
                return IconCompat.createWithResource($this.getContext(), NotificationDrawables.PRIVATE_CHAT_ADAPTIVE_ICON);
            }
            return IconCompat.createWithResource($this.getContext(), NotificationDrawables.PRIVATE_CHAT_ICON);
        }

        /**
         * Publishes a long-lived shortcut keyed by conversation id, the same id the notification
         * sets through setShortcutId. Skipped for the current user's own conversation and before
         * Oreo MR1.
         */
        private static void updateShortcuts(MessageNotifier $this, MessageNotification conversationState, MessagingNotification remoteNotification, BitmapResult clientGeneratedBitmapResult, BitmapResult fromServerSource) {
            Person currentUser = $this.getCurrentUser();
            if (remoteNotification.conversationIdContains(currentUser != null ? currentUser.getKey() : null) || !supportsShortcuts($this)) {
                return;
            }
            Map<String, MessageStyleNotification> messages = conversationState.getMessages();
            String shortLabel = conversationState.getConversationTitle();
            String longLabel = conversationState.getConversationTitle();
            ShortcutInfoCompat.Builder upon = new ShortcutInfoCompat.Builder($this.getContext(), remoteNotification.getConversationId())
                    .setLongLived(true)
                    .setShortLabel(shortLabel == null ? "" : shortLabel)
                    .setLongLabel(longLabel != null ? longLabel : "")
                    .setIntent(createContentIntent($this, remoteNotification));
            // Icon priority: client-generated bitmap, then the private-chat drawable when there is
            // no conversation photo, then for direct chats the server bitmap or conversation
            // bitmap, else the conversation bitmap; with no bitmap no icon is set.
            if ((clientGeneratedBitmapResult != null ? clientGeneratedBitmapResult.getBitmap() : null) != null) {
                upon.setIcon(createLargeIcon($this, clientGeneratedBitmapResult.getBitmap()));
            } else if (Boolean.TRUE.equals(conversationState.getIsPrivateChat()) && conversationState.getConversationPhotoId() == null) {
                upon.setIcon(createPrivateChatIcon($this));
            } else if (Boolean.TRUE.equals(conversationState.getIsDirectChat())) {
                Bitmap bitmap;
                if (fromServerSource == null || (bitmap = fromServerSource.getBitmap()) == null) {
                    // Falls back to the conversation bitmap that updateConversationState fills
                    // through ensureAvatar.
                    bitmap = conversationState.getConversationBitmap();
                }
                if (bitmap != null) {
                    upon.setIcon(createLargeIcon($this, bitmap));
                }
            } else {
                Bitmap conversationBitmap = conversationState.getConversationBitmap();
                if (conversationBitmap != null) {
                    upon.setIcon(createLargeIcon($this, conversationBitmap));
                }
            }
            List<Person> persons = null;
            // People come from the stored messages in insertion order; messages without a person,
            // the user's own, are skipped.
            if (messages != null) {
                List<Person> messagePersons = new ArrayList<>();
                for (Map.Entry<String, MessageStyleNotification> entry : messages.entrySet()) {
                    Person person = entry.getValue().getMessage().getPerson();
                    if (person != null) {
                        messagePersons.add(person);
                    }
                }
                // Keep only the first person for each key
                HashSet<String> seenKeys = new HashSet<>();
                persons = new ArrayList<>();
                for (Person person : messagePersons) {
                    if (seenKeys.add(person.getKey())) {
                        persons.add(person);
                    }
                }
            }
            if (persons != null) {
                // The current user is appended after the deduplicated senders.
                upon.setPersons(CollectionsKt.plus(persons, $this.getCurrentUser()).toArray(new Person[0]));
            }
            // Android R and later push through the platform ShortcutManager; earlier versions make
            // room manually.
            if (AndroidVersionKt.isAtLeastR()) {
                $this.getContext().getSystemService(ShortcutManager.class).pushDynamicShortcut(upon.build().toShortcutInfo());
            } else {
                List<ShortcutInfoCompat> dynamicShortcuts = ShortcutManagerCompat.getDynamicShortcuts($this.getContext());
                int maxShortcutCountPerActivity = ShortcutManagerCompat.getMaxShortcutCountPerActivity($this.getContext());
                // At the per-activity limit the first listed dynamic shortcut is removed before
                // adding. E.g. 4 shortcuts with a limit of 4 drop the first, leaving 3, then this
                // one is added.
                if (dynamicShortcuts.size() >= maxShortcutCountPerActivity) {
                    ShortcutInfoCompat firstShortcut = CollectionsKt.firstOrNull(dynamicShortcuts);
                    if (firstShortcut != null) {
                        ShortcutManagerCompat.removeLongLivedShortcuts($this.getContext(), CollectionsKt.listOf(firstShortcut.getId()));
                    }
                }
                boolean didAdd = ShortcutManagerCompat.addDynamicShortcuts($this.getContext(), CollectionsKt.listOf(upon.build()));
                // The result is only logged; a failed add does not stop the notification.
                Logger.AppLog.debug("Did add shortcut: " + didAdd);
            }
        }

        /**
         * On Q and later the bitmap is scaled to the inner size and centered in a transparent
         * square of the outer size, leaving the margin an adaptive icon is cropped into. E.g. size
         * 108 and inner 72 give an offset of (108 - 72) / 2 = 18 px on each side.
         */
        private static IconCompat createLargeIcon(MessageNotifier $this, Bitmap largeIcon) {
            IconCompat createWithAdaptiveBitmap;
            if (isAdaptiveIconSupported($this)) {
                int size = ContextDimensionsKt.getDimensionPixelSizeRes($this.getContext(), NotificationDimens.ICON_SIZE);
                int inner = ContextDimensionsKt.getDimensionPixelSizeRes($this.getContext(), NotificationDimens.ICON_INNER_SIZE);
                float innerSizeRatio = (size - inner) / 2.0f;
                Bitmap imgDefault = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Bitmap original = Bitmap.createScaledBitmap(largeIcon, inner, inner, false);
                new Canvas(imgDefault).drawBitmap(original, innerSizeRatio, innerSizeRatio, null);
                createWithAdaptiveBitmap = IconCompat.createWithAdaptiveBitmap(imgDefault);
            } else {
                createWithAdaptiveBitmap = IconCompat.createWithBitmap(largeIcon);
            }
            return createWithAdaptiveBitmap;
        }

        private static PendingIntent createContentPendingIntent(MessageNotifier $this, MessagingNotification remoteNotification) {
            // A known conversation id targets the "messsage" destination, otherwise "inbox";
            // missing resource and method also default to "inbox". Accepts a null remote
            // notification, as the summary path can pass.
            String destination = (remoteNotification != null ? remoteNotification.getConversationId() : null) != null ? "messsage" : "inbox";
            String resource;
            if (remoteNotification == null || (resource = remoteNotification.getResource()) == null) {
                resource = "inbox";
            }
            String method;
            if (remoteNotification == null || (method = remoteNotification.getMethod()) == null) {
                method = "inbox";
            }
            Intent intent = $this.getMessageBuilder().getActivityTarget().createIntent($this.getContext(), new HomeIntentContract.HomeArgs(Integer.valueOf(NotificationIds.markReadActionId), null, null, null, null, null, null, null, null, null, null, null, remoteNotification != null ? remoteNotification.getConversationId() : null, Boolean.TRUE, destination, resource, method, 4094, null));
            return PendingIntentUtils.getPendingIntent$default($this.getContext(), 0, intent, false, false, false, 58, null);
        }

        private static Intent createContentIntent(MessageNotifier $this, MessagingNotification remoteNotification) {
            // Plain intent for the shortcut; unlike the pending-intent version it needs a non-null
            // remote notification.
            return $this.getMessageBuilder().getActivityTarget().createIntent($this.getContext(), new HomeIntentContract.HomeArgs(Integer.valueOf(NotificationIds.markReadActionId), null, null, null, null, null, null, null, null, null, null, null, remoteNotification.getConversationId(), Boolean.TRUE, "messsage", remoteNotification.getResource(), remoteNotification.getMethod(), 4094, null));
        }

        private static PendingIntent createSummaryPendingIntent(MessageNotifier $this) {
            // Opens the inbox, using the summary id as request code.
            Intent intent = $this.getMessageBuilder().getActivityTarget().createIntent($this.getContext(), new HomeIntentContract.HomeArgs(Integer.valueOf(NotificationIds.markReadActionId), null, null, null, null, null, null, null, null, null, null, null, null, Boolean.TRUE, "inbox", "inbox", "inbox", 8190, null));
            return PendingIntentUtils.getPendingIntent$default($this.getContext(), $this.getGroupSummaryId(), intent, false, true, false, 40, null);
        }

        /**
         * Per-conversation notification with reply and mark-as-read actions. Large icon: the
         * client-generated bitmap if any; otherwise on Pie and later a private-chat drawable or a
         * channel's bitmap; below Pie only a direct chat's server bitmap. Building the style also
         * records the message in the shared state.
         */
        private static Notification buildNotification(MessageNotifier $this, MessageNotification conversationState, MessagingNotification remoteNotification, BitmapResult fromServerSource, BitmapResult clientGeneratedBitmapResult) {
            NotificationCompat.Builder shortcutId = new NotificationCompat.Builder($this.getContext(), $this.getChannelId())
                    .setContentTitle(conversationState.getConversationTitle())
                    .setContentText(remoteNotification.getMessage())
                    .setSmallIcon(NotificationDrawables.SMALL_ICON)
                    .setColor($this.getChannels().getPrimaryColor())
                    .setGroup($this.getGroup())
                    .setLights(-16776961, 200, 1000)
                    .setGroupSummary(false)
                    .setSound(RingtoneManager.getDefaultUri(2))
                    .setContentIntent(createContentPendingIntent($this, remoteNotification))
                    .addAction(createReplyAction($this, remoteNotification))
                    .addAction(createMarkAsReadAction($this, remoteNotification))
                    .setOnlyAlertOnce(true)
                    .setChannelId($this.getChannelId())
                    .setPriority(2)
                    .setCategory("msg")
                    .setShortcutId(remoteNotification.getConversationId());
            Bitmap bitmap = clientGeneratedBitmapResult != null ? clientGeneratedBitmapResult.getBitmap() : null;
            if (bitmap != null) {
                shortcutId.setLargeIcon(bitmap);
            } else if (AndroidVersionKt.isAtLeastPie()) {
                if (Boolean.TRUE.equals(conversationState.getIsPrivateChat()) && conversationState.getConversationPhotoId() == null) {
                    shortcutId.setLargeIcon(BitmapFactory.decodeResource($this.getContext().getResources(), NotificationDrawables.PRIVATE_CHAT_ICON));
                } else if (Boolean.TRUE.equals(conversationState.getIsChannel())) {
                    shortcutId.setLargeIcon(conversationState.getConversationBitmap());
                }
            } else if (Boolean.TRUE.equals(conversationState.getIsDirectChat()) && fromServerSource != null) {
                Bitmap senderBitmap = fromServerSource.getBitmap();
                if (senderBitmap != null) {
                    shortcutId.setLargeIcon(senderBitmap);
                }
            }
            shortcutId.setStyle(buildMessagingStyle($this, conversationState, remoteNotification, fromServerSource));
            return shortcutId.build();
        }

        /**
         * Reply action carrying a RemoteInput under "reply_remote_key" plus conversation extras
         * for NotificationActionService; the request code is the conversation id hash, so each
         * conversation keeps its own pending intent. Semantic action 1 marks it as a reply.
         */
        private static NotificationCompat.Action createReplyAction(MessageNotifier $this, MessagingNotification remoteNotification) {
            RemoteInput remoteInput = new RemoteInput.Builder("reply_remote_key").setLabel($this.getContext().getString(NotificationStrings.REPLY)).build();
            Intent actionIntent = new Intent($this.getContext(), NotificationActionService.class);
            NotificationActionService.Companion companion = NotificationActionService.Companion;
            actionIntent.putExtra(companion.getAction(), companion.getSendMessageAction());
            actionIntent.putExtra(HomeIntentContract.COMPANION2.getExtraConversationId(), remoteNotification.getConversationId());
            actionIntent.putExtra("is_direct_conversation", Boolean.TRUE.equals(remoteNotification.isDirectConversation()));
            actionIntent.putExtra("conversation_photo_id", remoteNotification.getConversationProfilePhotoId());
            actionIntent.putExtra("conversation_title_id", remoteNotification.getConversationSubject());
            actionIntent.putExtra("conversation_is_channel", remoteNotification.isChannel());
            actionIntent.putExtra("conversation_type", remoteNotification.getConversationType());
            PendingIntent pendingIntent = PendingIntentUtils.getPendingIntent$default($this.getContext(), remoteNotification.getConversationId().hashCode(), actionIntent, true, false, true, 16, null);
            return new NotificationCompat.Action.Builder(NotificationDrawables.REPLY_ICON, $this.getContext().getString(NotificationStrings.REPLY), pendingIntent).addRemoteInput(remoteInput).setSemanticAction(1).setShowsUserInterface(true).build();
        }

        private static NotificationCompat.Action createMarkAsReadAction(MessageNotifier $this, MessagingNotification remoteNotification) {
            Intent actionIntent = new Intent($this.getContext(), NotificationActionService.class);
            actionIntent.putExtra(HomeIntentContract.COMPANION2.getExtraConversationId(), remoteNotification.getConversationId());
            NotificationActionService.Companion companion = NotificationActionService.Companion;
            actionIntent.putExtra(companion.getAction(), companion.getMarkAsReadAction());
            // Request code hash times 31 keeps it apart from the reply intent of the same
            // conversation; the two coincide only when the hash is 0 or Integer.MIN_VALUE.
            PendingIntent pendingIntent = PendingIntentUtils.getPendingIntent$default($this.getContext(), remoteNotification.getConversationId().hashCode() * 31, actionIntent, false, false, true, 16, null);
            // Semantic action 2 marks it as mark-as-read.
            return new NotificationCompat.Action.Builder(NotificationDrawables.MARK_AS_READ_ICON, $this.getContext().getString(NotificationStrings.MARK_AS_READ), pendingIntent).setSemanticAction(2).build();
        }

        /**
         * Null for an empty map, which makes the caller cancel the summary; otherwise one line per
         * conversation with its title and stored message count, e.g. a title and 2 for two
         * messages.
         */
        private static NotificationCompat.InboxStyle createInboxStyle(MessageNotifier $this) {
            if ($this.getConversations().isEmpty()) {
                return null;
            }
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            for (Map.Entry<String, MessageNotification> entry : $this.getConversations().entrySet()) {
                MessageNotification notification = entry.getValue();
                Context context = $this.getContext();
                int i = NotificationStrings.CONVERSATION_LINE;
                Object[] objArr = new Object[2];
                objArr[0] = notification.getConversationTitle();
                Map<String, MessageStyleNotification> messages = notification.getMessages();
                objArr[1] = Integer.valueOf(messages == null ? 0 : messages.size());
                inboxStyle.addLine(context.getString(i, objArr));
            }
            inboxStyle.setSummaryText(buildUnreadSummary($this)).setBigContentTitle(ApplicationContextKt.asBuildConfigApplication($this.getContext()).getAppName());
            return inboxStyle;
        }

        /**
         * Stores the new message keyed by message id, so a repeated id replaces the earlier entry,
         * saves the state into getConversations(), then renders every stored message. The sender
         * is null when the conversation includes the current user, which MessagingStyle shows as
         * the user. A missing current user is logged and replaced by a placeholder.
         */
        private static NotificationCompat.MessagingStyle buildMessagingStyle(MessageNotifier $this, MessageNotification conversationState, MessagingNotification remoteNotification, BitmapResult fromServerSource) {
            Person currentUser = $this.getCurrentUser();
            boolean isNotificationFromMe = remoteNotification.conversationIdContains(currentUser != null ? currentUser.getKey() : null);
            Person currentAuthor = $this.getCurrentUser();
            if (currentAuthor == null) {
                Logger.AppLog.logException(new RuntimeException("Notification user had failed to initialize. Falling back gracefully to a placeholder"));
                currentAuthor = new Person.Builder().setName($this.getContext().getString(NotificationStrings.UNKNOWN_USER)).build();
            }
            Person person = $this.getPerson(remoteNotification, fromServerSource);
            NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(currentAuthor);
            Map<String, MessageStyleNotification> messages = conversationState.getMessages();
            // The first message of a conversation gets a synchronized, insertion-ordered map, so
            // messages keep arrival order.
            if (messages == null) {
                messages = Collections.synchronizedMap(new LinkedHashMap<>());
            }
            messages.put(remoteNotification.getMessageId(), new MessageStyleNotification(new NotificationCompat.MessagingStyle.Message(remoteNotification.getMessage(), System.currentTimeMillis(), isNotificationFromMe ? null : person), remoteNotification.getInitiatorProfilePhotoId(), fromServerSource != null ? fromServerSource.getCallback() : null));
            conversationState.setMessages(messages);
            $this.getConversations().put(remoteNotification.getConversationId(), conversationState);
            for (Map.Entry<String, MessageStyleNotification> entry : messages.entrySet()) {
                messagingStyle.addMessage(entry.getValue().getMessage());
            }
            String title = buildTitle($this, conversationState.getConversationTitle(), messages);
            // Title and group mode only when isDirectChat is explicitly false; null or true hides
            // the title.
            boolean shouldShowTitle = Boolean.FALSE.equals(conversationState.getIsDirectChat());
            if (shouldShowTitle) {
                messagingStyle.setConversationTitle(title);
            }
            messagingStyle.setGroupConversation(shouldShowTitle);
            return messagingStyle;
        }

        private static String buildTitle(MessageNotifier $this, String conversationTitle, Map<String, MessageStyleNotification> currentMessages) {
            // E.g. "Team" with 3 stored messages becomes "Team (3 messages)"; one message keeps
            // the plain title.
            if (currentMessages.size() > 1) {
                Locale locale = Locale.getDefault();
                return String.format(locale, "%s (%d messages)", Arrays.copyOf(new Object[]{conversationTitle, Integer.valueOf(currentMessages.size())}, 2));
            }
            return conversationTitle;
        }

        /**
         * Mask bits: 4 drops the server bitmap, 8 the client bitmap and 16 resets isRecent to
         * false; a non-null last argument throws.
         */
        public static /* synthetic */ void sendMessageNotificationWithIcon$default(MessageNotifier messageNotifier, MessagingNotification messagingNotification, MessageNotification messageNotification, BitmapResult bitmapResult, BitmapResult bitmapResult2, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendMessageNotificationWithIcon");
            }
            if ((i & 4) != 0) {
                bitmapResult = null;
            }
            if ((i & 8) != 0) {
                bitmapResult2 = null;
            }
            if ((i & 16) != 0) {
                z = false;
            }
            postNotification(messageNotifier, messagingNotification, messageNotification, bitmapResult, bitmapResult2, z);
        }

        /**
         * Refreshes or creates the conversation entry and stores it. Title source: on R and later
         * the subject, else the title for direct chats; below R the title. Only when there is no
         * title and no conversation photo is the stored conversation looked up; a still-missing
         * title becomes its subject or the untitled string. An existing entry is updated in place,
         * so its messages and bitmap survive.
         */
        public static MessageNotification updateConversationState(MessageNotifier $this, MessagingNotification notification) {
            String conversationProfilePhotoId = notification.getConversationProfilePhotoId();
            // A null from isDirectConversation counts as false.
            boolean isDirectChat = Boolean.TRUE.equals(notification.isDirectConversation());
            boolean isOpenChannel = notification.isChannel();
            // Private means an open conversation that is not a channel.
            boolean isPrivateChat = Boolean.TRUE.equals(notification.isOpenConversation()) && !isOpenChannel;
            String str;
            if (AndroidVersionKt.isAtLeastR()) {
                str = notification.getConversationSubject();
                if (str == null) {
                    str = isDirectChat ? notification.getTitle() : null;
                }
            } else {
                str = notification.getTitle();
            }
            NotificationConversation conversation = null;
            if (str == null && conversationProfilePhotoId == null) {
                conversation = $this.getDataManager().getNotificationConversation(notification.getConversationId());
            }
            if (str == null) {
                str = getConversationTitle($this, conversation);
            }
            // Initials always come from the subject, even when the title came from elsewhere.
            String initials = TextUtilsKt.initials(notification.getConversationSubject());
            MessageNotification it = $this.getConversations().get(notification.getConversationId());
            if (it != null) {
                it.setConversationTitle(str);
                it.setConversationPhotoId(conversationProfilePhotoId);
                it.setConversationInitials(initials);
                it.setIsChannel(isOpenChannel);
                it.setIsDirectChat(isDirectChat);
                it.setIsPrivateChat(isPrivateChat);
            } else {
                it = new MessageNotification(str, initials, conversationProfilePhotoId, null, isDirectChat, isOpenChannel, isPrivateChat, null);
            }
            // Fills a missing avatar before storing, so summary and shortcut code can use the
            // conversation bitmap.
            ensureAvatar($this, it);
            $this.getConversations().put(notification.getConversationId(), it);
            return it;
        }
    }
}
