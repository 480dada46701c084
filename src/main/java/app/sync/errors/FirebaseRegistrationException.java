/*
 * Throwable that wraps a required non-null cause under a fixed Firebase registration failure
 * message.
 */
package app.sync.errors;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseRegistrationException extends Throwable {
    public FirebaseRegistrationException(Throwable cause) {
        super("Firebase registration failed", cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
