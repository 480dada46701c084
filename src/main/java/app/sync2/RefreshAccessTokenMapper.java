/*
 * Bridges the token refresh chain in SessionRepository: a freshly issued access token is passed to
 * the repository's loginWithToken, and the resulting Observable is turned into a Flowable with
 * BUFFER backpressure so no emitted token is dropped.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.login.AccessToken;

import io.reactivex.BackpressureStrategy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

final class RefreshAccessTokenMapper extends Lambda<Publisher<? extends AccessToken>> implements Function1<AccessToken, Publisher<? extends AccessToken>> {
    final /* synthetic */ SessionRepository $this;

    RefreshAccessTokenMapper(SessionRepository $this) {
        super(1);
        this.$this = $this;
    }

    @Override
    public final Publisher<? extends AccessToken> invoke(AccessToken it) {
        return $this.loginWithToken(it).toFlowable(BackpressureStrategy.BUFFER);
    }
}
