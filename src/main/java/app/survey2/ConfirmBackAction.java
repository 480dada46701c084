/*
 * Wraps a no-argument callback as a Kotlin Function0 that runs it and returns Unit, so it can
 * serve as the sheet's back-press action.
 */
package app.survey2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfirmBackAction extends Lambda<Unit> implements Function0<Unit> {
    final Function0<Unit> callback;

    ConfirmBackAction(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override public Unit invoke() {
        callback.invoke();
        return Unit.INSTANCE;
    }
}
