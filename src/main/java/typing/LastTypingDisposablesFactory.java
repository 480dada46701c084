/*
 * Builds a new empty CompositeDisposable per call; DefaultTypingDelegate invokes it once, lazily,
 * for the group holding the typing stream subscriptions.
 */
package typing;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class LastTypingDisposablesFactory extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {
    public static final LastTypingDisposablesFactory INSTANCE = new LastTypingDisposablesFactory();

    LastTypingDisposablesFactory() {
        super(0);
    }

    @Override
    public final CompositeDisposable invoke() {
        return new CompositeDisposable();
    }
}
