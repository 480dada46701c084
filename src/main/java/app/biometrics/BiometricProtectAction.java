package app.biometrics;

import ci.w_2;

import app.function.l_2;

/**
 * Action that carries a mode, an error flag and a success handler. It has no error handler.
 */
public final class BiometricProtectAction extends BiometricAction {
    private final boolean hasError;
    private final Mode mode;
    private final l_2<AuthResult.Success, w_2> success;

    public BiometricProtectAction(Mode mode, boolean hasError, l_2<? super AuthResult.Success, w_2> success) {
        super(null);
        oi.l_2.f(mode, "mode");
        oi.l_2.f(success, "success");
        this.mode = mode;
        this.hasError = hasError;
        this.success = (l_2<AuthResult.Success, w_2>) success;
    }

    public final boolean getHasError() {
        return this.hasError;
    }

    public final Mode getMode() {
        return this.mode;
    }

    public final l_2<AuthResult.Success, w_2> getSuccess() {
        return this.success;
    }

    /**
     * Mode, hasError and the handler all take part in equality. Actions that differ only in
     * hasError are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricProtectAction)) {
            return false;
        }
        BiometricProtectAction biometricProtectAction = (BiometricProtectAction) obj;
        return oi.l_2.a(this.mode, biometricProtectAction.mode) && this.hasError == biometricProtectAction.hasError && oi.l_2.a(this.success, biometricProtectAction.success);
    }

    @Override
    public int hashCode() {
        // With mode hash m and handler hash s, the result is (m*31 + 1)*31 + s when hasError is
        // true, and m*31*31 + s when it is false.
        int hashCode = ((this.mode.hashCode() * 31) + (this.hasError ? 1 : 0)) * 31;
        return hashCode + this.success.hashCode();
    }

    @Override
    public String toString() {
        return "BiometricProtectAction(mode=" + this.mode + ", hasError=" + this.hasError + ", success=" + this.success + ")";
    }
}
