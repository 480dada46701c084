/*
 * Throwable that wraps a required non-null cause under a fixed unknown-user sync failure message.
 */
package app.sync.errors;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownUserSyncException extends Throwable {
    public UnknownUserSyncException(Throwable cause) {
        super("Unknown user sync failed", cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
