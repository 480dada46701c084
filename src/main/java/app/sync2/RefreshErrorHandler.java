/*
 * Error callback for the token refresh chain: it always emits true on refreshingState, ending the
 * refresh, and an HTTP 400 or 401 additionally forces a logout and posts a security-exception
 * logout action.
 */
package app.sync2;

import com.welleno.android.core.data.model.ui.base.action.LogoutAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.HttpException;

final class RefreshErrorHandler extends Lambda implements Function1 {
    final /* synthetic */ SessionRepository $this;

    RefreshErrorHandler(SessionRepository $this) {
        super(1);
        this.$this = $this;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        $this.refreshingState().onNext(true);
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            // Other status codes and non-HTTP errors, such as network failures, keep the session.
            if (e.code() == 400 || e.code() == 401) {
                $this.forceLogout();
                $this.getRxEventBus().post(LogoutAction.SecurityExceptionAction.INSTANCE);
            }
        }
    }
}
