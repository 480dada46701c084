package app.biometrics;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the state the controller interface needs, namely the helper and the last stored Callbacks.
 * It forwards every call to the interface's static helpers, passing itself as the controller. The
 * helper is fixed at construction. The Callbacks field starts null and is overwritten on each
 * device credential launch, so only the most recent pair receives a result.
 */
public final class BiometricControllerImpl implements BiometricController {
    private final BiometricHelper biometricHelper;
    /**
     * Written by setCallbacks and read by handleActivityResult; it is not cleared after a result
     * is delivered.
     */
    private Callbacks callbacks;

    public BiometricControllerImpl(BiometricHelper biometricHelper) {
        Intrinsics.checkNotNullParameter(biometricHelper, "biometricHelper");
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
    public void launchDeviceCredential(FragmentActivity activity, Function1<? super AuthResult.Error, Unit> error) {
        BiometricController.BiometricControllerKt.launchDeviceCredential(this, activity, error);
    }

    @Override // app.biometrics.BiometricController
    public void authenticate(FragmentActivity host, Function1<? super AuthResult.Success, Unit> success, Function1<? super AuthResult.Error, Unit> error) {
        BiometricController.BiometricControllerKt.authenticate(this, host, success, error);
    }

    @Override // app.biometrics.BiometricController
    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override // app.biometrics.BiometricController
    public Callbacks getCallbacks() {
        return this.callbacks;
    }
}
