/*
 * Sends a Google server auth code and an email to the backend, either to link the account for the
 * current user or to sign in and receive an AccessToken. Both methods build a GoogleAuthBody from
 * the two values and subscribe on io. Neither stores anything locally, so the caller handles every
 * result.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.account.GoogleAuthBody;
import com.welleno.android.core.data.model.remote.login.AccessToken;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public interface GoogleAuthRepository extends ApiServiceProvider {
    final class GoogleAuthRepositoryKt {
        public static Observable<Response<Void>> linkGoogleAccount(GoogleAuthRepository repository, String serverAuthCode, String email) {
            Intrinsics.checkNotNullParameter(serverAuthCode, "serverAuthCode");
            Intrinsics.checkNotNullParameter(email, "email");
            // Linking goes through the authenticated service, while sign-in uses the login
            // service; GoogleAuthBody takes the email first, then the code.
            Observable observableSubscribeOn = repository.getAuthenticatedService().linkGoogleAccount(new GoogleAuthBody(email, serverAuthCode)).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(observableSubscribeOn, "authenticatedService.lin\u2026scribeOn(Schedulers.io())");
            return observableSubscribeOn;
        }

        public static Observable<AccessToken> signInGoogleAccount(GoogleAuthRepository repository, String serverAuthCode, String email) {
            Intrinsics.checkNotNullParameter(serverAuthCode, "serverAuthCode");
            Intrinsics.checkNotNullParameter(email, "email");
            Observable observableSubscribeOn = repository.getLoginService().signinGoogleAccount(new GoogleAuthBody(email, serverAuthCode)).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(observableSubscribeOn, "unAuthenticatedService.s\u2026scribeOn(Schedulers.io())");
            return observableSubscribeOn;
        }
    }
}
