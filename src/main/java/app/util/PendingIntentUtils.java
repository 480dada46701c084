/*
 * Builds a PendingIntent for either a service or an activity, with flags derived from the
 * requested mutability and update mode. The flags always include FLAG_ONE_SHOT. A mutability flag
 * is added only on platforms that SdkVersion reports as supporting it. The $default bridge fills
 * in omitted arguments before delegating.
 */
package app.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class PendingIntentUtils {
    public static final PendingIntent getPendingIntent(Context context, int reqCode, Intent intent, boolean mutable,
            boolean updateCurrent, boolean useService) {
        PendingIntent pendingIntent;
        if (useService) {
            pendingIntent = PendingIntent.getService(context, reqCode, intent, getPendingIntentFlags(mutable, updateCurrent));
        } else {
            pendingIntent = PendingIntent.getActivity(context, reqCode, intent, getPendingIntentFlags(mutable, updateCurrent));
        }
        return pendingIntent;
    }

    // Fills in the default arguments selected by the bits of the mask
    public static PendingIntent getPendingIntent$default(Context context, int reqCode, Intent intent, boolean mutable,
            boolean updateCurrent, boolean useService, int mask, Object marker) {
        // Mask bit 2 replaces the request code with the current time in milliseconds truncated to
        // int. Bits 8, 16 and 32 default mutable, updateCurrent and useService to false, while
        // context and intent are never defaulted.
        return getPendingIntent(context, (mask & 2) != 0 ? (int) System.currentTimeMillis() : reqCode, intent,
                (mask & 8) != 0 ? false : mutable,
                (mask & 0x10) != 0 ? false : updateCurrent,
                (mask & 0x20) != 0 ? false : useService);
    }

    private static final int getPendingIntentFlags(boolean mutable, boolean updateCurrent) {
        int flags;
        // Mutable on a supporting platform gives FLAG_ONE_SHOT | FLAG_MUTABLE, immutable where
        // supported gives FLAG_ONE_SHOT | FLAG_IMMUTABLE, and otherwise only FLAG_ONE_SHOT is set.
        if (SdkVersion.supportsMutablePendingIntents() && mutable) {
            flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE;
        } else if (SdkVersion.supportsImmutablePendingIntents() && !mutable) {
            flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_ONE_SHOT;
        }
        // FLAG_UPDATE_CURRENT is added on top of whichever set was chosen.
        return updateCurrent ? flags | PendingIntent.FLAG_UPDATE_CURRENT : flags;
    }
}
