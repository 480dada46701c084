/*
 * Reports whether a context's configuration is in night mode, and logs when it is called with the
 * application context.
 */
package app.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class ContextUtilsKt {
    public static final boolean isNightMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (Intrinsics.areEqual(context, context.getApplicationContext())) {
            Logger.AppLog.info("Should not be using application context here");
        }
        // 48 is the night-mode mask in Configuration.uiMode, and 32 is its "night yes" value.
        return (context.getResources().getConfiguration().uiMode & 48) == 32;
    }
}
