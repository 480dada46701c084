/*
 * Value object holding one int, errorStringRes, with equality, hashing and text based on it; it
 * does not implement NavigationAction.
 */
package app.navigation;

public final class GenericErrorAction {
    private final int errorStringRes;

    public GenericErrorAction(int errorStringRes) {
        this.errorStringRes = errorStringRes;
    }

    public final int getErrorStringRes() {
        return this.errorStringRes;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenericErrorAction)) {
            return false;
        }
        GenericErrorAction genericErrorAction = (GenericErrorAction) obj;
        return this.errorStringRes == genericErrorAction.errorStringRes;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The int itself is the hash, so equal values hash alike and distinct values never
        // collide.
        return this.errorStringRes;
    }

    @Override // java.lang.Object
    public String toString() {
        return "GenericErrorAction(errorStringRes=" + this.errorStringRes + ")";
    }

}
