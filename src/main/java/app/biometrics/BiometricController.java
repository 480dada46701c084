/*
 * Runs a user authentication and reports it through a success function and an error function.
 * authenticate passes both to showBiometricPrompt, which takes one of two paths. When
 * AndroidVersionKt.isAndroid10() is true, it stores them as Callbacks on the controller and opens
 * the system device credential screen, whose answer comes back later through onActivityResult.
 * Otherwise it shows an androidx BiometricPrompt whose callback calls them directly. The behaviour
 * lives in static helpers that take the controller, so an implementation only supplies the helper
 * and the stored Callbacks.
 */
package app.biometrics;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.util.AndroidVersionKt;

import kotlin.Unit;

import com.welleno.android.core.data.biometric.BiometricAuthenticationException;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

import ui.status.StringResources;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public interface BiometricController {

    public static final class BiometricControllerKt {
        /**
         * Null-checks the three arguments and starts the flow; the outcome arrives later through
         * the functions, not as a return value.
         */
        public static void authenticate(BiometricController biometricController, FragmentActivity host, Function1<? super AuthResult.Success, Unit> success, Function1<? super AuthResult.Error, Unit> error) {
            Intrinsics.checkNotNullParameter(host, "host");
            Intrinsics.checkNotNullParameter(success, "success");
            Intrinsics.checkNotNullParameter(error, "error");
            // The error callback is handed on wrapped in its own function
            showBiometricPrompt(biometricController, host, success, (AuthResult.Error it) -> {
                error.invoke(it);
                return Unit.INSTANCE;
            });
        }

        /**
         * Builds a prompt bound to the activity, with a callback that runs on the main thread
         * executor, so the caller's functions run on the UI thread.
         */
        private static BiometricPrompt createBiometricPrompt(BiometricController biometricController, FragmentActivity activity, final Function1<? super AuthResult.Success, Unit> success, final Function1<? super AuthResult.Error, Unit> error) {
            Executor mainExecutor = ContextCompat.getMainExecutor(activity);
            Intrinsics.checkNotNullExpressionValue(mainExecutor, "getMainExecutor(activity)");
            BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(final int errorCode, CharSequence errString) {
                    Intrinsics.checkNotNullParameter(errString, "errString");
                    super.onAuthenticationError(errorCode, errString);
                    // Any error ends the prompt for the caller: the error function gets the system
                    // message and code unchanged, and the failure is logged afterwards.
                    error.invoke(new AuthResult.Error(errString.toString(), errorCode));
                    Timber.e(new BiometricAuthenticationException("There was an error: " + errorCode + ", " + ((Object) errString)));
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    // BiometricPrompt calls this for every rejected attempt while the prompt stays
                    // open, so it is no result for the caller: only onAuthenticationError ends it.
                    Timber.e(new BiometricAuthenticationException("There was an error: UNKNOWN"));
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    super.onAuthenticationSucceeded(result);
                    // Success carries no data, so the shared singleton is passed; the
                    // authentication type is only logged.
                    success.invoke(AuthResult.Success.INSTANCE);
                    Timber.d("Authentication success: " + result.getAuthenticationType());
                }
            };
            return new BiometricPrompt(activity, mainExecutor, callback);
        }

        /**
         * Completes the device credential path using the stored Callbacks. Nothing happens if none
         * were stored or if the matching function is null.
         */
        public static void handleActivityResult(BiometricController biometricController, int requestCode, int resultCode) {
            // Only results of the device credential screen started below are handled
            if (requestCode != 18395649) {
                return;
            }
            // RESULT_OK means the user confirmed the credential. Any other result code, a cancel
            // included, is reported as ("Unable to authenticate", -1).
            if (resultCode == Activity.RESULT_OK) {
                Callbacks callbacks = biometricController.getCallbacks();
                if (callbacks != null) {
                    Function1<AuthResult.Success, Unit> successCallback = callbacks.getSuccess();
                    if (successCallback != null) {
                        successCallback.invoke(AuthResult.Success.INSTANCE);
                    }
                    return;
                }
                return;
            }
            Callbacks callbacks2 = biometricController.getCallbacks();
            if (callbacks2 != null) {
                Function1<AuthResult.Error, Unit> errorCallback = callbacks2.getError();
                if (errorCallback != null) {
                    errorCallback.invoke(new AuthResult.Error("Unable to authenticate", -1));
                }
            }
        }

        /**
         * Opens the system screen that asks for the device credential, under the same title and
         * description the prompt uses.
         */
        public static void launchDeviceCredential(BiometricController biometricController, FragmentActivity activity, Function1<? super AuthResult.Error, Unit> error) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(error, "error");
            KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            // Without a keyguard service nothing can be shown, so the caller gets the unknown
            // error at once.
            if (keyguardManager == null) {
                error.invoke(AuthResult.Error.Companion.unknownError());
                return;
            }
            Intent createConfirmDeviceCredentialIntent = keyguardManager.createConfirmDeviceCredentialIntent(activity.getString(StringResources.authenticationTitle), activity.getString(StringResources.authenticationDescription));
            // The system returns no intent when no secure lock screen is set, which is again
            // reported as the unknown error.
            if (createConfirmDeviceCredentialIntent == null) {
                error.invoke(AuthResult.Error.Companion.unknownError());
                return;
            }
            // These flags open the screen in a task of its own on each launch.
            createConfirmDeviceCredentialIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // The result reaches the activity, which has to pass it to onActivityResult so that
            // handleActivityResult sees this same request code.
            activity.startActivityForResult(createConfirmDeviceCredentialIntent, 18395649);
        }

        private static void showBiometricPrompt(BiometricController biometricController, FragmentActivity activity, Function1<? super AuthResult.Success, Unit> success, Function1<? super AuthResult.Error, Unit> error) {
            // Title and description come from string resources; confirmation is required only when
            // hasEnrolledBiometrics returns false.
            BiometricPrompt.PromptInfo.Builder promptInfoBuilder = new BiometricPrompt.PromptInfo.Builder().setTitle(activity.getString(StringResources.authenticationTitle)).setDescription(activity.getString(StringResources.authenticationDescription)).setAllowedAuthenticators(33023).setConfirmationRequired(!biometricController.getHelper().hasEnrolledBiometrics());
            Intrinsics.checkNotNullExpressionValue(promptInfoBuilder, "Builder()\n            .s….getBiometricsEnrolled())");
            // On this path the PromptInfo is never built. The functions are stored first because
            // launchDeviceCredential returns before the user answers, and only the stored copy is
            // read when the result comes back.
            if (AndroidVersionKt.isAndroid10()) {
                biometricController.setCallbacks(new Callbacks(success, error));
                biometricController.launchDeviceCredential(activity, error);
                return;
            }
            // On this path the prompt reports through its own callback, so no Callbacks are
            // stored.
            BiometricPrompt createBiometricPrompt = createBiometricPrompt(biometricController, activity, success, error);
            BiometricPrompt.PromptInfo promptInfo = promptInfoBuilder.build();
            createBiometricPrompt.authenticate(promptInfo);
        }
    }

    void authenticate(FragmentActivity host, Function1<? super AuthResult.Success, Unit> success, Function1<? super AuthResult.Error, Unit> error);

    /**
     * The Callbacks set for the device credential path; handleActivityResult reads them and treats
     * null as nothing to report.
     */
    Callbacks getCallbacks();

    BiometricHelper getHelper();

    void launchDeviceCredential(FragmentActivity activity, Function1<? super AuthResult.Error, Unit> error);

    /**
     * Receives an activity result so the device credential path can finish.
     */
    void onActivityResult(int requestCode, int resultCode);

    void setCallbacks(Callbacks callbacks);
}
