package app.biometrics;

import ci.w_2;

import app.function.l_2;

/**
 * Action that asks for a prompt and carries a handler for each outcome.
 */
public final class BiometricPromptAction extends BiometricAction {
    private final l_2<AuthResult.Error, w_2> error;
    private final l_2<AuthResult.Success, w_2> success;

    public BiometricPromptAction(l_2<? super AuthResult.Success, w_2> success, l_2<? super AuthResult.Error, w_2> error) {
        super(null);
        oi.l_2.f(success, "success");
        oi.l_2.f(error, "error");
        this.success = (l_2<AuthResult.Success, w_2>) success;
        this.error = (l_2<AuthResult.Error, w_2>) error;
    }

    public final l_2<AuthResult.Error, w_2> getError() {
        return this.error;
    }

    public final l_2<AuthResult.Success, w_2> getSuccess() {
        return this.success;
    }

    /**
     * Both handlers take part in equality and hash. Two actions built from different handler
     * objects are therefore unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricPromptAction)) {
            return false;
        }
        BiometricPromptAction biometricPromptAction = (BiometricPromptAction) obj;
        return oi.l_2.a(this.success, biometricPromptAction.success) && oi.l_2.a(this.error, biometricPromptAction.error);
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
