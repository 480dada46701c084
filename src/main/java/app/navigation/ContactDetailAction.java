/*
 * Navigation action naming a contact to show, where the request came from, and optionally a
 * conversation. The source is required, while contactId and conversationId may be null. equals,
 * hashCode and toString all use the three fields and allow nulls in the last two. Origin
 * republishes two ContactSource constants for callers that refer to them there.
 */
package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class ContactDetailAction implements NavigationAction {
    private final ContactSource source;
    private final String contactId;
    private final String conversationId;


    /** The sources under the name some callers use. */
    public static final class Origin {
        public static final ContactSource FROM_CONVERSATION = ContactSource.FROM_CONVERSATION;
        public static final ContactSource FROM_FEED = ContactSource.FROM_FEED;

        private Origin() {
        }
    }

    /**
     * Each source carries a label. FROM_CONVERSATION and FROM_DIRECT_CONVERSATION share the same
     * label, so a label alone can't tell them apart.
     */
    public enum ContactSource {
        CONTACTS("Contacts"),
        FROM_CONVERSATION("Conversation info"),
        FROM_FEED("Feed contact info"),
        FROM_DIRECT_CONVERSATION("Conversation info"),
        FROM_GROUP_MEMBERS("Group members"),
        FROM_SEARCH("Search (Specific user)"),
        FROM_AVATAR("Avatar"),
        FROM_WEB_URL("WebUrl");

        private final String label;

        ContactSource(String label) {
            this.label = label;
        }
    }


    public ContactDetailAction(ContactSource source, String contactId, String conversationId) {
        this.source = source;
        this.contactId = contactId;
        this.conversationId = conversationId;
        // A null source makes the constructor throw even though the fields are already set, so
        // every built instance has a source; hashCode relies on this.
        Intrinsics.checkNotNullParameter(source, "source");
    }

    /**
     * Mask bit 2 nulls contactId and bit 4 nulls conversationId; source has no default. Example:
     * mask 6 gives (source, null, null) whatever strings were passed.
     */
    public ContactDetailAction(ContactSource contactSource, String contactId, String conversationId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(contactSource, (mask & 2) != 0 ? null : contactId, (mask & 4) != 0 ? null : conversationId);
    }

    public final String getContactId() {
        return this.contactId;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final ContactSource getSource() {
        return this.source;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactDetailAction)) {
            return false;
        }
        ContactDetailAction contactDetailAction = (ContactDetailAction) other;
        return this.source == contactDetailAction.source && Intrinsics.areEqual(this.contactId, contactDetailAction.contactId) && Intrinsics.areEqual(this.conversationId, contactDetailAction.conversationId);
    }

    public int hashCode() {
        // Uses the standard 31-multiplier combination with 0 for a null string. For source s with
        // both ids null, the hash is s.hashCode() * 961.
        int hashCode = this.source.hashCode() * 31;
        String contactId = this.contactId;
        int hashCode2 = (hashCode + (contactId == null ? 0 : contactId.hashCode())) * 31;
        String conversationId = this.conversationId;
        return hashCode2 + (conversationId != null ? conversationId.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        ContactSource contactDetailSource = this.source;
        String contactId = this.contactId;
        String conversationId = this.conversationId;
        return "ContactDetailAction(source=" + contactDetailSource + ", contactId=" + contactId + ", conversationId=" + conversationId + ")";
    }

}
