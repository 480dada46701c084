package app.sync.errors;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownUserSyncException extends Throwable {
    public UnknownUserSyncException(Throwable th) {
        super("Unknown user sync failed", th);
        Intrinsics.checkNotNullParameter(th, "cause");
    }
}
