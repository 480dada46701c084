/*
 * Value object holding an optional email, used only by equals, hashCode and toString because no
 * getter exposes it; it is not a NavigationAction.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

public final class SetPasswordAction {
    private final String email;

    public SetPasswordAction(String email) {
        this.email = email;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetPasswordAction)) {
            return false;
        }
        SetPasswordAction setPasswordAction = (SetPasswordAction) other;
        return Intrinsics.areEqual(this.email, setPasswordAction.email);
    }

    public int hashCode() {
        String email = this.email;
        // A null email hashes to 0, consistent with equals treating two nulls as equal.
        if (email == null) {
            return 0;
        }
        return email.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "SetPasswordAction(email=" + this.email + ')';
    }
}
