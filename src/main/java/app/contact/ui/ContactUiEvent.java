/*
 * Immutable value that pairs a required contact id with an optional conversation id. Equality,
 * hash and text form all use both fields, so two events with the same pair of ids compare equal
 * and hash alike.
 */
package app.contact.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactUiEvent {
    private final String contactId;
    private final String conversationId;

    public ContactUiEvent(String contactId, String conversationId) {
        // A null contactId fails here, but conversationId may be null.
        Intrinsics.checkNotNullParameter(contactId, "contactId");
        this.contactId = contactId;
        this.conversationId = conversationId;
    }

    // Default-argument constructor: bit 2 of the mask leaves conversationId null.
    public ContactUiEvent(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? null : str2);
    }

    public final String getContactId() {
        return this.contactId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactUiEvent)) {
            return false;
        }
        ContactUiEvent contactUiEvent = (ContactUiEvent) other;
        if (!Intrinsics.areEqual(this.contactId, contactUiEvent.contactId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conversationId, contactUiEvent.conversationId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: a contactId hash of h and a null conversationId give h*31 + 0. A non-null
        // conversationId adds its own hash instead of 0.
        int hashCode = this.contactId.hashCode() * 31;
        String str = this.conversationId;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        return "ContactUiEvent(contactId=" + this.contactId + ", conversationId=" + this.conversationId + ")";
    }
}
