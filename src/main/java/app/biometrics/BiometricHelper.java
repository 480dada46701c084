package app.biometrics;

import android.app.KeyguardManager;

import androidx.biometric.r_2;

import app.sync.SyncManager;

import app.collections.l_2;

/**
 * Each BiometricHost query goes to the shared defaults, with this helper passed in as the host.
 */
public final class BiometricHelper implements BiometricHost {
    private final SyncManager dataManager;
    /**
     * This runs before the constructor body, so dataManager is still unassigned at this point.
     * That is fine because BiometricControllerImpl only stores the reference.
     */
    private BiometricController controller = new BiometricControllerImpl(this);

    public BiometricHelper(SyncManager syncManager) {
        l_2.f(syncManager, "dataManager");
        this.dataManager = syncManager;
    }

    @Override // app.biometrics.BiometricHost
    public r_2 getBiometricManager() {
        return BiometricHost.BiometricHostDefaults.getBiometricManager(this);
    }

    @Override // app.biometrics.BiometricHost
    public void enrollBiometrics(boolean enabled, boolean fromUser) {
        BiometricHost.BiometricHostDefaults.enrollBiometrics(this, enabled, fromUser);
    }

    @Override // app.biometrics.BiometricHost
    public boolean isBiometricCapable() {
        return BiometricHost.BiometricHostDefaults.isBiometricCapable(this);
    }

    @Override // app.biometrics.BiometricHost
    public KeyguardManager getKeyguardManager() {
        return BiometricHost.BiometricHostDefaults.getKeyguardManager(this);
    }

    @Override // app.biometrics.BiometricHost
    public boolean isBiometricsEnabled() {
        return BiometricHost.BiometricHostDefaults.isBiometricsEnabled(this);
    }

    @Override // app.biometrics.BiometricHost
    public void promptEnrollment() {
        BiometricHost.BiometricHostDefaults.promptEnrollment(this);
    }

    public BiometricController getController() {
        return this.controller;
    }

    @Override // app.biometrics.BiometricHost
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    /**
     * showBiometricPrompt passes the negation of this value to the prompt builder.
     */
    public boolean hasEnrolledBiometrics() {
        return BiometricHost.BiometricHostDefaults.hasEnrolledBiometrics(this);
    }

    public boolean canAuthenticate() {
        return BiometricHost.BiometricHostDefaults.canAuthenticate(this);
    }
}
