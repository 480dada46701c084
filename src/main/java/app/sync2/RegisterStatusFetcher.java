/*
 * Login pipeline step that discards the device-update response and switches to the repository's
 * registerStatus request, so loginFlow emits registration status instead; it runs once per
 * device-update emission, and an error from that request ends the login.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.registration.RegisterStatus;

import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RegisterStatusFetcher extends Lambda<ObservableSource<? extends ApiResource<RegisterStatus>>> implements Function1<ApiResource<Object>, ObservableSource<? extends ApiResource<RegisterStatus>>> {
    final /* synthetic */ SessionRepository $this;

    RegisterStatusFetcher(SessionRepository $this) {
        super(1);
        this.$this = $this;
    }

    @Override
    public final ObservableSource<? extends ApiResource<RegisterStatus>> invoke(ApiResource<Object> it) {
        return $this.registerStatus();
    }
}
