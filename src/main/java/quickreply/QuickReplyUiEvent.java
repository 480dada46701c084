/*
 * Holds one quick-reply choice as a value: a label and a client action, both nullable, compared,
 * hashed and printed field by field. Besides the two-argument constructor, a masked constructor
 * lets a caller leave either field out, and the no-argument one leaves both null.
 */
package quickreply;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuickReplyUiEvent {
    private final String clientAction;
    private final String label;

    public QuickReplyUiEvent(String label, String clientAction) {
        this.label = label;
        this.clientAction = clientAction;
    }

    public final String getClientAction() {
        return this.clientAction;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Bit 1 of mask drops label and bit 2 drops clientAction. For example, mask 2 keeps the given
     * label and sets clientAction to null. The marker is ignored.
     */
    public QuickReplyUiEvent(String label, String clientAction, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : label, (mask & 2) != 0 ? null : clientAction);
    }

    public QuickReplyUiEvent() {
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof QuickReplyUiEvent) {
            QuickReplyUiEvent quickReplyUiEvent = (QuickReplyUiEvent) obj;
            return Intrinsics.areEqual(this.label, quickReplyUiEvent.label) && Intrinsics.areEqual(this.clientAction, quickReplyUiEvent.clientAction);
        }
        return false;
    }

    /**
     * Result is 31 times the label hash plus the clientAction hash, with a null field counting as
     * 0, so both null gives 0.
     */
    public int hashCode() {
        String str = this.label;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String clientAction = this.clientAction;
        if (clientAction != null) {
            i = clientAction.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "QuickReplyUiEvent(label=" + ((Object) this.label) + ", clientAction=" + ((Object) this.clientAction) + ')';
    }
}
