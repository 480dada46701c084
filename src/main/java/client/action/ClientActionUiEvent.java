/*
 * Holds one nullable client action string as a value object: two events are equal exactly when
 * their strings are equal, both null included, and the hash follows the same string.
 */
package client.action;

import kotlin.jvm.internal.Intrinsics;

public final class ClientActionUiEvent {
    private String clientAction;

    public ClientActionUiEvent(String clientAction) {
        this.clientAction = clientAction;
    }

    public final String getClientAction() {
        return this.clientAction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClientActionUiEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientAction, ((ClientActionUiEvent) obj).clientAction)) {
            return false;
        }
        return true;
    }

    /**
     * A null action hashes to 0, which matches equals treating two null actions as equal.
     */
    public int hashCode() {
        String action = this.clientAction;
        if (action == null) {
            return 0;
        }
        return action.hashCode();
    }

    public String toString() {
        return "ClientActionUiEvent(clientAction=" + this.clientAction + ")";
    }
}
