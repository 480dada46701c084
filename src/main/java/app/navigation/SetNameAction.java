/*
 * Value object holding an optional email, with equality, hashing and text based on it; it is not a
 * NavigationAction.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

public final class SetNameAction {
    private final String email;

    public SetNameAction(String email) {
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetNameAction)) {
            return false;
        }
        SetNameAction setNameAction = (SetNameAction) other;
        return Intrinsics.areEqual(this.email, setNameAction.email);
    }

    public int hashCode() {
        String email = this.email;
        // A null email hashes to 0, so two instances with null emails are equal and hash alike.
        if (email == null) {
            return 0;
        }
        return email.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "SetNameAction(email=" + this.email + ')';
    }
}
