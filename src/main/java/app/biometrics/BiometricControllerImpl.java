package app.biometrics;

import androidx.fragment.app.FragmentActivity;

import ci.w_2;

import app.function.l_2;

/**
 * Forwards every operation to BiometricControllerKt, passing itself. The only state it keeps is
 * the Callbacks used for the credential screen.
 */
public final class BiometricControllerImpl implements BiometricController {
    private final BiometricHelper biometricHelper;
    private Callbacks callbacks;

    public BiometricControllerImpl(BiometricHelper biometricHelper) {
        oi.l_2.f(biometricHelper, "biometricHelper");
        this.biometricHelper = biometricHelper;
    }

    @Override // app.biometrics.BiometricController
    public BiometricHelper getHelper() {
        return this.biometricHelper;
    }

    @Override // app.biometrics.BiometricController
    public void onActivityResult(int requestCode, int resultCode) {
        BiometricController.BiometricControllerKt.handleActivityResult(this, requestCode, resultCode);
    }

    @Override // app.biometrics.BiometricController
    public void launchDeviceCredential(FragmentActivity activity, l_2<? super AuthResult.Error, w_2> error) {
        BiometricController.BiometricControllerKt.launchDeviceCredential(this, activity, error);
    }

    @Override // app.biometrics.BiometricController
    public void authenticate(FragmentActivity host, l_2<? super AuthResult.Success, w_2> success, l_2<? super AuthResult.Error, w_2> error) {
        BiometricController.BiometricControllerKt.authenticate(this, host, success, error);
    }

    @Override // app.biometrics.BiometricController
    public void setCallbacks(Callbacks callbacks) {
        // This overwrites any earlier value. A result that arrives after a second launch goes to
        // the newer handlers.
        this.callbacks = callbacks;
    }

    @Override // app.biometrics.BiometricController
    public Callbacks getCallbacks() {
        return this.callbacks;
    }
}
