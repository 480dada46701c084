package app.biometrics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs the success and error functions of one authentication. The controller keeps this pair
 * while the device credential screen is open and calls one of the two functions when the result
 * arrives.
 */
public final class Callbacks {
    private final Function1<AuthResult.Error, Unit> error;
    private final Function1<AuthResult.Success, Unit> success;

    public Callbacks(Function1<? super AuthResult.Success, Unit> success, Function1<? super AuthResult.Error, Unit> error) {
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(error, "error");
        this.success = (Function1<AuthResult.Success, Unit>) success;
        this.error = (Function1<AuthResult.Error, Unit>) error;
    }

    public final Function1<AuthResult.Error, Unit> getError() {
        return this.error;
    }

    public final Function1<AuthResult.Success, Unit> getSuccess() {
        return this.success;
    }
}
