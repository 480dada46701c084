package app.biometrics;

import app.collections.g_2;

/**
 * Common base type for BiometricPromptAction and BiometricProtectAction.
 */
public abstract class BiometricAction {
    public BiometricAction(g_2 defaultConstructorMarker) {
        this();
    }

    private BiometricAction() {
    }
}
