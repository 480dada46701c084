/*
 * Action that asks for a biometric prompt. It carries the success and error functions to call with
 * the result, and its equality, hash and text cover both functions.
 */
package app.biometrics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricPromptAction extends BiometricAction {
    private final Function1<AuthResult.Error, Unit> error;
    private final Function1<AuthResult.Success, Unit> success;

    public BiometricPromptAction(Function1<? super AuthResult.Success, Unit> success, Function1<? super AuthResult.Error, Unit> error) {
        super(null);
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(error, "error");
        // The cast only narrows the wildcard type: a function that accepts a supertype of Success
        // also accepts Success.
        this.success = (Function1<AuthResult.Success, Unit>) success;
        this.error = (Function1<AuthResult.Error, Unit>) error;
    }

    public final Function1<AuthResult.Error, Unit> getError() {
        return this.error;
    }

    public final Function1<AuthResult.Success, Unit> getSuccess() {
        return this.success;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricPromptAction)) {
            return false;
        }
        BiometricPromptAction biometricPromptAction = (BiometricPromptAction) obj;
        // Functions compare with equals, which is identity unless the function's class overrides
        // it. Actions built from two separate lambdas are therefore unequal.
        return Intrinsics.areEqual(this.success, biometricPromptAction.success) && Intrinsics.areEqual(this.error, biometricPromptAction.error);
    }

    @Override
    public int hashCode() {
        return (this.success.hashCode() * 31) + this.error.hashCode();
    }

    @Override
    public String toString() {
        return "BiometricPromptAction(success=" + this.success + ", error=" + this.error + ")";
    }
}
