package app.util;

import android.os.Build;

/** What the running Android version supports. */
public final class SdkVersion {
    private SdkVersion() {
    }

    /** PackageInfo.getLongVersionCode exists from API 28. */
    public static boolean supportsLongVersionCode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /** PendingIntent.FLAG_MUTABLE exists from API 31. */
    public static boolean supportsMutablePendingIntents() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** PendingIntent.FLAG_IMMUTABLE exists from API 23. */
    public static boolean supportsImmutablePendingIntents() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
