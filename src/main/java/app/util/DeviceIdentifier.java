/*
 * Derives a per-app device identifier from the android_id value held by the Google services
 * content provider. It returns null whenever that value can't be read or parsed.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import logging.Logger;
import kotlin.text.Charsets;

import java.util.UUID;

public final class DeviceIdentifier {
    public static final DeviceIdentifier INSTANCE = new DeviceIdentifier();

    private DeviceIdentifier() {
    }

    // Builds a name-based UUID from the Google services android_id and the package name.
    public static final String deviceId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = Uri.parse("content://com.google.android.gsf.gservices");
        String[] selectionArgs = {"android_id"};
        // The query result may be null. A null cursor, an empty one, or one with fewer than two
        // columns all give a null result.
        Cursor cursor = context.getContentResolver().query(uri, null, null, selectionArgs, null);
        String deviceId;
        try {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() >= 2) {
                try {
                    String string = cursor.getString(1);
                    if (string == null) {
                        // A null value in column 1 is treated as "0", which still produces an
                        // identifier.
                        string = "0";
                    } else {
                        Intrinsics.checkNotNullExpressionValue(string, "c?.getString(1) ?: \"0\"");
                    }
                    // The value is parsed as a decimal long and written back in hex, then the
                    // package name is appended, so "255" with package p becomes the bytes of
                    // "ffp". Hashing those bytes gives an MD5-based UUID that differs per package.
                    deviceId = "d-" + UUID.nameUUIDFromBytes((Long.toHexString(Long.parseLong(string)) + context.getPackageName()).getBytes(Charsets.UTF_8));
                } catch (NumberFormatException e) {
                    // A non-numeric value is logged and yields null instead of an exception.
                    Logger.AppLog.e(e, "Couldn't convert to number");
                    deviceId = null;
                }
            } else {
                deviceId = null;
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // On any throwable, the cursor is closed with that cause passed along, so a
                // failure during close is attached to it rather than replacing it. The throwable
                // is then rethrown.
                CloseableKt.closeFinally(cursor, th);
            }
        }
        // On the normal path the cursor is closed once, after the result is fixed.
        CloseableKt.closeFinally(cursor, null);
        return deviceId;
    }
}
