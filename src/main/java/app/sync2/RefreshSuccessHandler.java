/*
 * Success callback for the token refresh chain: it emits true on refreshingState to mark the
 * refresh finished and marks the user's session valid; the new token it receives is not read,
 * since loginWithToken handled it upstream.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.login.AccessToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RefreshSuccessHandler extends Lambda implements Function1 {
    final /* synthetic */ SessionRepository $this;

    RefreshSuccessHandler(SessionRepository $this) {
        super(1);
        this.$this = $this;
    }

    public final void handleSuccess(AccessToken accessToken) {
        $this.refreshingState().onNext(true);
        $this.setUserValidSession(true);
    }

    @Override
    public Object invoke(Object p1) {
        handleSuccess((AccessToken) p1);
        return Unit.INSTANCE;
    }
}
