/*
 * Abstract base of the prompt and protect actions, which subclass it through the constructor
 * taking an always-null marker.
 */
package app.biometrics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BiometricAction {
    public BiometricAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private BiometricAction() {
    }
}
