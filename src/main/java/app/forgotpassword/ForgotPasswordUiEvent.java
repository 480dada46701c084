/*
 * Value object carrying the email entered for a password reset; equality, hashing and toString
 * depend on the email alone, which may be null.
 */
package app.forgotpassword;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordUiEvent {
    private final String email;

    public ForgotPasswordUiEvent(String email) {
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForgotPasswordUiEvent)) {
            return false;
        }
        // areEqual is null-safe, so two events with null emails are equal.
        return Intrinsics.areEqual(this.email, ((ForgotPasswordUiEvent) obj).email);
    }

    public int hashCode() {
        String str = this.email;
        if (str == null) {
            // A null email hashes to 0, consistent with equals treating two null emails as equal.
            return 0;
        }
        return str.hashCode();
    }

    public String toString() {
        return "ForgotPasswordUiEvent(email=" + this.email + ')';
    }
}
