package app.biometrics;

import android.app.KeyguardManager;

import androidx.biometric.BiometricManager;

import app.biometric.BiometricStatusKt;
import app.sync.SyncManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Answers questions about the device's biometric and lock-screen security and owns the controller
 * that performs authentication. Most methods forward to BiometricHost.DefaultImpls with this
 * helper as host, so those rules live with the interface. The helper itself supplies the
 * SyncManager and the controller. Several public methods are aliases of host methods, as noted on
 * them.
 */
public final class BiometricHelper implements BiometricHost {
    private final SyncManager dataManager;
    /**
     * Created during field initialisation, before the constructor stores dataManager. The
     * controller constructor only keeps the reference, so the unset field is not read at this
     * point.
     */
    private BiometricController controller = new BiometricControllerImpl(this);

    public BiometricHelper(SyncManager syncManager) {
        Intrinsics.checkNotNullParameter(syncManager, "dataManager");
        this.dataManager = syncManager;
    }

    @Override // app.biometrics.BiometricHost
    public BiometricManager getBiometricManager() {
        return BiometricHost.DefaultImpls.getBiometricManager(this);
    }

    @Override // app.biometrics.BiometricHost
    public void enrollBiometrics(boolean enabled, boolean fromUser) {
        BiometricHost.DefaultImpls.enrollBiometrics(this, enabled, fromUser);
    }

    @Override // app.biometrics.BiometricHost
    public boolean isBiometricCapable() {
        // Unlike the other checks, this one goes through BiometricStatusKt, using the manager
        // returned by getBiometricManager.
        return BiometricStatusKt.isBiometricAvailable(getBiometricManager());
    }

    @Override // app.biometrics.BiometricHost
    public KeyguardManager getKeyguardManager() {
        return BiometricHost.DefaultImpls.getKeyguardManager(this);
    }

    @Override // app.biometrics.BiometricHost
    public boolean isBiometricsEnabled() {
        return BiometricHost.DefaultImpls.isBiometricsEnabled(this);
    }

    @Override // app.biometrics.BiometricHost
    public void promptEnrollment() {
        // Does the same as markSyncCursor.
        BiometricHost.DefaultImpls.markSyncCursor(this);
    }

    public BiometricController getController() {
        return this.controller;
    }

    @Override // app.biometrics.BiometricHost
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    /**
     * Returns the same value as isBiometricsEnabled; the prompt requires confirmation when it is
     * false.
     */
    public boolean hasEnrolledBiometrics() {
        return BiometricHost.DefaultImpls.isBiometricsEnabled(this);
    }

    /**
     * Returns the same value as isSecurityAvailable.
     */
    public boolean canAuthenticate() {
        return BiometricHost.DefaultImpls.isSecurityAvailable(this);
    }

    @Override // app.biometrics.BiometricHost
    public void markSyncCursor() {
        BiometricHost.DefaultImpls.markSyncCursor(this);
    }

    @Override // app.biometrics.BiometricHost
    public boolean isSecurityAvailable() {
        return BiometricHost.DefaultImpls.isSecurityAvailable(this);
    }

    @Override // app.biometrics.BiometricHost
    public boolean isBiometricsRequired() {
        return BiometricHost.DefaultImpls.isBiometricsRequired(this);
    }

    @Override // app.biometrics.BiometricHost
    public boolean isReauthRequired() {
        return BiometricHost.DefaultImpls.isReauthRequired(this);
    }
}
