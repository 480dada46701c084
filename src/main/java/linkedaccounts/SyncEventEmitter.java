/*
 * Callback run after syncAll succeeds in triggerSync. It ignores its Unit argument, pushes a fresh
 * LinkedAccountUiEvent into the relay given at construction, and returns Unit to satisfy
 * Function1.
 */
package linkedaccounts;

import com.jakewharton.rxrelay2.Relay;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SyncEventEmitter extends Lambda implements Function1 {
    final Relay<LinkedAccountUiEvent> events;

    SyncEventEmitter(Relay<LinkedAccountUiEvent> events) {
        super(1);
        this.events = events;
    }

    public final void emitEvent(Unit unit) {
        events.accept(new LinkedAccountUiEvent());
    }

    @Override
    public Object invoke(Object object) {
        emitEvent((Unit)object);
        return Unit.INSTANCE;
    }
}
