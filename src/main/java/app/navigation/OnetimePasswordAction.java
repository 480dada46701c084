/*
 * Value object holding an optional identifier, which it is compared, hashed and printed by; it is
 * not a NavigationAction.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

public final class OnetimePasswordAction {
    private final String identifier;

    public OnetimePasswordAction(String identifier) {
        this.identifier = identifier;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnetimePasswordAction)) {
            return false;
        }
        OnetimePasswordAction oneTimePasswordAction = (OnetimePasswordAction) other;
        return Intrinsics.areEqual(this.identifier, oneTimePasswordAction.identifier);
    }

    public int hashCode() {
        String identifier = this.identifier;
        // A null identifier hashes to 0, which agrees with equals, under which two null
        // identifiers are equal.
        if (identifier == null) {
            return 0;
        }
        return identifier.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnetimePasswordAction(identifier=" + this.identifier + ')';
    }
}
