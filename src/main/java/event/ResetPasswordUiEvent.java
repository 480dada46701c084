/*
 * Immutable value carrying the chosen password. Equality and hash compare it null-safely.
 */
package event;

import java.util.Objects;

/**
 * The new password the user chose on the reset-password screen.
 */
public final class ResetPasswordUiEvent {

    private final String password;

    public ResetPasswordUiEvent(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String component1() {
        return password;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ResetPasswordUiEvent && Objects.equals(password, ((ResetPasswordUiEvent) other).password));
    }

    @Override
    public int hashCode() {
        // A null password hashes to 0, which matches equals treating two null passwords as equal.
        return password == null ? 0 : password.hashCode();
    }

    @Override
    public String toString() {
        // The password is masked, so printing or logging the event never shows it.
        return "ResetPasswordUiEvent(password=***)";
    }
}
