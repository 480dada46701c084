/*
 * Singleton callback passed as onComplete to the account update in RegistrationPresenter; it
 * writes one info log line and returns Unit.
 */
package registration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class UpdateCompleteLogger extends Lambda<Unit> implements Function0<Unit> {
    public static final UpdateCompleteLogger INSTANCE = new UpdateCompleteLogger();

    UpdateCompleteLogger() {
        // Arity 0: invoke takes no arguments.
        super(0);
    }

    @Override
    public Unit invoke() {
        logCompletion();
        return Unit.INSTANCE;
    }

    public final void logCompletion() {
        Timber.i("Complete updating profile");
    }
}
