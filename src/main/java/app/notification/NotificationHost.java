package app.notification;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.b1_2;
import androidx.core.app.r1_2;
import androidx.core.graphics.drawable.IconCompat;

import app.branding.BrandingStyler;

import com.welleno.android.core.data.model.ui.notification.NotificationUser;

import image.LoadCallback;

import kotlin.jvm.internal.Intrinsics;

import launcher.NavigationContracts;

import app.sync.SyncManager;

import app.util.ForegroundKt;

/**
 * An interface that allows a service to show notifications
 */
public interface NotificationHost {
    Context getContext();
    SyncManager getDataManager();

    BrandingStyler getChannels();
    NotificationUser getUser();

    b1_2 getStyle();
    NavigationContracts getMessageBuilder();

    boolean canNotify();

    void showNotification(String notificationId, boolean flag, LoadCallback callback);

    r1_2 getCurrentUser();

    int hashId(String id);
    void setCurrentUser(r1_2 person);

    void buildCurrentUser(String key, String name, Bitmap bitmap);

    /**
     * Default implementations of the [NotificationHost] methods.
     */
    final class Defaults {
        public static void buildCurrentUser(NotificationHost notificationHost, String key, String name, Bitmap bitmap) {
            if (notificationHost.getCurrentUser() != null) {
                r1_2 currentUser = notificationHost.getCurrentUser();
                if (Intrinsics.areEqual(currentUser != null ? currentUser.c() : null, key)) {
                    kk.a_2.a.a("Not building currentUser. Already exists");
                    return;
                }
            }
            r1_2.c_2 builder = new r1_2.c_2().e(key).f(notificationHost.getContext().getString(NotificationStrings.you));
            if (bitmap != null) {
                builder.c(IconCompat.f(bitmap));
            }
            notificationHost.setCurrentUser(builder.a());
        }

        public static int hashId(NotificationHost notificationHost, String id) {
            return id.hashCode();
        }

        public static boolean canNotify(NotificationHost notificationHost) {
            return ForegroundKt.isAppInForeground(notificationHost.getContext());
        }
    }
}
