/*
 * Extension-style helper that reports whether a BiometricManager can authenticate.
 */
package app.biometric;

import androidx.biometric.BiometricManager;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricStatusKt {

    public static final boolean isBiometricAvailable(BiometricManager biometricManager) {
        Intrinsics.checkNotNullParameter(biometricManager, "<this>");
        // Returns true only when canAuthenticate returns 0 for the mask passed; any other status
        // gives false.
        return biometricManager.canAuthenticate(255) == 0;
    }
}
