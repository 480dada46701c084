package app.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashLogKt {
    /**
     * The text goes into the Crashlytics log attached to later reports.
     */
    public static final void log2(String text) {
        oi.l_2.f(text, "text");
        FirebaseCrashlytics.getInstance().log(text);
    }

    /**
     * Records a non-fatal exception, and the app keeps running.
     */
    public static final void recordException2(Throwable exception) {
        oi.l_2.f(exception, "exception");
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
