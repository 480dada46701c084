/*
 * Routes an authentication request to one of three outcomes: an immediate success callback, a
 * biometric prompt event, or a protect-device event, with both events posted on the requester's
 * event bus. authenticate picks the path by the Mode subtype, then reads flags from the
 * requester's SyncManager and its API client to choose the outcome. The implementing class
 * supplies the bus and the data manager. The helpers keep no state of their own and reach the
 * caller only through the callbacks they are given, either directly or inside the posted events.
 */
package app.biometric;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.sync.EventBus;
import app.sync.SyncManager;

import app.biometrics.AuthResult;
import app.biometrics.BiometricPromptAction;
import app.biometrics.BiometricProtectAction;
import app.biometrics.Mode;

public interface AuthenticationRequester {

    EventBus getRxEventBus();

    SyncManager getDataManager();

    /**
     * When requestAuthentication$default is used, the default mode is Mode.Standard, the default
     * branding flag is false, and onError may arrive as null.
     */
    void requestAuthentication(Mode mode, boolean hasBrandingToken, Function1<? super AuthResult.Success, Unit> onSuccess, Function1<? super AuthResult.Error, Unit> onError);

    /** The same helpers under the name the Java callers use. */
    final class DefaultImpls extends AuthenticationHelper {
    }

    /**
     * Static logic shared by implementations; each method takes the requester as an explicit
     * argument instead of using this.
     */
    class AuthenticationHelper {
        /**
         * Session path: when no reauth is required and biometrics are enabled, the caller succeeds
         * at once. Otherwise a branding token leads straight to the protect action, and without
         * one the biometric prompt is shown with a success wrapper.
         */
        private static void authenticateUser(final AuthenticationRequester authenticationRequester, boolean hasBrandingToken, Mode mode, final Function1<? super AuthResult.Success, Unit> onSuccess, final Function1<? super AuthResult.Error, Unit> onError) {
            if (authenticationRequester.getDataManager().getApiClient().isReauthRequired() || !authenticationRequester.getDataManager().getApiClient().isBiometricsEnabled()) {
                if (hasBrandingToken) {
                    postAuthenticationEvent(authenticationRequester, mode, onSuccess);
                } else {
                    // Refreshes the session before handing the result to the caller
                    class OnAuthenticated extends Lambda<Unit> implements Function1<AuthResult.Success, Unit> {

                        OnAuthenticated() {
                            super(1);
                        }

                        public final void handleSuccess(AuthResult.Success it) {
                            authenticationRequester.getDataManager().getApiClient().markSyncCursor();
                            onSuccess.invoke(it);
                        }

                        @Override
                        public Unit invoke(AuthResult.Success it) {
                            handleSuccess(it);
                            return Unit.INSTANCE;
                        }

                    }

                    // If onError is null, the fallback protect action also receives this wrapper,
                    // so markSyncCursor still runs on that route.
                    postAuthenticationWithErrorHandler(authenticationRequester, mode, new OnAuthenticated(), onError);
                }
            } else {
                onSuccess.invoke(AuthResult.Success.INSTANCE);
            }
        }

        /**
         * Only Session and Standard are handled; for any other Mode neither callback is called and
         * no event is posted.
         */
        public static void authenticate(AuthenticationRequester authenticationRequester, Mode mode, boolean hasBrandingToken, Function1<? super AuthResult.Success, Unit> onSuccess, Function1<? super AuthResult.Error, Unit> onError) {
            if (mode instanceof Mode.Session) {
                authenticateUser(authenticationRequester, hasBrandingToken, mode, onSuccess, onError);
            } else if (mode instanceof Mode.Standard) {
                checkAuthentication(authenticationRequester, mode, onSuccess, onError);
            }
        }

        /**
         * Standard path: skipped authentication is checked first and succeeds at once. Otherwise
         * enabled biometrics show the prompt and disabled biometrics go to the protect action.
         */
        private static void checkAuthentication(AuthenticationRequester authenticationRequester, Mode mode, Function1<? super AuthResult.Success, Unit> onSuccess, Function1<? super AuthResult.Error, Unit> onError) {
            if (authenticationRequester.getDataManager().isAuthenticationSkipped()) {
                onSuccess.invoke(AuthResult.Success.INSTANCE);
            } else if (authenticationRequester.getDataManager().getApiClient().isBiometricsEnabled()) {
                postAuthenticationWithErrorHandler(authenticationRequester, mode, onSuccess, onError);
            } else {
                postAuthenticationEvent(authenticationRequester, mode, onSuccess);
            }
        }

        private static void postAuthenticationEvent(AuthenticationRequester authenticationRequester, Mode mode, Function1<? super AuthResult.Success, Unit> success) {
            // The false flag marks a direct request, while the prompt's error fallback posts the
            // same action with true.
            authenticationRequester.getRxEventBus().post(new BiometricProtectAction(mode, false, success));
        }

        private static void postAuthenticationWithErrorHandler(AuthenticationRequester authenticationRequester, Mode mode, final Function1<? super AuthResult.Success, Unit> onSuccess, final Function1<? super AuthResult.Error, Unit> onError) {
            // Without an error callback, a failed prompt falls back to the protect action
            class OnPromptError extends Lambda<Unit> implements Function1<AuthResult.Error, Unit> {

                OnPromptError() {
                    super(1);
                }

                public final void handleError(AuthResult.Error errorResponse) {
                    // The error value is ignored; only the mode and the success callback travel
                    // on.
                    authenticationRequester.getRxEventBus().post(new BiometricProtectAction(mode, true, onSuccess));
                }

                @Override
                public Unit invoke(AuthResult.Error errorResponse) {
                    handleError(errorResponse);
                    return Unit.INSTANCE;
                }

            }

            // The prompt event carries both callbacks, and its error slot is never null because a
            // missing onError is replaced by OnPromptError.
            authenticationRequester.getRxEventBus().post(new BiometricPromptAction(onSuccess, onError == null ? new OnPromptError() : onError));
        }

        /**
         * Each set mask bit replaces an argument with its default: bit 1 gives Mode.Standard, bit
         * 2 gives false for the branding flag, and bit 8 gives a null onError. Bit 4 is not read,
         * so onSuccess always passes through. Example: mask 9 with a Session mode calls
         * requestAuthentication(Standard, hasBrandingToken, onSuccess, null).
         */
        public static void requestAuthentication$default(AuthenticationRequester authenticationRequester, Mode mode, boolean hasBrandingToken, Function1 onSuccess, Function1 onError, int mask, Object handler) {
            // A non-null handler is rejected before any argument is used.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestAuthentication");
            }
            authenticationRequester.requestAuthentication((mask & 1) != 0 ? Mode.Standard.INSTANCE : mode, (mask & 2) != 0 ? false : hasBrandingToken, onSuccess, (mask & 8) != 0 ? null : onError);
        }

    }

}
