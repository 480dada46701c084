/*
 * Detects an out-of-space I/O failure: from Lollipop on it checks for an ErrnoException cause with
 * errno ENOSPC, earlier it searches the message for the device text; null returns false.
 */
package app.editor.spans;

import android.system.ErrnoException;
import android.system.OsConstants;

import kotlin.text.StringsKt;
import app.util.AndroidVersionKt;

import java.io.IOException;

public final class IoErrorsKt {

    public static final boolean isNoSpaceLeft(IOException ioException) {
        if(ioException == null) {
            return false;
        } else {
            // ErrnoException and OsConstants exist only from API 21.
            if(AndroidVersionKt.isAtLeastLollipop()) {
                final Throwable cause = ioException.getCause();
                return cause instanceof ErrnoException && ((ErrnoException)cause).errno == OsConstants.ENOSPC;
            } else {
                final String message = ioException.getMessage();
                return message != null && StringsKt.contains(message, "No space left on device", false);
            }
        }
    }
}
