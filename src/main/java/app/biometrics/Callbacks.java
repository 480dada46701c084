package app.biometrics;

import ci.w_2;

import app.function.l_2;

/**
 * Holds the success and error handlers while the credential screen is open. handleActivityResult
 * reads them back through the controller.
 */
public final class Callbacks {
    private final l_2<AuthResult.Error, w_2> error;
    private final l_2<AuthResult.Success, w_2> success;

    public Callbacks(l_2<? super AuthResult.Success, w_2> success, l_2<? super AuthResult.Error, w_2> error) {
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
}
