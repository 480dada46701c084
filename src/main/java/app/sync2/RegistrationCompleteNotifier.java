/*
 * Side-effect callback in loginFlow: for every registration-status response, whatever it contains,
 * it calls notifyRegistrationComplete on the repository; it is attached after
 * ConfirmationStateUpdater, so the session flag is already set when it runs.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.registration.RegisterStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RegistrationCompleteNotifier extends Lambda implements Function1 {
    final /* synthetic */ SessionRepository $this;

    RegistrationCompleteNotifier(SessionRepository $this) {
        super(1);
        this.$this = $this;
    }

    public final void notifyComplete(ApiResource<RegisterStatus> apiResource) {
        $this.notifyRegistrationComplete();
    }

    @Override
    public Object invoke(Object p1) {
        notifyComplete((ApiResource<RegisterStatus>) p1);
        return Unit.INSTANCE;
    }
}
