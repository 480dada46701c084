package app.sync.errors;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseRegistrationException extends Throwable {
    public FirebaseRegistrationException(Throwable th) {
        super("Firebase registration failed", th);
        Intrinsics.checkNotNullParameter(th, "cause");
    }
}
