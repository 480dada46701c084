/*
 * Action that protects something with authentication. It carries a Mode (Default or Alternate), a
 * hasError flag and the function called on success, but no error function. Equality and hash cover
 * all three fields.
 */
package app.biometrics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricProtectAction extends BiometricAction {
    private final boolean hasError;
    private final Mode mode;
    private final Function1<AuthResult.Success, Unit> success;

    public BiometricProtectAction(Mode mode, boolean hasError, Function1<? super AuthResult.Success, Unit> success) {
        super(null);
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(success, "success");
        this.mode = mode;
        this.hasError = hasError;
        // Same wildcard narrowing as in the other actions: a function taking a supertype of
        // Success accepts Success.
        this.success = (Function1<AuthResult.Success, Unit>) success;
    }

    public final boolean getHasError() {
        return this.hasError;
    }

    public final Mode getMode() {
        return this.mode;
    }

    public final Function1<AuthResult.Success, Unit> getSuccess() {
        return this.success;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricProtectAction)) {
            return false;
        }
        BiometricProtectAction biometricProtectAction = (BiometricProtectAction) obj;
        // Mode values are singletons and Mode does not override equals, so areEqual matches only
        // the same instance. The success function compares as in BiometricPromptAction, by
        // identity unless its class overrides equals.
        return Intrinsics.areEqual(this.mode, biometricProtectAction.mode) && this.hasError == biometricProtectAction.hasError && Intrinsics.areEqual(this.success, biometricProtectAction.success);
    }

    @Override
    public int hashCode() {
        // Example: with mode hash m, hasError true and success hash s, the result is
        // ((m*31)+1)*31+s.
        int hashCode = ((this.mode.hashCode() * 31) + (this.hasError ? 1 : 0)) * 31;
        return hashCode + this.success.hashCode();
    }

    @Override
    public String toString() {
        return "BiometricProtectAction(mode=" + this.mode + ", hasError=" + this.hasError + ", success=" + this.success + ")";
    }
}
