/*
 * Abstract base for sync errors, carrying no message. UnspecifiedSyncException is a shared
 * singleton, so every throw reuses one object and the stack trace captured when that class was
 * initialised.
 */
package app.sync.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SyncException extends Throwable {

    private SyncException() {
    }

    public SyncException(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class UnspecifiedSyncException extends SyncException {
        public static final UnspecifiedSyncException INSTANCE = new UnspecifiedSyncException();

        private UnspecifiedSyncException() {
            super((DefaultConstructorMarker) null);
        }
    }
}
