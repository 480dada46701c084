/*
 * Describes what a notification-posting service must supply: context, sync data, branding, the
 * notification manager, an image loader and the current user as a Person. The default methods are
 * aliases that forward to the abstract members, for example getNotificationManager to getStyle and
 * loadBitmap to showNotification. An implementation that overrides an abstract member therefore
 * changes its alias too. Defaults holds static bodies an implementation can delegate to. Its
 * buildCurrentUser keeps one current Person and rebuilds it only when the key changes.
 */
package app.notification;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.graphics.drawable.IconCompat;

import app.branding.BrandingStyler;

import com.welleno.android.core.data.model.ui.notification.NotificationUser;

import image.LoadCallback;

import kotlin.jvm.internal.Intrinsics;

import launcher.NavigationContracts;

import app.sync.SyncManager;

import app.util.ForegroundKt;
import timber.log.Timber;

/**
 * An interface that allows a service to show notifications
 */
public interface NotificationHost {
    Context getContext();
    SyncManager getDataManager();

    BrandingStyler getChannels();
    NotificationUser getUser();

    NotificationManagerCompat getStyle();
    NavigationContracts getMessageBuilder();

    boolean canNotify();

    void showNotification(String notificationId, boolean flag, LoadCallback callback);

    Person getCurrentUser();

    int hashId(String id);
    void setCurrentUser(Person person);

    void buildCurrentUser(String key, String name, Bitmap bitmap);

    // The names the handlers call the members above by.

    /** True while the app is in the foreground, when the handlers post nothing. */
    default boolean isEnabled() {
        return canNotify();
    }

    default boolean isNotificationsEnabled() {
        return canNotify();
    }

    default NotificationManagerCompat getNotificationManager() {
        return getStyle();
    }

    /** Loads the image of the given id; circle crops it to a circle. */
    default void loadBitmap(String id, boolean circle, LoadCallback callback) {
        showNotification(id, circle, callback);
    }

    default void addUser(String key, String name, Bitmap bitmap) {
        buildCurrentUser(key, name, bitmap);
    }

    /**
     * Default implementations of the [NotificationHost] methods.
     */
    final class Defaults {
        public static void buildCurrentUser(NotificationHost notificationHost, String key, String name, Bitmap bitmap) {
            // When a current user already exists with the same key, nothing is rebuilt, so a new
            // name or bitmap for that key is ignored.
            if (notificationHost.getCurrentUser() != null) {
                Person currentUser = notificationHost.getCurrentUser();
                if (Intrinsics.areEqual(currentUser != null ? currentUser.getKey() : null, key)) {
                    Timber.d("Not building currentUser. Already exists");
                    return;
                }
            }
            // The display name always comes from the NotificationStrings.you resource.
            Person.Builder builder = new Person.Builder().setKey(key).setName(notificationHost.getContext().getString(NotificationStrings.you));
            // A null bitmap leaves the Person without an icon.
            if (bitmap != null) {
                builder.setIcon(IconCompat.createWithBitmap(bitmap));
            }
            notificationHost.setCurrentUser(builder.build());
        }

        public static int hashId(NotificationHost notificationHost, String id) {
            // A null id throws. Different ids can share an id, for example "Aa" and "BB" both give
            // 2112.
            return id.hashCode();
        }

        public static boolean canNotify(NotificationHost notificationHost) {
            // canNotify reports whether the app is in the foreground.
            return ForegroundKt.isAppInForeground(notificationHost.getContext());
        }

        public static boolean isNotificationsEnabled(NotificationHost notificationHost) {
            return notificationHost.canNotify();
        }

        public static void cacheAvatar(NotificationHost notificationHost, String key, String name, Bitmap bitmap) {
            notificationHost.buildCurrentUser(key, name, bitmap);
        }

        public static int getNotificationIdFor(NotificationHost notificationHost, String id) {
            // Goes through hashId, so an implementation that overrides hashId changes these ids
            // too.
            return notificationHost.hashId(id);
        }
    }
}
