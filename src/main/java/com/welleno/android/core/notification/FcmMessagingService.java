/*
 * Receives Firebase Cloud Messaging pushes and token refreshes, and routes each push to a
 * NotificationCoordinator call. Its two collaborators are resolved through a Hilt entry point on
 * first use. A push with an encrypted_data entry is decrypted by the SyncManager and parsed by
 * Gson into a string map; otherwise the raw data map is used. Either map is wrapped in a
 * MessagingNotification, whose predicates pick at most one coordinator method. A token refresh is
 * patched to the server only for a signed-in user. Both callbacks run ensureInjected before any
 * getter, because the getters throw while the fields are unset.
 */
package com.welleno.android.core.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dagger.hilt.EntryPoints;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import app.notification.NotificationCoordinator;
import app.sync.GsonProvider;
import app.sync.SyncManager;
import app.util.CrashLogKt;

public final class FcmMessagingService extends FirebaseMessagingService {
    /**
     * Assigned by ensureInjected or setNotificationService; a non-null value is also the sign that
     * injection has already run.
     */
    public NotificationCoordinator notificationService;
    public SyncManager dataManager;

    /**
     * Holds the single live token-patch subscription; set() disposes whatever it replaces, so a
     * newer token refresh cancels an older patch still in flight.
     */
    private SerialDisposable tokenSubscription = new SerialDisposable();

    /**
     * Looks up the entry point once per service instance. Checking only notificationService is
     * enough because this method assigns both fields together.
     */
    private final void ensureInjected() {
        if (notificationService != null) {
            return;
        }
        Object component = EntryPoints.get(getApplicationContext(), MessagingEntryPoint.class);
        // Throws instead of continuing if Hilt returns null.
        Intrinsics.checkNotNullExpressionValue(component, "get(applicationContext, …iceComponent::class.java)");
        MessagingEntryPoint entryPoint = (MessagingEntryPoint) component;
        setNotificationService(entryPoint.getNotificationService());
        setDataManager(entryPoint.getDatabase());
    }

    private final void handleEncryptedData(String encryptedData) {
        // The data manager decrypts the payload into a JSON map of notification fields
        String decryptedJson = getDataManager().decryptNotification(encryptedData);
        // A null decryption result drops the push without dispatching it.
        if (decryptedJson != null) {
            Logger.AppLog.debug("Decrypted payload received");
            // StringMapTypeToken supplies the string-map type so Gson yields string values. The
            // null check that follows throws if the decrypted JSON is the literal null.
            Object parsed = GsonProvider.getGson().fromJson(decryptedJson, new StringMapTypeToken().getType());
            Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(\n         …{}.type\n                )");
            Map map = (Map) parsed;
            dispatchNotification(new MessagingNotification(map));
        }
    }

    /**
     * Tests the predicates in a fixed order and calls only the first match; a push that matches
     * none produces just the debug log above. Order matters where predicates overlap: a push with
     * method changed on resource myday satisfies both isMyDayChanged and isChangeEvent, and it
     * reaches markDelivered only because that test comes first.
     */
    private final void dispatchNotification(MessagingNotification notification) {
        Logger.AppLog.debug("Received messaging notification");
        if (notification.isMarkAsRead()) {
            getNotificationService().cancelNotification(notification);
        } else if (notification.isReplyNotification()) {
            getNotificationService().removeFromGroup(notification);
        } else if (notification.isMyDayChanged()) {
            getNotificationService().markDelivered(notification);
        } else if (notification.isAddFeed()) {
            getNotificationService().showGroupSummary(notification);
        } else if (notification.isRemindFeed()) {
            getNotificationService().updateBadge(notification);
        } else if (notification.isDeliveryFeed()) {
            getNotificationService().markAsSeen(notification);
        } else if (notification.isNewMessage()) {
            getNotificationService().dismissNotification(notification);
        } else if (notification.isLikeFeed()) {
            getNotificationService().sendNotification(notification);
        } else if (notification.isDeletedFeed()) {
            getNotificationService().markAsRead(notification);
        } else if (notification.isAcknowledgedFeed()) {
            getNotificationService().removeNotification(notification);
        } else if (notification.isChangeEvent()) {
            getNotificationService().clearNotification(notification);
        } else if (notification.isVoteCastFeed()) {
            getNotificationService().scheduleNotification(notification);
        } else if (notification.isSurveyFlag()) {
            getNotificationService().dismissSummary(notification);
        } else if (notification.isMissedContent()) {
            getNotificationService().updateSummary(notification);
        }
    }

    /**
     * Patches the new token through the SyncManager and observes the outcome on the Android main
     * thread. Success, error and completion each only write a log entry.
     */
    private final void uploadToken(String token) {
        SerialDisposable subscription = this.tokenSubscription;
        Observable observable = getDataManager().patchDeviceToken(token).observeOn(AndroidSchedulers.mainThread());
        Function1 successHandler = TokenPatchSuccessHandler.INSTANCE;
        Consumer consumer = result -> consumeResult(successHandler, result);
        Function1 errorHandler = TokenPatchErrorHandler.INSTANCE;
        subscription.set(observable.subscribe(consumer, error -> consumeError(errorHandler, error), () -> logTokenStreamComplete()));
    }

    /**
     * Adapts a Kotlin Function1 to an Rx Consumer. The function's return value, which is Unit for
     * both handlers used here, is discarded.
     */
    private static final void consumeResult(Function1 function, Object result) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(result);
    }

    private static final void consumeError(Function1 function, Object error) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(error);
    }

    public final void setDataManager(SyncManager manager) {
        Intrinsics.checkNotNullParameter(manager, "<set-?>");
        dataManager = manager;
    }

    public final void setNotificationService(NotificationCoordinator service) {
        Intrinsics.checkNotNullParameter(service, "<set-?>");
        notificationService = service;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        ensureInjected();
        Logger.AppLog.debug("onMessage " + remoteMessage);
        // The presence of an encrypted_data entry, not its content, chooses the decrypting path;
        // any other keys in the same push are then ignored.
        String encryptedData = (String) remoteMessage.getData().get("encrypted_data");
        if (encryptedData != null) {
            handleEncryptedData(encryptedData);
        } else {
            Map<String, String> data = remoteMessage.getData();
            Intrinsics.checkNotNullExpressionValue(data, "remoteMessage.data");
            dispatchNotification(new MessagingNotification(data));
        }
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        ensureInjected();
        CrashLogKt.log("Refreshed token: not null");
        Logger.AppLog.debug("Refreshed token received");
        // Without a signed-in session, the refreshed token is only logged and never sent.
        if (getDataManager().isSignedIn()) {
            uploadToken(token);
        }
    }

    private static final void logTokenStreamComplete() {
        Logger.AppLog.info("Update token stream complete.");
    }

    /**
     * Throws UninitializedPropertyAccessException when read before ensureInjected or
     * setDataManager; the return null after that call is never reached.
     */
    public final SyncManager getDataManager() {
        SyncManager manager = dataManager;
        if (manager != null) {
            return manager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    /**
     * Same rule as getDataManager: reading before injection throws.
     */
    public final NotificationCoordinator getNotificationService() {
        NotificationCoordinator service = notificationService;
        if (service != null) {
            return service;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notificationService");
        return null;
    }

    /**
     * Hilt entry point used by ensureInjected; getDatabase supplies the SyncManager that is stored
     * as dataManager.
     */
    public interface MessagingEntryPoint {
        SyncManager getDatabase();

        NotificationCoordinator getNotificationService();
    }
}
