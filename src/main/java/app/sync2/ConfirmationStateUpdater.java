/*
 * Callback in the login pipeline: for each registration-status response it sets the repository's
 * valid-session flag to the response data's confirmed value, so an unconfirmed user is marked as
 * not having a valid session. invoke casts its argument, calls update and returns Unit.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.registration.RegisterStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConfirmationStateUpdater extends Lambda implements Function1 {
    final /* synthetic */ SessionRepository $this;

    ConfirmationStateUpdater(SessionRepository $this) {
        super(1);
        this.$this = $this;
    }

    public final void update(ApiResource<RegisterStatus> apiResource) {
        $this.setUserValidSession(apiResource.getData().isConfirmed());
    }

    @Override
    public Object invoke(Object p1) {
        update((ApiResource<RegisterStatus>) p1);
        return Unit.INSTANCE;
    }
}
