/*
 * Sends breadcrumb text and caught exceptions to Firebase Crashlytics through its shared instance,
 * after the Kotlin checks reject null arguments.
 */
package app.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;

public final class CrashLogKt {
    public static final void log(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        FirebaseCrashlytics.getInstance().log(text);
    }

    public static final void recordException(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
